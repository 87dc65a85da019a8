package com.bisdev.weddingphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PromoteActivityTest {
    @Test
    public void listsTheAccountsAppsAndOpensTheirStorePages() throws Exception {
        StandInServer server = Launch.startServer();
        try {
            MainActivity main = Launch.startMain();
            main.findViewById(R.id.more_apps).performClick();
            PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // The adapter is read only after the progress dialog is gone, so the checks see the
            // rows the server answered with rather than an empty list.
            Launch.idleUntil(() -> !promote.progressDialog.isShowing());

            assertEquals(2, promote.adapter.getCount());
            LinearLayout row = (LinearLayout) promote.adapter.getView(0, null, null);
            assertEquals("Collage Maker", ((TextView) row.getChildAt(1)).getText().toString());
            // The list has no id to look it up by, so it is taken as the first child of the
            // activity's content view.
            ListView list = (ListView) ((ViewGroup) promote.findViewById(android.R.id.content)).getChildAt(0);
            shadowOf(list).performItemClick(1);
            assertEquals("market://details?id=com.example.birthday",
                    shadowOf(promote).getNextStartedActivity().getDataString());
        } finally {
            // Stopping in finally releases the server's socket even when an assertion fails, so
            // later tests can start their own server.
            server.stop();
        }
    }

    @Test
    public void withoutTheServerNothingIsListed() throws Exception {
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        // With no server the load fails. The test waits until something is logged under kcdlog
        // before it checks that the list stayed empty.
        Launch.idleUntil(() -> !ShadowLog.getLogsForTag("kcdlog").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("kcdlog").isEmpty());
        assertEquals(0, promote.adapter.getCount());
    }
}
