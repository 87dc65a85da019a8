/*
 * One row of the main screen's category list: an icon drawn beside its name.
 */
package app.ui.model;

import android.graphics.drawable.Drawable;

public class CategoryItem {
    public final Drawable image;
    public final String name;

    public CategoryItem(Drawable image, String name) {
        this.image = image;
        this.name = name;
    }
}
