/*
 * Receives a clicked NewsListAdapter row and the news id from its tag.
 */
package com.jaldalia.lovebox.adapter;

import android.view.View;

public interface NewsListAdapter$OnClickListener {
    public void onItemClick(View view, long id);
}
