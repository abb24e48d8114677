/*
 * Copies the map ImageView into the target's field on inject and nulls it on reset. A layout
 * without that id makes findRequiredView throw.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.jaldalia.lovebox.R;

public class FestivalMapFragment$$ViewInjector<T extends FestivalMapFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_map, "field 'ivMap'");
    target.ivMap = finder.castView(view, R.id.iv_map, "field 'ivMap'");
  }

  @Override public void reset(T target) {
    target.ivMap = null;
  }
}
