/*
 * Shows a dialog with no title that cannot be cancelled, listing the stages supplied by its parent
 * ProgrammeList, with cancel and confirm buttons. onCreateView inflates the layout, binds the
 * views through ButterKnife, reads the stage list from the parent fragment and hands it to a
 * VenueFilterAdapter. Confirm notifies listener and then dismisses; cancel only dismisses.
 * onDismiss unbinds the views.
 */
package com.jaldalia.lovebox.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.adapter.VenueFilterAdapter;
import com.jaldalia.lovebox.database.Stage;

import java.util.List;

public class ProgrammeVenueDialog extends DialogFragment {

    @InjectView(R.id.list) ListView lvStage;

    List<Stage> stages;
    VenueFilterAdapter venueAdapter;

    ProgrammeVenueDialog$VenueFilterDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_venue, container);
        ButterKnife.inject(this, view);

        // The title feature has to be requested before the dialog gets its content, which is why
        // it happens while the view is still being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        Fragment parent = getParentFragment();
        // If the parent is not a ProgrammeList, stages keeps its previous value, which is null on
        // first creation, and that value goes to the adapter.
        if (parent instanceof ProgrammeList) {
            stages = ((ProgrammeList) parent).getStages();
        }
        venueAdapter = new VenueFilterAdapter(getActivity(), stages);
        lvStage.setAdapter(venueAdapter);

        return view;
    }

    @OnClick({R.id.cancel_button, R.id.confirm_button})
    public void OnClick(View v) {
        switch(v.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.confirm_button:
                listener.onFilterConfirmed();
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
