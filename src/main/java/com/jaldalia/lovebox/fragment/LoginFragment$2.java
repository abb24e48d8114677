/*
 * Receives the result of the Facebook login started by loginButton. On success the access token is
 * passed on to the parent; a cancel or an error is only logged, and the screen stays as it is.
 */
package com.jaldalia.lovebox.fragment;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.jaldalia.lovebox.util.Log;

class LoginFragment$2 implements FacebookCallback<LoginResult> {
  final LoginFragment fragment;

  LoginFragment$2(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSuccess(LoginResult loginResult) {
    this.handleLoginResult(loginResult);
  }

  public void handleLoginResult(LoginResult loginResult) {
    Log.logDebug("LoginFragment", "login success");
    // Cast throws if the parent is not MyLovebox; the Facebook token is handed to its
    // loginWithFacebook.
    final MyLovebox fmf = (MyLovebox) fragment.getParentFragment();
    fmf.loginWithFacebook(loginResult.getAccessToken().getToken());
  }

  @Override public void onCancel() {
    Log.logDebug("cancel", "cancel");
  }

  /**
   * Only the exception message is logged, and nothing is shown to the user.
   */
  @Override public void onError(FacebookException exception) {
    Log.logError("fb", "fb: " + exception.getMessage());
  }
}
