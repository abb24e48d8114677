/*
 * Binds the programme RecyclerView and sends clicks from four required buttons to the target's
 * onClick, which tells them apart by view id. reset clears only the list field, since the buttons
 * are never stored on the target.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldalia.lovebox.R;

public class ProgrammeList$$ViewInjector<T extends ProgrammeList> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_programme, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_programme, "field 'mRecyclerView'");
    // The three filter buttons and the A to Z button share one onClick.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores a click that comes before it has re-enabled itself after
      // the previous one, so a fast double tap opens one dialog.
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    };
    view = finder.findRequiredView(source, R.id.btn_days, "method 'onClick'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.btn_time, "method 'onClick'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.btn_venue, "method 'onClick'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.btn_artists, "method 'onClick'");
    view.setOnClickListener(listener);
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
