// Stand-in: the network library's error under its shrunk name, holding Volley's error.
package c.a.b;

import com.android.volley.VolleyError;

public class t extends VolleyError {
    public t(VolleyError cause) {
        super(cause);
    }
}
