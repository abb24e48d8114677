/*
 * Fills MainActivity's four view fields from the layout and wires both menu buttons to openDrawer;
 * reset sets the fields back to null. The fields have no access modifier, so they are
 * package-private and this class must stay in the same package to assign them.
 */
package com.jaldalia.lovebox;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {


    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // castView turns a view of the wrong type into an error naming the id and the field.
        target.mDrawer = (DrawerLayout) finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'"), R.id.drawer_layout, "field 'mDrawer'");
        target.navView = (NavigationView) finder.castView(finder.findRequiredView(source, R.id.nv_nav_items, "field 'navView'"), R.id.nv_nav_items, "field 'navView'");
        target.header = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_header_pref, "field 'header'"), R.id.rl_header_pref, "field 'header'");
        target.headerPhotobooth = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_header_photobooth, "field 'headerPhotobooth'"), R.id.rl_header_photobooth, "field 'headerPhotobooth'");
        // Both menu buttons get separate listener instances but end in the same openDrawer call.
        View view = (View) finder.findRequiredView(source, R.id.btn_left_menu, "method 'openDrawer'");
        view.setOnClickListener(new MainActivity$$ViewInjector$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.btn_left_menu_photobooth, "method 'openDrawer'");
        view.setOnClickListener(new MainActivity$$ViewInjector$2(this, target));
    }


    @Override
    public void reset(T target) {
        // Only the fields are cleared; the click listeners remain on the views.
        target.mDrawer = null;
        target.navView = null;
        target.header = null;
        target.headerPhotobooth = null;
    }
}
