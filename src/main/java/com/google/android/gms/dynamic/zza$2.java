/*
 * Captures the activity, attributes bundle and saved state when the call is made. On replay, those
 * same three references go to the delegate's three-argument a.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;

/**
 * Queued inflate (level 0).
 */
class zza$2 implements zza$zza {
    final Activity activity;
    final Bundle attrs;
    final Bundle savedInstanceState;

    zza$2(zza<?> owner, Activity activity, Bundle attrs, Bundle savedInstanceState) {
        this.activity = activity;
        this.attrs = attrs;
        this.savedInstanceState = savedInstanceState;
    }


    @Override
    public int a() {
        return 0;
    }

    @Override
    public void a(LifecycleDelegate delegate) {
        delegate.a(this.activity, this.attrs, this.savedInstanceState);
    }
}
