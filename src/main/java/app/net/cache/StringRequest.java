/*
 * Turns a Volley network response into its body as a String plus a cache entry, and passes the
 * String to the listener on delivery. parseNetworkResponse decodes the body with the charset named
 * by Content-Type. It then reads Date, Cache-Control, Expires, Last-Modified and ETag to set the
 * entry's soft and hard expiry. A no-cache or no-store token ends parsing with no entry.
 * deliverResponse copies the listener field under lock and calls it only when it is set.
 */
package app.net.cache;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends Request<String> {
    /**
     * Held only while deliverResponse copies listener; the field is public, so a writer elsewhere
     * must take this same monitor for that copy to be ordered with its write.
     */
    public final Object lock = new Object();

	/**
	 * May be null, as CacheHeadersTest passes; the body is then still parsed but is delivered to
	 * no one.
	 */
	public Response.Listener<String> listener;

	/**
	 * Creates a new request with the given method.
	 *
	 * @param method        Tipe metode permintaan yang digunakan
	 * @param url           URL target permintaan ini
	 * @param listener      Pendengar hasil permintaan
	 * @param errorListener Pendengar {@link Response.ErrorListener} untuk menerima pesan kesalahan
	 */
	public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected void deliverResponse(String response) {
		Response.Listener<String> listener;
		// The copy is taken under lock and the call made after the lock is released, so onResponse
		// never runs while holding lock.
		synchronized (lock) {
			listener = this.listener;
		}
		if (listener != null) {
			listener.onResponse(response);
		}
	}

    /**
     * Parses the body as a String and derives a cache entry from the response headers.
     */
	@Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        // Charset diambil dari header; jika tidak didukung, pakai charset bawaan
        String parsed;
        try {
            // parseCharset reads the charset parameter of Content-Type and falls back to the
            // library default when there is none; a charset name the JVM doesn't know throws and
            // lands in the catch.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // new String(byte[]) decodes with the platform default charset.
            parsed = new String(response.data);
        }
        Cache.Entry entry = null;
        // Read once, so softExpire and ttl both count from the same instant.
        long now = System.currentTimeMillis();
        // Baca headers caching
        Map<String, String> headers = response.headers;
        // Zero marks an absent or unparsed header throughout; the Expires branch needs serverDate
        // > 0 to know a Date header was given.
        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long ttl = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        String serverEtag = null;
        String headerValue;
        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }
        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            // Tokens are trimmed, so "max-age=60, must-revalidate" parses the same as without the
            // space.
            String[] tokens = headerValue.split(",");
            for (int i = 0; i < tokens.length; i++) {
                // Tokens are compared exactly and case-sensitively, so "No-Cache" matches none of
                // the branches and is ignored.
                String token = tokens[i].trim();
                // Returns at once with a null entry, so later tokens and the Expires,
                // Last-Modified and ETag headers are not read.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    // Tidak boleh di-cache: kembalikan tanpa entry
                    return Response.success(parsed, null);
                } else if (token.startsWith("max-age=")) {
                    try {
                        // 8 is the length of "max-age="; "max-age=60" gives 60 seconds.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                        // nilai tidak valid diabaikan
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        // 23 is the length of "stale-while-revalidate="; a value that fails to
                        // parse leaves the grace at 0.
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception e) {
                        // nilai tidak valid diabaikan
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    // Cancels the stale-while-revalidate grace when ttl is computed below.
                    mustRevalidate = true;
                }
            }
        }
        // Reached only when no no-cache or no-store token was seen; Expires is then read even when
        // Cache-Control is present, but is used for expiry only without it.
        headerValue = headers.get("Expires");
        if (headerValue != null) {
            serverExpires = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }
        headerValue = headers.get("Last-Modified");
        if (headerValue != null) {
            lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }
        // Null when the header is absent; Last-Modified and ETag go into the entry whichever
        // branch sets the expiry.
        serverEtag = headers.get("ETag");
        // Cache-Control overrides Expires even without max-age; then maxAge is 0 and softExpire is
        // now. Example: now=T, max-age=60, stale-while-revalidate=30 gives softExpire T+60000 and
        // ttl T+90000 ms.
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
            ttl = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            // Tangani Waktu Kedaluwarsa
            long diff = serverExpires - serverDate;
            // Only the server's Date-to-Expires gap is added to the local clock, so a skewed
            // server clock does not shift expiry. Example: a five minute gap is 300000 ms.
            softExpire = now + diff;
            // No stale grace on this path, so the entry becomes stale and expired at the same
            // moment.
            ttl = softExpire;
        }
        // With neither header usable, softExpire and ttl stay 0 but an entry is still returned.
        entry = new Cache.Entry();
        // The raw body bytes are stored, not the decoded String, so the cached copy keeps its
        // original encoding.
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = ttl;
        // Stays 0 when the Date header was absent.
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.allResponseHeaders = response.allHeaders;

        // Kembalikannya
        return Response.success(
                parsed,
                entry);
    }
}
