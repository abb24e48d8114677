/*
 * Binds the Programme fragment's frame field to the programme_frame view and nulls it again on
 * reset. inject fails if the layout lacks that id or the view is not a FrameLayout.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.jaldalia.lovebox.R;

public class Programme$$ViewInjector<T extends com.jaldalia.lovebox.fragment.Programme> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.programme_frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.programme_frame, "field 'frame'");
  }

  @Override public void reset(T target) {
    target.frame = null;
  }
}
