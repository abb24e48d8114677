/*
 * Shows a message dialog that can't be cancelled and has no title; its text comes from the
 * "message" argument and only the OK button closes it. onCreateView inflates the layout and has
 * Butter Knife fill tvMessage and wire the button. OnClick dismisses the dialog, and onDismiss
 * then clears the bound field.
 */
package com.jaldalia.lovebox.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldalia.lovebox.R;

public class InfoDialog extends DialogFragment {

    @InjectView(R.id.tvMessage)
    TextView tvMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v_info_dialog, container);
        ButterKnife.inject(this, view);

        // This must happen before the view becomes the dialog's content, because window features
        // can't be requested after content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        if (getArguments() != null) {
            // A missing key yields an empty message.
            String message = getArguments().getString("message", "");
            tvMessage.setText(message);
        }

        return view;
    }

    @OnClick({R.id.btnOk})
    public void OnClick (View view) {
        switch (view.getId()) {
            case R.id.btnOk:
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
