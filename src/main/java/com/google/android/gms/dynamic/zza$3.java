/*
 * Keeps the saved-state bundle from the call and passes that same bundle to the delegate's
 * one-argument a when the queue is replayed.
 */
package com.google.android.gms.dynamic;

import android.os.Bundle;

/**
 * Queued create (level 1).
 */
class zza$3 implements zza$zza {
    final Bundle savedInstanceState;

    zza$3(zza<?> owner, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }


    @Override
    public int a() {
        return 1;
    }

    @Override
    public void a(LifecycleDelegate delegate) {
        delegate.a(this.savedInstanceState);
    }
}
