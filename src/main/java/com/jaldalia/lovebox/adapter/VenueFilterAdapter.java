/*
 * Lists Stage items as checkboxes labelled with their names. getView reuses row views through a
 * holder kept in the row's tag, then points the checkbox's tag at the stage for the position and
 * sets its state and label. VenueFilterAdapter$CheckListener then writes user toggles into that
 * stage's selected field.
 */
package com.jaldalia.lovebox.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.database.Stage;

import java.util.List;

public class VenueFilterAdapter extends ArrayAdapter<Stage> {

    private final Activity activity;
    /**
     * The same list given to ArrayAdapter, so positions here line up with the base class's.
     */
    private List<Stage> stages;

    public VenueFilterAdapter(Activity activity, List<Stage> stages){
        super(activity, R.layout.row_filter, stages);
        this.activity = activity;
        this.stages = stages;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        // reuse views
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_filter, null);
            // configure view holder
            VenueFilterAdapter$ViewHolder viewHolder = new VenueFilterAdapter$ViewHolder();
            viewHolder.checkBox = (CheckBox) rowView.findViewById(R.id.check_box);

            // One listener per row view, made only when the view is inflated. It reads the
            // checkbox tag on each change, so it follows the row through reuse.
            viewHolder.checkBox.setOnCheckedChangeListener(new VenueFilterAdapter$CheckListener(this, viewHolder));
            rowView.setTag(viewHolder);

            // store stage for quick access
            viewHolder.checkBox.setTag(stages.get(position));
        } else {
            // just set new stage reference
            VenueFilterAdapter$ViewHolder viewHolder = (VenueFilterAdapter$ViewHolder) rowView.getTag();
            // Retagging has to precede setChecked, which fires the listener on a state change.
            // This way the listener writes the new stage's own selected value back to it rather
            // than onto the row's old stage.
            viewHolder.checkBox.setTag(stages.get(position));
        }
        VenueFilterAdapter$ViewHolder holder = (VenueFilterAdapter$ViewHolder) rowView.getTag();
        holder.checkBox.setChecked(stages.get(position).selected);
        holder.checkBox.setText(stages.get(position).name);
        return rowView;
    }
}
