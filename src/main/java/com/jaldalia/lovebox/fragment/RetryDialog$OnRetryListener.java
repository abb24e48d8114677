/*
 * Callbacks the owner of a RetryDialog receives when the user picks retry or cancel.
 */
package com.jaldalia.lovebox.fragment;

public abstract interface RetryDialog$OnRetryListener
{
  public abstract void onRetry();

  public abstract void onCancel();
}
