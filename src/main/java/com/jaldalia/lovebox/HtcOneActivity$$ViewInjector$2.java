/*
 * Debounced click listener the injector attaches to tvPreOrderLove; it passes the clicked view to
 * HtcOneActivity.onClick, which opens the shared HTC web page.
 */
package com.jaldalia.lovebox;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HtcOneActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final   HtcOneActivity$$ViewInjector injector;
    final   HtcOneActivity target;

    HtcOneActivity$$ViewInjector$2(HtcOneActivity$$ViewInjector injector, HtcOneActivity target) {
        super();
        this.injector = injector;
        this.target = target;
    }


    @Override
    public void doClick(View action) {
        target.onClick(action);
    }
}
