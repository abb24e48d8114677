/*
 * Sign-in screen, shown inside a MyLovebox parent, for email and password or Facebook login.
 * onViewCreated wires the Done key and the Facebook button, and taps reach onClick through the
 * generated forwarders. A complete form goes to attemptLogin, whose reply LoginFragment$3 handles,
 * and showSnackbar reports form and server errors. The parent must be MyLovebox, because the cast
 * for its callback manager throws otherwise.
 */
package com.jaldalia.lovebox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.login.widget.LoginButton;
import com.google.gson.JsonObject;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.rest.RestClient;
import com.jaldalia.lovebox.util.Util;

import java.util.Arrays;

public class LoginFragment extends BaseFragment {

    @InjectView(R.id.etEmail)
    EditText etEmail;
    @InjectView(R.id.etPassword)
    EditText etPassword;

    @InjectView(R.id.loginButton)
    LoginButton loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etPassword.setOnEditorActionListener(new LoginFragment$1(this));

        // The Facebook login reports back to the parent fragment, whose callback manager has
        // LoginFragment$2 registered below.
        loginButton.setFragment(getParentFragment());
        loginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        loginButton.registerCallback(((MyLovebox) getParentFragment()).getCallbackManager(), new LoginFragment$2(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields become null; a later callback such as a slow login reply passes a null
        // etEmail, which showSnackbar skips.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.btnLogin, R.id.btnBack, R.id.btnFBLogin, R.id.btnResetPassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // An empty email, or one that fails Util.isValidEmail, is rejected before the
                // password is checked.
                if (etEmail.getText().length() == 0 || !Util.isValidEmail(etEmail.getText().toString())) {
                    showSnackbar(etEmail, "Email is not valid");
                } else if (etPassword.getText().length() == 0) {
                    showSnackbar(etEmail, "Password is missing");
                } else {
                    attemptLogin();

                }
                break;
            case R.id.btnBack:
                getParentFragment().getChildFragmentManager().popBackStack();
                break;
            case R.id.btnFBLogin:
                // This id is bound for clicks but takes no action.
                break;
            case R.id.btnResetPassword:
                // Opens the address held in the reset_password string with whatever app handles
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.reset_password))));
                break;
        }
    }

    /**
     * Sends both fields exactly as typed, without trimming or checks, and hides the keyboard
     * before the request; the reply arrives later in LoginFragment$3.
     */
    final void attemptLogin() {
        JsonObject jo = new JsonObject();
        jo.addProperty("email", etEmail.getText().toString());
        jo.addProperty("password", etPassword.getText().toString());


        hideKeyboard();

        RestClient.getApi().login(jo, new LoginFragment$3(this));
    }

    final void showSnackbar(View view, String text) {
        // A null anchor shows nothing, and any failure while building the snackbar is only
        // printed.
        if (view != null) {
            try {

                Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT).setAction("Action", null);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar));
                snackbar.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void hideKeyboard() {   // To hide the keyboard
        // Any failure here, such as having no view yet, is swallowed, so attemptLogin still sends
        // the request.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getView().getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 2);
        } catch (Exception e) {
        }
    }
}
