/*
 * Shows events from loader 0, a ModelLoader on the Event table whose where clause onCreateLoader
 * builds from three filter lists: days, time ranges and stages. The getters build each list on
 * first use and keep it, so marks on its items persist. The day, time and venue dialogs are shown
 * with this fragment as listener, and each of their callbacks restarts the loader to rebuild the
 * query from the current marks. Taps go through the adapter's listener, and an event id in the
 * arguments opens that event's artist once.
 */
package com.jaldalia.lovebox.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.adapter.ProgrammeListAdapter;
import com.jaldalia.lovebox.adapter.ProgrammeListAdapter$OnClickListener;
import com.jaldalia.lovebox.adapter.model.Day;
import com.jaldalia.lovebox.adapter.model.TimeFilter;
import com.jaldalia.lovebox.database.Event;
import com.jaldalia.lovebox.database.Stage;
import com.jaldalia.lovebox.util.ModelLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Festival programme: every event, narrowed by the day, time and venue filter dialogs.
 */
public class ProgrammeList extends BaseFragment implements LoaderManager.LoaderCallbacks<List<Event>>,
        ProgrammeDaysDialog.DaysFilterDialogListener, ProgrammeTimeDialog.TimeDialogListener,
        ProgrammeVenueDialog$VenueFilterDialogListener {

    @InjectView(R.id.recycler_view_programme) RecyclerView mRecyclerView;

    LinearLayoutManager layoutManager;
    ProgrammeListAdapter adapter;

    /**
     * Built once, so the selections made in the dialogs stay for the next opening.
     */
    private List<Day> days;
    /**
     * Same keep-once rule as days. It stays null until getTimeFilters first runs, and
     * onCreateLoader reads null as no time filter.
     */
    private List<TimeFilter> timeFilters;
    /**
     * Read from the Stage table once; stages stored later are not listed while this fragment
     * lives.
     */
    private List<Stage> stages;

    /**
     * Event to open once, set when the reminder notification started the screen.
     */
    private long openEventId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // 0 stands for nothing to open, so an event whose id is 0 cannot be opened this way.
            openEventId = getArguments().getLong("event_id", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_programme_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list's own size does not depend on its contents, so adapter updates skip a layout
        // pass of the RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new ProgrammeListAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ProgrammeListAdapter$OnClickListener() {
            @Override
            public void onItemClick(View view, long id) {
                // The favourite button is tagged with the event id, the row with the artist id.
                if (view.getId() == R.id.btn_fav) {
                    Event e = Event.findByEventId(id);
                    e.favorite = !e.favorite;
                    // MyLoveboxList sends the change to the server the next time it opens; a second
                    // tap before then takes it back, so nothing is sent.
                    e.out_of_date = !e.out_of_date;
                    // Saving into the observed Event table is what lets the loader reload and show
                    // the new favourite state.
                    e.save();
                } else {
                    showArtist(id);
                }
            }
        });

        getLoaderManager().initLoader(0, null, this);

        if (openEventId != 0) {
            Event event = Event.findByEventId(openEventId);
            // Cleared before the lookup, so an unknown event, or one without an artist, still uses
            // up the id, and a rebuilt view does not try again.
            openEventId = 0;
            if (event != null && event.artist != null) {
                showArtist(event.artist.artist_id);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getLoaderManager().destroyLoader(0);
        ButterKnife.reset(this);
    }

    private void showArtist(long artistId) {
        Bundle args = new Bundle();
        args.putLong("artist_id", artistId);
        ((Programme) getParentFragment()).showFragment("artist", true, args, true);
    }

    @OnClick({R.id.btn_days, R.id.btn_time, R.id.btn_venue, R.id.btn_artists})
    public void onClick(View v) {
        // Each dialog gets this fragment as listener and is shown in the child manager; its
        // callback below restarts the loader.
        switch (v.getId()) {
            case R.id.btn_days:
                ProgrammeDaysDialog daysDialog = new ProgrammeDaysDialog();
                daysDialog.listener = this;
                daysDialog.show(getChildFragmentManager(), "dialog_days_filter");
                break;
            case R.id.btn_time:
                ProgrammeTimeDialog timeDialog = new ProgrammeTimeDialog();
                timeDialog.listener = this;
                timeDialog.show(getChildFragmentManager(), "dialog_time_filter");
                break;
            case R.id.btn_venue:
                ProgrammeVenueDialog venueDialog = new ProgrammeVenueDialog();
                venueDialog.listener = this;
                venueDialog.show(getChildFragmentManager(), "dialog_venue_filter");
                break;
            case R.id.btn_artists:
                ((Programme) getParentFragment()).showFragment("artists", true, null, true);
                break;
        }
    }

    /**
     * One Day per festival day of the stored events, in date order.
     */
    public List<Day> getDays() {
        if (days == null) {
            days = new ArrayList<>();
            List<String> names = new ArrayList<>();
            List<Event> events = new Select().from(Event.class).orderBy("day").execute();
            for (Event e : events) {
                // Sorting by day puts the first occurrence of each name in day order. For example,
                // day_name values Fri, Fri, Sat give Days [Fri, Sat], and null names are skipped.
                if (e.day_name != null && !names.contains(e.day_name)) {
                    names.add(e.day_name);
                    days.add(new Day(e.day_name));
                }
            }
        }
        return days;
    }

    /**
     * Ranges over the festival day, in the events' hour format.
     */
    public List<TimeFilter> getTimeFilters() {
        if (timeFilters == null) {
            timeFilters = new ArrayList<>();
            // The bounds are bound into hour >= ? AND hour < ?, so each range includes its start
            // and excludes its end. An hour of 18:00:00 falls in the third range only.
            timeFilters.add(new TimeFilter("12:00:00", "15:00:00"));
            timeFilters.add(new TimeFilter("15:00:00", "18:00:00"));
            timeFilters.add(new TimeFilter("18:00:00", "21:00:00"));
            timeFilters.add(new TimeFilter("21:00:00", "23:59:59"));
        }
        return timeFilters;
    }

    public List<Stage> getStages() {
        if (stages == null) {
            stages = Stage.findAll();
        }
        return stages;
    }

    @Override
    public void onDaysFiltered() {
        // restartLoader drops the current loader and calls onCreateLoader again, which reads the
        // marks the dialog just changed.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onTimeFiltered() {
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onFilterConfirmed() {
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<List<Event>> onCreateLoader(int id, Bundle args) {
        // Each filter with a selection adds one clause; a filter with none selected keeps all.
        List<String> clauses = new ArrayList<>();
        List<Object> values = new ArrayList<>();

        List<String> daySql = new ArrayList<>();
        // A list that is still null was never built, so nothing in it can be marked and the filter
        // adds no clause.
        for (Day day : days != null ? days : new ArrayList<Day>()) {
            if (day.selected) {
                daySql.add("day_name = ?");
                // Each argument is added to values in the same order as its ? in the SQL, which
                // keeps arguments aligned with placeholders across all three filters.
                values.add(day.label);
            }
        }
        addClause(clauses, daySql);

        List<String> timeSql = new ArrayList<>();
        for (TimeFilter filter : timeFilters != null ? timeFilters : new ArrayList<TimeFilter>()) {
            if (filter.enabled) {
                timeSql.add("(hour >= ? AND hour < ?)");
                values.add(filter.start);
                values.add(filter.end);
            }
        }
        addClause(clauses, timeSql);

        List<String> stageSql = new ArrayList<>();
        for (Stage stage : stages != null ? stages : new ArrayList<Stage>()) {
            if (stage.selected) {
                stageSql.add("stage_id = ?");
                values.add(stage.stage_id);
            }
        }
        addClause(clauses, stageSql);

        // Example: with Fri and Sat marked, 18:00:00 to 21:00:00 enabled and no stage, the where
        // is (day_name = ? OR day_name = ?) AND ((hour >= ? AND hour < ?)), with values Fri, Sat,
        // 18:00:00, 21:00:00. With nothing marked the where is empty, so every event loads, at
        // most 500, by start_time.
        return new ModelLoader<>(activity, Event.class, true, TextUtils.join(" AND ", clauses), 500, "start_time", values.toArray());
    }

    /**
     * Wraps the alternatives in one parenthesised OR group, so the AND between filters binds
     * outside it; an empty list adds nothing.
     */
    private static void addClause(List<String> clauses, List<String> alternatives) {
        if (!alternatives.isEmpty()) {
            clauses.add("(" + TextUtils.join(" OR ", alternatives) + ")");
        }
    }

    @Override
    public void onLoadFinished(Loader<List<Event>> loader, List<Event> data) {
        adapter.setEvents(data);
    }

    @Override
    public void onLoaderReset(Loader<List<Event>> loader) {
        // The adapter drops its events when the loader is reset, as happens when onDestroyView
        // destroys it.
        adapter.clearEvents();
    }
}
