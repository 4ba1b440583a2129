/*
 * Holds one OkHttp client with 30-second timeouts and a disk cache, plus a main-thread Handler.
 * getInstance returns null until init has run, so init must come before any enqueue. enqueue wraps
 * each callback in CallbackAdapter, so results arrive on the main thread.
 */
package com.quadetix.app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.concurrent.TimeUnit;

public class HttpClient {
    private static HttpClient instance;

    private OkHttpClient client;
    static Handler mainHandler = null;

    private HttpClient() {
        client = new OkHttpClient();
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
    }

    public static HttpClient getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new HttpClient();
        instance.setupCache(context);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void setupCache(Context context) {
        try {
            // 10 * 1024 * 1024 = 10,485,760 bytes in the app's cache directory; if creating the
            // cache throws, the client runs without one.
            client.setCache(new Cache(context.getCacheDir(), 10 * 1024 * 1024));
        } catch (RuntimeException e) {
            Log.d("HttpClient", "exception for setting httpclient cache");
        }
    }

    public Call enqueue(Request request, HttpCallback callback) {
        Call call = client.newCall(request);
        call.enqueue(new CallbackAdapter(callback));
        return call;
    }
}
