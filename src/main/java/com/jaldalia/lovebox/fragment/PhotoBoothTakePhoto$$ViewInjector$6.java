/*
 * Click listener bound by PhotoBoothTakePhoto$$ViewInjector.inject to one thumbnail view. Once
 * DebouncingOnClickListener lets a click through, it calls onClickFiltersButton with that view.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoBoothTakePhoto$$ViewInjector$6 extends DebouncingOnClickListener {
  final PhotoBoothTakePhoto$$ViewInjector injector;
  final PhotoBoothTakePhoto target;

  PhotoBoothTakePhoto$$ViewInjector$6(PhotoBoothTakePhoto$$ViewInjector injector, PhotoBoothTakePhoto target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClickFiltersButton(view);
  }
}
