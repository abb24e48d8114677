/*
 * Binds the image, time and message views of an InboxListAdapter.ViewHolder from the row by
 * required lookup and cast to each field's type, so a row missing any of the ids makes injection
 * fail. reset sets the same three fields back to null.
 */
package com.jaldalia.lovebox.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class InboxListAdapter$ViewHolder$$ViewInjector<T extends InboxListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The text passed with each id names the field in the message given when that lookup fails.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624135, "field 'ivImage'");
    target.ivImage = finder.castView(view, 2131624135, "field 'ivImage'");
    view = finder.findRequiredView(source, 2131624205, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131624205, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131624103, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, 2131624103, "field 'tvMessage'");
  }

  @Override public void reset(T target) {
    target.ivImage = null;
    target.tvTime = null;
    target.tvMessage = null;
  }
}
