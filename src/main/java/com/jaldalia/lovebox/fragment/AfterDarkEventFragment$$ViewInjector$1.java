/*
 * Click listener for the buy-tickets button; it forwards each click, minus rapid repeats dropped
 * by DebouncingOnClickListener, to the event fragment's onClick.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AfterDarkEventFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final AfterDarkEventFragment$$ViewInjector injector;
    final AfterDarkEventFragment fragment;

    AfterDarkEventFragment$$ViewInjector$1(AfterDarkEventFragment$$ViewInjector injector, AfterDarkEventFragment afterDarkEventFragment) {
        this.injector = injector;
        this.fragment = afterDarkEventFragment;
    }

    @Override
    public void doClick(View p0) {
        // The view is passed unchanged because onClick tells its buttons apart by view id.
        this.fragment.onClick(p0);
    }
}
