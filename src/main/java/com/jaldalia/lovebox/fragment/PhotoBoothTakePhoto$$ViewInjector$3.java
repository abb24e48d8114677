/*
 * Debounced click listener whose doClick hands the clicked view to the fragment's onClick, which
 * chooses capture, share or save by that view's ID.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoBoothTakePhoto$$ViewInjector$3 extends DebouncingOnClickListener {
  final PhotoBoothTakePhoto$$ViewInjector injector;
  final PhotoBoothTakePhoto target;

  PhotoBoothTakePhoto$$ViewInjector$3(PhotoBoothTakePhoto$$ViewInjector injector, PhotoBoothTakePhoto target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
