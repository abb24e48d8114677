/*
 * Forwards a debounced click on btnLogin to LoginFragment.onClick, which validates the form; the
 * base class filters rapid repeat taps, and the injector field is stored but not read here.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
class LoginFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final LoginFragment$$ViewInjector injector;
  final LoginFragment fragment;

  LoginFragment$$ViewInjector$1(LoginFragment$$ViewInjector injector, LoginFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(
    View view
  ) {
    fragment.onClick(view);
  }
}
