/*
 * Fetches a URL with OkHttp, parses the body into a JSONObject on the network thread, then posts
 * JsonResponseRunnable or JsonFailureRunnable to the main thread. Each fetch stores its Request in
 * request and cancels the previous call. The runnables deliver only while their request is still
 * the stored one. callback is set by fetch and cleared after delivery, so it also serves as the
 * pending flag.
 */
package com.quadetix.app.net;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.http.HttpMethod;

import java.io.IOException;

import org.json.JSONObject;

class JsonRequest extends BaseRequest implements Callback {
    public static OkHttpClient client;

    private Call call;
    Request request;
    private String method;
    DataCallback callback;

    String key;
    String url;

    public JsonRequest(String url, String method, String key) {
        this.url = url;
        this.method = method;
        this.key = key;
    }

    /**
     * With url "/items" and suffix "?page=2" the result is "/items?page=2"; a null or empty suffix
     * keeps url.
     */
    protected String buildUrl(String suffix) {
        if (suffix == null || suffix.length() == 0) {
            return url;
        } else {
            return url + suffix;
        }
    }

    @Override
    public void fetch(DataCallback aCallback, String suffix) {
        String url = buildUrl(suffix);
        // An empty body for methods that need one, such as POST; none for GET.
        RequestBody body = HttpMethod.requiresRequestBody(method) ? RequestBody.create(null, new byte[0]) : null;
        Request request = new Request.Builder().url(url).method(method, body).build();
        // Guards request, call and callback against overlapping fetches. request is replaced
        // first, so answers to older calls are dropped.
        synchronized (this) {
            this.request = request;
            if (listener != null) {
                listener.onStarted(this);
            }

            try {
                if (call != null) {
                    call.cancel();
                }

                callback = aCallback;
                call = client.newCall(request);
                call.enqueue(this);
            } catch (Exception e) {
                aCallback.onError("Start request Failed", e);

                if (listener != null) {
                    listener.onFinished(this);
                }
            }
        }
    }

    @Override
    public boolean isPending() {
        // True from fetch until a runnable delivers the result.
        return callback != null;
    }


    @Override
    public void onFailure(Request request, IOException e) {
        mainHandler.post(new JsonFailureRunnable(this, request, e));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        try {
            String body = response.body().string();
            JSONObject root = new JSONObject(body);
            mainHandler.post(new JsonResponseRunnable(this, response.request(), root));
        } catch (Exception e) {
            // Reported on the main thread, like a network failure, and only for the latest call.
            mainHandler.post(new JsonFailureRunnable(this, response.request(), new IOException(e)));

            throw new IOException(e);
        }
    }

}
