package com.quadetix.app.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts the camera (request 1) or the gallery (request 0) for a new avatar, and builds the
 * square crop that follows them.
 */
public class CropHelper {
    /** Returns the path the camera writes the photo to. */
    public static String startCamera(Activity activity, String uid) {
        String path = FilePathUtil.getHeadPath(uid);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to this file itself, so the result intent carries no image; read the
        // returned path instead.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(TempFiles.getFile(path)));
        // Request code 1 marks the camera; startGallery uses 0.
        activity.startActivityForResult(intent, 1);
        return path;
    }

    public static void startGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 0);
    }

    public static Intent buildCropIntent(Uri from, Uri to) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(from, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The 1:1 aspect and 300 by 300 output give a square avatar.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false the cropper writes to "to" instead of putting a bitmap in the
        // result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, to);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }
}
