package app.ui;

import android.util.Base64;

import c.a.b.p;
import app.net.cache.h_2;

import com.bisdev.weddingphotoframe.PromoteActivity;

import java.util.HashMap;
import java.util.Map;

public class PromoteAuthRequest extends h_2 {
    public final PromoteActivity promoteActivity;

    public PromoteAuthRequest(PromoteActivity pa, int method, String url,
                              p.b_2<String> listener, p.a_2 errorListener) {
        super(method, url, listener, errorListener);
        promoteActivity = pa;
    }

    @Override
    public Map<String, String> o() {
        Map<String, String> headers = new HashMap<String, String>();
        // Same Basic credential scheme as the main request: strLogin twice, colon-joined.
        String credentials = promoteActivity.application.strLogin() + ":" + promoteActivity.application.strLogin();
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    public Map<String, String> p() {
        Map<String, String> params = new HashMap<String, String>();
        String apikey = promoteActivity.application.strApiKey();
        params.put("KCD-API-KEY", apikey);
        // Relies on idAccount having been set by an earlier successful main login response.
        params.put("id_acc", promoteActivity.application.idAccount);

        return params;
    }

}
