/*
 * Keeps a stage row's checkbox; stored as the row view's tag.
 */
package com.jaldalia.lovebox.adapter;

import android.widget.CheckBox;

class VenueFilterAdapter$ViewHolder {

    public CheckBox checkBox;

}
