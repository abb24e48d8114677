/*
 * Copies the inbox RecyclerView into the target's field on inject and nulls it on reset.
 * findRequiredView throws when the layout has no such id, so the field is never silently left
 * null.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.jaldalia.lovebox.R;

public class InboxList$$ViewInjector<T extends InboxList> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_inbox, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_inbox, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
