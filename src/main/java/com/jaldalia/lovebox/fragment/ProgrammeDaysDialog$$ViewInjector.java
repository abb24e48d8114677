/*
 * Binds ProgrammeDaysDialog's lvStage list to filter_lv_stage and wires the filter_btn_cancel and
 * filter_btn_done buttons to the dialog's OnClick handler, which tells them apart by id. Both
 * click listeners debounce repeated taps before forwarding. reset nulls lvStage only, so the
 * button listeners stay attached.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldalia.lovebox.R;

public class ProgrammeDaysDialog$$ViewInjector<T extends com.jaldalia.lovebox.fragment.ProgrammeDaysDialog> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_lv_stage, "field 'lvStage'");
    target.lvStage = finder.castView(view, R.id.filter_lv_stage, "field 'lvStage'");
    // The buttons are not kept in fields, so the one view variable is reused for each lookup.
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
