package com.quadetix.app.task;

import com.quadetix.app.net.BaseRequest;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fetches a URL (blocking, so off the main thread) and emits the envelope's data as it is, a
 * JSONObject or a String; a non-zero errcode fails with a DataException holding errmsg.
 */
@SuppressWarnings("rawtypes")
public class GetJsonData implements Func1 {

    /** The server refused the request; the message is its errmsg. */
    public static class DataException extends Exception {
        public DataException(String message) {
            super(message);
        }
    }

    @Override
    public Object call(Object url) {
        try {
            // url must be a String, or a ClassCastException is emitted as an error.
            JSONObject json = new JSONObject(BaseRequest.fetchSync((String) url));
            // A missing errcode counts as success.
            if (json.optInt("errcode", 0) != 0) {
                return Observable.error(new DataException(json.optString("errmsg")));
            }
            // A missing data key throws here and goes out as an error.
            return Observable.just(json.get("data"));
        } catch (Exception e) {
            // Network and parse failures are emitted as errors, never thrown to the caller.
            return Observable.error(e);
        }
    }
}
