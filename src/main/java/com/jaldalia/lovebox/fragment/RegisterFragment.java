/*
 * Registration screen nested inside another fragment. onClick checks the form in a fixed order and
 * stops at the first problem with a red snackbar; when all checks pass, it sends email and
 * password to the register endpoint. RegisterFragment$1 and RegisterFragment$2 then carry the
 * reply on to an automatic login. The other buttons open the terms link in a viewer or pop the
 * parent's child back stack. Views are bound in onCreateView and released in onDestroyView.
 */
package com.jaldalia.lovebox.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.rest.RestClient;
import com.jaldalia.lovebox.util.Util;

public class RegisterFragment extends BaseFragment {

	@InjectView(R.id.et_password) EditText etPassword;
	@InjectView(R.id.et_password_repeat) EditText etPasswordRepeat;
	@InjectView(R.id.etEmail) EditText etEmail;
	@InjectView(R.id.cb_terms) CheckBox cbTerms;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register, container, false);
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

	@OnClick({R.id.bt_sign_in, R.id.bt_terms, R.id.btnBack})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_sign_in:
				// The length test short-circuits, so empty input is reported without calling
				// isValidEmail.
				if (etEmail.getText().length() == 0 || !Util.isValidEmail(etEmail.getText().toString())) {
					showSnackbar(etEmail, "Email is not valid");
					return;
				}
				if (etPassword.getText().length() == 0) {
					showSnackbar(etPassword, "Password is missing");
					return;
				}
				if (etPasswordRepeat.getText().length() == 0) {
					showSnackbar(etPasswordRepeat, "Password is missing");
					return;
				}
				// This runs after the empty checks, so a password of one to five characters, such
				// as abc12, gets the length message.
				if (etPassword.getText().length() < 6) {
					showSnackbar(etPassword, "Password is to short. Minimum password length is 6.");
					return;
				}
				// Compares the full strings: secret1 and secret2 both pass the length checks but
				// fail here.
				if (!etPassword.getText().toString().equals(etPasswordRepeat.getText().toString())) {
					showSnackbar(etPassword, "Password not match");
					return;
				}
				if (!cbTerms.isChecked()) {
					showSnackbar(cbTerms, "Read and check Terms & Conditions");
					return;
				}
				// The register callback keeps this same object and sends it again as the login
				// body.
				final JsonObject credential = new JsonObject();
				credential.addProperty("email", etEmail.getText().toString());
				credential.addProperty("password", etPassword.getText().toString());
				RestClient.getApi().register(credential, new RegisterFragment$1(this, credential));
				break;
			case R.id.bt_terms:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url))));
				break;
			case R.id.btnBack:
				getParentFragment().getChildFragmentManager().popBackStack();
				break;
		}
	}

	final void loginAfterRegister(JsonObject credential) {
		RestClient.getApi().login(credential, new RegisterFragment$2(this));
	}

	/**
	 * Does nothing for a null anchor, and only prints any exception raised while building the
	 * snackbar, for example from getResources when the fragment is detached.
	 */
	final void showSnackbar(View anchorView, String string) {
		if (anchorView != null) {
			try {
				Snackbar snackbar = Snackbar.make(anchorView, string, Snackbar.LENGTH_SHORT).setAction("Action", null);
				View sbView = snackbar.getView();
				sbView.setBackgroundColor(getResources().getColor(R.color.lovebox_red));
				snackbar.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
