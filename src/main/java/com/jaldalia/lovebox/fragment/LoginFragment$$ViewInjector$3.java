/*
 * Forwards a debounced click on btnFBLogin to LoginFragment.onClick, where that id's case takes no
 * action; the base class filters rapid repeat taps before doClick runs.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
class LoginFragment$$ViewInjector$3 extends DebouncingOnClickListener {
  final LoginFragment$$ViewInjector injector;
  final LoginFragment fragment;

  LoginFragment$$ViewInjector$3(LoginFragment$$ViewInjector injector, LoginFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(
    View view
  ) {
    fragment.onClick(view);
  }
}
