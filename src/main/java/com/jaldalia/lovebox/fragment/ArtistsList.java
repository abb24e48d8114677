/*
 * Fills a RecyclerView from loader 0, a ModelLoader over the Artist table. onViewCreated sets up
 * the adapter, sticky headers and tap handling, then starts the loader, whose lists reach the
 * adapter in onLoadFinished. The loader observes the table, so saved or deleted artists reload the
 * list with nothing done here. onDestroyView destroys the loader before ButterKnife clears the
 * view field, and a reset ModelLoader drops late results.
 */
package com.jaldalia.lovebox.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.adapter.ArtistsListAdapter;
import com.jaldalia.lovebox.adapter.custom.RecyclerItemClickListener;
import com.jaldalia.lovebox.database.Artist;
import com.jaldalia.lovebox.util.ModelLoader;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

/**
 * Artists from A to Z under sticky first-letter headers; a tap opens the artist page.
 */
public class ArtistsList extends BaseFragment implements LoaderManager.LoaderCallbacks<List<Artist>> {

    @InjectView(R.id.recycler_view_artists) RecyclerView mRecyclerView;

    /**
     * Created anew with each view; the loader callbacks and the tap handler all use the current
     * instance.
     */
    ArtistsListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artists_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ArtistsListAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        // The decoration reads its header data from the same adapter, so the headers follow
        // whatever list the adapter holds.
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle args = new Bundle();
                // The touch listener reports a list position; the adapter maps it to the Artist
                // whose artist_id the parent Programme fragment receives.
                args.putLong("artist_id", adapter.getArtist(position).artist_id);
                ((Programme) getParentFragment()).showFragment("artist", true, args, true);
            }
        }));

        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getLoaderManager().destroyLoader(0);
        ButterKnife.reset(this);
    }

    @Override
    public Loader<List<Artist>> onCreateLoader(int id, Bundle args) {
        // The empty where selects every artist, at most 500, sorted ignoring case, so abba comes
        // before Blur. true makes the loader reload on table changes.
        return new ModelLoader<>(activity, Artist.class, true, "", 500, "name COLLATE NOCASE");
    }

    @Override
    public void onLoadFinished(Loader<List<Artist>> loader, List<Artist> data) {
        adapter.setArtists(data);
    }

    @Override
    public void onLoaderReset(Loader<List<Artist>> loader) {
        // Called when the loader is destroyed with the view, so the adapter no longer holds the
        // old list.
        adapter.clearArtists();
    }
}
