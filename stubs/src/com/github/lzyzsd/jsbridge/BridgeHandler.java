// Stand-in for the jsbridge library's BridgeHandler (outside library, not served): native code
// that page script calls by name through BridgeWebView.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** data is what the page sent; function answers the page's callback. */
    void handler(String data, CallBackFunction function);
}
