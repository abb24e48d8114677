/*
 * Fills the six view fields of an AfterDarkListAdapter.ViewHolder from the row view. Each field's
 * view is looked up by id as a required view and cast to the field's type, and the quoted field
 * name is the text used when a lookup fails. reset sets the same six fields back to null.
 */
package com.jaldalia.lovebox.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class AfterDarkListAdapter$ViewHolder$$ViewInjector<T extends AfterDarkListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a row layout lacking any of these ids makes injection fail
   * instead of leaving a field null.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624211, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, 2131624211, "field 'tvEventName'");
    view = finder.findRequiredView(source, 2131624212, "field 'tvStage'");
    target.tvStage = finder.castView(view, 2131624212, "field 'tvStage'");
    view = finder.findRequiredView(source, 2131624213, "field 'tvHours'");
    target.tvHours = finder.castView(view, 2131624213, "field 'tvHours'");
    view = finder.findRequiredView(source, 2131624214, "field 'tvArtistsNames'");
    target.tvArtistsNames = finder.castView(view, 2131624214, "field 'tvArtistsNames'");
    view = finder.findRequiredView(source, 2131624112, "field 'btnBuyTickets'");
    target.btnBuyTickets = finder.castView(view, 2131624112, "field 'btnBuyTickets'");
    view = finder.findRequiredView(source, 2131624215, "field 'btnBuyTicketsTitle'");
    target.btnBuyTicketsTitle = finder.castView(view, 2131624215, "field 'btnBuyTicketsTitle'");
  }

  /**
   * Clears exactly the fields that inject assigns, after which the holder's getters return null.
   */
  @Override public void reset(T target) {
    target.tvEventName = null;
    target.tvStage = null;
    target.tvHours = null;
    target.tvArtistsNames = null;
    target.btnBuyTickets = null;
    target.btnBuyTicketsTitle = null;
  }
}
