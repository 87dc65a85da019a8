/*
 * Lays a frame image from the assets over a photo picked from the device, tints each image with
 * its own brightness seekbar, and colours a label's background. onCreate loads the frame: the
 * EXTRA_FRAME position picks a folder under Categories, and the first file listed in that folder
 * is decoded into overlayImage. The nested LabelPanel shows the label panel. Its ColorOption opens
 * a dialog whose ColorPickerView starts at labelStyle.backgroundColor. The apply and cancel
 * listeners receive this activity, a BackgroundTarget and the dialog.
 */
package com.bisdev.weddingphotoframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.resources.ids.LayoutIds;
import app.ui.ColorApplyClickListener;
import app.ui.DialogDismissClickListener;
import app.ui.OverlayFilterSeekListener;
import app.ui.PreviewFilterSeekListener;
import app.ui.assets.AssetFileReader;

import colorpicker.ColorPickerView;

import java.io.IOException;

/** Puts a frame of the new collection over the user's photo, with a label and two filters. */
public class EditorActivity extends Activity {
    /** The position of the frame in the new-collection list. */
    public static final String EXTRA_FRAME = "frame";
    /**
     * Request code that onActivityResult matches to recognise the photo pick.
     */
    private static final int PICK_PHOTO = 1;

    public PhotoFrameApplication application;
    public ImageView previewImage;
    public ImageView overlayImage;
    public View labelBackground;
    /**
     * backgroundColor starts at 0; the colour dialog uses it as the picker's initial colour.
     */
    public final LabelStyle labelStyle = new LabelStyle();
    /**
     * Replaced each time the colour dialog opens, so it always refers to the picker in the most
     * recent dialog.
     */
    public ColorPickerView colorPicker;

    /** A change of brightness; the seekbars' middle, 100, leaves the colours as they are. */
    public static ColorFilter createColorFilter(int progress) {
        // Adds the same offset to red, green and blue and leaves alpha as it is. Progress 150
        // gives (150 - 100) * 255 / 100f = 127.5; progress 0 gives -255, which clamps every
        // channel to black; progress 200 gives +255, which clamps to white.
        float offset = (progress - 100) * 255 / 100f;
        return new ColorMatrixColorFilter(new float[] {
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        application = (PhotoFrameApplication) getApplication();
        previewImage = findViewById(R.id.preview_image);
        overlayImage = findViewById(R.id.overlay_image);
        labelBackground = findViewById(R.id.label_background);
        try {
            // The position indexes the folder listing in the order AssetManager.list returns it,
            // so it must be below the number of folders; a missing extra gives the first folder.
            String folder = getAssets().list("Categories")[getIntent().getIntExtra(EXTRA_FRAME, 0)];
            // Only the first file listed in the folder is used as the frame.
            byte[] frame = new AssetFileReader(this, application.getKey())
                    .read(folder, getAssets().list("Categories/" + folder)[0]);
            // decodeByteArray returns null for bytes it can't decode, which leaves the overlay
            // empty.
            overlayImage.setImageBitmap(BitmapFactory.decodeByteArray(frame, 0, frame.length));
        } catch (IOException e) {
            // A missing folder or file only prints the trace, and the editor opens without a
            // frame.
            e.printStackTrace();
        }

        ((SeekBar) findViewById(R.id.preview_filter))
                .setOnSeekBarChangeListener(new PreviewFilterSeekListener(this));
        ((SeekBar) findViewById(R.id.overlay_filter))
                .setOnSeekBarChangeListener(new OverlayFilterSeekListener(this));
        // The chosen image comes back through onActivityResult under PICK_PHOTO.
        findViewById(R.id.pick_photo).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
        // ColorOption is an inner class of LabelPanel, so it needs this LabelPanel instance and is
        // created with labelPanel.new.
        LabelPanel labelPanel = new LabelPanel();
        findViewById(R.id.label).setOnClickListener(labelPanel);
        findViewById(R.id.background_color).setOnClickListener(labelPanel.new ColorOption());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or an empty result leaves the current photo in place.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            previewImage.setImageURI(data.getData());
        }
    }

    /** What the colour dialog colours. */
    public interface ColorTarget {
    }

    /** The label's style. */
    public static class LabelStyle {
        public int backgroundColor;
    }

    /** Shows the label's panel. */
    public class LabelPanel implements View.OnClickListener {
        /**
         * Exposes the enclosing activity to code holding only this panel.
         */
        public final EditorActivity editor = EditorActivity.this;

        @Override
        public void onClick(View v) {
            findViewById(R.id.label_panel).setVisibility(View.VISIBLE);
        }

        /** Opens the colour dialog for the label's background. */
        public class ColorOption implements View.OnClickListener {
            public final LabelPanel labelPanel = LabelPanel.this;

            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(editor);
                // The layout must contain color_picker, apply and cancel, or the lookups below
                // return null.
                dialog.setContentView(LayoutIds.custom_dialog);
                colorPicker = dialog.findViewById(R.id.color_picker);
                colorPicker.setColor(labelStyle.backgroundColor);
                dialog.findViewById(R.id.apply).setOnClickListener(
                        new ColorApplyClickListener(editor, new BackgroundTarget(), dialog));
                dialog.findViewById(R.id.cancel).setOnClickListener(
                        new DialogDismissClickListener(editor, dialog));
                dialog.show();
            }

            /** The label's background. */
            public class BackgroundTarget implements ColorTarget {
                public final ColorOption colorOption = ColorOption.this;
            }
        }
    }
}
