/*
 * Binds ProgrammeVenueDialog for ButterKnife: inject fills lvStage with the list view and gives
 * two other views debouncing listeners that both call OnClick, while reset clears lvStage.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ProgrammeVenueDialog$$ViewInjector<T extends ProgrammeVenueDialog> implements Injector<T> {
  public void inject(Finder finder, T target, Object source) {
    // findRequiredView fails when a view is absent, so the dialog layout must contain all three
    // ids.
    target.lvStage = finder.castView(finder.findRequiredView(source, 2131624105, "field \'lvStage\'"), 2131624105, "field \'lvStage\'");
    ((View) finder.findRequiredView(source, 2131624106, "method \'OnClick\'")).setOnClickListener(new ProgrammeVenueDialog$$ViewInjector$1(this, target));
    ((View) finder.findRequiredView(source, 2131624104, "method \'OnClick\'")).setOnClickListener(new ProgrammeVenueDialog$$ViewInjector$2(this, target));
  }
  
  /**
   * Reached through ButterKnife.reset; it clears only the field, and the listeners stay on the
   * views.
   */
  public void reset(T target) {
    target.lvStage = null;
  }
}
