/*
 * Loads every JPEG or PNG from MediaStore's external image table into ImageBean objects that hold
 * the date taken and the file path, ordered newest first.
 */
package com.zenvanix.camera.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zenvanix.camera.entiy.ImageBean;

import java.util.ArrayList;
import java.util.Collections;

public class PicCursorUtil {

	public static ArrayList<ImageBean> queryImages(Context context) {
		Cursor cursor = null;
		ArrayList<ImageBean> imageBeanList = new ArrayList<>();
		try {
			ContentResolver contentResolver = context.getContentResolver();
			// The selection binds two MIME types joined with or, so rows of any other image type
			// are left out.
			cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA},
					MediaStore.Images.ImageColumns.MIME_TYPE + "=?" + " or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?",
					new String[]{"image/jpeg", "image/png"},
					MediaStore.Images.ImageColumns.DATE_TAKEN);

			//遍历结果集
			if (cursor != null && cursor.getCount() > 0) {
				// The cursor starts before the first row, so calling moveToNext first still visits
				// every row.
				while (cursor.moveToNext()) {
					//封装为Entity 存入集合
					ImageBean imageBean = new ImageBean();
					long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
					imageBean.setDateTaken(dateTaken);

					String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
					imageBean.setPath(path);

					imageBeanList.add(imageBean);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		//将数据源反转
		Collections.reverse(imageBeanList);
		return imageBeanList;
	}
}
