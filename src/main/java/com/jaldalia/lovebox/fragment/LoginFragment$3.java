/*
 * Handles the server's reply to the email and password login sent by attemptLogin. If the
 * "success" flag is true, it clears the parent's child back stack, saves the returned token and
 * switches the parent to the "list" screen. Any other outcome shows a snackbar anchored on
 * etEmail.
 */
package com.jaldalia.lovebox.fragment;

import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.jaldalia.lovebox.util.Util;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LoginFragment$3 implements Callback<JsonObject> {
  final LoginFragment fragment;

  LoginFragment$3(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void success(JsonObject jsonObject, Response response) {
    this.handleResponse(jsonObject, response);
  }

  public void handleResponse(JsonObject jo, Response response) {
    boolean s = false;
    try {
      // A missing or non-boolean "success" throws here and leaves s false, so the user sees the
      // wrong-credentials message.
      s = jo.get("success").getAsBoolean();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    if (s) {
      try {
        List<Fragment> fs = fragment.getParentFragment().getChildFragmentManager().getFragments();
        // This pops once per non-null fragment in the list; for example, three live child
        // fragments mean three pops.
        for (Fragment f : fs) {
          if (f != null) {
            fragment.getParentFragment().getChildFragmentManager().popBackStack();
          }
        }
        Util.saveToken(fragment.activity, jo.get("token").getAsString());

        Fragment fmf = fragment.getParentFragment();
        if (fmf instanceof MyLovebox) {
          MyLovebox fmx = (MyLovebox) fmf;
          fmx.showFragment("list", false, null, true);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        fragment.showSnackbar(fragment.etEmail, "Token error.");
      }
    } else {
      // A well-formed reply with a false flag lands here.
      fragment.showSnackbar(fragment.etEmail, "Incorrect email or password.");
    }
  }

  @Override public void failure(RetrofitError error) {
    fragment.showSnackbar(fragment.etEmail, "Couldn't sign in.");
  }
}
