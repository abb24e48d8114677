/*
 * Handles the login call made after registering. On success it pops the parent's child back stack
 * and stores the returned token through Util.saveToken. When the parent is a MyLovebox, it then
 * removes this fragment and has the parent show its list. A failed request, a false success flag,
 * or a problem reading the token each ends in a snackbar.
 */
package com.jaldalia.lovebox.fragment;

import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.jaldalia.lovebox.util.Util;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RegisterFragment$2 implements Callback<JsonObject> {
  final RegisterFragment fragment;

  RegisterFragment$2(RegisterFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public void failure(RetrofitError error) {
    this.fragment.showSnackbar(this.fragment.etEmail, "Couldn\'t sign in.");
  }

  public void success(JsonObject object, Response response) {
    this.onLoginResponse(object, response);
  }

  public void onLoginResponse(JsonObject signInResponseObject, Response response) {
    boolean result = false;
    try {
      // Any parse problem leaves result false, so the user sees the incorrect email or password
      // message.
      result = signInResponseObject.get("success").getAsBoolean();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (result) {
      try {
        // pop one back stack entry for every child fragment still present
        for (Fragment f : this.fragment.getParentFragment().getChildFragmentManager().getFragments()) {
          if (f != null) {
            this.fragment.getParentFragment().getChildFragmentManager().popBackStack();
          }
        }
        // A missing token makes get return null, and the following call throws into the catch that
        // shows Token error, after the back stack has already been popped.
        Util.saveToken(this.fragment.activity, signInResponseObject.get("token").getAsString());
        Fragment parentFragment = this.fragment.getParentFragment();
        if (parentFragment instanceof MyLovebox) {
          parentFragment.getChildFragmentManager().beginTransaction().remove(this.fragment).commit();
          ((MyLovebox) parentFragment).showFragment("list", false, null, true);
        }
      } catch (Exception e) {
        e.printStackTrace();
        this.fragment.showSnackbar(this.fragment.etEmail, "Token error.");
      }
    } else {
      this.fragment.showSnackbar(this.fragment.etEmail, "Incorrect email or password.");
    }
  }
}
