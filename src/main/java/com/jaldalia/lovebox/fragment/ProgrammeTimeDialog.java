/*
 * Shows an untitled time-filter dialog that Back and outside taps cannot close, filling its list
 * from the parent ProgrammeList's time filters through a TimeFilterAdapter. Cancel only dismisses
 * it, while Done calls listener.onTimeFiltered before dismissing. It reuses the
 * dialog_programme_filter layout and ids of the days dialog. Filters are read from
 * getParentFragment, so the dialog must be shown through that parent's child fragment manager.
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
import com.jaldalia.lovebox.adapter.TimeFilterAdapter;
import com.jaldalia.lovebox.adapter.model.TimeFilter;

import java.util.List;

public class ProgrammeTimeDialog extends DialogFragment {

    @InjectView(R.id.filter_lv_stage) ListView lvStage;

    TimeFilterAdapter adapter;
    List<TimeFilter> filters;

    public interface TimeDialogListener {
        void onTimeFiltered();
    }

    TimeDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_programme_filter, container);
        ButterKnife.inject(this, view);

        // The no-title feature has to be requested before the window receives content, and the
        // support DialogFragment sets that content only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ProgrammeList) {
            // With any other parent, filters keeps its current value (null the first time), and
            // that value is passed to the adapter unchanged.
            filters = ((ProgrammeList) parentFragment).getTimeFilters();
        }

        adapter = new TimeFilterAdapter(getActivity(), filters);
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

                listener.onTimeFiltered();
                dismiss();

            break;
        }
    }

    @Override public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        ButterKnife.reset(this);
    }

}
