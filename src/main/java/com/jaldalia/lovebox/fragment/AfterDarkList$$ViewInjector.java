/*
 * Binds AfterDarkList's recycler view and attaches click listeners to the Friday and Saturday
 * buttons. Each lookup fails, naming the field or method, when its id is absent from the layout.
 * reset clears only the recycler view field.
 */
package com.jaldalia.lovebox.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.jaldalia.lovebox.R;

public class AfterDarkList$$ViewInjector<T extends AfterDarkList> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        View view = (View) finder.findRequiredView(source, R.id.btn_friday, "method 'onClick'");
        view.setOnClickListener(new AfterDarkList$$ViewInjector$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.btn_saturday, "method 'onClick'");
        view.setOnClickListener(new AfterDarkList$$ViewInjector$2(this, target));
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
    }
}
