/*
 * Replays the queued level-5 call through the delegate's no-argument b(); nothing is captured.
 */
package com.google.android.gms.dynamic;

/**
 * Queued resume (level 5).
 */
class zza$7 implements zza$zza {

    zza$7(zza<?> owner) {
    }


    @Override
    public int a() {
        return 5;
    }

    @Override
    public void a(LifecycleDelegate delegate) {
        delegate.b();
    }
}
