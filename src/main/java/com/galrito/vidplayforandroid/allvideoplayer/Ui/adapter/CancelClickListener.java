/*
 * Dismisses whichever dialog the adapter last stored in activeDialog; the rename dialog's cancel
 * button uses it and keeps no other state.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final FilesGridAdapter adapter;

    CancelClickListener(final FilesGridAdapter filesGridAdapter) {
        adapter = filesGridAdapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.activeDialog.dismiss();
    }
}
