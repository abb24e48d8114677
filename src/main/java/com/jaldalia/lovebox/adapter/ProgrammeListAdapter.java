/*
 * Shows programme Event rows in a RecyclerView with an artist photo, a name, a date and time, a
 * stage and a favourite button. setEvents refills the adapter's own list and redraws,
 * onCreateViewHolder inflates a row, and bindItem writes one event into it. Both the row and the
 * favourite button send clicks to this adapter's onClick. The listener gets the view plus its
 * tagged long, which is the artist id for the row and the event id for the button.
 */
package com.jaldalia.lovebox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jaldalia.lovebox.AppController;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.database.Event;
import com.jaldalia.lovebox.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ProgrammeListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Null until setEvents first runs; getItemCount reports 0 until then.
     */
    private List<Event> mData;

    protected ProgrammeListAdapter$OnClickListener mOnItemClickListener;

    Context context;

    public ProgrammeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ProgrammeListAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ProgrammeListAdapter$ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row. The row's click
        // listener is set once here, and the favourite button's on every bind.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_programme, parent, false);
        v.setOnClickListener(this);
        ProgrammeListAdapter$ViewHolder vh = new ProgrammeListAdapter$ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProgrammeListAdapter$ViewHolder) holder, position);
    }

    /**
     * Each optional part writes both its states (stage text or empty, favourite icon on or off)
     * because reused holders would otherwise show the previous event's values. Unlike the alarm
     * button in MyLoveboxAdapter, the favourite button is always visible. item.artist must be
     * non-null.
     */
    public void bindItem(ProgrammeListAdapter$ViewHolder holder, int position) {
        Event item = mData.get(position);
        holder.getTvName().setText(item.artist.name);
        String endDate = "";
        if (item.day != null && !item.day.isEmpty()) {
            endDate = Util.convertDateFormat(item.day, "yyyy-MM-dd", "d. MMMM yyyy");
        }
        String endHour = "";
        if (item.hour != null && !item.hour.isEmpty()) {
            // The hour's output pattern starts with a separator, so endDate + endHour reads as
            // date then time, and a missing part is just empty.
            endHour = Util.convertDateFormat(item.hour, "HH:mm:ss", " | hh:mma");
        }
        holder.getTvDate().setText(endDate + endHour);
        holder.getTvStage().setTextColor(item.color);
        holder.getRootView().setTag(R.id.tag, item.artist.artist_id);
        if (item.favorite)
            holder.getBtnFav().setImageResource(R.drawable.ic_favourite_on);
        else
            holder.getBtnFav().setImageResource(R.drawable.ic_favourite_off);
        if (item.stage_name != null && !item.stage_name.isEmpty()) {
            holder.getTvStage().setText(item.stage_name);
        } else {
            holder.getTvStage().setText("");
        }
        holder.getBtnFav().setTag(R.id.tag, item.event_id);
        holder.getBtnFav().setOnClickListener(this);
        // The artist image path is appended to a fixed host prefix, then scaled to the row
        // dimension resources and center-cropped.
        AppController.getPicasso()
                .load("http://mobile.events.example" + item.artist.image)
                .resizeDimen(R.dimen.row_image_width, R.dimen.row_image_height)
                .centerCrop()
                .into(holder.getIvPhoto());
    }


    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Expects setEvents to have run first, since mData is created there.
     */
    public void clearEvents() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setEvents(List<Event> newData) {
        // The adapter keeps its own list, refilled from the caller's.
        if (this.mData == null)
            mData = new ArrayList<Event>();

        this.mData.clear();
        this.mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ProgrammeListAdapter$OnClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            try {
                // The tag must be a Long. A missing or other-typed tag throws at the cast, and
                // that exception, like any from the listener, is printed and dropped.
                mOnItemClickListener.onItemClick(v, (long) v.getTag(R.id.tag));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void unbind() {
        ButterKnife.reset(this);
    }

}
