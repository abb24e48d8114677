/*
 * Binds the views of an inflated artist page to an ArtistPage's fields and wires its click
 * handlers. inject finds each view by id in source through the finder, casts it to the field's
 * widget type and stores it on the target. Each of the five social buttons is found once and
 * serves as both field and click target, with its own listener class that forwards to
 * onSocialClick. The back view gets a listener to onClick but no field. reset clears the fields
 * again, so inject and reset bracket the lifetime of one view hierarchy.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Injector;

public class ArtistPage$$ViewInjector<T extends ArtistPage>
  implements Injector<T>
{
  /**
   * Every lookup is required, so a view missing from source makes the finder throw, and the
   * description string names the field or method in that error. All eleven fields are assigned
   * before this returns, so the page can use them right after binding.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.ivArtistImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131624115, "field 'ivArtistImage'"), 2131624115, "field 'ivArtistImage'"));
    target.tvAboutArtist = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624121, "field 'tvAboutArtist'"), 2131624121, "field 'tvAboutArtist'"));
    target.tvDescription = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624109, "field 'tvDescription'"), 2131624109, "field 'tvDescription'"));
    // The view is kept in a local so that the same instance is cast for the field and also gets
    // the click listener.
    View youtubeView = (View)finder.findRequiredView(source, 2131624116, "field 'btnYoutube' and method 'onSocialClick'");
    target.btnYoutube = ((ImageButton)finder.castView(youtubeView, 2131624116, "field 'btnYoutube'"));
    youtubeView.setOnClickListener(new ArtistPage$$ViewInjector$1(this, target));
    View instagramView = (View)finder.findRequiredView(source, 2131624119, "field 'btnInstagram' and method 'onSocialClick'");
    target.btnInstagram = ((ImageButton)finder.castView(instagramView, 2131624119, "field 'btnInstagram'"));
    instagramView.setOnClickListener(new ArtistPage$$ViewInjector$2(this, target));
    View facebookView = (View)finder.findRequiredView(source, 2131624118, "field 'btnFacebook' and method 'onSocialClick'");
    target.btnFacebook = ((ImageButton)finder.castView(facebookView, 2131624118, "field 'btnFacebook'"));
    facebookView.setOnClickListener(new ArtistPage$$ViewInjector$3(this, target));
    View webView = (View)finder.findRequiredView(source, 2131624120, "field 'btnWeb' and method 'onSocialClick'");
    target.btnWeb = ((ImageButton)finder.castView(webView, 2131624120, "field 'btnWeb'"));
    webView.setOnClickListener(new ArtistPage$$ViewInjector$4(this, target));
    target.tvArtistName = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624195, "field 'tvArtistName'"), 2131624195, "field 'tvArtistName'"));
    target.tvEventDayName = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624197, "field 'tvEventDayName'"), 2131624197, "field 'tvEventDayName'"));
    View twitterView = (View)finder.findRequiredView(source, 2131624117, "field 'btnTwitter' and method 'onSocialClick'");
    target.btnTwitter = ((ImageButton)finder.castView(twitterView, 2131624117, "field 'btnTwitter'"));
    twitterView.setOnClickListener(new ArtistPage$$ViewInjector$5(this, target));
    target.tvStageName = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624198, "field 'tvStageName'"), 2131624198, "field 'tvStageName'"));
    ((View)finder.findRequiredView(source, 2131624082, "method 'onClick'")).setOnClickListener(new ArtistPage$$ViewInjector$6(this, target));
  }

  /**
   * Nulls every field that inject set, so the page no longer refers to views of a destroyed
   * hierarchy. Listeners already set on those views are not removed.
   */
  @Override
  public void reset(T target)
  {
    target.ivArtistImage = null;
    target.tvAboutArtist = null;
    target.tvDescription = null;
    target.btnYoutube = null;
    target.btnInstagram = null;
    target.btnFacebook = null;
    target.btnWeb = null;
    target.tvArtistName = null;
    target.tvEventDayName = null;
    target.btnTwitter = null;
    target.tvStageName = null;
  }
}
