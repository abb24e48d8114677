/*
 * Base class for the app's fragments. It records the host as a MainActivity on attach and offers
 * one Handler shared by all fragments. Because the handler is static, the onDestroy of any
 * fragment clears the pending callbacks and messages that every fragment posted.
 */
package com.jaldalia.lovebox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.jaldalia.lovebox.MainActivity;
import com.jaldalia.lovebox.util.Log;

public class BaseFragment extends Fragment {
    
    public static final Handler handler = new Handler();
    public MainActivity activity;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    
    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // The cast throws if the host is not a MainActivity.
        activity = (MainActivity) act;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.logDebug("BaseFragment", "onDestroy");
        
        handler.removeCallbacksAndMessages(null);
        
    }
    
}
