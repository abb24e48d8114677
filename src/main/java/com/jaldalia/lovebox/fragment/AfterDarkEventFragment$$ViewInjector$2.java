/*
 * Click listener for the back button; it forwards each click, minus rapid repeats dropped by
 * DebouncingOnClickListener, to the event fragment's onClick.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AfterDarkEventFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    final AfterDarkEventFragment$$ViewInjector injector;
    final AfterDarkEventFragment fragment;

    AfterDarkEventFragment$$ViewInjector$2(AfterDarkEventFragment$$ViewInjector injector, AfterDarkEventFragment afterDarkEventFragment) {
        this.injector = injector;
        this.fragment = afterDarkEventFragment;
    }

    @Override
    public void doClick(View p0) {
        // Passing the view lets onClick match R.id.btn_back and leave through the activity's back
        // handling.
        this.fragment.onClick(p0);
    }
}
