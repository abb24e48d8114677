package com.jaldalia.lovebox.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

import com.jaldalia.lovebox.database.Event;

class AfterDarkList$1 extends OnScrollListener {
    final AfterDarkList list;

    AfterDarkList$1(AfterDarkList list) {
        this.list = list;
    }

    // Grows the page and reloads once the list is scrolled near its end
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.list.totalItemCount = this.list.layoutManager.getItemCount();
        this.list.firstVisibleItem = this.list.layoutManager.findFirstVisibleItemPosition();
        // Triggers within visibleThreshold rows of the end: with 30 items, 8 rows on screen and
        // threshold 2, first visible item 20 loads more.
        if (this.list.loading && this.list.totalItemCount - this.list.layoutManager.getChildCount() <= this.list.firstVisibleItem + this.list.visibleThreshold) {
            this.list.pageSize += 30;
            // Cleared before reloading so further scroll events cannot request the same page
            // twice.
            this.list.loading = false;
            this.list.getLoaderManager().restartLoader(1613, null, this.list);
            // Stays false once pageSize reaches Event.count(), stopping further growth.
            if (Event.count() > this.list.pageSize) {
                this.list.loading = true;
            }
        }
    }
}
