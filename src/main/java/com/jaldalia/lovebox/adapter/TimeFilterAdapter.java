/*
 * Lists TimeFilter items as checkboxes labelled with their start and end times. getView reuses row
 * views through a holder kept in the row's tag, then points the checkbox's tag at the filter for
 * the position and sets its state and label. TimeFilterAdapter$CheckListener then writes user
 * toggles into that filter's enabled field, so the list's own objects carry the selection.
 */
package com.jaldalia.lovebox.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.adapter.model.TimeFilter;
import com.jaldalia.lovebox.util.Util;

import java.util.List;

public class TimeFilterAdapter extends ArrayAdapter<TimeFilter> {

    private final Activity activity;
    /**
     * The same list passed to ArrayAdapter, so positions here match the ones the base class
     * reports.
     */
    private List<TimeFilter> filters;

    public TimeFilterAdapter(Activity activity, List<TimeFilter> filters){
        super(activity, R.layout.row_filter, filters);
        this.activity = activity;
        this.filters = filters;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        // reuse views
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_filter, null);
            // configure view holder
            TimeFilterAdapter$ViewHolder viewHolder = new TimeFilterAdapter$ViewHolder();
            viewHolder.checkBox = (CheckBox) rowView.findViewById(R.id.check_box);

            // One listener per row view, created only on first inflation. It keeps working after
            // reuse because it reads the checkbox tag on each change.
            viewHolder.checkBox.setOnCheckedChangeListener(new TimeFilterAdapter$CheckListener(this, viewHolder));
            rowView.setTag(viewHolder);

            // store filter for quick access
            viewHolder.checkBox.setTag(filters.get(position));
        } else {
            // just set new filter reference
            TimeFilterAdapter$ViewHolder viewHolder = (TimeFilterAdapter$ViewHolder) rowView.getTag();
            // The tag must change before the setChecked below. setChecked fires the listener when
            // the state differs, and with the new filter already tagged, that call writes the
            // filter's own enabled value back to it instead of onto the row's previous filter.
            viewHolder.checkBox.setTag(filters.get(position));
        }
        TimeFilterAdapter$ViewHolder holder = (TimeFilterAdapter$ViewHolder) rowView.getTag();
        holder.checkBox.setChecked(filters.get(position).enabled);
        // Start and end each go through Util.convertDateFormat from HH:mm:ss to hh:mma and are
        // joined with " - " as the label.
        holder.checkBox.setText(
                Util.convertDateFormat(filters.get(position).start, "HH:mm:ss", "hh:mma")
                        + " - " +
                        Util.convertDateFormat(filters.get(position).end, "HH:mm:ss", "hh:mma"));
        return rowView;
    }
}
