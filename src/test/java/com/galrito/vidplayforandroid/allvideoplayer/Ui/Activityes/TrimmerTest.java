/*
 * Robolectric tests for TrimmerVideo: a saved range is cut into a new file, a file that is not a
 * video fails with a toast, and Cancel, back and up all leave the screen. open starts the screen
 * on a file URI passed in "pathvideo". views finds the range SeekBars and the Cancel and Save
 * Buttons by walking the timeline's view tree. seconds measures a saved MP4 with mp4parser, so the
 * cut's length is checked from the file itself.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.galrito.vidplayforandroid.allvideoplayer.TestMedia;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrimmerTest {
    private TrimmerVideo trimmer;

    /**
     * Each call builds a new activity and replaces trimmer, so later lookups use the newest
     * screen.
     */
    private void open(File video) {
        trimmer = Robolectric.buildActivity(TrimmerVideo.class, new Intent()
                .putExtra("pathvideo", Uri.fromFile(video).toString())).setup().get();
    }

    /** The trimmer's SeekBars (start, end) and Buttons (Cancel, Save), in layout order. */
    private <T extends View> List<T> views(Class<T> type) {
        List<T> found = new ArrayList<>();
        // The search starts at the timeLine view, so the order of the results follows that layout.
        collect((ViewGroup) trimmer.findViewById(R.id.timeLine), type, found);
        return found;
    }

    /**
     * Depth-first walk in child order. A view of the wanted type is added and not searched
     * further; any other ViewGroup is searched recursively.
     */
    private static <T extends View> void collect(ViewGroup group, Class<T> type, List<T> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, type, found);
            }
        }
    }

    /**
     * Uses the first track only. Its duration in timescale units divided by the timescale gives
     * seconds; for example, 120000 units at a timescale of 30000 gives 4.0.
     */
    private static double seconds(File mp4) throws Exception {
        Movie movie = MovieCreator.build(mp4.getPath());
        Track video = movie.getTracks().get(0);
        return (double) video.getDuration() / video.getTrackMetaData().getTimescale();
    }

    @Test
    public void saveCutsTheRangeIntoVideoTrimmerAndGoesBackToTheMainScreen() throws Exception {
        File[] files = TestMedia.install("Movies/beach.mp4");
        open(files[0]);
        List<SeekBar> bars = views(SeekBar.class);
        // Start at 1000 and end at 3000 gives the expected 2.0-second cut, with progress read as
        // milliseconds.
        bars.get(0).setProgress(1000);
        bars.get(1).setProgress(3000);
        views(Button.class).get(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Saving runs behind a ProgressDialog, so the test waits until the activity finishes
        // before reading the toast and the output folder.
        TestMedia.idleUntil(() -> trimmer.isFinishing());
        assertEquals("Successfully Video Trim & Save Video Trimmer", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(trimmer).getNextStartedActivity().getComponent().getClassName());
        File[] cut = new File(Environment.getExternalStorageDirectory(), "Video trimmer").listFiles();
        assertEquals(1, cut.length);
        // The cut lasts about 2 seconds within 0.2, and the source still lasts about 4, so saving
        // leaves the original file unchanged.
        assertEquals(2.0, seconds(cut[0]), 0.2);
        assertEquals(4.0, seconds(files[0]), 0.2);
    }

    @Test
    public void aFileThatIsNoVideoIsToastedWithTheReason() throws Exception {
        // A text file with an .mp4 name lets the trimmer open it, and the failure only shows when
        // saving.
        File text = new File(Environment.getExternalStorageDirectory(), "notes.mp4");
        try (FileWriter writer = new FileWriter(text)) {
            writer.write("not a video");
        }
        open(text);
        views(Button.class).get(1).performClick();
        TestMedia.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Trimming failed"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // listFiles would return null for a missing folder, so this also checks that "Video
        // trimmer" exists, empty, after a failed save.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Video trimmer").listFiles().length);
    }

    @Test
    public void cancelBackAndUpLeaveTheTrimmer() throws Exception {
        File[] files = TestMedia.install("Movies/beach.mp4");
        open(files[0]);
        // Cancel only finishes the screen; unlike back and up, no next activity is checked for it.
        views(Button.class).get(0).performClick();
        assertTrue(trimmer.isFinishing());
        open(files[0]);
        trimmer.onBackPressed();
        assertTrue(trimmer.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(trimmer).getNextStartedActivity().getComponent().getClassName());
        open(files[0]);
        // onSupportNavigateUp must return true and, like back, start MainActivity.
        assertTrue(trimmer.onSupportNavigateUp());
        assertEquals(MainActivity.class.getName(), shadowOf(trimmer).getNextStartedActivity().getComponent().getClassName());
    }
}
