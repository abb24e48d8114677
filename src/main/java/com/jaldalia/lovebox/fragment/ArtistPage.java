/*
 * Shows one artist's details page. onCreate loads the artist named by the "artist_id" argument,
 * and onCreateView inflates the layout and binds its views. onViewCreated then fills in the name,
 * the description, the stage and start time of the artist's event, the social buttons and the
 * image. A click on a social button opens the matching link in another app, and the back view
 * hands control to the host activity. Bound views exist only between onCreateView and
 * onDestroyView, where ButterKnife.reset clears them, but the artist lasts for the fragment's
 * whole life.
 */
package com.jaldalia.lovebox.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldalia.lovebox.AppController;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.database.Artist;
import com.jaldalia.lovebox.database.Event;
import com.jaldalia.lovebox.util.Util;

public class ArtistPage extends BaseFragment {
    
    @InjectView(R.id.ivArtistImage)
    ImageView ivArtistImage;
    
    @InjectView(R.id.tvAboutArtist)
    TextView tvAboutArtist;
    
    @InjectView(R.id.tvDescription)
    TextView tvDescription;
    
    @InjectView(R.id.btnYoutube)
    ImageButton btnYoutube;
    
    @InjectView(R.id.btnInstagram)
    ImageButton btnInstagram;
    
    @InjectView(R.id.btnFacebook)
    ImageButton btnFacebook;
    
    @InjectView(R.id.btnWeb)
    ImageButton btnWeb;
    
    @InjectView(R.id.tvArtistName)
    TextView tvArtistName;
    
    @InjectView(R.id.tvEventDayName)
    TextView tvEventDayName;
    
    @InjectView(R.id.btnTwitter)
    ImageButton btnTwitter;
    
    @InjectView(R.id.tvStageName)
    TextView tvStageName;
    
    /**
     * Stays null when there are no arguments or no artist matches the id, and in that case
     * onViewCreated leaves the page.
     */
    private Artist artist = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if ( getArguments() != null ) {
            // A missing "artist_id" key reads as 0, so the lookup then runs with id 0.
            artist = Artist.findByArtistId(getArguments().getLong("artist_id", 0));
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artist_page, container, false);
        // Binding must follow inflation directly, because onViewCreated reads the bound fields
        // next.
        ButterKnife.inject(this, view);
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        if ( artist != null ) {
            tvAboutArtist.setText("About " + artist.name);
            tvDescription.setText(artist.description);
            tvArtistName.setText(artist.name);
            
            // The stage name is shown, in the event's color, only when an event exists and its
            // stage name is non-empty. Otherwise the label keeps the text from the layout.
            Event event = Event.findByArtistId(artist.artist_id);
            if ( event != null ) {
                if ( event.stage_name != null && !event.stage_name.isEmpty() ) {
                    tvStageName.setText(event.stage_name);
                    tvStageName.setTextColor(event.color);
                }
            }
            
            try {
                // The event is looked up again here. When none exists, dereferencing it throws and
                // the catch hides the day label. The label is also hidden when the start time is
                // null or empty, or when the conversion throws.
                String startTime = Event.findByArtistId(artist.artist_id).start_time;
                if ( startTime != null && !startTime.isEmpty() ) {
                    
                    String startTimeF = Util.convertDateFormat(startTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "d. MMMM yyyy | hh:mma");
                    tvEventDayName.setText(startTimeF);
                    
                } else {
                    tvEventDayName.setVisibility(View.GONE);
                }
                
            } catch ( Exception e ) {
                tvEventDayName.setVisibility(View.GONE);
            }
            
            // Each of these four social buttons is made visible only when its link is non-empty.
            // Otherwise it keeps the visibility the layout gave it.
            if ( artist.instagram != null && !artist.instagram.isEmpty() ) {
                btnInstagram.setVisibility(View.VISIBLE);
            }
            
            if ( artist.facebook != null && !artist.facebook.isEmpty() ) {
                btnFacebook.setVisibility(View.VISIBLE);
            }
            
            if ( artist.youtube != null && !artist.youtube.isEmpty() ) {
                btnYoutube.setVisibility(View.VISIBLE);
            }
            
            if ( artist.twitter != null && !artist.twitter.isEmpty() ) {
                btnTwitter.setVisibility(View.VISIBLE);
            }
            
            // The artist's image path is appended to the fixed base address, and Picasso loads the
            // image into the view asynchronously.
            AppController.getPicasso().load("http://mobile.app-backend.example" + artist.image).into(ivArtistImage);
            
        } else {
            // With no artist there is nothing to show, so the page leaves at once: its own back
            // stack entry is popped once the transaction that added it has run.
            getFragmentManager().popBackStack();
        }
    }
    
    /**
     * Handler for the back view. It defers to the host activity's back handling, and activity is
     * set in BaseFragment.onAttach.
     */
    @OnClick(R.id.btnBack)
    public void onClick(View view) {
        switch ( view.getId() ) {
            case R.id.btnBack:
                activity.onBackPressed();
                break;
        }
    }
    
    /**
     * Opens the link of the clicked button with an ACTION_VIEW intent and lets the system pick an
     * app. Any exception, such as no app being able to handle the URI, is printed and ignored, so
     * a bad link leaves the page as it is.
     */
    @OnClick({ R.id.btnYoutube, R.id.btnTwitter, R.id.btnInstagram, R.id.btnFacebook, R.id.btnWeb })
    public void onSocialClick(View view) {
        switch ( view.getId() ) {
            case R.id.btnYoutube:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(artist.youtube)));
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                break;
            
            case R.id.btnTwitter:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(artist.twitter)));
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                break;
            
            case R.id.btnInstagram:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(artist.instagram)));
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                break;
            
            case R.id.btnFacebook:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(artist.facebook)));
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
