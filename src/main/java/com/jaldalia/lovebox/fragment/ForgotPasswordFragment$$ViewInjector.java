/*
 * Binds the email field of the password recovery view onto the fragment and attaches the restore
 * button's listener, which has no field of its own. inject throws through the finder if either
 * view is missing, and reset clears only the email field.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Injector;

public class ForgotPasswordFragment$$ViewInjector<T extends ForgotPasswordFragment>
  implements Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.etEmail = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131624129, "field 'etEmail'"), 2131624129, "field 'etEmail'"));
    ((View)finder.findRequiredView(source, 2131624130, "method 'restorePassword'")).setOnClickListener(new ForgotPasswordFragment$$ViewInjector$1(this, target));
  }

  @Override
  public void reset(T target)
  {
    target.etEmail = null;
  }
}
