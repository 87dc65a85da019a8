/*
 * One frame bitmap shown in the main screen's new-collection list.
 */
package app.ui.model;

import android.graphics.Bitmap;

public class NewCollectionItem {
    public final Bitmap frame;

    public NewCollectionItem(Bitmap frame) {
        this.frame = frame;
    }
}
