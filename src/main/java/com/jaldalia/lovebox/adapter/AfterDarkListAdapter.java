/*
 * Shows after-dark events in a RecyclerView, one row_after_dark row per event, each with a ticket
 * button whose label and action depend on the event. setEvents copies a list into the adapter's
 * own list and refreshes the view. onBindViewHolder fills a row and tags its root with the event
 * id. The adapter's own onClick is attached to every row root, reads that tag back and reports the
 * tapped event to the OnClickListener. The constructor's context is used to open ticket links.
 */
package com.jaldalia.lovebox.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.database.AfterDarkEvent;

import java.util.ArrayList;
import java.util.List;

public class AfterDarkListAdapter extends RecyclerView.Adapter<AfterDarkListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Null until the first setEvents. getItemCount treats null as zero rows, while clearEvents
     * needs an earlier setEvents to have created the list.
     */
    private List<AfterDarkEvent> events;
    protected OnClickListener clickListener;
    Context context;


    public AfterDarkListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AfterDarkListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_after_dark, parent, false);
        // The adapter itself handles taps on the whole row; which event was tapped is recovered
        // later from the tag set in onBindViewHolder.
        v.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AfterDarkListAdapter.ViewHolder holder, final int position) {

        final AfterDarkEvent event = events.get(position);

            holder.getTvEventName().setText(event.title);
            holder.getTvStage().setText(event.stage);
            holder.getTvHours().setText(event.hours);
            holder.getTvArtistsNames().setText(event.artists_names);

            // Event id 14 gets a fixed sold-out label on a visible button with no click action.
            // Because this check runs before the URL check, that event never links out, even when
            // it has a tickets_url.
            if(event.afterdark_event_id == 14)
            {
                holder.getBtnBuyTickets().setVisibility(View.VISIBLE);
                holder.getBtnBuyTicketsTitle().setText("SOLD OUT - 200 HUNDRED TICKETS ON THE DOOR");
                // Holders are recycled, so without clearing the listener a row that earlier showed
                // a linked event would keep opening that event's URL.
                holder.getBtnBuyTickets().setOnClickListener(null);

            }
            else if(!(event.tickets_url == null || event.tickets_url.isEmpty())) {
                holder.getBtnBuyTicketsTitle().setText("BUY TICKETS");
                holder.getBtnBuyTickets().setVisibility(View.VISIBLE);

                holder.getBtnBuyTickets().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Failures from parsing the URL or starting a viewer, such as no app
                        // handling the link, are only printed, so the tap then does nothing
                        // visible.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.tickets_url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                // INVISIBLE keeps the button's space in the row, unlike GONE.
                holder.getBtnBuyTickets().setVisibility(View.INVISIBLE);
            }


        // onClick casts this tag to Long. If the stored id is any other type, the cast fails
        // inside its try block and the listener is not called.
        holder.getItemView().setTag(R.id.item_id, event.afterdark_event_id);
    }

    @Override
    public int getItemCount() {
        return events != null ? events.size() : 0;
    }

    public void clearEvents() {
        events.clear();
        notifyDataSetChanged();
    }

    /**
     * The given list is copied into the adapter's own list, so the caller's list is never cleared.
     */
    public void setEvents(List<AfterDarkEvent> currentDayList) {
        if (this.events == null) {
            this.events = new ArrayList<>();
        }
        // Clearing before addAll replaces the old contents. currentDayList must not be null,
        // because addAll throws on null.
        this.events.clear();
        this.events.addAll(currentDayList);
        notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            try {
                // Passes the tapped row's afterdark_event_id as the interface's artistId argument.
                // A missing or non-Long tag is caught and only printed.
                clickListener.onItemClick(view, ((Long) view.getTag(R.id.item_id)).longValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onItemClick(View view, long artistId);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_event_name)
        TextView tvEventName;
        @InjectView(R.id.tv_stage)
        TextView tvStage;
        @InjectView(R.id.tv_hours)
        TextView tvHours;
        @InjectView(R.id.tv_artists_names)
        TextView tvArtistsNames;
        @InjectView(R.id.btn_buy_tickets)
        LinearLayout btnBuyTickets;
        @InjectView(R.id.btn_buy_tickets_title)
        TextView btnBuyTicketsTitle;

        /**
         * Kept so that getItemView returns the row root that onBindViewHolder tags and onClick
         * reads.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields from this row before any getter is used.
            ButterKnife.inject(this, itemView);
            this.itemView = itemView;
        }

        public TextView getTvEventName() {
            return tvEventName;
        }

        public TextView getTvStage() {
            return tvStage;
        }

        public TextView getTvHours() { return tvHours; }

        public TextView getTvArtistsNames() { return tvArtistsNames; }

        public LinearLayout getBtnBuyTickets() { return btnBuyTickets; }

        public TextView getBtnBuyTicketsTitle() { return btnBuyTicketsTitle; }

        public View getItemView() {
            return itemView;
        }
    }
}
