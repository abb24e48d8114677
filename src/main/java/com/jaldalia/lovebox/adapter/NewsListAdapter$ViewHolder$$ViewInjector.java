/*
 * Fills the five view fields of a NewsListAdapter$ViewHolder from a row layout, and clears them
 * again. ButterKnife.inject and ButterKnife.reset find it by its name, which is the holder's class
 * name plus $$ViewInjector.
 */
package com.jaldalia.lovebox.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldalia.lovebox.R;

public class NewsListAdapter$ViewHolder$$ViewInjector<T extends NewsListAdapter$ViewHolder>
        implements ButterKnife.Injector<T>{


    /**
     * Each findRequiredView fails with the quoted field name if its id is absent under source.
     * castView then casts the view to the field's type, so the row layout must contain all five
     * ids with matching widget types.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.news_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.news_date, "field 'tvDate'");

        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");

        view = finder.findRequiredView(source, R.id.news_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.news_content, "field 'tvContent'");

        view = finder.findRequiredView(source, R.id.iv_sticky, "field 'ivSticky'");
        target.ivSticky = finder.castView(view, R.id.iv_sticky, "field 'ivSticky'");

        view = finder.findRequiredView(source, R.id.iv_creator, "field 'ivCreator'");
        target.ivCreator = finder.castView(view, R.id.iv_creator, "field 'ivCreator'");
    }

    /**
     * Nulls all five references so the holder no longer holds the row's widgets.
     */
    @Override
    public void reset(T target) {
        target.tvDate = null;
        target.ivPhoto = null;
        target.tvContent = null;
        target.ivSticky = null;
        target.ivCreator = null;
    }
}
