/*
 * Forwards a debounced click on the dialog's OK button to InfoDialog.OnClick; the base class calls
 * doClick only after filtering rapid repeat taps.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
class InfoDialog$$ViewInjector$1 extends DebouncingOnClickListener {
  final InfoDialog$$ViewInjector injector;
  final InfoDialog dialog;

  InfoDialog$$ViewInjector$1(InfoDialog$$ViewInjector injector, InfoDialog dialog) {
    this.injector = injector;
    this.dialog = dialog;
  }

  @Override public void doClick(
    View view
  ) {
    dialog.OnClick(view);
  }
}
