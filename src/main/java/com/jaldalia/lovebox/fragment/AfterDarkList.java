/*
 * Lists after-dark events for one day in a recycler view, loading them through a ModelLoader under
 * loader id 1613. onViewCreated sets up the layout manager, adapter, row clicks and scroll
 * listener, then starts the loader 300 ms later. The day buttons restart the loader with a "day"
 * argument, and the scroll listener restarts it after raising pageSize; each result replaces the
 * adapter's events. loading, pageSize, firstVisibleItem, totalItemCount and layoutManager are
 * package-visible because the scroll listener reads and writes them.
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
import butterknife.OnClick;

import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.adapter.AfterDarkListAdapter;
import com.jaldalia.lovebox.database.AfterDarkEvent;
import com.jaldalia.lovebox.util.ModelLoader;

import java.util.List;

public class AfterDarkList extends BaseFragment implements LoaderManager.LoaderCallbacks<List<AfterDarkEvent>> {

    AfterDarkListAdapter adapter;
    LinearLayoutManager layoutManager;

    @InjectView(R.id.recycler_view) RecyclerView mRecyclerView;
    /**
     * While loading is true, scrolling near the end may fetch more; pageSize starts at 30 and
     * grows by 30 each time.
     */
    boolean loading = true;
    int visibleThreshold = 2;
    int firstVisibleItem, totalItemCount;
    int pageSize = 30;
    private String day = "friday";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.after_dark_list, container, false);

        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new AfterDarkListAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        adapter.setClickListener(new AfterDarkList$3(this));

        mRecyclerView.addOnScrollListener(new AfterDarkList$1(this));

        handler.postDelayed(new AfterDarkList$2(this), 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLoaderManager().destroyLoader(1613);
    }

    @OnClick({R.id.btn_friday, R.id.btn_saturday})
    public void onClick(View v) {
        Bundle args = new Bundle();

        switch (v.getId()) {
            case R.id.btn_friday:
                day = "friday";
                break;
            case R.id.btn_saturday:
                day = "saturday";
                break;
        }

        // The day is also kept in the field, so later restarts without arguments, such as from
        // scrolling, keep the chosen day.
        args.putString("day", day);

        getLoaderManager().restartLoader(1613, args, this);
    }

    @Override
    public Loader<List<AfterDarkEvent>> onCreateLoader(int id, Bundle args) {

        // Arguments win over the field, and a missing "day" key falls back to friday; after
        // Saturday is tapped, the selection is day='saturday'.
        String selection = "day='" + day + "'";

        if (args != null) {
            selection = "day='" + args.getString("day", "friday") + "'";
        }

        return new ModelLoader<>(activity, AfterDarkEvent.class, true, selection, pageSize, "hours");
    }

    @Override
    public void onLoadFinished(Loader<List<AfterDarkEvent>> loader, List<AfterDarkEvent> data) {
        // Each load replaces the whole list, so a larger page re-delivers the earlier rows too.
        adapter.setEvents(data);
    }

    @Override
    public void onLoaderReset(Loader<List<AfterDarkEvent>> loader) {
        totalItemCount = AfterDarkEvent.count();
        adapter.clearEvents();
    }

}
