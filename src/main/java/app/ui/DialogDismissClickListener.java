/*
 * Closes the given dialog when the attached view is clicked.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.bisdev.weddingphotoframe.EditorActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final EditorActivity activity;
    public final Dialog dialog;

    public DialogDismissClickListener(EditorActivity ac, Dialog d) {
        activity = ac;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
