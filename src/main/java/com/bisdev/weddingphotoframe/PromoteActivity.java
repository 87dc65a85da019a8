/*
 * Lists the maker's other apps, fetched by a POST to server_url + "/apps"; each row shows a logo
 * loaded by URL and the app's name, and a tap opens the app's store page. The ListView is built in
 * code, not from a layout. Its adapter reads promoteItems, and the request's listeners receive
 * this activity. A progress dialog shows while the request is out.
 */
package com.bisdev.weddingphotoframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.PromoteAuthRequest;
import app.ui.PromoteErrorListener;
import app.ui.PromoteResponseListener;
import app.ui.model.PromoteItem;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

import recyclerview.Adapter;

/** The more-apps screen: the maker's other apps, each opening its store page. */
public class PromoteActivity extends Activity {
    public PhotoFrameApplication application;
    public final List<PromoteItem> promoteItems = new ArrayList<>();
    public Adapter<PromoteItem> adapter;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (PhotoFrameApplication) getApplication();
        // The ImageCache never holds a bitmap: getBitmap always returns null, so every logo is
        // requested through the queue each time a row binds.
        ImageLoader imageLoader = new ImageLoader(application.requestQueue(), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return null;
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
            }
        });

        adapter = new Adapter<PromoteItem>(promoteItems) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled row keeps its two children. A new row gets a 96-by-96 pixel
                // NetworkImageView and then a TextView, the order that getChildAt(0) and
                // getChildAt(1) rely on.
                LinearLayout row = (LinearLayout) view;
                if (row == null) {
                    row = new LinearLayout(PromoteActivity.this);
                    row.addView(new NetworkImageView(PromoteActivity.this), 96, 96);
                    row.addView(new TextView(PromoteActivity.this));
                }
                ((NetworkImageView) row.getChildAt(0)).setImageUrl(getItem(position).logoUrl, imageLoader);
                ((TextView) row.getChildAt(1)).setText(getItem(position).name);
                return row;
            }
        };
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(
                Intent.ACTION_VIEW, Uri.parse("market://details?id=" + promoteItems.get(position).pkgname))));
        setContentView(list);

        // The last argument makes the dialog cancelable, unlike MainActivity's; cancelling only
        // dismisses it, and the request carries on.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, true);
        application.requestQueue().add(new PromoteAuthRequest(this, Request.Method.POST,
                getString(R.string.server_url) + "/apps",
                new PromoteResponseListener(this), new PromoteErrorListener(this)));
    }
}
