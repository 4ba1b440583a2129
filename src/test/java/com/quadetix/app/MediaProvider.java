/*
 * A ContentProvider backed by two static lists that tests fill with file paths. query builds a
 * one-column cursor of the DATA column with one row per path. It reads the videos list when the
 * uri's path contains "video" and the images list otherwise. call ignores its arguments and always
 * returns a Bundle holding one fixed image uri under EXTRA_STREAM. The write methods change
 * nothing and return null or 0.
 */
package com.quadetix.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store as the app reads it: the files a test puts on the "device", and the
 * scan a camera request asks for.
 */
public class MediaProvider extends ContentProvider {
    public static final List<String> images = new ArrayList<>();
    public static final List<String> videos = new ArrayList<>();

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
        // Selection, arguments and sort order are ignored, so rows come back in list order.
        for (String path : uri.getPath().contains("video") ? videos : images) {
            cursor.addRow(new Object[] {path});
        }
        return cursor;
    }

    public boolean onCreate() { return true; }
    public String getType(Uri uri) { return null; }
    public Uri insert(Uri uri, ContentValues values) { return null; }
    public int delete(Uri uri, String selection, String[] args) { return 0; }
    public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
