/*
 * Builds storage paths for per-user head images and creates directories on demand. The resolved
 * base directory is cached in a static field, so the storage check runs only on the first call.
 */
package com.quadetix.app.ui.common;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FilePathUtil {

	public static String getHeadDir() {
		String headDir = FilePathUtil.getBaseDir() + "head/";
		File file = new File(headDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return headDir;
	}

	public static String getTailorPath(String uid) {
		return FilePathUtil.getHeadDir() + FilePathUtil.getHeadFileName(uid+"tailor");
	}
	
	public static String cachePath = "";
	
	public static String getBaseDir() {
		String path = "";
		// Once cachePath is set, later calls skip both the storage-state check and the directory
		// creation.
		if (!TextUtils.isEmpty(cachePath)) {
			path = cachePath;
		} else {
			String status = Environment.getExternalStorageState();
			// External storage is used only when it is mounted; otherwise an app data path is
			// used.
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dainiwang/";
			} else {
				path = Environment.getDataDirectory().getAbsolutePath() + "/data/com.quadetix.app/" ;
			}
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			cachePath = path;	
		}
		return path;
	} 

	public static String getHeadPath(String uid) {
		return getHeadDir() + getHeadFileName(uid);
	}

	public static String getHeadFileName(String uid) {
		// Example: uid "42" gives "head_42.jpg", and getTailorPath passes uid plus "tailor",
		// giving "head_42tailor.jpg".
		return "head_" + uid + ".jpg"; 
	}
}
