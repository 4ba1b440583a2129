/*
 * Base class and static entry point of the request types. init sets up a shared main-thread
 * Handler, the OkHttp client for JsonRequest and the AssetManager for AssetRequest, so it must run
 * before any fetch. The factories return JsonRequest objects, whose results arrive through
 * DataCallback. fetch and fetchWithMethod use PlainRequest to get the raw body text instead.
 */
package com.quadetix.app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class BaseRequest {
    protected static Handler mainHandler = null;
    protected RequestListener listener;

    /**
     * The key picks one field out of the server's data object, as JsonResponseRunnable does.
     */
    public static BaseRequest create(String url, String key) {
        return new JsonRequest(url, "GET", key);
    }

    public static void init(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        JsonRequest.client = new OkHttpClient();
        AssetRequest.assetManager = context.getAssets();
    }

    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    public static void postDelayed(Runnable r, long millis) {
        mainHandler.postDelayed(r, millis);
    }

    public static void fetch(String url, DataCallback callback) {
        fetchWithMethod(url, "GET", callback);
    }

    public static void fetchWithMethod(String url, String method, DataCallback callback) {
        PlainRequest request = new PlainRequest(url, method, null, callback, url);
        request.fetch(callback, null);
    }

    /**
     * Blocks the calling thread until the whole body is read, and the status code is not checked.
     */
    public static String fetchSync(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Response response = JsonRequest.client.newCall(request).execute();
        return response.body().string();
    }

    public static BaseRequest createGet(String url) {
        return new JsonRequest(url, "GET", null);
    }

    public abstract void fetch(DataCallback callback, String suffix);

    public abstract boolean isPending();

    public void setListener(RequestListener callback) {
        this.listener = callback;
    }

    /**
     * Line breaks are dropped: the input "a\nb" gives "ab".
     */
    protected String readStream(InputStream input) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf8"));
        String lines = "";
        String str;
        while ((str = reader.readLine()) != null) {
            lines = lines + str;
        }

        return lines;
    }
}
