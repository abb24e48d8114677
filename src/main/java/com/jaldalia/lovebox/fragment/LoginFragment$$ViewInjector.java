/*
 * Binds LoginFragment's views after its layout is inflated. inject fills etEmail, etPassword and
 * loginButton, and gives each of the four buttons its own click forwarder; all four forwarders end
 * in the fragment's onClick, which switches on the view id. reset clears the three fields only.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.jaldalia.lovebox.R;

// Generated code from Butter Knife. Do not modify!
public class LoginFragment$$ViewInjector<T extends LoginFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, so every id bound here must exist in
    // the layout; the string names the binding in that error.
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.loginButton, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.loginButton, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    view.setOnClickListener(new LoginFragment$$ViewInjector$1(this, target));
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new LoginFragment$$ViewInjector$2(this, target));
    view = finder.findRequiredView(source, R.id.btnFBLogin, "method 'onClick'");
    view.setOnClickListener(new LoginFragment$$ViewInjector$3(this, target));
    view = finder.findRequiredView(source, R.id.btnResetPassword, "method 'onClick'");
    view.setOnClickListener(new LoginFragment$$ViewInjector$4(this, target));
  }

  /**
   * The listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.etEmail = null;
    target.etPassword = null;
    target.loginButton = null;
  }
}
