/*
 * Turns the promote endpoint's JSON reply into PromoteItem rows for PromoteActivity's list. Each
 * entry in the "data" array becomes one item built from its "nama_app", "icon" and "app_id"
 * fields. The progress dialog is closed whether or not parsing succeeded.
 */
package app.ui;

import app.ui.model.PromoteItem;

import com.android.volley.Response;
import com.bisdev.weddingphotoframe.PromoteActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoteResponseListener implements Response.Listener<String> {
    public final PromoteActivity promoteActivity;

    public PromoteResponseListener(PromoteActivity pa) {
        promoteActivity = pa;
    }

    @Override
    public void onResponse(String response) {
        // The list is cleared first so that a repeated response replaces the old items instead of
        // adding to them. A false status or a parse error leaves the list empty or partly filled.
        promoteActivity.promoteItems.clear();
        PromoteItem promoteItem;
        try {
            JSONObject jsonres = new JSONObject(response);
            boolean success = jsonres.getBoolean("status");
            if (success) {
                JSONArray data = jsonres.getJSONArray("data");
                for (int j = 0; j < data.length(); j++) {
                    // A JSONException on any entry ends the loop, and only the entries before it
                    // stay in the list.
                    JSONObject e = (JSONObject) data.get(j);
                    String name = e.getString("nama_app");
                    String logoUrl = e.getString("icon");
                    String pkgname = e.getString("app_id");
                    promoteItem = new PromoteItem(name, logoUrl, pkgname);
                    promoteActivity.promoteItems.add(promoteItem);
                    promoteActivity.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The null check allows for a progressDialog that was never created.
        if (promoteActivity.progressDialog != null) {
            promoteActivity.progressDialog.dismiss();
        }
    }
}
