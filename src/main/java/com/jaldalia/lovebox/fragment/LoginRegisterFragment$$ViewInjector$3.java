/*
 * Forwards a debounced click on btnRegister to LoginRegisterFragment.onClick, which asks a
 * MyLovebox parent to show the "register" screen; the base class filters rapid repeat taps.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
class LoginRegisterFragment$$ViewInjector$3 extends DebouncingOnClickListener {
  final LoginRegisterFragment$$ViewInjector injector;
  final LoginRegisterFragment fragment;

  LoginRegisterFragment$$ViewInjector$3(LoginRegisterFragment$$ViewInjector injector, LoginRegisterFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(
    View view
  ) {
    fragment.onClick(view);
  }
}
