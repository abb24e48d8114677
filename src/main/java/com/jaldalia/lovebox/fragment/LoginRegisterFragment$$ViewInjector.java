/*
 * Binds LoginRegisterFragment's views: inject stores loginButton and attaches a click forwarder to
 * each of the other three buttons, and all three forwarders end in the fragment's onClick. Each id
 * must be present in source, since findRequiredView fails otherwise. reset nulls only loginButton
 * and leaves the listeners in place.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.jaldalia.lovebox.R;

// Generated code from Butter Knife. Do not modify!
public class LoginRegisterFragment$$ViewInjector<T extends LoginRegisterFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loginButton, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.loginButton, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    view.setOnClickListener(new LoginRegisterFragment$$ViewInjector$1(this, target));
    view = finder.findRequiredView(source, R.id.btnFBLoginRegister, "method 'onClick'");
    view.setOnClickListener(new LoginRegisterFragment$$ViewInjector$2(this, target));
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'onClick'");
    view.setOnClickListener(new LoginRegisterFragment$$ViewInjector$3(this, target));
  }

  @Override public void reset(T target) {
    target.loginButton = null;
  }
}
