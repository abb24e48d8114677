/*
 * Writes a checkbox's state into the TimeFilter stored as that checkbox's tag, so a toggle in
 * TimeFilterAdapter changes the filter object itself.
 */
package com.jaldalia.lovebox.adapter;

import android.widget.CompoundButton;

import com.jaldalia.lovebox.adapter.model.TimeFilter;

class TimeFilterAdapter$CheckListener implements CompoundButton.OnCheckedChangeListener {
    final TimeFilterAdapter adapter;
    final TimeFilterAdapter$ViewHolder holder;

    TimeFilterAdapter$CheckListener(TimeFilterAdapter adapter, TimeFilterAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Reads the tag when the event fires, so after getView retags a reused row the change lands on
     * that row's current filter.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TimeFilter selectedFilter = (TimeFilter) holder.checkBox.getTag();
        selectedFilter.enabled = buttonView.isChecked();
    }
}
