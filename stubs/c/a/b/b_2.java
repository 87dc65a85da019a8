// Stand-in: the network library's cache under its shrunk name; only its entry is used.
package c.a.b;

import java.util.Map;

public interface b_2 {
    /** A cache entry: a data, b etag, c server date, d last modified, e ttl, f soft ttl,
     * g headers, h all headers. */
    class a_2 {
        public byte[] a;
        public String b;
        public long c;
        public long d;
        public long e;
        public long f;
        public Map<String, String> g;
        public Map<String, String> h;
    }
}
