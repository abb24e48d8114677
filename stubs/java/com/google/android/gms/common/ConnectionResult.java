// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult), written for
// this project from its callers; only the status codes the app and the stand-in use.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;

    private ConnectionResult() {
    }
}
