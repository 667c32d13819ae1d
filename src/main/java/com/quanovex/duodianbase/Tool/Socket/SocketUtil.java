/*
 * Lazily created singleton whose command methods each build a new SocketDeliver typed to the
 * expected reply class and return its Observable. The connection itself is held by the SocketCore
 * singleton, so close here shuts it for every command.
 */
package com.quanovex.duodianbase.Tool.Socket;

import com.quanovex.duodianbase.obj.DeviceNetworkInfo;
import com.quanovex.duodianbase.obj.PcAuthAppInfo;
import com.quanovex.duodianbase.obj.PcLoginResult;

import rx.Observable;

/**
 * 扫码授权时与局域网内PC客户端的通信: 每条命令发一段JSON, 把PC的回复解析为对应的对象
 * (通信由 SocketDeliver/SocketCore 完成, 回调在主线程)
 */
public class SocketUtil {
    private static SocketUtil mInstance;

    private SocketUtil() {
    }

    public static synchronized SocketUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SocketUtil();
        }
        return mInstance;
    }

    /** cmd 0: 连接PC, 取PC的设备与网络信息 */
    public Observable<DeviceNetworkInfo> connectToPc(String ip, int port, String json) {
        // The json string is sent as given; nothing here adds or checks the command number, so the
        // caller must put it in the JSON.
        return new SocketDeliver<DeviceNetworkInfo>().deliver(ip, port, json, DeviceNetworkInfo.class);
    }

    /** cmd 1: 请求PC授权本机登录, 取PC给出的账号信息 */
    public Observable<PcAuthAppInfo> licenseToApp(String ip, int port, String json) {
        return new SocketDeliver<PcAuthAppInfo>().deliver(ip, port, json, PcAuthAppInfo.class);
    }

    /** cmd 3: 授权(或拒绝)PC登录 */
    public Observable<PcLoginResult> licenseToPc(String ip, int port, String json) {
        return new SocketDeliver<PcLoginResult>().deliver(ip, port, json, PcLoginResult.class);
    }

    /** cmd 2: 把本机登录结果告诉PC; PC的回复不需要, 出错也不再上报 */
    public Observable<Object> sendLoginResult(String ip, int port, String json) {
        return new SocketDeliver<Object>().deliver(ip, port, json, Object.class)
                .onErrorResumeNext(Observable.empty());
    }

    public void close() {
        // Closes the shared SocketCore connection, not just the one used by a single command.
        SocketCore.getInstance().closeSocket();
    }
}
