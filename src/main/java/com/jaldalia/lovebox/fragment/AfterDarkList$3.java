/*
 * Turns an adapter row tap into navigation: the event id goes into a fresh Bundle under
 * afterdark_event_id. The parent, which must be an AfterDarkContainer or the cast throws, shows
 * its event fragment with it.
 */
package com.jaldalia.lovebox.fragment;

import android.os.Bundle;
import android.view.View;

import com.jaldalia.lovebox.adapter.AfterDarkListAdapter;

/**
 * Opens the tapped after-dark event in the parent container.
 */
class AfterDarkList$3 implements AfterDarkListAdapter.OnClickListener {
    final AfterDarkList list;

    AfterDarkList$3(AfterDarkList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(View view, long eventId) {
        Bundle args = new Bundle();
        args.putLong("afterdark_event_id", eventId);
        ((AfterDarkContainer) this.list.getParentFragment()).showFragment("event", true, args, true);
    }
}
