/*
 * Binds ProgrammeTimeDialog's lvStage list to filter_lv_stage and attaches debounced click
 * listeners to filter_btn_cancel and filter_btn_done. Both listeners forward to the single OnClick
 * method, which branches on the view id. reset clears only lvStage and leaves both listeners in
 * place.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldalia.lovebox.R;

public class ProgrammeTimeDialog$$ViewInjector<T extends com.jaldalia.lovebox.fragment.ProgrammeTimeDialog> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_lv_stage, "field 'lvStage'");
    target.lvStage = finder.castView(view, R.id.filter_lv_stage, "field 'lvStage'");
    // The same view variable is reused for each lookup because the buttons have no fields of their
    // own.
    view = finder.findRequiredView(source, R.id.filter_btn_cancel, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.filter_btn_done, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
  }

  @Override public void reset(T target) {
    target.lvStage = null;
  }
}
