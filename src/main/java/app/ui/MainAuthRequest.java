/*
 * Volley string request that sends Basic authentication headers and form parameters taken from the
 * MainActivity's application object.
 */
package app.ui;

import android.util.Base64;

import app.net.cache.StringRequest;

import com.android.volley.Response;
import com.bisdev.weddingphotoframe.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class MainAuthRequest extends StringRequest {
	public final MainActivity mainActivity;

	public MainAuthRequest(MainActivity ma, int method, String url,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		mainActivity = ma;
	}

	@Override
	public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
		// The credential string is the strLogin() value, a colon, and the strLogin() value again,
		// then Base64-encoded.
		String credentials = mainActivity.application.strLogin() + ":" + mainActivity.application.strLogin();
		String auth = "Basic "
			+ Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
		headers.put("Authorization", auth);
        return headers;
	}

	/**
	 * Volley sends these parameters as the form-encoded body of POST or PUT requests.
	 */
	@Override
	public Map<String, String> getParams()  {
		Map<String, String> params = new HashMap<String, String>();
		String apikey = mainActivity.application.strApiKey();
		params.put("KCD-API-KEY", apikey);
		params.put("gdevname", mainActivity.application.strGDevName());
		return params;
	}
}
