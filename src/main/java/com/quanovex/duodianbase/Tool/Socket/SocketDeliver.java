/*
 * Wraps SocketCore's raw JSON exchange in a typed stream. Each subscription to deliver builds a
 * SocketParam, runs the exchange on the io scheduler, switches to the Android main thread and
 * converts the reply into cls with Gson. close shuts the single SocketCore connection that every
 * deliverer shares.
 */
package com.quanovex.duodianbase.Tool.Socket;

import com.quanovex.duodianbase.obj.SocketParam;
import com.google.gson.Gson;
import com.lib.Tool.Log.LogDebug;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SocketDeliver<T> {
    public Observable<T> deliver(String ip, int port, String json, final Class cls) {
        final SocketParam param = new SocketParam(ip, port, json);
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                callSocket(subscriber, param, cls);
            }
        });
    }

    public void close() {
        SocketCore.getInstance().closeSocket();
    }

    private void callSocket(final Subscriber<? super T> sub, SocketParam param, final Class cls) {
        SocketCore.getInstance().send(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // socketComm emits only onNext or onError, so nothing arrives here from
                        // it.
                        sub.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown by the downstream onError are logged rather than rethrown.
                        try {
                            if (sub != null && !sub.isUnsubscribed()) {
                                sub.onError(e);
                            }
                        } catch (Throwable e1) {
                            LogDebug.v("SocketDeliver", "callSocket---onError():Error:" + e1.toString());
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // Gson builds a new cls instance from the reply text. The cast to T is
                        // unchecked, so cls must match T.
                        T result = (T) new Gson().fromJson(s, cls);

                        if (sub != null && !sub.isUnsubscribed()) {
                            sub.onNext(result);
                        }
                    }
                });
    }
}
