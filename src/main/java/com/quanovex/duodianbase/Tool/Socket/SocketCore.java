/*
 * Keeps one shared TCP connection in mClient and uses it for request/reply exchanges of JSON text.
 * send returns an Observable that does nothing until subscribed, then runs socketComm on the
 * subscribing thread. socketComm reuses a live connection, reconnects when the host changes,
 * writes the request, and reads until the collected bytes parse as one JSON value, which it passes
 * to onNext. Any failure calls closeSocket, which nulls mClient so the next exchange starts with a
 * new Socket, and is reported through onError; onCompleted is never emitted.
 */
package com.quanovex.duodianbase.Tool.Socket;

import com.quanovex.duodianbase.Tool.Exception.SocketClosedException;
import com.quanovex.duodianbase.obj.SocketParam;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import rx.Observable;
import rx.Subscriber;

public class SocketCore {
    private static final String LOG_TAG = "SocketCore";
    /**
     * Milliseconds, used both as the connect timeout and as the read timeout of each reply round.
     */
    private static int TIME_OUT = 3 * 1000;

    private static SocketCore mInstance;
    private Socket mClient;
    private int mCount = 0;

    private SocketCore() {
    }

    public static SocketCore getInstance() {
        if (mInstance == null) {
            mInstance = new SocketCore();
        }
        return mInstance;
    }

    public Observable<String> send(final SocketParam param) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                socketComm(param.getIp(), param.getPort(), param.getJson(), subscriber);
            }
        });
    }

    public void closeSocket() {
        try {
            if (mClient != null) {
                if (!mClient.isClosed()) {
                    // Shutdown is attempted only on a connected socket. close runs either way, and
                    // finally clears mClient even if closing threw.
                    if (mClient.isConnected()) {
                        mClient.shutdownInput();
                        mClient.shutdownOutput();
                    }
                    mClient.close();
                }
            }
            log("closeSocket---关闭socket成功");
        } catch (IOException e) {
            log("closeSocket---异常: " + e.toString());
            e.printStackTrace();
        } finally {
            mClient = null;
        }
    }

    private void socketComm(String ip, int port, String json, Subscriber<? super String> subscriber) {
        log("执行socket通信方法");
        // With no ip, the reference is dropped and the method returns before emitting, so the
        // subscriber receives neither a value nor an error.
        if (NullUtils.isNull(ip)) {
            if (mClient != null) {
                mClient = null;
            }
            return;
        }
        try {
            SocketAddress a = new InetSocketAddress(ip, port);
            if (isSocketExist()) {
                log("socket对象已存在，不新建socket对象");
                // A dead reused connection raises an exception, which the catch below turns into
                // closeSocket plus onError; the caller must send again to get a new socket.
                if (isServerClosed()) {
                    throw new SocketClosedException("Socket is not connected");
                } else {
                    log("socket已连接");
                }
            } else {
                log("新建socket对象");
                mClient = new Socket();
            }
            if (!mClient.isConnected()) {
                mClient.connect(a, TIME_OUT);
            } else {
                // Only the host address is compared, so a different port on the same host keeps
                // the current connection.
                if (!mClient.getInetAddress().getHostAddress().equals(ip)) {
                    if (mClient.isConnected()) {
                        mClient.shutdownInput();
                    }
                    if (mClient.isConnected()) {
                        mClient.shutdownOutput();
                    }
                    mClient.close();
                    // 已关闭的socket不能再连接，需新建
                    mClient = new Socket();
                    mClient.connect(a, TIME_OUT);
                }
            }
            if (!isSocketConnected()) {
                return;
            }
            log("连接服务端成功");

            // 拿到OutputStream对象并写内容
            log("取OutputStream");
            DataOutputStream os = new DataOutputStream(mClient.getOutputStream());
            try {
                if (json == null) {
                    json = "";
                }
                // The bytes use the platform default charset and carry no length prefix or
                // terminator.
                os.write(json.getBytes());
            } catch (Exception e) {
                throw new SocketClosedException("Socket is not connected");
            }
            log("向服务端发送信息: " + json);

            // 拿到InputStream对象并读内容
            log("等待InputStream接收消息");
            DataInputStream is = new DataInputStream(mClient.getInputStream());
            int avai = 0;
            // Each round blocks up to TIME_OUT until one byte is readable, then reads that byte
            // plus the bytes already available. The reply is one JSON object and may arrive in
            // several segments, so rounds go on until the bytes read so far parse whole.
            mClient.setSoTimeout(TIME_OUT);
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            String result;
            do {
                // Blocks for up to TIME_OUT. A timeout raises SocketTimeoutException, which the
                // catch handles, and -1 means the server closed its side.
                int first = is.read();
                if (first < 0) {
                    throw new SocketClosedException("Socket is not connected");
                }
                // Example: if 9 more bytes are already buffered after the first one, avai is 10;
                // buffer[0] holds the first byte and readFully fills slots 1 to 9.
                avai = is.available() + 1;
                if (!isSocketConnected()) {
                    return;
                }
                byte[] buffer = new byte[avai];
                buffer[0] = (byte) first;
                is.readFully(buffer, 1, avai - 1);
                reply.write(buffer);
                // The whole accumulation is decoded again each round with the default charset, so
                // a multibyte character split between rounds is complete in a later round's text.
                result = new String(reply.toByteArray());
            } while (!isWholeJson(result));
            log("服务端返回信息: " + result);

            // 将返回的结果发给监听者
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.onNext(result);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            log("socketComm---异常: " + e.toString());

            closeSocket();
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
        }
    }

    /**
     * 检查socket是否断开.<br/>
     *
     * @return 如果连接中断，返回true; 如果正常连接中，返回false.
     */
    public boolean isServerClosed() {
        try {
            // A short timeout is set for the probe; it is restored to TIME_OUT only when the probe
            // succeeds.
            mClient.setSoTimeout(200);
            // 发送1个字节的紧急数据，默认情况下，服务器端没有开启紧急数据处理，不影响正常通信
            log("isServerClosed()---check");
            // Sending fails with an exception on a broken connection. A null mClient also lands in
            // the catch and counts as closed.
            mClient.sendUrgentData(0);
            Thread.sleep(200);
            log("isServerClosed()---finish check");
            mClient.setSoTimeout(TIME_OUT);
            return false;
        } catch (Throwable e) {
            log("isServerClosed()---sendUrgentData异常:" + e.toString());
            return true;
        }
    }

    private static boolean isWholeJson(String text) {
        try {
            // A truncated object such as {"a":1 throws here, which keeps the read loop going.
            JsonParser.parseString(text);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }

    private boolean isSocketExist() {
        return mClient != null;
    }

    private boolean isSocketClosed() {
        return !isSocketExist() || mClient.isClosed();
    }

    private boolean isSocketConnected() {
        return !isSocketClosed() && mClient.isConnected();
    }

    private void log(String msg) {
        LogDebug.v(LOG_TAG, msg);
    }
}
