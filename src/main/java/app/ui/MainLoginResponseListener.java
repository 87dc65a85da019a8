/*
 * Handles the login response in MainActivity and then fills the two home-screen lists from bundled
 * assets. A response with a true "status" stores the account id, privacy URL and key, and a false
 * one shows a toast. The progress dialog closes and both asset loads run whatever the response
 * held, even if parsing failed. Category thumbnails come from the "Thumb" asset folder. Each
 * "Categories" subfolder contributes one bitmap, decoded from the bytes that AssetFileReader
 * returns.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.ui.assets.AssetFileReader;
import app.ui.model.CategoryItem;
import app.ui.model.NewCollectionItem;

import com.android.volley.Response;
import com.bisdev.weddingphotoframe.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MainLoginResponseListener implements Response.Listener<String> {
	public final MainActivity mainActivity;

	public MainLoginResponseListener(MainActivity ma) {
		mainActivity = ma;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jObj = new JSONObject(response);
			// getBoolean throws JSONException when "status" is missing, and the catch below
			// handles that case.
			if (jObj.getBoolean("status")) {
				JSONObject data = jObj.getJSONObject("data");
				mainActivity.application.idAccount = data.getString("id_account");
				mainActivity.privacyUrl = data.getString("privacy");
				String key = data.getString("enkripsi_key");
				SharedPreferences.Editor editor = mainActivity.application
						.getSharedPreferences("key", Context.MODE_PRIVATE).edit();
				editor.putString("key", key);
				editor.commit();
			} else {
				Toast.makeText(mainActivity, "UNDER CONSTRUCTION", Toast.LENGTH_LONG)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MainActivity.dismissProgressDialog(mainActivity);
		// add category items
		try {
			// Each file in "Thumb" becomes one CategoryItem. For example, "Rose.jpg" is shown with
			// the label "Rose".
			String[] dirname = mainActivity.getAssets().list("Thumb");
			for (int i = 0; i < dirname.length; i++) {
				InputStream thumb = mainActivity.getAssets().open("Thumb/" + dirname[i]);
				Drawable d = Drawable.createFromStream(thumb, null);
				thumb.close();
				CategoryItem cati = new CategoryItem(
						d,
								dirname[i].replaceAll(".jpg", ""));
				mainActivity.categoryItems.add(cati);
				// The adapter is notified after every add, so the list refreshes once per
				// thumbnail.
				mainActivity.categoryAdapter.notifyDataSetChanged();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		// --add new collection item
		try {
			String[] dn = mainActivity.getAssets().list("Categories");
			for (int i = 0; i < dn.length; i++) {
				// Only the first entry of each category folder, frn[0], is read as that category's
				// preview.
				String[] frn = mainActivity.getAssets().list("Categories/" + dn[i]);

				// The decoded bytes go to a temporary file in the cache directory and are read
				// back as a stream for BitmapFactory.
				File tmpFile = File.createTempFile("temp", "jpg", mainActivity.getCacheDir());
				tmpFile.deleteOnExit();
				FileOutputStream fos = new FileOutputStream(tmpFile);
				// AssetFileReader is given the application's key along with the folder and file
				// name to produce the image bytes.
				byte[] encryptedData = new AssetFileReader(mainActivity, mainActivity.application.getKey()).read(dn[i], frn[0]);
				fos.write(encryptedData);

				FileInputStream fis = new FileInputStream(tmpFile);
				Bitmap bitmap = BitmapFactory.decodeStream(fis);
				fis.close();
				fos.close();
				tmpFile.delete();
				NewCollectionItem nci = new NewCollectionItem(
						bitmap);
				mainActivity.newCollectionItems.add(nci);
				mainActivity.newCollectionAdapter.notifyDataSetChanged();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
