// Stand-in for Google Play services (com.google.android.gms.dynamic.zzf, the callback that receives
// a lifecycle delegate), written for this project from its caller gms.dynamic.zza.
package com.google.android.gms.dynamic;

public interface zzf<T extends LifecycleDelegate> {

    void a(T delegate);
}
