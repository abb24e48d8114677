/*
 * Backs a list of day checkboxes. Each row shows a Day's label and checked state, and toggling a
 * checkbox writes the new state straight into that Day's selected field, so the caller's Day
 * objects hold the choices. Rows are reused through a ViewHolder kept in the row's tag, and the
 * checkbox's own tag is reset on every getView to the Day now bound to that row.
 */
package com.jaldalia.lovebox.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.adapter.model.Day;

import java.util.List;

public class DaysFilterAdapter extends ArrayAdapter<Day> {
    private final Activity activity;
    private List<Day> days;


    public DaysFilterAdapter(Activity activity, List<Day> days) {
        super(activity, R.layout.row_filter, days);

        this.activity = activity;
        this.days = days;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflator = activity.getLayoutInflater();
            rowView = inflator.inflate(R.layout.row_filter, null);
            // configure view holder
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.checkBox = (CheckBox) rowView.findViewById(R.id.check_box);
            viewHolder.checkBox.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Reads the Day from the checkbox tag rather than capturing position,
                            // because a reused row is later bound to other days.
                            Day day = (Day) viewHolder.checkBox.getTag();
                            day.selected = buttonView.isChecked();
                        }
                    });
            rowView.setTag(viewHolder);

            // The tag must be set before setChecked runs below, or the listener would write the
            // new row's state into the Day the row showed before.
            viewHolder.checkBox.setTag(days.get(position));
        } else {
            ((ViewHolder) rowView.getTag()).checkBox.setTag(days.get(position));
        }

        ViewHolder holder = (ViewHolder) rowView.getTag();
        // setChecked may fire the listener, which is harmless here because the tag already points
        // at this position's Day and the listener writes back the value that Day already holds.
        holder.checkBox.setChecked(days.get(position).selected);
        holder.checkBox.setText(days.get(position).label);


        return rowView;
    }

    static class ViewHolder {
        public CheckBox checkBox;
    }
}
