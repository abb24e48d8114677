/*
 * Dialog with no title that cannot be cancelled, offering retry and cancel. Each button notifies
 * the listener set through setRetryListener, if there is one, and then dismisses; with no listener
 * the dialog simply closes. The view is bound on creation and unbound on dismiss.
 */
package com.jaldalia.lovebox.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldalia.lovebox.R;

public class RetryDialog extends DialogFragment {

    /**
     * May be null; OnClick checks it before each callback.
     */
    RetryDialog$OnRetryListener listener;

    public void setRetryListener(RetryDialog$OnRetryListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_retry, container);
        ButterKnife.inject(this, view);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Together with the outside-touch setting, this stops the back key and outside taps from
        // closing the dialog, so only the two buttons end it.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @OnClick({R.id.confirm_button, R.id.cancel_button})
    public void OnClick(View v) {
        switch(v.getId()) {
            case R.id.cancel_button:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.confirm_button:
                if (listener != null) {
                    listener.onRetry();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ButterKnife.reset(this);
    }
}
