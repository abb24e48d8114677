/*
 * Forwards clicks on the YouTube button, where the artist page injector attaches it, into
 * ArtistPage.onSocialClick with the clicked view, so the page can branch on its id.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArtistPage$$ViewInjector$1 extends DebouncingOnClickListener
{
  final ArtistPage$$ViewInjector injector;
  final ArtistPage page;

  ArtistPage$$ViewInjector$1(ArtistPage$$ViewInjector injector, ArtistPage page)
  {
    this.injector = injector;
    this.page = page;
  }

  @Override
  public void doClick(View view)
  {
    this.page.onSocialClick(view);
  }
}
