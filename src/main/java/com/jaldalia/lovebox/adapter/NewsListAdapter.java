/*
 * Shows News items in a RecyclerView, each row with a date, content text, an optional photo, a
 * sticky marker and a creator icon. setItems copies the caller's items into the adapter's list and
 * redraws, and bindItem fills one row from that list. Row clicks reach onClick, which passes the
 * row and its tagged news id to mOnItemClickListener when one is set.
 */
package com.jaldalia.lovebox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldalia.lovebox.AppController;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.database.News;
import com.jaldalia.lovebox.util.Util;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<News> mData;

    /**
     * Protected, and this class has no setter for it, so code in this package or a subclass
     * assigns it directly. While it is null, clicks do nothing.
     */
    protected NewsListAdapter$OnClickListener mOnItemClickListener;

    Context context;

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NewsListAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public NewsListAdapter$ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);
        v.setOnClickListener(this);
        NewsListAdapter$ViewHolder vh = new NewsListAdapter$ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NewsListAdapter$ViewHolder) holder, position);
    }

    public void bindItem(NewsListAdapter$ViewHolder holder, int position) {
        News item = mData.get(position);
        // published_date is read with a pattern that ends in a literal 'Z', and the date and time
        // are written together into one text.
        holder.getTvDate().setText(Util.convertDateFormat(item.published_date, "yyyy-MM-dd'T'HH:mm:ss'Z'", "d. MMMM yyyy | hh:mma"));
        holder.getTvDate().setTextColor(item.color);
        holder.getTvContent().setText(item.content);
        // onClick reads the news id from this tag.
        holder.itemView.setTag(R.id.tag, item.remote_id);
        // Both states are written because rows are reused. GONE removes the marker's space instead
        // of leaving a gap.
        if(item.sticky){
            holder.getIvSticky().setVisibility(View.VISIBLE);
        }
        else{
            holder.getIvSticky().setVisibility(View.GONE);
        }
        // The photo is loaded only when an image path exists, appended to a fixed host prefix and
        // not resized. Otherwise the view is hidden so a reused row shows no old picture.
        if(item.image != null && !item.image.isEmpty()) {
            holder.getIvPhoto().setVisibility(View.VISIBLE);
            AppController.getPicasso()
                    .load("http://mobile.events.example" + item.image)
                    .into(holder.getIvPhoto());
        }
        else{
            holder.getIvPhoto().setVisibility(View.GONE);
        }
        // A switch on a String throws NullPointerException when creator is null, so every item
        // needs a creator. Any value not listed clears the icon through resource 0.
        switch (item.creator){
            case "Facebook":
                holder.getIvCreator().setImageResource(R.drawable.ic_facebook);
                break;
            case "Twitter":
                holder.getIvCreator().setImageResource(R.drawable.ic_twitter);
                break;
            case "Instagram":
                holder.getIvCreator().setImageResource(R.drawable.ic_instagram);
                break;
            case "Web":
                holder.getIvCreator().setImageResource(R.drawable.ic_web);
                break;
            default:
                holder.getIvCreator().setImageResource(0);
                break;
        }
    }



    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Expects setItems to have run first, since mData is created there.
     */
    public void clearItems() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<News> newData) {
        if (this.mData == null)
            mData = new ArrayList<News>();

        this.mData.clear();
        // The adapter keeps its own copy, so the caller's list is never cleared.
        this.mData.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            try {
                // bindItem sets the row's tag to the news id.
                mOnItemClickListener.onItemClick(v, (long) v.getTag(R.id.tag));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
