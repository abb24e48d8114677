package com.jaldalia.lovebox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldalia.lovebox.R;

import java.util.List;

/**
 * Hosts the photo booth screens in photobooth_childfrag, starting on PhotoBooth_UseIt.
 */
public class PhotoBooth extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photobooth, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation; after a restore the child manager has already put back the
        // current screen, and replacing it would return to the first screen.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.photobooth_childfrag, new PhotoBooth_UseIt()).commit();
        }
    }

    /**
     * MainActivity hands results to its fragments only, so the camera result for
     * PhotoBoothTakePhoto is passed on here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            // Every child receives every result, so each must check requestCode itself.
            f.onActivityResult(requestCode, resultCode, data);
        }
    }
}
