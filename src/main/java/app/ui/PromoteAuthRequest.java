/*
 * Volley string request used by PromoteActivity that sends a Basic authentication header and form
 * parameters naming the account.
 */
package app.ui;

import android.util.Base64;

import app.net.cache.StringRequest;

import com.android.volley.Response;
import com.bisdev.weddingphotoframe.PromoteActivity;

import java.util.HashMap;
import java.util.Map;

public class PromoteAuthRequest extends StringRequest {
    public final PromoteActivity promoteActivity;

    public PromoteAuthRequest(PromoteActivity pa, int method, String url,
                              Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        promoteActivity = pa;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // The credential string is the strLogin() value, a colon, and the strLogin() value again,
        // then Base64-encoded without line wrapping.
        String credentials = promoteActivity.application.strLogin() + ":" + promoteActivity.application.strLogin();
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        String apikey = promoteActivity.application.strApiKey();
        params.put("KCD-API-KEY", apikey);
        // idAccount is the value MainLoginResponseListener stores from the login response. This
        // request therefore depends on login having completed first.
        params.put("id_acc", promoteActivity.application.idAccount);

        return params;
    }

}
