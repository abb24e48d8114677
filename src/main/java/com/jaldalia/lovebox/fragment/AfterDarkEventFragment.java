/*
 * Shows one after-dark event chosen by an id in its arguments. onCreate loads the event,
 * onCreateView binds views through ButterKnife, and onViewCreated fills the title, description and
 * info block. When no event is found the fragment backs out at once. The back and buy-tickets
 * buttons share onClick, which dispatches on view id.
 */
package com.jaldalia.lovebox.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.database.AfterDarkEvent;

public class AfterDarkEventFragment extends BaseFragment {

    private AfterDarkEvent event;

    @InjectView(R.id.tv_title)           TextView tvTitle;
    @InjectView(R.id.tv_description)     TextView tvDescription;
    @InjectView(R.id.tv_info)            TextView tvInfo;
    @InjectView(R.id.btn_buy_tickets)    LinearLayout btnBuyTickets;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getLong returns 0 when "afterdark_event_id" is absent, so the lookup then
            // runs with id 0.
            event = AfterDarkEvent.findByEventId(getArguments().getLong("afterdark_event_id"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.after_dark_event, container, false);

        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // event is null when onCreate had no arguments or the lookup returned null; the page then
        // closes through the activity's back handling.
        if (event == null) {
            activity.onBackPressed();
        } else {
            tvTitle.setText(event.title);
            tvDescription.setText(event.description);

            // The info block has three lines. For example, artists "A & B", stage "Main", day
            // "Fri" and hours "23:00" give "A & B\nMain\nFri. 23:00".
            String info = event.artists_names + "\n";
            info += event.stage + "\n";
            info += event.day + ". " + event.hours;

            tvInfo.setText(info);

            // With no link the button is hidden, so the purchase branch of onClick is not reached
            // with a null or empty URL.
            if (event.tickets_url == null || event.tickets_url.isEmpty()) {
                btnBuyTickets.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view fields once the view is gone; onCreateView binds them again for the
        // next view.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_back, R.id.btn_buy_tickets})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.onBackPressed();
                break;
            case R.id.btn_buy_tickets:
                try {
                    // The link opens in whichever app handles a view intent; any failure, such as
                    // no such app, is only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(event.tickets_url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
