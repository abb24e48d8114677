/*
 * Shows a single inbox message. onCreate loads the message named by the "notification_id"
 * argument. onViewCreated fills in its relative time, text and image, or leaves the page when no
 * message was found. The back view hands control to the host activity.
 */
package com.jaldalia.lovebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldalia.lovebox.AppController;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.database.Message;
import com.jaldalia.lovebox.util.Util;

public class InboxMessage extends BaseFragment {
    
    @InjectView(R.id.ivImage)
    ImageView ivImage;
    
    @InjectView(R.id.tvContent)
    TextView tvContent;
    
    @InjectView(R.id.tvTime)
    TextView tvTime;
    
    /**
     * Null when there are no arguments or no message matches the id.
     */
    private Message message;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if ( getArguments() != null ) {
            // A missing "notification_id" key reads as 0.
            message = Message.findByNotificationId(getArguments().getLong("notification_id"));
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_message, container, false);
        ButterKnife.inject(this, view);
        
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        if ( message != null ) {
            // The host activity serves as the context for the relative time text.
            tvTime.setText(Util.formatRelativeTime(message.timestamp, activity));
            tvContent.setText(message.message);
            
            // The image path is appended to the fixed base address, and Picasso loads the image
            // asynchronously.
            AppController.getPicasso().load("http://mobile.app-backend.example" + message.image_url).into(ivImage);
            
        } else {
            // Its own back stack entry is popped once the transaction that added it has run.
            getFragmentManager().popBackStack();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        
    }
    
    
    /**
     * Handler for the back view. It defers to the host activity's back handling.
     */
    @OnClick(R.id.btnBack)
    public void onClick(View view) {
        switch ( view.getId() ) {
            case R.id.btnBack:
                activity.onBackPressed();
                break;
        }
    }
}
