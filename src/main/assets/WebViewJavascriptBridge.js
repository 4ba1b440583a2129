// Page side of the app's WebViewJavascriptBridge: messages go out through
// NativeJavascriptBridge.handleMessage and come in through _handleMessageFromAndroid.
(function() {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var handlers = {};
    var callbacks = {};
    var uniqueId = 0;

    function send(message) {
        window.NativeJavascriptBridge.handleMessage(JSON.stringify(message));
    }

    function callHandler(handlerName, data, callback) {
        var message = { handlerName: handlerName, data: data };
        if (callback) {
            var callbackId = 'js_cb_' + (++uniqueId);
            callbacks[callbackId] = callback;
            message.callbackId = callbackId;
        }
        send(message);
    }

    function registerHandler(handlerName, handler) {
        handlers[handlerName] = handler;
    }

    function _handleMessageFromAndroid(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (message.responseId) {
            var callback = callbacks[message.responseId];
            delete callbacks[message.responseId];
            if (callback) {
                callback(message.responseData);
            }
            return;
        }
        var responseCallback;
        if (message.callbackId) {
            responseCallback = function(responseData) {
                send({ responseId: message.callbackId, responseData: responseData });
            };
        }
        var handler = handlers[message.handlerName];
        if (handler) {
            handler(message.data, responseCallback);
        }
    }

    window.WebViewJavascriptBridge = {
        callHandler: callHandler,
        registerHandler: registerHandler,
        _handleMessageFromAndroid: _handleMessageFromAndroid
    };
    document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));
})();
