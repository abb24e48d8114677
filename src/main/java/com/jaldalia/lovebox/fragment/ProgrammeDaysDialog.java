/*
 * Shows an untitled dialog that neither Back nor an outside tap can close, listing days from the
 * parent ProgrammeList through a DaysFilterAdapter. Cancel just closes it, while Done first calls
 * listener.onDaysFiltered and then closes it. Days come from getParentFragment, so the dialog must
 * be shown through that parent's child fragment manager for the list to be filled.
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
import com.jaldalia.lovebox.adapter.DaysFilterAdapter;
import com.jaldalia.lovebox.adapter.model.Day;

import java.util.List;

public class ProgrammeDaysDialog extends DialogFragment {

    @InjectView(R.id.filter_lv_stage) ListView lvStage;

    DaysFilterAdapter adapter;
    List<Day> days;

    public interface DaysFilterDialogListener {
        void onDaysFiltered();
    }

    DaysFilterDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_programme_filter, container);
        ButterKnife.inject(this, view);

        // requestFeature only takes effect before the dialog window gets its content, which the
        // support DialogFragment sets after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ProgrammeList) {
            // When the parent is not a ProgrammeList, days keeps its current value (null on a
            // first show), and the adapter receives that value.
            days = ((ProgrammeList) parentFragment).getDays();
        }

        adapter = new DaysFilterAdapter(getActivity(), days);
        lvStage.setAdapter(adapter);

        return view;

    }

    @OnClick({
            R.id.filter_btn_cancel,
            R.id.filter_btn_done
    }) public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.filter_btn_cancel:
                dismiss();
            break;
            case R.id.filter_btn_done:

                listener.onDaysFiltered();
                dismiss();

            break;
        }
    }

    @Override public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        ButterKnife.reset(this);
    }

}
