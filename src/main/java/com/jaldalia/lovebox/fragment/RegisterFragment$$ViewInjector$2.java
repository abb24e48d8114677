/*
 * Second RegisterFragment click listener, attached to a different view, that also calls onClick,
 * where the view id chooses the action.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final RegisterFragment$$ViewInjector injector;
  final RegisterFragment target;
  
  RegisterFragment$$ViewInjector$2(RegisterFragment$$ViewInjector injector, RegisterFragment target) {
    super();
    this.injector = injector;
    this.target = target;
  }
  
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
