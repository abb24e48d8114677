/*
 * Replays the queued level-4 call through the delegate's no-argument a(); nothing is captured.
 */
package com.google.android.gms.dynamic;

/**
 * Queued start (level 4).
 */
class zza$6 implements zza$zza {

    zza$6(zza<?> owner) {
    }


    @Override
    public int a() {
        return 4;
    }

    @Override
    public void a(LifecycleDelegate delegate) {
        delegate.a();
    }
}
