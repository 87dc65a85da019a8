/*
 * Handles a failed promote request by writing the error to the log and the stack trace.
 */
package app.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bisdev.weddingphotoframe.PromoteActivity;

public class PromoteErrorListener implements Response.ErrorListener {
    public final PromoteActivity promoteActivity;

    public PromoteErrorListener(PromoteActivity pa) {
        promoteActivity = pa;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("kcdlog", "Error : " + error.toString());
        error.printStackTrace();
    }
}
