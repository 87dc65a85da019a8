// Stand-in: the network library's header parser under its shrunk name, handing on to Volley's.
package a.a.a.a;

import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class a_2 {
    /** The charset that the headers name. */
    public static String H0(Map<String, String> headers) {
        return HttpHeaderParser.parseCharset(headers);
    }

    /** An HTTP date as epoch milliseconds, 0 when it can't be read. */
    public static long I0(String date) {
        return HttpHeaderParser.parseDateAsEpoch(date);
    }
}
