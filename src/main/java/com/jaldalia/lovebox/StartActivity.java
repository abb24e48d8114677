/*
 * Starts a DownloadData run on creation with this activity as its listener, and the callbacks
 * below then drive the screen. onDownloadStarted shows the loader on the UI thread. onResult
 * checks the cached id from Util.getDbId. An empty id brings up a RetryDialog, whose retry starts
 * a fresh download and whose cancel finishes the activity. An id that is present schedules
 * MainActivity two seconds later on a cleared task, with the launch extras forwarded. The injected
 * loader field is released in onDestroy through ButterKnife.reset.
 */
package com.jaldalia.lovebox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldalia.lovebox.fragment.RetryDialog;
import com.jaldalia.lovebox.rest.DownloadData;
import com.jaldalia.lovebox.util.Util;

/**
 * This class downloads the data to cache into the app.
 */
public class StartActivity extends AppCompatActivity implements com.jaldalia.lovebox.fragment.RetryDialog$OnRetryListener, DownloadData.OnDownloadDataListener {

    @InjectView(R.id.loader)
    LinearLayout loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Must come after setContentView so the loader view exists in the inflated layout, because
        // the required lookup fails when the view is absent.
        ButterKnife.inject(this);

        DownloadData downloadData = new DownloadData(this, false);
        downloadData.setOnDownloadDataListener(this);
        downloadData.execute();
    }


    @Override
    public void onResult(boolean success) {

        // The success flag is not read here; only the cached db id decides, so a download reported
        // as failed still opens the main screen when an id was cached earlier.
        String data = Util.getDbId(this);

        //if the data has no value on cache we show the retry dialog
        if (data.isEmpty()) {
            showRetryDialog();
        } else {

            //we use a handler to wait 2 seconds before opening the main screen
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Back during the wait has closed the start screen: the main screen stays shut.
                    if (isFinishing()) return;
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops this start screen from the back
                    // stack, so pressing Back on the main screen does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The extras this screen was launched with are copied onto the main-screen
                    // intent; with no launch extras, nothing is copied.
                    if (getIntent().getExtras() != null) {
                        intent.putExtras(getIntent().getExtras());
                    }
                    startActivity(intent);
                }
            }, 2000);
        }
    }

    @Override
    public void onUpdateAvailable() {
    }

    public void showRetryDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        RetryDialog retrySearchDialog = new RetryDialog();
        retrySearchDialog.setRetryListener(StartActivity.this);
        retrySearchDialog.show(fragmentManager, "dialog_retry_filter");
    }

    @Override
    public void onDownloadStarted() {
        // runOnUiThread lets this callback be invoked from any thread, while the view change
        // itself runs on the UI thread. The null check covers a call after ButterKnife.reset has
        // cleared loader.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loader != null) {
                    loader.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected loader, which is why onDownloadStarted checks it before use.
        ButterKnife.reset(this);
    }

    @Override
    public void onRetry() {
        // Each retry builds a new DownloadData with the same false flag and the same listener as
        // onCreate, so its result comes back through onResult again.
        DownloadData downloadData = new DownloadData(this, false);
        downloadData.setOnDownloadDataListener(this);
        downloadData.execute();
    }

    @Override
    public void onCancel() {
        // Cancelling the retry dialog ends the start screen without ever opening the main screen.
        finish();
    }
}
