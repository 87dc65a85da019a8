/*
 * Handles the confirm button of a colour-picker dialog by applying the picked colour as the label
 * background and then closing the dialog. The target passed in must be an
 * EditorActivity.LabelPanel.ColorOption.BackgroundTarget, because onClick casts to that type.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.bisdev.weddingphotoframe.EditorActivity;

public class ColorApplyClickListener implements View.OnClickListener {
    public final EditorActivity activity;
    public final EditorActivity.ColorTarget target;
    public final Dialog dialog;

    public ColorApplyClickListener(EditorActivity ac, EditorActivity.ColorTarget pi, Dialog d) {
        activity = ac;
        target = pi;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if the listener was built with any other ColorTarget
        // subtype.
        EditorActivity.LabelPanel.ColorOption.BackgroundTarget backgroundTarget =
                (EditorActivity.LabelPanel.ColorOption.BackgroundTarget) this.target;
        int chosenColor = activity.colorPicker.getColor();
        // The view is repainted and the style field is also set, so the stored style matches what
        // is shown on screen.
        backgroundTarget.colorOption.labelPanel.editor.labelBackground.setBackgroundColor(chosenColor);
        backgroundTarget.colorOption.labelPanel.editor.labelStyle.backgroundColor = chosenColor;
        dialog.dismiss();
    }
}
