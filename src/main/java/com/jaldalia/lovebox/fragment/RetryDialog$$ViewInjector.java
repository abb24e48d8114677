/*
 * Gives two RetryDialog views debouncing click listeners that both call OnClick; no fields are
 * injected, so reset has nothing to clear.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class RetryDialog$$ViewInjector<T extends RetryDialog> implements Injector<T> {
  public void inject(Finder finder, T target, Object source) {
    ((View) finder.findRequiredView(source, 2131624104, "method \'OnClick\'")).setOnClickListener(new RetryDialog$$ViewInjector$1(this, target));
    ((View) finder.findRequiredView(source, 2131624106, "method \'OnClick\'")).setOnClickListener(new RetryDialog$$ViewInjector$2(this, target));
  }
  
  public void reset(T target) {
  }
}
