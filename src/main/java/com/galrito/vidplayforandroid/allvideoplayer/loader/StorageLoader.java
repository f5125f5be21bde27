/*
 * Loads every video row of the external media store into a fresh MediaData. The constructor starts
 * a background thread at once. load queries newest first, builds a VideoItem per row and groups
 * the items by folder name. The result is posted to the main thread, where it goes to listener if
 * one is set by then.
 */
package com.galrito.vidplayforandroid.allvideoplayer.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.galrito.vidplayforandroid.allvideoplayer.loader.listener.DataLoadListener;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads the video rows of the media store off the main thread as soon as it is made, and hands
 * them to listener on the main thread.
 */
public class StorageLoader {
    private static final String[] COLUMNS = {MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
    /**
     * Read on the main thread when the result arrives. Setting it right after the constructor on
     * the main thread is in time, because the posted result cannot run before the current
     * main-thread task ends.
     */
    public DataLoadListener listener;
    private final Context context;

    public StorageLoader(Context context) {
        // The application context lets the background thread run without keeping the caller's
        // activity.
        this.context = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final MediaData data = load();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onMediaLoaded(data);
                        }
                    }
                });
            }
        }).start();
    }

    private MediaData load() {
        MediaData data = new MediaData();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty MediaData, which is still delivered to the listener.
        if (cursor == null) {
            return data;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {
            while (cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                // The indexes follow the order of COLUMNS.
                item.path = cursor.getString(0);
                File file = new File(item.path);
                item.title = file.getName();
                item.duration = cursor.getInt(1);
                item.size = String.valueOf(cursor.getLong(2));
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.dateAdded = String.valueOf(cursor.getLong(5));
                // DATE_ADDED is in seconds, while Date wants milliseconds.
                item.date = dateFormat.format(new Date(cursor.getLong(5) * 1000));
                item.format = cursor.getString(6);
                item.lastModified = String.valueOf(cursor.getLong(7));
                item.folder = cursor.getString(8) != null ? cursor.getString(8)
                        : file.getParentFile().getName();
                data.loadedVideos.add(item);
                // Folders are keyed by name, so two directories with the same name share one list.
                // loadedExtraItems gets the path of the first file seen for each name, so it holds
                // one path per key, in first-seen order.
                List<VideoItem> folder = data.loadedFolderVideos.get(item.folder);
                if (folder == null) {
                    folder = new ArrayList<>();
                    data.loadedFolderVideos.put(item.folder, folder);
                    data.loadedExtraItems.add(file.getParent());
                }
                folder.add(item);
            }
        } finally {
            // Runs even when a row fails, so the cursor is closed in every case.
            cursor.close();
        }
        return data;
    }
}
