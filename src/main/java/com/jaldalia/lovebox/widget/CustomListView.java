/*
 * A ListView that re-declares computeVerticalScrollOffset as public and delegates to the
 * superclass, so code outside the view hierarchy can read the current vertical scroll offset.
 */
package com.jaldalia.lovebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
    }



    @Override
    public int computeVerticalScrollOffset()
    {
        return super.computeVerticalScrollOffset();
    }
}
