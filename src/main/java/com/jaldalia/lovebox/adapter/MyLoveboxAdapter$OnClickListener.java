/*
 * Receives a clicked MyLoveboxAdapter view and the id found in its tag.
 */
package com.jaldalia.lovebox.adapter;

import android.view.View;

public interface MyLoveboxAdapter$OnClickListener {
    public void onItemClick(View view, long id);
}
