/* Stand-in for Android's media provider (authority "media"), which Robolectric does not ship: a small
   ContentProvider keeping MediaStore.Video.Media rows in one real SQLite table. */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Serves MediaStore video and files rows of the external volume only, from one SQLite table, so
 * both Uris see the same rows; any other Uri, such as one on the internal volume, throws
 * IllegalArgumentException, where Android's media provider serves it.
 */
public class MediaProvider extends ContentProvider {

    private static final String TABLE = "video";
    private static final int ROWS = 1;
    private static final int ROW = 2;
    private static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "external/video/media", ROWS);
        MATCHER.addURI("media", "external/video/media/#", ROW);
        MATCHER.addURI("media", "external/file", ROWS);
        MATCHER.addURI("media", "external/file/#", ROW);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " title TEXT, _display_name TEXT, duration INTEGER, _size INTEGER, width INTEGER,"
                        + " height INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT,"
                        + " bucket_display_name TEXT, resolution TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean one = match(uri) == ROW;
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where(one, selection),
                args(uri, one, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, unlike Android's media provider, which gives a MIME type for the media
        // Uris it serves.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (match(uri) != ROWS) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        long id = helper.getWritableDatabase().insert(TABLE, null, values == null ? new ContentValues() : values);
        if (id < 0) {
            return null;
        }
        Uri row = ContentUris.withAppendedId(uri, id);
        notifyChange(row);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        boolean one = match(uri) == ROW;
        int count = helper.getWritableDatabase().delete(TABLE, where(one, selection), args(uri, one, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        boolean one = match(uri) == ROW;
        int count = helper.getWritableDatabase().update(TABLE, values, where(one, selection), args(uri, one, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    private static String where(boolean one, String selection) {
        if (!one) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] args(Uri uri, boolean one, String[] selectionArgs) {
        if (!one) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] all = new String[n + 1];
        all[0] = uri.getLastPathSegment();
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, all, 1, n);
        }
        return all;
    }

    // Both Uris read the same table, so observers of either one hear about every change.
    private void notifyChange(Uri uri) {
        Set<Uri> uris = new LinkedHashSet<>();
        uris.add(uri);
        uris.add(VIDEO_URI);
        uris.add(FILES_URI);
        for (Uri u : uris) {
            getContext().getContentResolver().notifyChange(u, null);
        }
    }
}
