/*
 * Checks how StringRequest.parseNetworkResponse turns response headers into a cache entry and
 * decodes the body. Each test builds a header map from name-value pairs and parses a two-byte
 * UTF-8 body. Expiry times are compared with a 1000 ms allowance, because now is read just before
 * the parse.
 */
package app.net.cache;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheHeadersTest {
    /**
     * Arguments alternate name, value; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Response<String> parse(String... headers) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < headers.length; i += 2) {
            map.put(headers[i], headers[i + 1]);
        }
        // Null listeners are enough here, since only parsing runs and nothing is delivered.
        return new StringRequest(Request.Method.POST, "http://localhost/", null, null).parseNetworkResponse(new NetworkResponse("é".getBytes(UTF_8), map));
    }

    @Test
    public void noCacheOrNoStoreGivesNoEntry() {
        // no-cache wins even when it follows a max-age token.
        assertNull(parse("Cache-Control", "max-age=60, no-cache").cacheEntry);
        // no-store returns before Expires is ever read.
        assertNull(parse("Cache-Control", "no-store", "Expires", "Mon, 01 Jan 2024 00:05:00 GMT").cacheEntry);
    }

    @Test
    public void maxAgeWithStaleWhileRevalidate() {
        long now = System.currentTimeMillis();
        Cache.Entry entry = parse("Cache-Control", "max-age=60, stale-while-revalidate=30", "ETag", "v1",
                "Last-Modified", "Mon, 01 Jan 2024 00:00:00 GMT").cacheEntry;
        assertEquals(now + 60000, entry.softTtl, 1000);
        // ttl is exact relative to softTtl, so no tolerance is needed: a 30 s grace adds 30000 ms.
        assertEquals(entry.softTtl + 30000, entry.ttl);
        assertEquals("v1", entry.etag);
        // The epoch milliseconds of the Last-Modified header.
        assertEquals(1704067200000L, entry.lastModified);
    }

    @Test
    public void mustRevalidateDropsTheGrace() {
        long now = System.currentTimeMillis();
        // No spaces after the commas, and proxy-revalidate counts the same as must-revalidate.
        Cache.Entry entry = parse("Cache-Control", "max-age=60,stale-while-revalidate=30,proxy-revalidate").cacheEntry;
        assertEquals(now + 60000, entry.softTtl, 1000);
        assertEquals(entry.softTtl, entry.ttl);
    }

    @Test
    public void cacheControlOverridesExpires() {
        long now = System.currentTimeMillis();
        Cache.Entry entry = parse("Cache-Control", "public", "Date", "Mon, 01 Jan 2024 00:00:00 GMT",
                "Expires", "Mon, 01 Jan 2024 00:05:00 GMT").cacheEntry;
        // Cache-Control without max-age gives a ttl of now, even though Expires is five minutes
        // after Date.
        assertEquals(now, entry.ttl, 1000);
    }

    @Test
    public void expiresCountsFromTheServersDate() {
        long now = System.currentTimeMillis();
        Cache.Entry entry = parse("Date", "Mon, 01 Jan 2024 00:00:00 GMT",
                "Expires", "Mon, 01 Jan 2024 00:05:00 GMT").cacheEntry;
        assertEquals(1704067200000L, entry.serverDate);
        // Expires five minutes after Date adds 300000 ms to the local clock.
        assertEquals(now + 300000, entry.softTtl, 1000);
        assertEquals(entry.softTtl, entry.ttl);
    }

    @Test
    public void neitherHeaderGivesAnExpiredEntry() {
        Cache.Entry entry = parse().cacheEntry;
        // No headers still give an entry, with both expiries at 0.
        assertEquals(0, entry.ttl);
        assertEquals(0, entry.softTtl);
        assertArrayEquals("é".getBytes(UTF_8), entry.data);
    }

    @Test
    public void theBodyIsReadInTheHeadersCharset() {
        assertEquals("é", parse("Content-Type", "text/plain; charset=UTF-8").result);
        // Without Content-Type the default charset reads each of the body's two bytes as its own
        // character.
        assertEquals("\u00c3\u00a9", parse().result);
    }
}
