package app.ui.assets;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a frame of assets Categories/&lt;folder&gt;/. The art passes as it is stored: no decoding
 * is done with the key.
 */
public class AssetFileReader {
    private final Context context;

    public AssetFileReader(Context context, String key) {
        this.context = context;
    }

    public byte[] read(String folder, String file) throws IOException {
        // try-with-resources closes the asset stream even when a read throws, and the IOException
        // propagates to the caller.
        try (InputStream in = context.getAssets().open("Categories/" + folder + "/" + file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read(buffer) blocks until at least one byte arrives or returns -1 at end of stream,
            // so the loop stops only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
