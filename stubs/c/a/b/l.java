// Stand-in: the network library's network response under its shrunk name, built from Volley's.
package c.a.b;

import java.util.Map;

public class l {
    /** The body. */
    public final byte[] a;
    /** The headers. */
    public final Map<String, String> b;
    /** All headers; Volley 1.0.19 keeps one value a name, so these are the same map. */
    public final Map<String, String> c;

    public l(byte[] body, Map<String, String> headers) {
        a = body;
        b = headers;
        c = headers;
    }
}
