/*
 * Opens TrimmerVideo for the video at the activity's currentIndex, passing its file path as a file
 * URI string in the "pathvideo" extra, then closes the options popup if it is showing.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class TrimClickListener implements View.OnClickListener {
    final VideoPlayOptionsClickListener outer;
    TrimClickListener(VideoPlayOptionsClickListener o) { outer = o; }
    @Override public final void onClick(View v) {
        // currentIndex must lie within videoList; an out-of-range index throws
        // IndexOutOfBoundsException before any activity starts.
        String videoSource = String.valueOf(Uri.fromFile(new File(VideoPlayActivity.videoList.get(outer.activity.currentIndex).path)));

				Intent i = new Intent(this.outer.activity, TrimmerVideo.class);
								System.out.println("MMMMMM===Path===>>>>>>"+videoSource);
				i.putExtra("pathvideo", videoSource);
				this.outer.activity.startActivity(i);
            if (this.outer.activity.optionsPopup != null && this.outer.activity.optionsPopup.isShowing()) {
                this.outer.activity.optionsPopup.dismiss();
            }
    }
}
