/*
 * Shows inbox messages in a RecyclerView. Each row_inbox row gets a relative time from
 * Util.formatRelativeTime, the message text and an image loaded with Picasso behind a placeholder.
 * setMessages copies a list into the adapter's own list and refreshes the view. onBindViewHolder
 * tags each row root with notification_id, and the adapter's onClick, attached to every row, reads
 * that tag back and passes it to the listener set through setClickListener.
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
import com.jaldalia.lovebox.database.Message;
import com.jaldalia.lovebox.util.Util;

import java.util.ArrayList;
import java.util.List;

public class InboxListAdapter extends RecyclerView.Adapter<InboxListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Null until setMessages runs. getItemCount reports zero in the meantime, while clearMessages
     * needs the list to exist.
     */
    private List<Message> messages;
    protected OnClickListener clickListener;
    Context context;


    public InboxListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public InboxListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_inbox, parent, false);
        v.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final InboxListAdapter.ViewHolder holder, final int position) {

        final Message message = messages.get(position);

        // The context from the constructor is what formatRelativeTime receives to render the
        // message's timestamp relative to now.
        holder.getTvTime().setText(Util.formatRelativeTime(message.timestamp, context));
        // Appending an empty string turns a null message into the text "null" instead of passing
        // null to setText.
        holder.getTvMessage().setText(message.message + "");
        // onClick casts this tag to Long, so notification_id must be stored boxed as a Long for
        // taps to be reported.
        holder.getItemView().setTag(R.id.item_id, message.notification_id);

        // fit sizes the image to the ImageView's laid-out bounds. The same placeholder shows while
        // the image loads and stays if the load fails.
        AppController
                .getPicasso()
                .load("http://mobile.eventapp.example" + message.image_url)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.inbox_placeholder)
                .error(R.drawable.inbox_placeholder)
                .into(holder.getIvImage());

    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * The caller's list is copied into the adapter's own list, which is cleared first.
     */
    public void setMessages(List<Message> messages) {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        this.messages.clear();
        // The caller's list must not be null, because addAll throws on null.
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            try {
                // A missing or non-Long tag is caught and printed, and the listener is not called.
                clickListener.onItemClick(view, ((Long) view.getTag(R.id.item_id)).longValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnClickListener {
        void onItemClick(View view, long notificationId);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivImage)
        ImageView ivImage;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tv_message)
        TextView tvMessage;
        /**
         * Kept so that getItemView returns the row root that carries the notification id tag.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.itemView = itemView;
        }

        public TextView getTvTime() {
            return tvTime;
        }

        public ImageView getIvImage() {
            return ivImage;
        }

        public TextView getTvMessage() {
            return tvMessage;
        }


        public View getItemView() {
            return itemView;
        }
    }
}
