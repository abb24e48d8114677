/*
 * Forwards a debounced click on btnBack to LoginFragment.onClick, which pops the parent's child
 * back stack; the base class filters rapid repeat taps before doClick runs.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
class LoginFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final LoginFragment$$ViewInjector injector;
  final LoginFragment fragment;

  LoginFragment$$ViewInjector$2(LoginFragment$$ViewInjector injector, LoginFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(
    View view
  ) {
    fragment.onClick(view);
  }
}
