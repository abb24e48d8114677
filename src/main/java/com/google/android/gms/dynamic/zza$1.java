package com.google.android.gms.dynamic;

/**
 * Takes the delegate, runs the queued lifecycle calls on it in order, then drops the queue and the
 * saved state merged while waiting.
 */
class zza$1<T extends LifecycleDelegate> implements zzf<T> {
    final zza<T> owner;

    zza$1(zza<T> owner) {
        this.owner = owner;
    }


    @Override
    public void a(T delegate) {
        this.owner.a = delegate;
        if (this.owner.c != null) {
            for (zza$zza action : this.owner.c) {
                action.a(this.owner.a);
            }
            this.owner.c.clear();
        }
        // c is null when nothing was queued; b, the saved state kept while waiting, is cleared
        // either way.
        this.owner.b = null;
    }
}
