/*
 * Test helpers and a runnable launch. startServer starts the server on the port taken from
 * server_url. startMain builds MainActivity and pumps the main looper through idleUntil until the
 * progress dialog closes. The launch test then prints the lists and the latest toast, and draws
 * the window's decor view into a bitmap.
 */
package com.bisdev.weddingphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Starts the program as its host would: the stand-in server, then MainActivity under Robolectric;
 * prints what the main screen shows once the login has answered and writes it to
 * target/main-screen.png. Run alone: mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Starts the stand-in server on the port of the server_url setting. */
    static StandInServer startServer() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        // getPort returns -1 when server_url names no port.
        return new StandInServer(Uri.parse(url).getPort());
    }

    /** Runs the main looper, with short sleeps for the network, until done holds or 10 s pass. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds with a 50 ms sleep make up the 10 s limit; a timeout returns without failing,
        // so callers check the condition themselves.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Idling runs callbacks posted to the main thread, including Volley's deliveries.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives Volley's network threads time to work between idles.
            Thread.sleep(50);
        }
    }

    /** Starts the main screen as the launcher does and waits for the login to answer. */
    static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Depends on onCreate showing the dialog and the login's answer dismissing it.
        idleUntil(() -> !main.progressDialog.isShowing());
        return main;
    }

    @Test
    public void launch() throws Exception {
        StandInServer server = startServer();
        try {
            MainActivity main = startMain();
            // One more idle runs anything posted by the final response.
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder categories = new StringBuilder();
            for (int i = 0; i < main.categoryAdapter.getCount(); i++) {
                categories.append(' ').append(main.categoryAdapter.getItem(i).name);
            }
            System.out.println("Main screen: account " + main.application.idAccount
                    + "; categories:" + categories + "; new collection: "
                    + main.newCollectionAdapter.getCount() + " frames; toast: "
                    + ShadowToast.getTextOfLatestToast());
            View decor = main.getWindow().getDecorView();
            // NATIVE graphics mode gives real pixels; the decor view needs a nonzero laid-out
            // size, or createBitmap throws.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/main-screen.png");
        } finally {
            // Stopped in finally, so a failed run doesn't leave the port taken.
            server.stop();
        }
    }
}
