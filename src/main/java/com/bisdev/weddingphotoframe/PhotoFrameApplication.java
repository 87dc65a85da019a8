/*
 * Holds state shared by all activities: the account id from login, the stored key and one lazily
 * created Volley queue; the str* methods read string resources.
 */
package com.bisdev.weddingphotoframe;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class PhotoFrameApplication extends Application {
    /** The account that the last successful login gave. */
    public String idAccount;
    private RequestQueue requestQueue;

    public String strLogin() {
        return getString(R.string.str_login);
    }

    public String strApiKey() {
        return getString(R.string.str_api_key);
    }

    public String strGDevName() {
        return getString(R.string.str_gdev_name);
    }

    /** The key that the login stored, "a" while none is. */
    public String getKey() {
        // Read from the private "key" preferences on every call, so a value written there by the
        // login is seen at once.
        return getSharedPreferences("key", MODE_PRIVATE).getString("key", "a");
    }

    public RequestQueue requestQueue() {
        // Created on first use and then reused; there is no synchronization, so only callers on
        // one thread are sure to share one queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
}
