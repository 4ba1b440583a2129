/*
 * Rx step that uploads one file as the form field file and emits the URL the server stored it
 * under. Nothing is sent until the Observable is subscribed, and each subscription starts a new
 * upload whose listener either emits the URL and completes or fails the stream.
 */
package com.quadetix.app.task;

import com.quadetix.app.net.UploadListener;
import com.quadetix.app.net.Uploader;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Posts a JPEG file as multipart to the URL and emits the URL the server stored it under.
 */
public class UglyUploadData implements Func1<File, Observable<String>> {
    private final String url;

    public UglyUploadData(String url) {
        this.url = url;
    }

    @Override
    public Observable<String> call(final File file) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                HashMap<String, File> images = new HashMap<>();
                images.put("file", file);
                new Uploader().upload(url, null, images, new UploadListener() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            // Uses GetJsonData's envelope rule: a non-zero errcode throws a
                            // DataException with errmsg, which the catch below turns into onError.
                            if (json.optInt("errcode", 0) != 0) {
                                throw new GetJsonData.DataException(json.optString("errmsg"));
                            }
                            // The URL sits at data.url; a missing data object or url key throws
                            // and also ends in onError.
                            subscriber.onNext(json.getJSONObject("data").getString("url"));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        // Only a code comes back, so it is put into the IOException's message.
                        subscriber.onError(new java.io.IOException("upload failed: " + code));
                    }
                });
            }
        });
    }
}
