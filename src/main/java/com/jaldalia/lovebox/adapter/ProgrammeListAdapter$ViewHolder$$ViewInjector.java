/*
 * Fills the five view fields of a ProgrammeListAdapter$ViewHolder from a row layout, and clears
 * them again. ButterKnife.inject and ButterKnife.reset find it through its name, which is the
 * holder's class name plus $$ViewInjector.
 */
package com.jaldalia.lovebox.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldalia.lovebox.R;

public class ProgrammeListAdapter$ViewHolder$$ViewInjector<T extends ProgrammeListAdapter$ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Each lookup fails with the quoted field name if its id is absent under source. castView then
     * casts the view to the field's type, so the layout needs all five ids with matching widget
     * types, btn_fav being an ImageButton.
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

        view = finder.findRequiredView(source, R.id.btn_fav, "field 'btnFav'");
        target.btnFav = finder.castView(view, R.id.btn_fav, "field 'btnFav'");
    }

    /**
     * Drops all five references; the getters return null until inject runs again.
     */
    @Override
    public void reset(T target) {
        target.ivPhoto = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvStage = null;
        target.btnFav = null;
    }
}
