/*
 * Reaches the editor the way a user does: the server answers the login, the second new-collection
 * frame is tapped, and the Intent that the tap started builds EditorActivity. The tests then open
 * the label's colour dialog to check apply and cancel. They also move each seekbar to check that
 * it filters only its own image.
 */
package com.bisdev.weddingphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    private StandInServer server;
    private EditorActivity editor;

    @Before
    public void openTheEditorOnAFrame() throws Exception {
        // Started before MainActivity so that its login request gets an answer.
        server = Launch.startServer();
        MainActivity main = Launch.startMain();
        // Position 1 becomes EXTRA_FRAME, so the second Categories folder is loaded.
        shadowOf((ListView) main.findViewById(R.id.new_collection)).performItemClick(1);
        editor = Robolectric.buildActivity(EditorActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Fails when the frame asset could not be read or decoded.
        assertNotNull(editor.overlayImage.getDrawable());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Taps the label and then background colour, the same order a user follows; the picker is then
     * set to blue so that apply has a colour different from the initial 0.
     */
    private Dialog openColorDialog() {
        editor.findViewById(R.id.label).performClick();
        editor.findViewById(R.id.background_color).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        editor.colorPicker.setColor(Color.BLUE);
        return dialog;
    }

    @Test
    public void applyColoursTheLabelBackground() {
        Dialog dialog = openColorDialog();
        dialog.findViewById(R.id.apply).performClick();
        assertFalse(dialog.isShowing());
        // Apply colours both the view's background and labelStyle, which the next dialog starts
        // from.
        assertEquals(Color.BLUE, ((ColorDrawable) editor.labelBackground.getBackground()).getColor());
        assertEquals(Color.BLUE, editor.labelStyle.backgroundColor);
    }

    @Test
    public void cancelChangesNothing() {
        Dialog dialog = openColorDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // The test expects no background drawable at all until apply has run.
        assertNull(editor.labelBackground.getBackground());
        assertEquals(0, editor.labelStyle.backgroundColor);
    }

    private static void assertSeekBarFilters(SeekBar seekBar, ImageView image) {
        ColorMatrix matrix = new ColorMatrix();
        // 150 gives an offset of +127.5, so index 4, the red row's translation in the 4x5 matrix,
        // is positive.
        seekBar.setProgress(150);
        ((ColorMatrixColorFilter) image.getColorFilter()).getColorMatrix(matrix);
        assertTrue(matrix.getArray()[4] > 0);
        seekBar.setProgress(100);
        ((ColorMatrixColorFilter) image.getColorFilter()).getColorMatrix(matrix);
        // 100 gives an offset of 0, which is exactly the identity matrix.
        assertArrayEquals(new ColorMatrix().getArray(), matrix.getArray(), 0f);
    }

    @Test
    public void photoSeekBarFiltersThePhoto() {
        assertSeekBarFilters(editor.findViewById(R.id.preview_filter), editor.previewImage);
        // Checks that each seekbar's listener filters only its own ImageView.
        assertNull(editor.overlayImage.getColorFilter());
    }

    @Test
    public void frameSeekBarFiltersTheFrame() {
        assertSeekBarFilters(editor.findViewById(R.id.overlay_filter), editor.overlayImage);
        assertNull(editor.previewImage.getColorFilter());
    }
}
