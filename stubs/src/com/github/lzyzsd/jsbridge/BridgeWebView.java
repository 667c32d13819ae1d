// Stand-in for the jsbridge library's BridgeWebView (outside library, not served): a WebView whose
// page script and native code call each other's registered handlers, with callbacks both ways.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The protocol. When a page has loaded, BRIDGE_JS gives it window.WebViewJavascriptBridge with
 * registerHandler(name, function(data, reply)) and callHandler(name, data, function(answer)),
 * then fires the document event "WebViewJavascriptBridgeReady". A message is JSON: a call
 * {handlerName, data, callbackId} or an answer {responseId, responseData}. The page sends one by
 * loading yy://message/&lt;URI-encoded JSON&gt; in a hidden iframe (BridgeWebViewClient takes it);
 * native code sends one to WebViewJavascriptBridge._handleMessageFromNative.
 */
public class BridgeWebView extends WebView {

    static final String PREFIX = "yy://message/";

    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + PREFIX + "'+encodeURIComponent(JSON.stringify(m));document.documentElement.appendChild(f);"
            + "setTimeout(function(){f.parentNode.removeChild(f);},1000);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){m.callbackId='js_cb_'+(++uid);callbacks[m.callbackId]=cb;}send(m);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var c=callbacks[m.responseId];delete callbacks[m.responseId];if(c)c(m.responseData);return;}"
            + "var h=handlers[m.handlerName];"
            + "if(h)h(m.data,function(r){if(m.callbackId)send({responseId:m.callbackId,responseData:r});});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady',false,false);"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private BridgeHandler mDefaultHandler = new DefaultHandler();
    /** Messages for the page, held while it loads (null once it has the bridge). */
    private List<String> mWaiting = new ArrayList<>();
    private long mUid;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    /** Calls the page's handler; callBack gets its answer. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = null;
        if (callBack != null) {
            id = "java_cb_" + (++mUid);
            mCallbacks.put(id, callBack);
        }
        send(message("handlerName", handlerName, "data", data, "callbackId", id));
    }

    void onPageStarted() {
        if (mWaiting == null) mWaiting = new ArrayList<>();
    }

    void onPageFinished() {
        evaluateJavascript(BRIDGE_JS, null);
        List<String> waiting = mWaiting;
        mWaiting = null;
        if (waiting != null) {
            for (String m : waiting) send(m);
        }
    }

    /** A message from the page: an answer to one of our calls, or a call of a native handler. */
    void handleMessage(String url) {
        try {
            JSONObject m = new JSONObject(Uri.decode(url.substring(url.startsWith(PREFIX) ? PREFIX.length() : 0)));
            if (m.has("responseId")) {
                CallBackFunction f = mCallbacks.remove(m.getString("responseId"));
                if (f != null) f.onCallBack(text(m, "responseData"));
                return;
            }
            final String callbackId = text(m, "callbackId");
            BridgeHandler h = mHandlers.get(text(m, "handlerName"));
            (h != null ? h : mDefaultHandler).handler(text(m, "data"), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId != null) send(message("responseId", callbackId, "responseData", data));
                }
            });
        } catch (JSONException e) {
            Log.w("BridgeWebView", "not a bridge message: " + url);
        }
    }

    /**
     * The jsbridge library dispatches only when called on the main thread, through loadUrl with a
     * javascript: URL. This stub calls evaluateJavascript from whatever thread sends.
     */
    private void send(String message) {
        if (mWaiting != null) mWaiting.add(message);
        else evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message) + ");", null);
    }

    private static String message(String... keysAndValues) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) m.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONObject(m).toString();
    }

    /** A value as text: a string as it is, an object or array as JSON, null when absent. */
    private static String text(JSONObject m, String key) {
        Object v = m.opt(key);
        return v == null || v == JSONObject.NULL ? null : v.toString();
    }
}
