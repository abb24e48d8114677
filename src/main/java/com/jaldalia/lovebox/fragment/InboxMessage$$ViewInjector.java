/*
 * Binds the message's image, text and time views onto an InboxMessage and gives the back view a
 * listener that calls onClick. If any of these views is missing, inject fails through the finder.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Injector;

public class InboxMessage$$ViewInjector<T extends InboxMessage>
  implements Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.ivImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131624135, "field 'ivImage'"), 2131624135, "field 'ivImage'"));
    target.tvContent = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624136, "field 'tvContent'"), 2131624136, "field 'tvContent'"));
    target.tvTime = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624205, "field 'tvTime'"), 2131624205, "field 'tvTime'"));
    ((View)finder.findRequiredView(source, 2131624082, "method 'onClick'")).setOnClickListener(new InboxMessage$$ViewInjector$1(this, target));
  }

  /**
   * Clears only the three view fields; the back view keeps its listener.
   */
  @Override
  public void reset(T target)
  {
    target.ivImage = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
