/*
 * Shows the photo booth "use it" screen and turns taps on its four views into navigation. The
 * terms view opens a web page, and the redeem and htconetile views each start HtcOneActivity. The
 * usefree button pushes a PhotoBoothTakePhoto screen into the parent fragment's container. Views
 * are bound in onCreateView and unbound in onDestroyView, so btnUseIt and htcOne are non-null only
 * between those calls.
 */
package com.jaldalia.lovebox.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldalia.lovebox.HtcOneActivity;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.widget.FontTextView;

public class PhotoBooth_UseIt extends BaseFragment {

    @InjectView(R.id.photobooth_useit_usefree) FontTextView btnUseIt;
    @InjectView(R.id.photobooth_useit_htconetile) RelativeLayout htcOne;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photobooth_useit, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({
            R.id.photobooth_useit_usefree,
            R.id.photobooth_useit_htconetile,
            R.id.photobooth_useit_terms,
            R.id.photobooth_useit_redeem
    }) public void onClick(View v) {
        // All four bound views share this handler, so the view id picks the action. A click from
        // any id not listed does nothing.
        switch (v.getId()) {

            case R.id.photobooth_useit_terms:

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://customer.example/notes/app-ts-and-cs"));
                startActivity(browserIntent);

                break;

            case R.id.photobooth_useit_redeem:

                Intent intent = new Intent(activity, HtcOneActivity.class);
                startActivity(intent);

                break;

            case R.id.photobooth_useit_htconetile:

                Intent intent2 = new Intent(activity, HtcOneActivity.class);
                startActivity(intent2);

                break;

            case R.id.photobooth_useit_usefree:

                showTakePhoto(1);

            break;

        }
    }

    /**
     * Only id 1 does anything; any other value opens a transaction that is never committed. The
     * transaction runs on the parent fragment's child manager, so this fragment must sit inside a
     * parent fragment, and photobooth_childfrag must be a container in that parent's views.
     */
    private void showTakePhoto(int id) {
        android.support.v4.app.FragmentTransaction fts = getParentFragment().getChildFragmentManager().beginTransaction();

        switch (id) {

            case 1:

                fts.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                fts.add(R.id.photobooth_childfrag, new PhotoBoothTakePhoto());
                // The back-stack entry lets Back pop PhotoBoothTakePhoto and reveal this screen
                // again, playing the last two animations on that pop.
                fts.addToBackStack(null);
                fts.commit();

            break;

        }

    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

}
