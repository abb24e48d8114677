/*
 * Second click listener for ProgrammeVenueDialog, attached to another view, that also calls
 * OnClick with the clicked view; the debouncing base filters rapid repeat clicks first.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProgrammeVenueDialog$$ViewInjector$2 extends DebouncingOnClickListener {
  final ProgrammeVenueDialog$$ViewInjector injector;
  final ProgrammeVenueDialog target;

  ProgrammeVenueDialog$$ViewInjector$2(ProgrammeVenueDialog$$ViewInjector injector, ProgrammeVenueDialog target) {
    super();
    this.injector = injector;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.OnClick(view);
  }
}
