/*
 * Holds the widgets of one row_programme row so ProgrammeListAdapter can bind an event without
 * looking up views again. The constructor has ButterKnife fill the annotated fields from the row,
 * and the getters hand them and the row view to the adapter.
 */
package com.jaldalia.lovebox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldalia.lovebox.R;

public class ProgrammeListAdapter$ViewHolder extends RecyclerView.ViewHolder {


    /**
     * Package-private rather than private so the injector class in this package can assign these
     * fields.
     */
    @InjectView(R.id.iv_photo)
    ImageView ivPhoto;
    @InjectView(R.id.item_name)
    TextView tvName;
    @InjectView(R.id.item_date)
    TextView tvDate;
    @InjectView(R.id.item_stage)
    TextView tvStage;
    @InjectView(R.id.btn_fav)
    ImageButton btnFav;

    /**
     * The same view as itemView; bindItem puts the artist id on it as the row's click tag.
     */
    View rootView;

    public ProgrammeListAdapter$ViewHolder(View itemLayoutView) {
        super(itemLayoutView);
        // Runs after super so itemView is set. Afterwards every annotated field is non-null, or
        // injection has thrown.
        ButterKnife.inject(this, itemLayoutView);
        this.rootView = itemLayoutView;
    }

    public TextView getTvName() {
        return tvName;
    }

    public ImageView getIvPhoto() {
        return ivPhoto;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public TextView getTvStage() {
        return tvStage;
    }

    public View getRootView(){
        return rootView;
    }

    public ImageButton getBtnFav(){
        return btnFav;
    }

}
