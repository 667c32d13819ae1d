// Stand-in for the jsbridge library's CallBackFunction (outside library, not served): the answer
// to a call between page script and native code.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
