// Stand-in for the jsbridge library's DefaultHandler (outside library, not served): takes the page
// messages that name no registered handler.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    /** Answers with no data, so the page learns that nothing handled the call. */
    @Override
    public void handler(String data, CallBackFunction function) {
        // This stub answers null. The jsbridge library's DefaultHandler answers the string
        // "DefaultHandler response data", and only when the callback is not null.
        function.onCallBack(null);
    }
}
