/*
 * Binds AfterDarkEventFragment's views from its inflated layout and wires its two buttons. inject
 * looks up each required view by id, casts it to the field's type and stores it on the target.
 * findRequiredView fails with the quoted field or method description if an id is missing from the
 * layout. The buy-tickets view gets listener $1 and the back button gets $2, and both call the
 * fragment's onClick. reset nulls the four fields but leaves the listeners on the views.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.jaldalia.lovebox.R;

public class AfterDarkEventFragment$$ViewInjector<T extends AfterDarkEventFragment> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'"), R.id.tv_description, "field 'tvDescription'");
        target.tvInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'");
        // The buy-tickets view is looked up once and serves both as the field and as the click
        // target.
        View view = (View) finder.findRequiredView(source, R.id.btn_buy_tickets, "field 'btnBuyTickets' and method 'onClick'");
        target.btnBuyTickets = (LinearLayout) finder.castView(view, R.id.btn_buy_tickets, "field 'btnBuyTickets'");
        view.setOnClickListener(new AfterDarkEventFragment$$ViewInjector$1(this, target));
        ((View) finder.findRequiredView(source, R.id.btn_back, "method 'onClick'")).setOnClickListener(new AfterDarkEventFragment$$ViewInjector$2(this, target));
    }

    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.tvDescription = null;
        target.tvInfo = null;
        target.btnBuyTickets = null;
    }
}
