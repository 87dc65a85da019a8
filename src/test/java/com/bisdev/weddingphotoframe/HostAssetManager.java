/*
 * Replaces AssetManager's asset listing under Robolectric so that getAssets().list returns only a
 * folder's direct children. EditorActivity's folder and file indexes then pick the same entries
 * they would on a device.
 */
package com.bisdev.weddingphotoframe;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * The host's part: Robolectric lists every file under an assets folder with its path, where
 * Android lists only the folder's own entries; this lists them as Android does.
 */
@Implements(AssetManager.class)
public class HostAssetManager extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        Set<String> entries = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
            // Keeps the first path segment; the LinkedHashSet drops repeats and keeps first-seen
            // order. Example: a/x.png, a/y.png and b/z.png give a, b.
            entries.add(name.split("/")[0]);
        }
        return entries.toArray(new String[0]);
    }
}
