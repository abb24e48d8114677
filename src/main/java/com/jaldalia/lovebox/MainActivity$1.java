/*
 * Drawer selection listener: every chosen item is passed to MainActivity.showFragment with no
 * bundle, and returning true lets the drawer show the item as selected.
 */
package com.jaldalia.lovebox;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class MainActivity$1 implements NavigationView.OnNavigationItemSelectedListener {
    final   MainActivity activity;

    MainActivity$1(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        this.activity.showFragment(menuItem, null);
        return true;
    }
}
