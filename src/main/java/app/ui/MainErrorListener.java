/*
 * Reports a failed Volley request from MainActivity by logging it, closing the progress dialog
 * and, in one branch, showing a toast.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bisdev.weddingphotoframe.MainActivity;

public class MainErrorListener implements Response.ErrorListener {

	public final MainActivity mainActivity;

	public MainErrorListener(MainActivity ma) {
		mainActivity = ma;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d("kcdlog", "Error : " + error.toString());
		// Both branches close the progress dialog, but only the else branch shows the connection
		// message to the user.
		if(mainActivity.application.getKey() == "a") {
            MainActivity.dismissProgressDialog(mainActivity);
		} else {
            MainActivity.dismissProgressDialog(mainActivity);
            String pesanError = "Check your Internet Connection";
            Toast.makeText(mainActivity, pesanError, Toast.LENGTH_LONG).show();
		}
		error.printStackTrace();
		
	}

}
