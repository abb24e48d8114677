package com.google.android.gms.dynamic;

/**
 * A lifecycle call queued by zza until its delegate arrives.
 */
interface zza$zza {

    // The lifecycle level of the call: 0 inflate, 1 create, 2 create view, 4 start, 5 resume.
    int a();

    /**
     * Replays the call on the arrived delegate; each queued call runs once, then the queue is
     * cleared.
     */
    void a(LifecycleDelegate delegate);
}
