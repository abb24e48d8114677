/*
 * Binds InfoDialog's views once its layout is inflated: inject stores tvMessage in the dialog and
 * gives the OK button a click forwarder, and reset clears only that field. Both ids must be in
 * source, since findRequiredView fails otherwise.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.jaldalia.lovebox.R;

// Generated code from Butter Knife. Do not modify!
public class InfoDialog$$ViewInjector<T extends InfoDialog> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.btnOk, "method 'OnClick'");
    view.setOnClickListener(new InfoDialog$$ViewInjector$1(this, target));
  }

  @Override public void reset(T target) {
    target.tvMessage = null;
  }
}
