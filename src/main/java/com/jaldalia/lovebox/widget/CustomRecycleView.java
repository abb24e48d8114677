/*
 * A RecyclerView whose scrollTo ignores absolute coordinates. The call only reaches the no-op Log
 * helper and leaves the scroll position unchanged, so callers must use relative or
 * adapter-position scrolling instead.
 */
package com.jaldalia.lovebox.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.jaldalia.lovebox.util.Log;

public class CustomRecycleView extends RecyclerView {

    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void scrollTo(int x, int y){
        Log.logWarning("CustomRecyclerView", "CustomRecyclerView does not support scrolling to an absolute position.");
    }

}
