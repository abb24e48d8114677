/*
 * Binds the photo ImageView and name TextView fields of an ArtistsListAdapter.ViewHolder from the
 * row by required lookup and cast, so a row missing either id makes injection fail. reset sets
 * both fields back to null.
 */
package com.jaldalia.lovebox.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class ArtistsListAdapter$ViewHolder$$ViewInjector<T extends ArtistsListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624216, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, 2131624216, "field 'ivPhoto'");
    view = finder.findRequiredView(source, 2131624195, "field 'tvName'");
    target.tvName = finder.castView(view, 2131624195, "field 'tvName'");
  }

  @Override public void reset(T target) {
    target.ivPhoto = null;
    target.tvName = null;
  }
}
