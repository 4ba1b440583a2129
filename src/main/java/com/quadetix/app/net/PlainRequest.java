/*
 * A JsonRequest variant that hands the raw body text to dataCallback instead of parsing JSON. Any
 * status other than 200 becomes a failure whose message carries the code. BaseRequest.fetch builds
 * it with the same url as address and message url. Failures of the call itself go through the
 * inherited onFailure.
 */
package com.quadetix.app.net;

import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.HttpURLConnection;

final class PlainRequest extends JsonRequest {
    final DataCallback dataCallback;
    final String url;

    PlainRequest(String url, String method, String key,
                 DataCallback dataCallback, String orgUrl) {
        super(url, method, key);
        this.dataCallback = dataCallback;
        this.url = orgUrl;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        try {
            // Only 200 counts as success; errors are reported on the main thread too.
            if (response.code() != HttpURLConnection.HTTP_OK) {
                // Closed here because the body of a failed response is never read.
                response.body().close();
                mainHandler.post(new PlainFailureRunnable(this, "request data from  '" + url + "' failed with code '" + response.code() + "'", null));
            } else {
                String body = response.body().string();
                mainHandler.post(new PlainResponseRunnable(this, body));
            }
        } catch (Exception e) {
            mainHandler.post(new PlainFailureRunnable(this, "Parse data from Server with  '" + url + "' failed.", e));
            throw new IOException(e);
        }
    }
}
