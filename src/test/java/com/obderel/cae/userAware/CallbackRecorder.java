package com.obderel.cae.userAware;

import android.os.Binder;

import com.obderel.cae.libs.useraware.ICaeUserAwareCallback;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A client's ICaeUserAwareCallback that records each call as {method, first argument}. */
public final class CallbackRecorder {
    public final List<Object[]> calls = new CopyOnWriteArrayList<>();
    public final ICaeUserAwareCallback callback;

    public CallbackRecorder() {
        Binder binder = new Binder();
        callback = (ICaeUserAwareCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ICaeUserAwareCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("asBinder")) {
                        return binder;
                    }
                    calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    return null;
                });
    }

    /** The first argument of the last call of that method, or null. */
    public Object last(String method) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i)[0].equals(method)) {
                return calls.get(i)[1];
            }
        }
        return null;
    }
}
