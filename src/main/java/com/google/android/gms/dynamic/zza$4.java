/*
 * Keeps the frame handed out before the delegate existed, plus the inflater, container and saved
 * state. On replay the delegate's three-argument a builds a View from those three, and it goes
 * into that same frame, so the caller's reference to the frame stays valid.
 */
package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Queued create view (level 2): the delegate's view replaces the fallback views in the frame.
 */
class zza$4 implements zza$zza {
    final FrameLayout frameLayout;
    final LayoutInflater inflater;
    final ViewGroup container;
    final Bundle savedInstanceState;

    zza$4(zza<?> owner, FrameLayout frameLayout, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.frameLayout = frameLayout;
        this.inflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;
    }


    @Override
    public int a() {
        return 2;
    }

    @Override
    public void a(LifecycleDelegate delegate) {
        // Clearing first leaves the delegate's view as the frame's only child.
        this.frameLayout.removeAllViews();
        this.frameLayout.addView(delegate.a(this.inflater, this.container, this.savedInstanceState));
    }
}
