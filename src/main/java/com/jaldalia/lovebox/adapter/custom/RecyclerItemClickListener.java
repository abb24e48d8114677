/*
 * Turns single taps on RecyclerView rows into item-click callbacks. The constructor builds a
 * GestureDetector that reports only completed single taps. onInterceptTouchEvent feeds it each
 * event, and on a tap over a child view it passes that view and its adapter position to the
 * listener.
 */
package com.jaldalia.lovebox.adapter.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener listener;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Because onSingleTapUp returns true, gestureDetector.onTouchEvent reports true only for
        // the event that ends a single tap.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // Any exception thrown by the listener is printed here instead of escaping the touch
        // dispatch.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e))
            try {
                listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        // Returning false leaves the touch stream with the RecyclerView, so scrolling still works.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

}
