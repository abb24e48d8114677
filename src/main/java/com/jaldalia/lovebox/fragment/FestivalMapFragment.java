/*
 * Inflates the map layout and binds ivMap. Once the view exists, it asks Picasso to fetch the
 * stored map image into it; onDestroyView releases the binding.
 */
package com.jaldalia.lovebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldalia.lovebox.AppController;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.database.Map;

/**
 * Shows the festival map image of the stored Map.
 */
public class FestivalMapFragment extends BaseFragment {

    @InjectView(R.id.iv_map) ImageView ivMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_festival_map, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first stored Map counts. With none stored, nothing is requested and the image
        // view stays as the layout left it.
        Map map = Map.findFirst();
        if (map != null) {
            // map.image is appended to the host with no separator, so it must supply the leading
            // slash of its path.
            AppController.getPicasso().load("http://mobile.eventapp.example" + map.image).into(ivMap);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
