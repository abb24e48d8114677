/*
 * Binds HtcOneActivity's five clickable views: each is looked up in source and given its own
 * listener class, and every listener calls target.onClick with the clicked view so the activity
 * branches on its id.
 */
package com.jaldalia.lovebox;

import android.view.View;

import butterknife.ButterKnife;

public class HtcOneActivity$$ViewInjector<T extends HtcOneActivity> implements ButterKnife.Injector<T> {


    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is absent from the layout; the last argument names the
        // binding in that error.
        View view = (View) finder.findRequiredView(source, R.id.tvSkip, "method \'onClick\'");
        view.setOnClickListener(new HtcOneActivity$$ViewInjector$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.tvPreOrderLove, "method \'onClick\'");
        view.setOnClickListener(new HtcOneActivity$$ViewInjector$2(this, target));
        view = (View) finder.findRequiredView(source, R.id.ivHtcLogo, "method \'onClick\'");
        view.setOnClickListener(new HtcOneActivity$$ViewInjector$3(this, target));
        view = (View) finder.findRequiredView(source, R.id.tvDeleteSongServices, "method \'onClick\'");
        view.setOnClickListener(new HtcOneActivity$$ViewInjector$4(this, target));
        view = (View) finder.findRequiredView(source, R.id.btnPreOrderHtcOne, "method \'onClick\'");
        view.setOnClickListener(new HtcOneActivity$$ViewInjector$5(this, target));
    }


    /**
     * Nothing to clear, because inject sets only listeners and assigns no fields of target.
     */
    @Override
    public void reset(T target) {
    }
}
