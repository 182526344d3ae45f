/*
 * Saves and loads bitmaps as files in a "psyd" folder under the external storage root. Both
 * directions return null when external storage is not mounted. saveBitmap creates the folder
 * through ensureAppDirectory and returns the written file's absolute path, while loadBitmap reads
 * by name from the same folder.
 */
package com.braviren.client.yidai.security;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件存/取工具<br>
 * <br>
 * Image file util.
 * 
 */
public class ImageFileUtil {
	private static final String TAG = "FileUtil";
	private static final String APP_FOLDER = "/psyd";

	/**
	 * 保存Bitmap图片到SD卡
	 * @param bitmap
	 * @param name
	 * @return
	 */
	public static String saveBitmap(Bitmap bitmap, String name) {
		String saveDirPath = ensureAppDirectory();
		if (saveDirPath == null) {
			return null;
		}
		File f = new File(saveDirPath, name);
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
			if (null != fOut) {
				// PNG is lossless, so the quality argument 90 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
				fOut.flush();
				fOut.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "saveBitmap failed", e);
			// Any write failure, including a folder that could not be created, returns null.
			return null;
		} finally {
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException ignored) {
				}
			}
		}

		return f.getAbsolutePath();
	}

	public static String getExternalStorageRoot() {
		String extStoragePath = null;
		File file = null;
		// Only the mounted state counts, so read-only or removed media give null.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file = Environment.getExternalStorageDirectory();
		} else {
			Log.e("ERROR", "没有内存卡");
		}
		if (file != null) {
			extStoragePath = file.toString();
		}

		return extStoragePath;
	}

	/**
	 * 确保应用程序的目录存在
	 * 
	 * @return
	 */
	private static String ensureAppDirectory() {
		String storageRoot = getExternalStorageRoot();
		if (storageRoot == null) {
			return null;
		}
		String rootPath = storageRoot+APP_FOLDER;
		File file = new File(rootPath);
		if(!file.exists()) {
			// The mkdirs result is ignored; a failure shows up later when the file is opened for
			// writing.
			file.mkdirs();
		}
		
		return rootPath;
	}
	
	/**
	 * 加载Bitmap图片(SD卡)
	 * @param name
	 * @return
	 */
	public static Bitmap loadBitmap(String name) {
		String storageRoot = getExternalStorageRoot();
		if (storageRoot == null) {
			return null;
		}
		String imagePath = storageRoot+APP_FOLDER+"/"+name;
		Bitmap bitmap = null;
		File file = new File(imagePath);
		if(file.exists()) {
			// decodeFile returns null if the file cannot be decoded, so a present but unreadable
			// file also yields null.
			bitmap = BitmapFactory.decodeFile(imagePath);
		}
		
		return bitmap;
	}

}
