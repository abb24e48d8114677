/*
 * Click listener that passes each accepted click on its view to RetryDialog.OnClick, after the
 * debouncing base has dropped rapid repeats.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetryDialog$$ViewInjector$1 extends DebouncingOnClickListener {
  final RetryDialog$$ViewInjector injector;
  final RetryDialog target;
  
  RetryDialog$$ViewInjector$1(RetryDialog$$ViewInjector injector, RetryDialog target) {
    super();
    this.injector = injector;
    this.target = target;
  }
  
  public void doClick(View view) {
    this.target.OnClick(view);
  }
}
