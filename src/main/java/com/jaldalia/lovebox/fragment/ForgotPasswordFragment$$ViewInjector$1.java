/*
 * Forwards a click on the restore-password button into ForgotPasswordFragment.restorePassword. The
 * clicked view is not passed on, because that handler takes no arguments.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgotPasswordFragment$$ViewInjector$1 extends DebouncingOnClickListener
{
  final ForgotPasswordFragment$$ViewInjector injector;
  final ForgotPasswordFragment fragment;

  ForgotPasswordFragment$$ViewInjector$1(ForgotPasswordFragment$$ViewInjector injector, ForgotPasswordFragment fragment)
  {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view)
  {
    this.fragment.restorePassword();
  }
}
