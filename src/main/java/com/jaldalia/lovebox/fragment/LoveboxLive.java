/*
 * Shows news items in a RecyclerView fed by loader 1, and fetches more rows as the user scrolls
 * near the end. onViewCreated sets up the layout manager, the adapter and a scroll listener, then
 * starts the loader after 300 ms. onCreateLoader builds a ModelLoader capped at loadLimit, and
 * onLoadFinished hides the progress view and hands the list to the adapter. Paging raises
 * loadLimit and restarts the same loader, so each page reloads every row up to the new limit. The
 * loading flag stops paging once loadLimit reaches News.count().
 */
package com.jaldalia.lovebox.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.adapter.NewsListAdapter;
import com.jaldalia.lovebox.database.News;
import com.jaldalia.lovebox.util.ModelLoader;

import java.util.List;

public class LoveboxLive extends BaseFragment implements LoaderCallbacks<List<News>> {
    @InjectView(R.id.header) RelativeLayout header;
    @InjectView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @InjectView(R.id.progress_loader) LinearLayout progressLoader;
    @InjectView(R.id.footer) LinearLayout footer;
    LinearLayoutManager layoutManager;
    NewsListAdapter adapter;
    /**
     * Despite its name, lastVisiblePosition holds an item count: the layout manager's count in
     * onScrolled, or News.count() in onLoadFinished.
     */
    int firstVisiblePosition, lastVisiblePosition;
    boolean loading = true;
    int visibleThreshold = 2;
    /**
     * Row cap passed to ModelLoader; it starts at 30 and gains 30 per page, so after two pages the
     * loader asks for 90 rows.
     */
    int loadLimit = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lovebox_live, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // use a linear layout manager
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        adapter = new NewsListAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // Pages only while loading is true and the rows below the screen are no more than
                // visibleThreshold.
                if (loading && (lastVisiblePosition - layoutManager.getChildCount() <= (firstVisiblePosition + visibleThreshold))) {
                    // Example: 30 items, 8 attached children and first visible row 20 give 30 - 8
                    // = 22 <= 20 + 2, so loadLimit becomes 60 before the restart. The order
                    // matters because onCreateLoader reads loadLimit when the loader is rebuilt.
                    loading = false;
                    loadLimit += 30;
                    getLoaderManager().restartLoader(1, null, LoveboxLive.this);
                    // loading stays false once loadLimit reaches News.count(), so later scrolls no
                    // longer restart the loader.
                    if (loadLimit < News.count()) {
                        loading = true;
                    }
                }
                // The footer appears only when the adapter's last row is fully on screen.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLoaderManager().initLoader(1, null, LoveboxLive.this);
            }
        }, 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLoaderManager().destroyLoader(1);
    }

    @Override
    public Loader<List<News>> onCreateLoader(int id, Bundle args) {
        // loads up to loadLimit news items, sticky ones first, then newest first
        return new ModelLoader<>(activity, News.class, true, "", loadLimit, "sticky DESC, published_date DESC");
    }

    @Override
    public void onLoadFinished(Loader<List<News>> loader, List<News> data) {
        lastVisiblePosition = News.count();
        progressLoader.setVisibility(View.GONE);
        adapter.setItems(data);
    }

    @Override
    public void onLoaderReset(Loader<List<News>> loader) {
        adapter.clearItems();
    }
}
