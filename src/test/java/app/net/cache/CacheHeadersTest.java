package app.net.cache;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import c.a.b.b_2;
import c.a.b.l;
import c.a.b.p;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheHeadersTest {
    private static p<String> parse(String... headers) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < headers.length; i += 2) {
            map.put(headers[i], headers[i + 1]);
        }
        return new h_2(1, "http://localhost/", null, null).C(new l("é".getBytes(UTF_8), map));
    }

    @Test
    public void noCacheOrNoStoreGivesNoEntry() {
        assertNull(parse("Cache-Control", "max-age=60, no-cache").entry);
        assertNull(parse("Cache-Control", "no-store", "Expires", "Mon, 01 Jan 2024 00:05:00 GMT").entry);
    }

    @Test
    public void maxAgeWithStaleWhileRevalidate() {
        long now = System.currentTimeMillis();
        b_2.a_2 entry = parse("Cache-Control", "max-age=60, stale-while-revalidate=30", "ETag", "v1",
                "Last-Modified", "Mon, 01 Jan 2024 00:00:00 GMT").entry;
        assertEquals(now + 60000, entry.f, 1000);
        assertEquals(entry.f + 30000, entry.e);
        assertEquals("v1", entry.b);
        assertEquals(1704067200000L, entry.d);
    }

    @Test
    public void mustRevalidateDropsTheGrace() {
        long now = System.currentTimeMillis();
        b_2.a_2 entry = parse("Cache-Control", "max-age=60,stale-while-revalidate=30,proxy-revalidate").entry;
        assertEquals(now + 60000, entry.f, 1000);
        assertEquals(entry.f, entry.e);
    }

    @Test
    public void cacheControlOverridesExpires() {
        long now = System.currentTimeMillis();
        b_2.a_2 entry = parse("Cache-Control", "public", "Date", "Mon, 01 Jan 2024 00:00:00 GMT",
                "Expires", "Mon, 01 Jan 2024 00:05:00 GMT").entry;
        assertEquals(now, entry.e, 1000);
    }

    @Test
    public void expiresCountsFromTheServersDate() {
        long now = System.currentTimeMillis();
        b_2.a_2 entry = parse("Date", "Mon, 01 Jan 2024 00:00:00 GMT",
                "Expires", "Mon, 01 Jan 2024 00:05:00 GMT").entry;
        assertEquals(1704067200000L, entry.c);
        assertEquals(now + 300000, entry.f, 1000);
        assertEquals(entry.f, entry.e);
    }

    @Test
    public void neitherHeaderGivesAnExpiredEntry() {
        b_2.a_2 entry = parse().entry;
        assertEquals(0, entry.e);
        assertEquals(0, entry.f);
        assertArrayEquals("é".getBytes(UTF_8), entry.a);
    }

    @Test
    public void theBodyIsReadInTheHeadersCharset() {
        assertEquals("é", parse("Content-Type", "text/plain; charset=UTF-8").result);
        assertEquals("\u00c3\u00a9", parse().result);
    }
}
