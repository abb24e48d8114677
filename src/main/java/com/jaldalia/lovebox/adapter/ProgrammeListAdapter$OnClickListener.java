/*
 * Receives a clicked ProgrammeListAdapter view and the id found in its tag.
 */
package com.jaldalia.lovebox.adapter;

import android.view.View;

public interface ProgrammeListAdapter$OnClickListener {
    public void onItemClick(View view, long id);
}
