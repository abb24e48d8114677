/*
 * Shows the password recovery form. onCreateView inflates the layout and binds the email field,
 * and the restore button runs restorePassword, which checks the typed address. When
 * Util.isValidEmail rejects the address, a short red snackbar reports it and the method returns.
 */
package com.jaldalia.lovebox.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.util.Util;

public class ForgotPasswordFragment extends BaseFragment {
    
    @InjectView(R.id.etEmail)
    EditText etEmail;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_recovery, container, false);
        ButterKnife.inject(this, view);
        
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    
    /**
     * Reads etEmail, which is bound only while the view exists. The click can only come from that
     * view, so the field is set whenever this runs.
     */
    @OnClick(R.id.btnRestorePassword)
    public void restorePassword() {
        
        if ( !Util.isValidEmail(etEmail.getText().toString()) ) {
            showSnackbar(getView(), "Inncorect email.");
            return;
        }
        
        
    }
    
    
    /**
     * Builds a short snackbar anchored to the given view, colors its background with the red
     * resource, then shows it.
     */
    private void showSnackbar(View view, String message) {
        Snackbar mSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT).setAction("Action", null);
        View snackbarView = mSnackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.red));
        mSnackbar.show();
    }
}
