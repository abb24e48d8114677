package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldalia.lovebox.R;

/**
 * Binds the list, its loader and footer, and the logout button; all are required in the layout.
 */
public class MyLoveboxList$$ViewInjector<T extends MyLoveboxList> implements Injector<T> {
  /**
   * target is final because the click listener below captures it.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_my_lovebox, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_my_lovebox, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loader, "field 'loader'");
    target.loader = finder.castView(view, R.id.loader, "field 'loader'");
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'");
    // The button is required too, though no field holds it; the debouncing listener ignores
    // repeated taps in quick succession.
    view = finder.findRequiredView(source, R.id.button_change_my_lovebox, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls the views; MyLoveboxList's late callbacks check loader for null after this.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.loader = null;
    target.footer = null;
  }
}
