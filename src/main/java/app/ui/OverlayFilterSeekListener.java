/*
 * Applies a colour filter to the editor's overlay image that follows the seek bar position.
 */
package app.ui;

import android.widget.SeekBar;

import com.bisdev.weddingphotoframe.EditorActivity;

public class OverlayFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity editor;

    public OverlayFilterSeekListener(EditorActivity ac) {
        editor = ac;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // This runs on every progress change, whether or not it came from the user, and the filter
        // is built from the raw progress value.
        editor.overlayImage.setColorFilter(EditorActivity
                .createColorFilter(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
    }
}
