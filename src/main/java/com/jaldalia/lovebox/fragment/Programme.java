/*
 * Hosts the programme section as a container fragment. Once its view exists, it waits 200 ms and
 * then fills programme_frame with a ProgrammeList through its child fragment manager, passing on
 * its own arguments. showFragment is the single switch point for the nested screens: it picks a
 * class by string tag and either swaps the frame's content or stacks a new screen.
 */
package com.jaldalia.lovebox.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldalia.lovebox.R;

public class Programme extends BaseFragment {

    @InjectView(R.id.programme_frame) FrameLayout frame;
    private Handler handler2 = null;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler2 = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_programme, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because replace is false, the list replaces whatever the frame holds without a
        // back-stack entry and so becomes the base screen. Because fromBack is false, no custom
        // animation plays.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                showFragment("list", false, getArguments(), false);
            }
        }, 200);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending callback on this Handler, including the delayed list
        // swap if 200 ms have not yet passed.
        handler2.removeCallbacksAndMessages(null);
    }

    public void showFragment(String tag, boolean replace, Bundle args, boolean fromBack) {

        Fragment frag = null;

        Class<?> fragmentClass = null;
        // Unknown tags fall back to ProgrammeList: "artist" gives ArtistPage, but "foo" gives
        // ProgrammeList. A null tag throws NullPointerException from the string switch.
        switch (tag) {
            case "list": fragmentClass = ProgrammeList.class; break;
            case "artist": fragmentClass = ArtistPage.class; break;
            case "artists": fragmentClass = ArtistsList.class; break;
            default: fragmentClass = ProgrammeList.class; break;
        }

        try {
            frag = (Fragment)fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction fts = getChildFragmentManager().beginTransaction();
        if(fromBack) {
            fts.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        }
        frag.setArguments(args);
        // A true replace adds frag over the current screen and records it on the back stack, so
        // Back returns to the previous screen. A false replace swaps the frame's content with no
        // back-stack entry.
        if(replace) {
            fts.add(R.id.programme_frame, frag).addToBackStack(null);
        } else {
            fts.replace(R.id.programme_frame, frag);
        }
        fts.commit();

    }

}
