/*
 * Shows the user's favorite events in a paged RecyclerView, backed by a loader that reads them
 * from the local Event table. When the view is created with a network connection, it first pushes
 * each locally changed event to the server one request at a time. It then fetches the server's
 * favorites and rewrites the local favorite flags in a background transaction, and only then
 * starts loader 0. Offline, it starts the loader after a short delay instead. Scrolling near the
 * end raises loadLimit and restarts the loader. Item clicks either toggle an event's reminder in
 * AlarmManager or open the artist screen in the parent MyLovebox.
 */
package com.jaldalia.lovebox.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.ActiveAndroid;
import com.facebook.login.LoginManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.adapter.MyLoveboxAdapter;
import com.jaldalia.lovebox.alarm.OneShotAlarm;
import com.jaldalia.lovebox.database.Event;
import com.jaldalia.lovebox.rest.RestClient;
import com.jaldalia.lovebox.util.Log;
import com.jaldalia.lovebox.util.ModelLoader;
import com.jaldalia.lovebox.util.Util;

import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyLoveboxList extends BaseFragment implements LoaderManager.LoaderCallbacks<List<Event>> {

    @InjectView(R.id.recycler_view_my_lovebox)
    RecyclerView mRecyclerView;

    /**
     * Progress view shown while syncing; it is null-checked throughout because ButterKnife.reset
     * in onDestroyView clears it while network callbacks may still arrive.
     */
    @InjectView(R.id.loader)
    LinearLayout loader;

    LinearLayoutManager layoutManager;

    MyLoveboxAdapter adapter;

    /**
     * Shown only when the last adapter item is completely visible on screen.
     */
    @InjectView(R.id.footer)
    LinearLayout footer;

    /**
     * Paging state shared by the scroll listener and onCreateLoader: loadLimit starts at 30 and
     * grows by 30 per page, and isLoading true means another page may still be requested.
     */
    int visibleThreshold = 2;
    int firstVisibleItem, totalItemCount, loadLimit = 30;
    boolean isLoading = true;

    public MyLoveboxList() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_lovebox_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (loader != null) {
            loader.setVisibility(View.VISIBLE);
        }

        // Only set to true if changes in the content don't change the layout size
        mRecyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MyLoveboxAdapter(activity);
        mRecyclerView.setAdapter(adapter);

        // Every scroll event re-reads the item counts, so values written to these fields elsewhere
        // are replaced before the check.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Example: 30 items, 8 attached children, first visible position 20 gives 30 - 8 =
                // 22 <= 20 + 2, so the next page is requested.
                if (isLoading && totalItemCount - layoutManager.getChildCount() <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached
                    isLoading = false;
                    // Restarting loader 0 re-runs onCreateLoader, which reads the new loadLimit,
                    // so the whole list is reloaded with 60, then 90 rows and so on.
                    loadLimit = loadLimit + 30;
                    getLoaderManager().restartLoader(0, null, MyLoveboxList.this);

                    // Paging is re-armed only while Event.count() still exceeds the new limit;
                    // otherwise it stays off for the life of this view.
                    if (Event.count() > loadLimit) {
                        isLoading = true;
                    }
                } else {
                    // show the footer if user reached the last item
                    try {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                            footer.setVisibility(View.VISIBLE);
                        } else {
                            footer.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The id passed in depends on the clicked view: for the alarm button it is looked up as an
        // event id, and otherwise it is sent on as the artist id.
        adapter.setOnItemClickListener(new com.jaldalia.lovebox.adapter.MyLoveboxAdapter$OnClickListener() {
            @Override
            public void onItemClick(View view, long item) {
                if (view.getId() == R.id.btn_alarm) {
                    Event e = Event.findByEventId(item);
                    Log.logDebug("event", "event pre id: " + e.event_id + " " + e.alarm);
                    // setReminder runs with the new flag before save, so the AlarmManager change
                    // and dialog happen even if saving then fails.
                    if (e.alarm) {
                        e.alarm = false;
                    } else {
                        e.alarm = true;
                    }
                    setReminder(e);
                    Log.logDebug("event", "event id: " + item + " " + e.alarm);
                    e.save();

                } else {
                    //go to artist
                    Fragment parentFragment = getParentFragment();
                    // Navigation happens only when this fragment is hosted by MyLovebox; otherwise
                    // the click does nothing.
                    if (parentFragment instanceof MyLovebox) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("artist_id", item);
                        ((MyLovebox) parentFragment).showFragment("artist", true, bundle, true);
                    }
                }
            }
        });

        if (Util.isNetworkConnected(activity)) {
            syncOutOfDateEvents();
        } else {
            // Offline, the server sync is skipped and the local favorites are loaded as they are.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLoaderManager().initLoader(0, null, MyLoveboxList.this);
                }
            }, 300);
        }
    }

    /**
     * This syncs one out-of-date event per request and calls itself again after each 200 reply,
     * until findOutOfDate returns null. When nothing is left, any other reply comes, or any request
     * fails, it moves on to fetchFavoriteEvents.
     */
    final void syncOutOfDateEvents() {
        // Each pass re-queries findOutOfDate on the UI thread. Because the next request is only
        // sent from the previous callback, events are synced strictly one after another.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Final so the callback can clear out_of_date on this same record after a 200
                // reply.
                final Event out = Event.findOutOfDate();
                if (out != null) {
                    JsonObject object = new JsonObject();
                    object.addProperty("event_id", out.event_id);
                    object.addProperty("token", Util.getToken(activity));
                    RestClient.getApi().editFavoriteEvent(object, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject jsonObject, Response response) {
                            onEventSynced(jsonObject, response);
                        }

                        public void onEventSynced(JsonObject response, Response rawResponse) {
                            if (rawResponse.getStatus() == 200) {
                                out.out_of_date = false;
                                out.save();
                                syncOutOfDateEvents();
                            } else {
                                fetchFavoriteEvents();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            fetchFavoriteEvents();
                        }
                    });
                } else {
                    fetchFavoriteEvents();
                }
            }
        });
    }

    /**
     * Shown through the child fragment manager, so the dialog belongs to this fragment, under the
     * tag "dialog_info_filter".
     */
    public void showInfoDialog(String message) {
        FragmentManager fm = getChildFragmentManager();
        InfoDialog alertDialog = new InfoDialog();

        Bundle args = new Bundle();
        args.putString("message", message);
        alertDialog.setArguments(args);
        alertDialog.show(fm, "dialog_info_filter");
    }

    /**
     * Final step of the startup sync. The loader is started on every path except when the loader
     * view has already been cleared.
     */
    final void fetchFavoriteEvents() {
        JsonObject object = new JsonObject();
        object.addProperty("token", Util.getToken(activity));
        RestClient.getApi().getFavoriteEvents(object, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleFavoritesResponse(jsonObject, response);
            }

            public void handleFavoritesResponse(final JsonObject response, Response rawResponse) {
                boolean success = false;
                try {
                    // The flag is read under the key "sucess" exactly as spelled. A missing key or
                    // a non-boolean value leaves success false, and the local favorites are then
                    // shown as they are.
                    success = response.get("sucess").getAsBoolean();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (success) {
                    // The database rewrite runs off the UI thread; onPostExecute then returns to
                    // the UI thread to start the loader.
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // All flag changes share one transaction. If anything throws before
                            // setTransactionSuccessful, endTransaction discards the cleared flags
                            // as well.
                            ActiveAndroid.beginTransaction();
                            try {
                                JsonArray array = response.get("events").getAsJsonArray();
                                int len = array.size();
                                Event e;
                                /**
                                 * First reset the current favorites
                                 */
                                List<Event> events = Event.findFavorites(500);
                                for (Event event : events) {
                                    event.favorite = false;
                                    event.save();
                                }

                                // Server ids with no local Event are skipped, and a repeated id
                                // just sets the flag again.
                                for (int i = 0; i < len; i++) {
                                    e = Event.findByEventId(array.get(i).getAsLong());
                                    if (e != null) {
                                        e.favorite = true;
                                        e.save();
                                    }
                                }
                                ActiveAndroid.setTransactionSuccessful();
                            } finally {
                                ActiveAndroid.endTransaction();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void list) {
                            super.onPostExecute(list);
                            // A null loader means the view was destroyed during the background
                            // work, so the loader is not started.
                            if (loader != null) {
                                loader.setVisibility(View.GONE);
                                getLoaderManager().initLoader(0, null, MyLoveboxList.this);
                            }
                        }
                    }.execute();

                } else if (loader != null) {
                    loader.setVisibility(View.GONE);
                    getLoaderManager().initLoader(0, null, MyLoveboxList.this);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (loader != null) {
                    loader.setVisibility(View.GONE);
                    getLoaderManager().initLoader(0, null, MyLoveboxList.this);
                }
            }
        });
    }

    /**
     * Logs out by saving an empty token and logging out of Facebook. The fragment then removes
     * itself from the parent MyLovebox and asks it to show the "" fragment.
     */
    @OnClick(R.id.button_change_my_lovebox)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_change_my_lovebox:
                Util.saveToken(getActivity(), "");
                LoginManager.getInstance().logOut();

                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof MyLovebox) {
                    parentFragment.getChildFragmentManager().beginTransaction().remove(MyLoveboxList.this).commit();
                    ((MyLovebox) parentFragment).showFragment("", false, null, true);
                }
                break;
        }
    }

    /**
     * Destroying loader 0 makes the next onViewCreated build a fresh loader with its own query.
     * ButterKnife.reset then nulls the injected views, which the null checks in the callbacks rely
     * on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.unbind();
        getLoaderManager().destroyLoader(0);
        ButterKnife.reset(this);
    }

    public void setReminder(Event e) {
        Intent alarmIntent = new Intent(activity, OneShotAlarm.class);
        alarmIntent.putExtra("event_id", e.event_id);
        // The event id, cast to int, is the request code, so each event gets its own PendingIntent
        // and the cancel call below matches the one set here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, (int) e.event_id, alarmIntent, 0);
        Calendar calendar = Calendar.getInstance();

        if (e != null) {
            AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            String msg;
            if (e.alarm) {
                // The alarm fires 15 minutes before the event's start_time, parsed with the UTC
                // pattern. Example: a start at 20:00 rings at 19:45, and after the one-hour shift
                // the message reads 20:45.
                calendar.setTimeInMillis(Util.parseTimeMillis(e.start_time, "yyyy-MM-dd'T'HH:mm:ss'Z'"));
                calendar.add(Calendar.MINUTE, -15);

                am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                // shift the time shown in the message by one hour
                calendar.add(Calendar.HOUR, 1);

                msg = "Reminder has been set on \n" + Util.formatTimestamp(calendar.getTimeInMillis(), "d. MMMM yyyy | hh:mma");
            } else {
                // Cancelling matches the PendingIntent by the same request code and intent, so
                // only this event's reminder is removed.
                am.cancel(pendingIntent);
                msg = "You canceled the reminder for " + e.artist.name + " event.";
            }
            showInfoDialog(msg);
        }
    }

    /**
     * Builds the loader query from the current UTC time minus one hour and the current loadLimit.
     */
    @Override
    public Loader<List<Event>> onCreateLoader(int id, Bundle args) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Util.parseTimeMillis(Util.formatUtcDate("yyyy-MM-dd'T'HH:mm:ss'Z'"), "yyyy-MM-dd'T'HH:mm:ss'Z'"));
        calendar.add(Calendar.HOUR, -1);
        calendar.setTimeInMillis(Util.parseTimeMillis(Util.formatUtcDate("yyyy-MM-dd'T'HH:mm:ss'Z'"), "yyyy-MM-dd'T'HH:mm:ss'Z'"));
        calendar.add(Calendar.HOUR, -1);
        // The second OR branch accepts any day on or after the cutoff date or a null day, so rows
        // pass when favorite=1 and their day is not before that date.
        String query = " (( day >= '" + Util.formatTimestamp(calendar.getTimeInMillis(), "yyyy-MM-dd") + "' AND hour > '" + Util.formatTimestamp(calendar.getTimeInMillis(), "hh:mm") + "' ) OR (day >= '" + Util.formatTimestamp(calendar.getTimeInMillis(), "yyyy-MM-dd") + "' OR day IS NULL) ) AND favorite=1";

        // The ordering puts rows whose start_time equals 0 first, then the rest by ascending
        // start_time.
        return new ModelLoader<Event>(activity, Event.class, true, query, loadLimit, " start_time=0 DESC, start_time ");
    }

    @Override
    public void onLoadFinished(Loader<List<Event>> objectLoader, List<Event> list) {
        // This assignment is replaced by the next scroll event before it is used in the paging
        // check.
        totalItemCount = Event.countAlarms();
        adapter.setEvents(list);

        if (objectLoader != null) {
            // Hides the progress view once loaded rows are delivered.
            loader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Event>> objectLoader) {
        // Empties the adapter so it holds no rows from a loader that is no longer active.
        adapter.clearEvents();
    }
}
