/*
 * Shows Event rows in a RecyclerView, each with an artist photo, a name, a date and time, a stage
 * and an alarm button. setEvents refills the adapter's own list and redraws, onCreateViewHolder
 * inflates a row, and bindItem writes one event into it. Row clicks and alarm-button clicks both
 * come back to this adapter's onClick. It hands the listener the view and the long stored under
 * R.id.tag, which is the artist id for a row and the event id for the alarm button.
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
import com.jaldalia.lovebox.util.Log;
import com.jaldalia.lovebox.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MyLoveboxAdapter extends  RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Null until setEvents first runs; getItemCount reports 0 until then.
     */
    private List<Event> mData;

    protected MyLoveboxAdapter$OnClickListener mOnItemClickListener;

    Context context;

    public MyLoveboxAdapter(Context context){
        this.context = context;
    }

    @Override
    public MyLoveboxAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself. The row's
     * click listener is set once here, while the alarm button's listener is set again on every
     * bind.
     */
    public MyLoveboxAdapter$ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_lovebox, parent, false);
        v.setOnClickListener(this);
        MyLoveboxAdapter$ViewHolder vh = new MyLoveboxAdapter$ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyLoveboxAdapter$ViewHolder) holder, position);
    }

    /**
     * Each optional part writes both of its states (alarm shown or hidden, stage text or empty,
     * icon on or off). Holders are reused, so a row would otherwise keep the last event's values.
     * item.artist must be non-null.
     */
    public void bindItem(MyLoveboxAdapter$ViewHolder holder, int position) {
        Event item = mData.get(position);
        holder.getTvName().setText(item.artist.name);
        String endDate = "";
        if(item.day != null && !item.day.isEmpty()){
            endDate = Util.convertDateFormat(item.day, "yyyy-MM-dd", "d. MMMM yyyy");
        }
        String endHour = "";
        if(item.hour != null && !item.hour.isEmpty()){
            Log.logDebug("hour", "hour: " + item.hour);
            // The hour's output pattern starts with a separator, so endDate + endHour makes one
            // date-then-time text. When either value is missing, its part stays empty.
            endHour = Util.convertDateFormat(item.hour, "HH:mm:ss", " | hh:mma");
            holder.getBtnAlarm().setVisibility(View.VISIBLE);
        }
        else{
            // INVISIBLE rather than GONE, so a row for an event without an hour keeps the button's
            // space.
            holder.getBtnAlarm().setVisibility(View.INVISIBLE);
        }
        holder.getTvDate().setText(endDate + endHour);

        if(item.stage_name != null && !item.stage_name.isEmpty() ){
            holder.getTvStage().setText(item.stage_name);
        }
        else {
            holder.getTvStage().setText("");
        }
        holder.getTvStage().setTextColor(item.color);
        holder.getRootView().setTag(R.id.tag, item.artist.artist_id);
        if(item.alarm){
            holder.getBtnAlarm().setImageResource(R.drawable.ic_alarm_on);
        }
        else{
            holder.getBtnAlarm().setImageResource(R.drawable.ic_alarm_off);
        }
        holder.getBtnAlarm().setTag(R.id.tag, item.event_id);
        holder.getBtnAlarm().setOnClickListener(this);
        // The artist image path is appended to a fixed host prefix. The image is scaled to the row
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
        // The adapter keeps its own list, cleared and refilled from newData, so the caller's list
        // is never cleared.
        if(this.mData == null)
            mData = new ArrayList<Event>();

        this.mData.clear();
        this.mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyLoveboxAdapter$OnClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v){
        if(mOnItemClickListener != null){
            try {
                // The tag must hold a Long. A missing tag or any other type throws at the cast,
                // and that exception, like any thrown by the listener, is printed and dropped.
                mOnItemClickListener.onItemClick(v, (long) v.getTag(R.id.tag));
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void unbind() {
        ButterKnife.reset(this);
    }

}
