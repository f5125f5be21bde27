package com.galrito.vidplayforandroid.allvideoplayer;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.MainActivity;
import com.galrito.vidplayforandroid.allvideoplayer.loader.StorageLoader;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sample videos for the app's start and tests: copies of a real 4 s MP4 under external storage,
 * their rows in the media-store stand-in, and their media info for the player.
 */
public final class TestMedia {
    public static final int DURATION = 4128;
    private static final Map<String, Integer> DURATIONS = new HashMap<>();

    private TestMedia() {
    }

    /** Registers the media store, grants storage and writes folder/name.mp4 for each pair. */
    public static File[] install(String... folderAndNames) throws IOException {
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DURATIONS.clear();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                Integer duration = DURATIONS.get(source.toString());
                return duration == null ? null : new ShadowMediaPlayer.MediaInfo(duration, 0);
            }
        });
        File[] files = new File[folderAndNames.length];
        for (int i = 0; i < files.length; i++) {
            files[i] = add(folderAndNames[i], i);
        }
        return files;
    }

    /** Writes one sample video and its media-store row; dateAdded grows with order. */
    public static File add(String folderAndName, int order) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), folderAndName);
        FileUtils.copyInputStreamToFile(TestMedia.class.getResourceAsStream("/sample.mp4"), file);
        playable(file.getPath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        values.put(MediaStore.Video.Media.DURATION, DURATION + order * 1000);
        values.put(MediaStore.Video.Media.SIZE, file.length() + order);
        values.put(MediaStore.Video.Media.WIDTH, 64 * (order + 1));
        values.put(MediaStore.Video.Media.HEIGHT, 48 * (order + 1));
        values.put(MediaStore.Video.Media.DATE_ADDED, 1700000000L + order);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, 1700000000L + order);
        values.put(MediaStore.Video.Media.MIME_TYPE, order % 2 == 0 ? "video/mp4" : "video/3gpp");
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** Lets the player's MediaPlayer open this path. */
    public static void playable(String path) {
        DURATIONS.put(DataSource.toDataSource(path).toString(), DURATION);
    }

    /** Runs the main looper until the condition holds, letting background threads work. */
    public static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as its launcher does and waits until the media store is loaded. */
    public static MainActivity startMain() throws InterruptedException {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(new Condition() {
            @Override
            public boolean holds() {
                return activity.viewPager.getAdapter() != null && !loading();
            }
        });
        return activity;
    }

    /** Whether a StorageLoader thread still runs; MainActivity starts two, the later load wins. */
    private static boolean loading() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(StorageLoader.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs what the main looper has queued, such as a dialog button's listener. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an item of the screen's toolbar menu (or one of its submenus). */
    public static void clickMenu(android.app.Activity activity, int toolbarId, int itemId) {
        idle();
        ((android.support.v7.widget.Toolbar) activity.findViewById(toolbarId)).getMenu()
                .performIdentifierAction(itemId, 0);
        idle();
    }

    /** The text of the latest dialog's message view (support and platform alert dialogs). */
    public static String latestDialogMessage() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public interface Condition {
        boolean holds();
    }
}
