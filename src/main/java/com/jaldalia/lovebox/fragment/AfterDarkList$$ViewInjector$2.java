/*
 * Click listener for the Saturday button; it forwards each click to AfterDarkList.onClick, which
 * reads the view id to pick the day.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AfterDarkList$$ViewInjector$2 extends DebouncingOnClickListener {
    final AfterDarkList$$ViewInjector injector;
    final AfterDarkList list;

    AfterDarkList$$ViewInjector$2(AfterDarkList$$ViewInjector injector, AfterDarkList afterDarkList) {
        this.injector = injector;
        this.list = afterDarkList;
    }

    @Override
    public void doClick(View p0) {
        this.list.onClick(p0);
    }
}
