/*
 * Fills the five view fields of a MyLoveboxAdapter$ViewHolder from a row layout, and clears them
 * again. ButterKnife.inject and ButterKnife.reset reach it because its name is the holder's class
 * name plus $$ViewInjector.
 */
package com.jaldalia.lovebox.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldalia.lovebox.R;

public class MyLoveboxAdapter$ViewHolder$$ViewInjector<T extends MyLoveboxAdapter$ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Each lookup finds the view by id under source and fails with the quoted field name in its
     * message if the view is absent. castView then casts the view to the field's type, so a layout
     * missing any of these ids fails here, and so does one using another widget type for one of
     * them.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");

        view = finder.findRequiredView(source, R.id.item_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.item_name, "field 'tvName'");

        view = finder.findRequiredView(source, R.id.item_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.item_date, "field 'tvDate'");

        view = finder.findRequiredView(source, R.id.item_stage, "field 'tvStage'");
        target.tvStage = finder.castView(view, R.id.item_stage, "field 'tvStage'");

        view = finder.findRequiredView(source, R.id.btn_alarm, "field 'btnAlarm'");
        target.btnAlarm = finder.castView(view, R.id.btn_alarm, "field 'btnAlarm'");
    }

    /**
     * Drops all five references so the holder stops holding the row's widgets; the getters return
     * null until inject runs again.
     */
    @Override
    public void reset(T target) {
        target.ivPhoto = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvStage = null;
        target.btnAlarm = null;
    }
}
