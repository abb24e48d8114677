/*
 * Writes a checkbox's state into the Stage stored as that checkbox's tag, so a toggle in
 * VenueFilterAdapter changes the stage object itself.
 */
package com.jaldalia.lovebox.adapter;

import android.widget.CompoundButton;

import com.jaldalia.lovebox.database.Stage;

class VenueFilterAdapter$CheckListener implements CompoundButton.OnCheckedChangeListener {
    final VenueFilterAdapter adapter;
    final VenueFilterAdapter$ViewHolder holder;

    VenueFilterAdapter$CheckListener(VenueFilterAdapter adapter, VenueFilterAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The tag is read when the event fires, so after getView retags a reused row the change goes
     * to the row's current stage.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Stage selectedStage = (Stage) holder.checkBox.getTag();
        selectedStage.selected = buttonView.isChecked();
    }
}
