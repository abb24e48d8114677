/*
 * Starts a login when the password field's keyboard action is Done.
 */
package com.jaldalia.lovebox.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginFragment$1 implements TextView.OnEditorActionListener {
  final LoginFragment fragment;

  LoginFragment$1(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onEditorAction(
    TextView view,
    int actionId,
    KeyEvent event
  ) {
    // No field checks run first, unlike with btnLogin; returning true consumes the action, and
    // false leaves other actions to default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.attemptLogin();
      return true;
    }
    return false;
  }
}
