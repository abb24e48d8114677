/*
 * Stands in for a trait of the device's Apache HttpClient (org.apache.http.legacy): Android's
 * DefaultHttpClient routes requests through the system proxy settings. Upstream httpclient, the
 * host's copy of that library, would connect to the named host directly.
 */
package host;

import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(AbstractHttpClient.class)
public class ShadowAbstractHttpClient {
    @RealObject
    private AbstractHttpClient client;

    @Implementation
    protected HttpRoutePlanner createHttpRoutePlanner() {
        // Upstream returns a DefaultHttpRoutePlanner, which ignores proxies; the null here means
        // the JVM's default ProxySelector.
        return new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null);
    }
}
