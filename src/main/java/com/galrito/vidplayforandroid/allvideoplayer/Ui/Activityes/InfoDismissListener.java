/*
 * Dismisses the info dialog stored on the activity, reached through the InfoDialogListener that
 * created this listener.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.view.View;

final class InfoDismissListener implements View.OnClickListener {
    final InfoDialogListener outer;
    InfoDismissListener(InfoDialogListener o) { outer = o; }
    @Override public final void onClick(View v) {
        outer.outer.activity.infoDialog.dismiss();
    }
}
