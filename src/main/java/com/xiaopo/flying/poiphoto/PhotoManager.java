/*
 * Builds album and photo lists by querying MediaStore's external image table through a
 * ContentResolver. getAlbums walks every image row sorted by modification date and keeps the first
 * row seen for each bucket ID. For each new bucket it runs a second query through
 * getBucketCoverPath to pick a cover path. getPhotosInAlbum lists the images of one bucket.
 * loadedBucketIds is instance state shared across calls, so getAlbums clears it before it starts.
 */
package com.xiaopo.flying.poiphoto;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.xiaopo.flying.poiphoto.datatype.Album;
import com.xiaopo.flying.poiphoto.datatype.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotoManager {
    private final String TAG = PhotoManager.class.getSimpleName();
    /**
     * Bucket IDs already turned into albums during the current getAlbums call. It is a list, so
     * each contains check scans every entry.
     */
    private List<String> loadedBucketIds;

    private Context context;
    private ContentResolver resolver;

    public PhotoManager(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
        loadedBucketIds = new ArrayList<>();
    }

    /**
     * Returns one Album per distinct bucket, in the order that bucket first appears under the
     * ascending DATE_MODIFIED sort. For example, rows in buckets A, B, A, C give albums A, B, C.
     * The result is an empty list when the query returns null or no rows.
     */
    public List<Album> getAlbums() {
        loadedBucketIds.clear();
        List<Album> albums = new ArrayList<>();
        String[] projection = {
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        };
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Album album = new Album();
                String bucketId = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)
                );
                if (!loadedBucketIds.contains(bucketId)) {
                    loadedBucketIds.add(bucketId);
                    String bucketName = cursor.getString(
                            cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                    );
                    // Runs one extra query for each new bucket, so the cost grows with the number
                    // of albums.
                    String bucketCoverPath = getBucketCoverPath(bucketId);
                    album.setId(bucketId);
                    album.setName(bucketName);
                    album.setCoverPath(bucketCoverPath);
                    albums.add(album);
                }
            } while (cursor.moveToNext());
        }
        // The null check covers a query that returned no cursor at all.
        if (cursor != null) {
            cursor.close();
        }
        return albums;
    }

    /**
     * Returns the file path plus the added and modified timestamps of each image whose BUCKET_ID
     * equals bucketId. The ID is bound as a selection argument rather than concatenated into the
     * SQL. Rows are ordered by DATE_MODIFIED ascending, and the list is empty when nothing matches
     * or there is no cursor.
     */
    public List<Photo> getPhotosInAlbum(String bucketId) {
        List<Photo> photos = new ArrayList<>();
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.DATE_ADDED,
                        MediaStore.Images.ImageColumns.DATE_MODIFIED},
                MediaStore.Images.ImageColumns.BUCKET_ID + "=?",
                new String[]{bucketId},
                MediaStore.Images.ImageColumns.DATE_MODIFIED);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // getLong returns a primitive, which is boxed into Long here.
                Long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                Long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED));
                photos.add(new Photo(filePath, dateAdded, dateModified));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return photos;
    }

    /**
     * Returns the DATA path of this bucket's first row in ascending DATE_MODIFIED order, which is
     * its least recently modified image. When there is no cursor or no row, it returns the literal
     * "empty".
     */
    private String getBucketCoverPath(String bucketId) {
        String filePath = "empty";
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.DATA},
                MediaStore.Images.ImageColumns.BUCKET_ID + "=?",
                new String[]{bucketId},
                MediaStore.Images.ImageColumns.DATE_MODIFIED);
        if (cursor != null && cursor.moveToFirst()) {
            filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        }
        if (cursor != null) {
            cursor.close();
        }
        return filePath;
    }
}
