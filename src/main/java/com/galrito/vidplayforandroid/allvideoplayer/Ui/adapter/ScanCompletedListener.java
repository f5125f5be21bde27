/*
 * Receives the media scanner's callback after a deleted video's path is scanned, and does nothing
 * with the result.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final FilesGridAdapter adapter;

    ScanCompletedListener(final FilesGridAdapter filesGridAdapter) {
        adapter = filesGridAdapter;
    }

    /**
     * The row was already removed before the scan began, so nothing is updated here.
     */
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
