/*
 * Handles the result of the register call. A network failure shows a snackbar. A response whose
 * success is true starts a login with the same credential. Any other response shows the server's
 * first error text, or a default message.
 */
package com.jaldalia.lovebox.fragment;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RegisterFragment$1 implements Callback<JsonObject> {
  final RegisterFragment fragment;
  final JsonObject credential;

  RegisterFragment$1(RegisterFragment fragment, JsonObject credential) {
    super();
    this.fragment = fragment;
    this.credential = credential;
  }

  public void failure(RetrofitError error) {
    this.fragment.showSnackbar(this.fragment.etEmail, "Couldn\'t register.");
  }

  public void success(JsonObject object, Response response) {
    this.onRegisterResponse(object, response);
  }

  public void onRegisterResponse(JsonObject responseObject, Response response) {
    boolean result = false;
    try {
      // A success field that is missing or not a boolean counts as failure instead of throwing.
      result = responseObject.get("success").getAsBoolean();
    } catch (Exception ignored) {}
    if (result) {
      this.fragment.loginAfterRegister(this.credential);
    } else {
      String message = "Register failed.";
      try {
        // Keeps the default text when errors is missing or empty, or when its first entry is not a
        // string.
        message = responseObject.get("errors").getAsJsonArray().get(0).getAsString();
      } catch (Exception ignored) {}
      this.fragment.showSnackbar(this.fragment.etEmail, message);
    }
  }
}
