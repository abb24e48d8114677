package com.jaldalia.lovebox.fragment;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.jaldalia.lovebox.util.Log;

class LoginRegisterFragment$1 implements FacebookCallback<LoginResult> {
  final LoginRegisterFragment fragment;

  LoginRegisterFragment$1(LoginRegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSuccess(LoginResult loginResult) {
    this.handleLoginResult(loginResult);
  }

  public void handleLoginResult(LoginResult loginResult) {
    // Same path as the login screen: the token goes to the parent's loginWithFacebook, and the
    // cast throws if the parent is not MyLovebox.
    final MyLovebox fmf = (MyLovebox) fragment.getParentFragment();
    fmf.loginWithFacebook(loginResult.getAccessToken().getToken());
  }

  @Override public void onCancel() {
    Log.logDebug("cancel", "cancel");
  }

  /**
   * Only logged; the user sees no error.
   */
  @Override public void onError(FacebookException exception) {
    Log.logError("fb", "fb: " + exception.getMessage());
  }
}
