/*
 * Binds the required loader view found in the source to the target activity's loader field on
 * inject, and sets that field back to null on reset.
 */
package com.jaldalia.lovebox;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class StartActivity$$ViewInjector<T extends StartActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624089, "field 'loader'");
    target.loader = finder.castView(view, 2131624089, "field 'loader'");
  }

  @Override public void reset(T target) {
    target.loader = null;
  }
}
