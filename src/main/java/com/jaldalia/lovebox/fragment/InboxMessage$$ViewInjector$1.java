/*
 * Forwards a click on the back view of an inbox message into InboxMessage.onClick, passing that
 * view so the handler can check its id.
 */
package com.jaldalia.lovebox.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InboxMessage$$ViewInjector$1 extends DebouncingOnClickListener
{
  final InboxMessage$$ViewInjector injector;
  final InboxMessage message;

  InboxMessage$$ViewInjector$1(InboxMessage$$ViewInjector injector, InboxMessage message)
  {
    this.injector = injector;
    this.message = message;
  }

  @Override
  public void doClick(View view)
  {
    this.message.onClick(view);
  }
}
