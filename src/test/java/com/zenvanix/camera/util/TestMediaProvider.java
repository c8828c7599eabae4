/*
 * register has to come first: building the provider runs onCreate, which makes the table that add
 * writes to. Rows live only as long as that provider. query hands the caller's arguments straight
 * to SQLite, so selection and sort order behave as real SQL over the columns created below.
 */
package com.zenvanix.camera.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * Test stand-in for the device's "media" provider: an in-memory table of images that answers
 * queries on any media Uri with the caller's projection, selection, arguments and sort order.
 */
public class TestMediaProvider extends ContentProvider {

    private SQLiteDatabase db;

    /** Registers a fresh provider for the "media" authority and returns it. */
    public static TestMediaProvider register() {
        // Authority "media" is the one MediaStore content Uris use, so the resolver routes the
        // app's image queries here.
        return Robolectric.buildContentProvider(TestMediaProvider.class).create("media").get();
    }

    /** Adds one image row; the dates are stored as given. */
    public TestMediaProvider add(String path, String mimeType, long dateTaken, String bucketId,
                                 String bucketName, long dateAdded, long dateModified) {
        // The column names are the MediaStore image column names.
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("mime_type", mimeType);
        values.put("datetaken", dateTaken);
        values.put("bucket_id", bucketId);
        values.put("bucket_display_name", bucketName);
        values.put("date_added", dateAdded);
        values.put("date_modified", dateModified);
        // SQLite assigns _id because it is the INTEGER PRIMARY KEY.
        db.insert("images", null, values);
        return this;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT,"
                + " datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
                + " date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // The Uri is ignored, so every Uri under the authority reads the same table; a projection
        // naming a column not created in onCreate makes the query throw.
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
