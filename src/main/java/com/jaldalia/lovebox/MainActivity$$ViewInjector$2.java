/*
 * Debounced click listener set on btn_left_menu_photobooth by the injector; it ignores the clicked
 * view and opens the drawer via MainActivity.openDrawer.
 */
package com.jaldalia.lovebox;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final   MainActivity$$ViewInjector injector;
    final   MainActivity target;

    MainActivity$$ViewInjector$2(MainActivity$$ViewInjector injector, MainActivity target) {
        super();
        this.injector = injector;
        this.target = target;
    }


    @Override
    public void doClick(View action) {
        target.openDrawer();
    }
}
