/*
 * Lists artists in a RecyclerView under sticky alphabet headers. Each row shows a name and a photo
 * loaded with Picasso, and rows are grouped under a header letter taken from the first character
 * of the name. setArtists copies a list into the adapter's own list. onBindViewHolder tags each
 * row root with artist_id, which onClick reads back for the OnClickListener. getHeaderId decides
 * which rows share a header, and onBindHeaderViewHolder shows that header's letter.
 */
package com.jaldalia.lovebox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldalia.lovebox.AppController;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.database.Artist;
import com.jaldalia.lovebox.util.Log;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArtistsListAdapter extends RecyclerView.Adapter<ArtistsListAdapter.ViewHolder> implements View.OnClickListener,
        StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Null until setArtists runs. getItemCount reports zero in the meantime, while clearArtists,
     * getArtist and the header methods need the list to exist.
     */
    private List<Artist> artists;
    protected OnClickListener clickListener;
    Context context;


    public ArtistsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ArtistsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_artist, parent, false);
        v.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ArtistsListAdapter.ViewHolder holder, final int position) {

        final Artist artist = artists.get(position);

        holder.getTvName().setText(artist.name);
        // onClick casts this tag to Long, so artist_id has to be stored boxed as a Long for taps
        // to reach the listener.
        holder.getItemView().setTag(R.id.item_id, artist.artist_id);


        Log.logDebug(("artist"),"artist: "+artist.artist_id+" name: "+artist.name+" " +artist.timestamp);

        // artist.image is appended directly to the host string, so it is expected to begin with
        // its own path separator. resizeDimen followed by centerCrop fills the row's fixed image
        // size and crops any overflow.
        AppController.getPicasso().load("http://mobile.eventapp.example" + artist.image)
                .resizeDimen(R.dimen.row_image_width, R.dimen.row_image_height)
                .centerCrop()
                .into(holder.getIvPhoto());
    }

    /**
     * Maps a list position back to its Artist; an out-of-range position throws, as ArrayList.get
     * does.
     */
    public Artist getArtist(int position) {
        return artists.get(position);
    }

    /**
     * Rows that return the same id share a header. Position 0 returns -1, and so does any row
     * whose name is null or empty, because the exception is swallowed. Every other row returns the
     * code of its upper-cased first character; for example, "abba" and "Air" both give 'A', which
     * is 65.
     */
    @Override
    public long getHeaderId(int position) {
        try {
            return position == 0 ? -1 : artists.get(position).name.toUpperCase().charAt(0);
        } catch (Exception e) {

        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_artist, parent, false);
        // Built as an anonymous subclass because RecyclerView.ViewHolder is abstract.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(v) {
        };

        return viewHolder;    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Casts the header root directly, so the root of header_artist must be a TextView.
        TextView textView = (TextView) viewholder.itemView;
        // Shows the first character exactly as stored, while getHeaderId groups rows by its
        // upper-cased form.
        textView.setText(String.valueOf(artists.get(position).name.charAt(0)));
    }

    @Override
    public int getItemCount() {
        return artists != null ? artists.size() : 0;
    }

    public void clearArtists() {
        artists.clear();
        notifyDataSetChanged();
    }

    /**
     * The caller's list is copied into the adapter's own list, which is cleared first.
     */
    public void setArtists(List<Artist> artists) {
        if (this.artists == null) {
            this.artists = new ArrayList<>();
        }
        this.artists.clear();
        // Copies the caller's list, which must not be null, because addAll throws on null.
        this.artists.addAll(artists);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            try {
                // A missing or non-Long tag throws inside the try block, so the tap is only
                // printed and never reported.
                clickListener.onItemClick(view, ((Long) view.getTag(R.id.item_id)).longValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnClickListener {
        void onItemClick(View view, long artistId);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_photo)
        ImageView ivPhoto;
        @InjectView(R.id.tvArtistName)
        TextView tvName;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.itemView = itemView;
        }

        public TextView getTvName() {
            return tvName;
        }

        public ImageView getIvPhoto() {
            return ivPhoto;
        }

        public View getItemView() {
            return itemView;
        }
    }
}
