/* Stand-in for the K4LVideoTrimmer library's listener, which no registry serves: tells the host
   activity when a trim starts, ends, fails or is cancelled. */
package life.knowledge4.videotrimmer.a;

import android.net.Uri;

public interface d {

    /** Trimming started. */
    void g();

    /** Trimming finished; the Uri points at the new file. */
    void a(Uri uri);

    /** The user cancelled. */
    void h();

    /** Trimming failed, with the reason. */
    void a(String message);
}
