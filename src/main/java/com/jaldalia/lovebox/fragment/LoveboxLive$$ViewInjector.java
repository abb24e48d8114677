/*
 * Fills the four view fields of a LoveboxLive target from views found by id in the given source,
 * casting each to the field's declared type; reset sets those same four fields back to null.
 */
package com.jaldalia.lovebox.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class LoveboxLive$$ViewInjector<T extends LoveboxLive> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these views stops injection instead of leaving a null field.
    view = (View) finder.findRequiredView(source, 2131624146, "field 'header'");
    target.header = (RelativeLayout) finder.castView(view, 2131624146, "field 'header'");
    view = (View) finder.findRequiredView(source, 2131624147, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, 2131624147, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, 2131624125, "field 'progressLoader'");
    target.progressLoader = (LinearLayout) finder.castView(view, 2131624125, "field 'progressLoader'");
    view = (View) finder.findRequiredView(source, 2131624126, "field 'footer'");
    target.footer = (LinearLayout) finder.castView(view, 2131624126, "field 'footer'");
  }

  public void reset(T target) {
    target.header = null;
    target.mRecyclerView = null;
    target.progressLoader = null;
    target.footer = null;
  }
}
