/*
 * Shows stored messages from loader 0, a ModelLoader on the Message table. Every opening, whether
 * from a row tap or from the notification id in the arguments, goes through showMessage, which
 * asks the parent InboxContainer for its message fragment. onCreate reads the id once per fragment
 * instance; onViewCreated opens it after the list is set up and then clears it.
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
import com.jaldalia.lovebox.adapter.InboxListAdapter;
import com.jaldalia.lovebox.database.Message;
import com.jaldalia.lovebox.util.ModelLoader;

import java.util.List;

/**
 * Push messages, newest first; a row, or a notification's id in the arguments, opens the message.
 */
public class InboxList extends BaseFragment implements LoaderManager.LoaderCallbacks<List<Message>> {

    @InjectView(R.id.recycler_view_inbox) RecyclerView mRecyclerView;

    /**
     * Rebuilt with each view; the loader callbacks deliver into whichever instance is current.
     */
    InboxListAdapter adapter;

    /**
     * Message to open once, set when a push notification started the screen.
     */
    private long openNotificationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // An absent key gives 0, which the code treats as nothing to open.
            openNotificationId = getArguments().getLong("notification_id", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new InboxListAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        adapter.setClickListener(new InboxListAdapter.OnClickListener() {
            @Override
            public void onItemClick(View view, long notificationId) {
                showMessage(notificationId);
            }
        });

        getLoaderManager().initLoader(0, null, this);

        // Cleared after use because the fragment outlives its view: returning from the message
        // screen rebuilds the view and would otherwise open the message again.
        if (openNotificationId != 0) {
            showMessage(openNotificationId);
            openNotificationId = 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the loader with the view resets it, which empties the adapter through
        // onLoaderReset and unregisters the ModelLoader's content observer.
        getLoaderManager().destroyLoader(0);
        ButterKnife.reset(this);
    }

    private void showMessage(long notificationId) {
        Bundle args = new Bundle();
        // Both callers pass the id under notification_id, the same key onCreate reads from this
        // fragment's own arguments.
        args.putLong("notification_id", notificationId);
        ((InboxContainer) getParentFragment()).showFragment("message", true, args, true);
    }

    @Override
    public Loader<List<Message>> onCreateLoader(int id, Bundle args) {
        // The empty where selects all messages, at most 500, newest timestamp first. Observing
        // means a newly saved message reloads the list.
        return new ModelLoader<>(activity, Message.class, true, "", 500, "timestamp DESC");
    }

    @Override
    public void onLoadFinished(Loader<List<Message>> loader, List<Message> data) {
        adapter.setMessages(data);
    }

    @Override
    public void onLoaderReset(Loader<List<Message>> loader) {
        adapter.clearMessages();
    }
}
