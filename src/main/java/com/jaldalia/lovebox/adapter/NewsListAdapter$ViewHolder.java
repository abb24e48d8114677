/*
 * Holds the widgets of one row_news row so NewsListAdapter can bind a news item without repeated
 * view lookups. The constructor has ButterKnife fill the annotated fields from the row, and the
 * getters return them to the adapter.
 */
package com.jaldalia.lovebox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldalia.lovebox.R;

public class NewsListAdapter$ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the injector class in this package can assign the fields directly.
     */
    @InjectView(R.id.news_date)
    TextView tvDate;
    @InjectView(R.id.iv_photo)
    ImageView ivPhoto;
    @InjectView(R.id.news_content)
    TextView tvContent;
    @InjectView(R.id.iv_sticky)
    ImageView ivSticky;
    @InjectView(R.id.iv_creator)
    ImageView ivCreator;

    /**
     * The same view as itemView; it is kept here but the adapter tags itemView directly.
     */
    View rootView;

    public NewsListAdapter$ViewHolder(View itemLayoutView) {
        super(itemLayoutView);
        // After this call every annotated field is non-null, or injection has thrown.
        ButterKnife.inject(this, itemLayoutView);
        this.rootView = itemLayoutView;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public ImageView getIvPhoto() {
        return ivPhoto;
    }

    public ImageView getIvSticky() {
        return ivSticky;
    }

    public ImageView getIvCreator() {
        return ivCreator;
    }
}
