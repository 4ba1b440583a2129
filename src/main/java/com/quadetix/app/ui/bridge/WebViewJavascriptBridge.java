/*
 * Connects a WebView page and native code by exchanging JSON messages in both directions. Native
 * calls go through callHandler or sendData, which build a Message, store any reply callback under
 * a generated id, and then either hold the message in a startup queue or pass it to the page's
 * WebViewJavascriptBridge._handleMessageFromAndroid. The page calls back into handleMessage
 * through the interface object registered under BRIDGE_INTERFACE_NAME. There, each message is
 * either a reply matched to a stored callback or a request routed to a registered or default
 * MessageHandler. Nothing flows until determineInjectJavascriptBridge (also reached through
 * shouldOverrideUrlLoading) accepts a URL, and queued messages only leave once onPageFinished
 * injects the script asset.
 */
package com.quadetix.app.ui.bridge;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class WebViewJavascriptBridge {
    private static final String TAG = "JSBridge";

    private static final boolean DEBUG = false;

    private static final String BRIDGE_INTERFACE_NAME = "NativeJavascriptBridge";

    /**
     * Host suffix checked by checkIsInjectedHost; only https pages whose host ends with it get the
     * native interface.
     */
    private static final String INJECT_HOST = ".app.example";

    public interface ResponseCallback {
        void onCallback(Object response);
    }

    public interface MessageHandler {
        /**
         * Nested interface fields are implicitly public static final, so this constant is shared
         * by every implementation.
         */
        String TAG = "MessageHandler";
        void handleMessage(Object data, ResponseCallback callback);
    }

    public abstract static class BaseHandler implements MessageHandler {
        public String name;

        @Override
        public abstract void handleMessage(Object data, final ResponseCallback callback);

        /**
         * Sends a Status object carrying the given status string as the reply; nothing is sent
         * when the request carried no callback id, because the callback is then null.
         */
        protected void notifyStatus(final ResponseCallback callback, String status) {
            if (callback != null) {
                Status s = new Status();
                s.status = status;
                callback.onCallback(s);
            }
        }

        public final String uniqueName() {
            return name;
        }
    }

    /**
     * Wire format for both directions: handlerName and callbackId describe a request, while
     * responseId and responseData describe a reply to an earlier callbackId.
     */
    static class Message {
        public String handlerName;
        public String callbackId;
        public String responseId;
        public Object data;
        public Object responseData;
    }

    /**
     * Sent back as the reply when a handler throws; errCode holds one of the constants below.
     */
    static class Error {
        public int errCode;

        public String message;

        static final int ERROR_NO_HANDLER = 1;

        static final int ERROR_INVALID_PARAM = 2;
    }


    static class Status {
        public String status;

        public static final String STATUS_SUCCESS = "success";

        public static final String STATUS_FAILURE = "failure";

        public static final String STATUS_CANCEL = "cancel";
    }

    private Context mContext;

    private WebView mWebView;

    /**
     * Set only by determineInjectJavascriptBridge; while false, calls from the page are ignored
     * and onPageFinished neither injects the script nor flushes the queue.
     */
    private boolean mBridgeEnable = false;

    private static final Gson GSON = new Gson();

    /**
     * Holds outgoing messages until the first onPageFinished with the bridge enabled; after that
     * it is null and every message is dispatched immediately.
     */
    private Queue<Message> mStartupMessageQueue = new LinkedList<>();

    /**
     * Reply callbacks keyed by the callbackId sent to the page; each entry is removed when the
     * matching responseId arrives.
     */
    HashMap<String, ResponseCallback> mResponseCallbacks = new HashMap<>();

    HashMap<String, MessageHandler> mMessageHandlers = new HashMap<>();

    private long mUniqueId = 0L;

    /**
     * Used for page messages whose handlerName is empty; replaced by the constructor's
     * defaultHandler when that is non-null.
     */
    MessageHandler mHandler = new LogHandler();

    public WebViewJavascriptBridge(WebView webView) {
        this(webView, null);
    }

    public WebViewJavascriptBridge(WebView webView, MessageHandler defaultHandler) {
        mWebView = webView;
        mContext = webView.getContext();
        if (defaultHandler != null) {
            mHandler = defaultHandler;
        }
    }

    /**
     * Returns true only for an https URL whose host ends with INJECT_HOST; for example, a null
     * URL, an http URL or a URL without a host all give false.
     */
    public static final boolean checkIsInjectedHost(String url) {
        boolean isInject = false;
        if (url != null) {
            Uri u = Uri.parse(url);
            if (u != null && "https".equalsIgnoreCase(u.getScheme())) {
                if (u.getHost() != null) {
                    isInject = u.getHost().endsWith(INJECT_HOST);
                }
            }
        }
        return isInject;
    }

    /**
     * Serializes the message with Gson and embeds it in a single-quoted JavaScript string literal
     * that the page-side bridge receives.
     */
    private void dispatchMessage(Message message) {
        String messageJSON = GSON.toJson(message);

        // Backslashes are doubled first, so the backslashes added by the following quote escapes
        // are not doubled a second time.
        messageJSON = messageJSON.replace("\\", "\\\\");
        messageJSON = messageJSON.replace("\"", "\\\"");
        messageJSON = messageJSON.replace("'", "\\'");
        messageJSON = messageJSON.replace("\n'", "\\\n'");
        messageJSON = messageJSON.replace("\r'", "\\\r'");
        messageJSON = messageJSON.replace("\f'", "\\\f'");
        messageJSON = messageJSON.replace("", "");
        messageJSON = messageJSON.replace("", "");

        // The JSON sits inside single quotes, which is why the single and double quotes above were
        // escaped.
        String js = String.format("WebViewJavascriptBridge._handleMessageFromAndroid('%s');", messageJSON);

        executeJsOnWebView(mWebView, js);
    }

    /**
     * Runs script in the WebView from any thread: on the main thread it runs directly, otherwise
     * it is posted to the WebView's message queue.
     */
    public static void executeJsOnWebView(final WebView webView, final String js) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // evaluateJavascript exists from API 19; older versions run the script through a
            // javascript: URL instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(js, null);
            } else {
                webView.loadUrl("javascript:" + js);
            }
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(js, null);
                    } else {
                        webView.loadUrl("javascript:" + js);
                    }
                }
            });
        }
    }

    /**
     * Reads the bridge script from the app assets and appends it to the page head as a script
     * element.
     */
    private void injectWebViewJavascriptBridge() {
        try {
            InputStream is = mContext.getAssets().open("WebViewJavascriptBridge.js");
            // The buffer is sized from available(), and a single read fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Base64 encoding keeps quotes and line breaks in the script from breaking the
            // single-quoted literal; window.atob decodes it again in the page.
            String bridgeJs = Base64.encodeToString(buffer, Base64.NO_WRAP);
            String js = "(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    "script.innerHTML = window.atob('" + bridgeJs + "');" +
                    "parent.appendChild(script)" +
                    "})()";
            executeJsOnWebView(mWebView, js);
        } catch (Exception e) {
            // Any failure, such as a missing asset, is only logged, so the page runs without the
            // bridge script.
            Log.e(TAG, "inject WebViewJavascriptBridge error!");
        }
    }

    /**
     * Queues while the startup queue exists and dispatches directly once onPageFinished has set it
     * to null.
     */
    final void queueMessage(Message message) {
        if (mStartupMessageQueue != null) {
            mStartupMessageQueue.offer(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void sendData(Object data, ResponseCallback callback, String handlerName) {
        Message message = new Message();
        if (data != null) {
            message.data = data;
        }

        if (callback != null) {
            // The counter is incremented before use, so the first callback id is android_cb_1, the
            // next android_cb_2, and so on.
            String callbackId = "android_cb_" + (++mUniqueId);
            mResponseCallbacks.put(callbackId, callback);
            message.callbackId = callbackId;
        }

        if (handlerName != null) {
            message.handlerName = handlerName;
        }
        queueMessage(message);
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, ResponseCallback callback) {
        sendData(data, callback, handlerName);
    }

    /**
     * Adds or removes the interface on mWebView (not on the webView argument) according to
     * checkIsInjectedHost, and records the result in mBridgeEnable.
     */
    public boolean determineInjectJavascriptBridge(WebView webView, String url) {
        if (checkIsInjectedHost(url)) {
            mBridgeEnable = true;
            mWebView.addJavascriptInterface(this, BRIDGE_INTERFACE_NAME);
        } else {
            mBridgeEnable = false;
            mWebView.removeJavascriptInterface(BRIDGE_INTERFACE_NAME);
        }
        return mBridgeEnable;
    }


    HashMap<String, MessageHandler> getAllHandlers() {
        return mMessageHandlers;
    }

    /**
     * Entry point for the page script. JavascriptInterface methods run on a WebView background
     * thread, so the parsed message is posted to the WebView's thread, where the handler lookups,
     * callbacks and queueMessage run.
     */
    @JavascriptInterface
    public void handleMessage(final String messageJSON) {
        if (mBridgeEnable) {
            final Message message = GSON.fromJson(messageJSON, Message.class);

            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // Console.Log messages are logged here, but processing does not stop: they
                    // still go through the handler lookup below.
                    if (message.handlerName != null && message.handlerName.equals("Console.Log")) {
                        showLog(String.valueOf(message.data));
                    }
                    // A non-empty responseId marks a reply to an earlier native call. Its callback
                    // fires at most once, because the entry is removed right after.
                    if (!TextUtils.isEmpty(message.responseId)) {
                        ResponseCallback responseFunction = mResponseCallbacks.get(message.responseId);
                        if (responseFunction != null) {
                            Object responseData = message.responseData;
                            responseFunction.onCallback(responseData);
                        }
                        mResponseCallbacks.remove(message.responseId);
                    } else {
                        MessageHandler handler;
                        String handlerName = message.handlerName;

                        // With a name, only a registered handler is used; an unknown name leaves
                        // handler null and is just logged. With no name, the default handler
                        // receives the message.
                        if (!TextUtils.isEmpty(handlerName)) {
                            handler = mMessageHandlers.get(handlerName);
                        } else {
                            handler = mHandler;
                        }

                        if (handler != null) {
                            final String callbackId = message.callbackId;
                            ResponseCallback responseCallback = null;
                            // A reply path is built only when the page asked for one; the reply
                            // travels back as a new Message whose responseId equals the page's
                            // callbackId.
                            if (!TextUtils.isEmpty(callbackId)) {
                                responseCallback = new ResponseCallback() {
                                    public void onCallback(Object data) {
                                        Message responseMsg = new Message();
                                        responseMsg.responseId = callbackId;
                                        responseMsg.responseData = data;
                                        queueMessage(responseMsg);
                                    }
                                };
                            }
                            try {
                                handler.handleMessage(message.data, responseCallback);
                            } catch (Exception e) {
                                Log.d(TAG, "handler exception:" + e.toString());
                                // A throwing handler is reported to the page as an Error with
                                // ERROR_INVALID_PARAM and the exception text, when a reply was
                                // requested.
                                if (responseCallback != null) {
                                    Error error = new Error();
                                    error.errCode = Error.ERROR_INVALID_PARAM;
                                    error.message = e.toString();
                                    responseCallback.onCallback(error);
                                }
                            }
                        } else {
                            Log.e(TAG, "no available handler for name: " + handlerName);
                        }

                    }
                }
            });
        }
    }

    /**
     * Only for this bridge's own WebView while enabled: the script is injected first, so that the
     * queued messages dispatched next have a receiver in the page.
     */
    public void onPageFinished(WebView view) {
        if (view == mWebView && mBridgeEnable) {
            injectWebViewJavascriptBridge();
            if (mStartupMessageQueue != null) {
                for (Message message : mStartupMessageQueue) {
                    dispatchMessage(message);
                }
                // Setting the queue to null switches queueMessage to immediate dispatch for the
                // rest of this bridge's life.
                mStartupMessageQueue = null;
            }
        }
    }

    public void onPageStarted(WebView view) {
        if (view != mWebView) {
            return;
        }
    }

    public void onReceiveError(WebView view) {
        if (view != mWebView) {
            return;
        }
    }

    /**
     * Registering the same name again replaces the earlier handler.
     */
    public void registerHandler(String handlerName, MessageHandler handler) {
        mMessageHandlers.put(handlerName, handler);
    }

    public void sendData(Object data) {
        sendData(data, null, null);
    }

    public void sendData(Object data, ResponseCallback callback) {
        sendData(data, callback, null);
    }

    /**
     * Re-evaluates bridge access for each navigated URL and returns false, so the WebView still
     * loads the URL itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        determineInjectJavascriptBridge(view, url);
        return false;
    }

    @JavascriptInterface
    public void showLog(String message) {
        Log.d(TAG, message);
    }
}
