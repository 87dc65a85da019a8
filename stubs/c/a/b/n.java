// Stand-in: the network library's request under its shrunk name, extending Volley's so that
// Volley's request queue sends it.
package c.a.b;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Collections;
import java.util.Map;

public abstract class n<T> extends Request<T> {
    public n(int method, String url, p.a_2 errorListener) {
        super(method, url, error -> errorListener.a(new t(error)));
    }

    /** The headers to send. */
    public Map<String, String> o() {
        return Collections.emptyMap();
    }

    /** The form parameters to send. */
    public Map<String, String> p() {
        return null;
    }

    /** Parses the response. */
    public abstract p<T> C(l response);

    @Override
    public Map<String, String> getHeaders() {
        return o();
    }

    @Override
    protected Map<String, String> getParams() {
        return p();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        p<T> parsed = C(new l(response.data, response.headers));
        Cache.Entry entry = null;
        if (parsed.entry != null) {
            entry = new Cache.Entry();
            entry.data = parsed.entry.a;
            entry.etag = parsed.entry.b;
            entry.serverDate = parsed.entry.c;
            entry.lastModified = parsed.entry.d;
            entry.ttl = parsed.entry.e;
            entry.softTtl = parsed.entry.f;
            entry.responseHeaders = parsed.entry.g;
        }
        return Response.success(parsed.result, entry);
    }
}
