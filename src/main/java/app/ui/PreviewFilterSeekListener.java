/*
 * Applies a colour filter to the editor's preview image that follows the seek bar position.
 */
package app.ui;

import android.widget.SeekBar;

import com.bisdev.weddingphotoframe.EditorActivity;

public class PreviewFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity editor;

    public PreviewFilterSeekListener(EditorActivity ac) {
        editor = ac;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs on every progress change, including programmatic ones, since fromUser is not
        // checked.
        editor.previewImage.setColorFilter(EditorActivity.createColorFilter(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {

    }

}
