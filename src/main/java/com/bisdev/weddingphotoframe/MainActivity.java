/*
 * Shows the main screen: a list of categories, a list of new-collection frames, and buttons for
 * more apps and the privacy page. onCreate builds both adapters over lists this activity owns,
 * then shows a progress dialog and posts a login request whose listeners receive this activity.
 * Once the login answers, the lists, privacyUrl and the account are set and the dialog is closed,
 * as MainActivityTest checks.
 */
package com.bisdev.weddingphotoframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.MainAuthRequest;
import app.ui.MainErrorListener;
import app.ui.MainLoginResponseListener;
import app.ui.model.CategoryItem;
import app.ui.model.NewCollectionItem;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

import recyclerview.Adapter;

public class MainActivity extends Activity {
    public PhotoFrameApplication application;
    public String privacyUrl;
    public ProgressDialog progressDialog;
    public final List<CategoryItem> categoryItems = new ArrayList<>();
    public final List<NewCollectionItem> newCollectionItems = new ArrayList<>();
    public Adapter<CategoryItem> categoryAdapter;
    public Adapter<NewCollectionItem> newCollectionAdapter;

    /**
     * Does nothing when no dialog was created or it is already closed.
     */
    public static void dismissProgressDialog(MainActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        application = (PhotoFrameApplication) getApplication();

        categoryAdapter = new Adapter<CategoryItem>(categoryItems) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Reuses the recycled view when one is given; the cast assumes every recycled view
                // is a TextView made by this adapter.
                TextView row = view != null ? (TextView) view : new TextView(MainActivity.this);
                // The category image is drawn at its intrinsic size to the left of the name.
                row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).image, null, null, null);
                row.setText(getItem(position).name);
                return row;
            }
        };
        ((ListView) findViewById(R.id.categories)).setAdapter(categoryAdapter);

        newCollectionAdapter = new Adapter<NewCollectionItem>(newCollectionItems) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                ImageView row = view != null ? (ImageView) view : new ImageView(MainActivity.this);
                row.setImageBitmap(getItem(position).frame);
                return row;
            }
        };
        ListView newCollection = findViewById(R.id.new_collection);
        newCollection.setAdapter(newCollectionAdapter);
        // The tapped position becomes EditorActivity's EXTRA_FRAME, which indexes the Categories
        // folders, so this list's order must match the folder listing.
        newCollection.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, EditorActivity.class).putExtra(EditorActivity.EXTRA_FRAME, position)));

        findViewById(R.id.more_apps).setOnClickListener(
                v -> startActivity(new Intent(this, PromoteActivity.class)));
        findViewById(R.id.privacy).setOnClickListener(v -> {
            // privacyUrl stays null until the login answers, and a tap before then does nothing.
            if (privacyUrl != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)));
            }
        });

        // The three-argument show gives a dialog the user can't cancel; Launch.startMain waits for
        // it to stop showing to know the login has answered.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
        // Posted on the application's single shared queue to server_url + "/login".
        application.requestQueue().add(new MainAuthRequest(this, Request.Method.POST,
                getString(R.string.server_url) + "/login",
                new MainLoginResponseListener(this), new MainErrorListener(this)));
    }
}
