/*
 * Binds the PhotoBooth_UseIt fragment to its inflated layout: inject looks up four views by id,
 * stores two of them in the fragment's btnUseIt and htcOne fields, and routes clicks on all four
 * to the single target.onClick method, which tells them apart by view id. Each listener debounces
 * repeated taps before forwarding. reset undoes only the field half by nulling both fields, so the
 * click listeners stay on the views.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldalia.lovebox.R;

public class PhotoBooth_UseIt$$ViewInjector<T extends com.jaldalia.lovebox.fragment.PhotoBooth_UseIt> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field and method in that error. castView fails the same way if the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.photobooth_useit_usefree, "field 'btnUseIt' and method 'onClick'");
    target.btnUseIt = finder.castView(view, R.id.photobooth_useit_usefree, "field 'btnUseIt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.photobooth_useit_htconetile, "field 'htcOne' and method 'onClick'");
    target.htcOne = finder.castView(view, R.id.photobooth_useit_htconetile, "field 'htcOne'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.photobooth_useit_terms, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.photobooth_useit_redeem, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void reset(T target) {
    target.btnUseIt = null;
    target.htcOne = null;
  }
}
