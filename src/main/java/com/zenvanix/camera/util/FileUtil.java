/*
 * Builds timestamped JPEG file paths for saved images. The file goes under a public Pictures
 * subfolder when external storage is mounted, and under the app's internal files directory
 * otherwise.
 */
package com.zenvanix.camera.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
    /**
     * Builds the public Pictures/dirName folder, creating it if needed. Returns "" when it cannot
     * be created.
     */
    public static String getPicturesDir(String dirName) {
        File outFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName);
        if (!outFile.exists() && !outFile.mkdirs()) {
            return "";
        }
        return outFile.getAbsolutePath();
    }

    private static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns only a File object; nothing is written to disk. The name uses the yyyyMMdd_HHmmss
     * pattern, so calls within the same second produce the same path. The result is null when
     * storage is mounted but the folder cannot be created.
     */
    public static File createImageFile(Context context, String dirName) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String result;
        if (isSdCardMounted()) {
            String dir = getPicturesDir(dirName);
            result = TextUtils.isEmpty(dir) ? "" : dir + File.separator + timeStamp + ".jpg";
        } else {
            // This fallback needs no mkdirs, because the platform creates the getFilesDir
            // directory.
            result = context.getFilesDir().getPath() + File.separator + timeStamp + ".jpg";
        }
        File image = TextUtils.isEmpty(result) ? null : new File(result);
        return image;
    }
}
