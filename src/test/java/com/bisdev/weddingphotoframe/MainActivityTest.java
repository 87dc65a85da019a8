/*
 * Checks the main screen's three login outcomes. A successful login stores the account, privacy
 * URL and key. A refusal shows a toast but still fills the lists. With no server at all, nothing
 * is toasted until a key is stored.
 */
package com.bisdev.weddingphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;

    @After
    public void stopServer() {
        // Null in the test that starts no server.
        if (server != null) {
            server.stop();
        }
    }

    private static MainActivity startMain() throws InterruptedException {
        MainActivity main = Launch.startMain();
        assertFalse(main.progressDialog.isShowing());
        return main;
    }

    private static void assertListsFilled(MainActivity main) {
        // The counts and names come from the server's data: two categories and two frames.
        assertEquals(2, main.categoryAdapter.getCount());
        assertEquals("Classic", main.categoryAdapter.getItem(0).name);
        assertNotNull(main.categoryAdapter.getItem(1).image);
        assertEquals(2, main.newCollectionAdapter.getCount());
        assertNotNull(main.newCollectionAdapter.getItem(0).frame);
    }

    @Test
    public void loginStoresTheAccountAndFillsTheLists() throws Exception {
        server = Launch.startServer();
        MainActivity main = startMain();
        JSONObject account = server.data.getJSONObject("account");
        assertEquals(account.getString("id_account"), main.application.idAccount);
        assertEquals(account.getString("privacy"), main.privacyUrl);
        assertEquals(account.getString("enkripsi_key"), main.application.getKey());
        assertListsFilled(main);
    }

    @Test
    public void refusedLoginSaysUnderConstructionAndStillFillsTheLists() throws Exception {
        server = Launch.startServer();
        // With api_key changed in the server's data, the login is refused, as the toast and null
        // account below show.
        server.data.put("api_key", "another key");
        MainActivity main = startMain();
        assertEquals("UNDER CONSTRUCTION", ShadowToast.getTextOfLatestToast());
        assertNull(main.application.idAccount);
        // "a" is getKey's default, so no key was stored.
        assertEquals("a", main.application.getKey());
        assertListsFilled(main);
    }

    @Test
    public void failedLoginAsksForTheConnectionOnceAKeyIsStored() throws Exception {
        // No server is started, so the login fails; with no stored key nothing is toasted and the
        // lists stay empty.
        MainActivity main = startMain();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, main.categoryAdapter.getCount());

        // commit writes synchronously, so the next login failure already sees the stored key.
        main.application.getSharedPreferences("key", Context.MODE_PRIVATE).edit().putString("key", "k").commit();
        startMain();
        assertEquals("Check your Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
