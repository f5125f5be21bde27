/* Stand-in for the K4LVideoTrimmer library's listener, which no registry serves: tells the host
   activity when a trim starts, ends, fails or is cancelled. */
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {

    /** Trimming started. */
    void onTrimStarted();

    /** Trimming finished; the Uri points at the new file. */
    void getResult(Uri uri);

    /** The user cancelled. */
    void cancelAction();

    /** Trimming failed, with the reason. */
    void onError(String message);
}
