/*
 * Builds a POST from text fields and JPEG files and sends it through the shared HttpClient, which
 * must be initialised first. The reply comes back on the main thread through UploadCallbackAdapter
 * to the given listener. A null listener is allowed and simply not called.
 */
package com.quadetix.app.net;

import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class Uploader {
    protected static final MediaType textMediaType = MediaType.parse("text/plain");
    protected static final MediaType imageMediaType = MediaType.parse("image/jpeg");

    final void notifyFailure(UploadListener callback, IOException e) {
        if (callback != null) {
            // Every failure, whatever its cause, is reported as -1.
            callback.onError(-1);
        }
    }

    void deliverResponse(UploadListener callback, String data, boolean notfound) {
        if (callback != null) {
            // Exceptions from the listener are logged and not rethrown.
            try {
                callback.onSuccess(data);
            } catch (Exception ex) {
                Log.v("deliverResponse", "Error", ex);
            }
        }
    }

    /**
     * With neither map given, the builder keeps its default GET with no body.
     */
    public void upload(String url, HashMap<String,String> fields, HashMap<String, File> images, UploadListener callback){
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        // Fields alone are form-encoded; with images they go in as multipart parts below.
        if (fields != null) {
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            for (String key : fields.keySet()) {
                formBuilder.add(key, fields.get(key));
            }
            builder.post(formBuilder.build());
        }

        if (images != null) {
            MultipartBuilder multiBuilder = new MultipartBuilder();
            // FORM gives the body the multipart/form-data type.
            multiBuilder.type(MultipartBuilder.FORM);
            if (fields != null) {
                for (String key : fields.keySet()) {
                    multiBuilder.addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                            RequestBody.create(textMediaType, fields.get(key)));
                }
            }

            // Each file part uses its key as both field name and file name, and every file is sent
            // as image/jpeg whatever its content.
            for (String key : images.keySet()) {
                multiBuilder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"; filename=\"" + key + "\""),
                        RequestBody.create(imageMediaType, images.get(key)));
            }

            // When both maps are given, this body replaces the form body and carries the fields.
            builder.post(multiBuilder.build());
        }

        Request request = builder.build();

        HttpClient.getInstance().enqueue(request, new UploadCallbackAdapter(this, callback));
    }
}
