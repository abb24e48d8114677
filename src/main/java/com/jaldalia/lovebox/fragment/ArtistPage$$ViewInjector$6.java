/*
 * Forwards clicks on the back view into ArtistPage.onClick with that view. The artist page
 * injector gives the back view this listener but no field.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArtistPage$$ViewInjector$6 extends DebouncingOnClickListener
{
  final ArtistPage$$ViewInjector injector;
  final ArtistPage page;

  ArtistPage$$ViewInjector$6(ArtistPage$$ViewInjector injector, ArtistPage page)
  {
    this.injector = injector;
    this.page = page;
  }

  @Override
  public void doClick(View view)
  {
    this.page.onClick(view);
  }
}
