package app.ui;

import android.app.Dialog;
import android.view.View;

import com.bisdev.weddingphotoframe.EditorActivity;

public class ColorApplyClickListener implements View.OnClickListener {
    public final EditorActivity activity;
    public final EditorActivity.ColorTarget parentItem;
    public final Dialog dialog;

    public ColorApplyClickListener(EditorActivity ac, EditorActivity.ColorTarget pi, Dialog d) {
        activity = ac;
        parentItem = pi;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // Assumes the target is always a BackgroundTarget; any other ColorTarget throws
        // ClassCastException here.
        EditorActivity.LabelPanel.ColorOption.BackgroundTarget parentItem2 =
                (EditorActivity.LabelPanel.ColorOption.BackgroundTarget) this.parentItem;
        int chosenColor = activity.colorPicker.getColor();
        parentItem2.outer2.outer1.editor.labelBackground.setBackgroundColor(chosenColor);
        // The view and the stored style are both updated so they hold the same colour.
        parentItem2.outer2.outer1.editor.labelStyle.backgroundColor = chosenColor;
        dialog.dismiss();
    }
}
