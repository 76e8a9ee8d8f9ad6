/*
 * Stand-in for the TTNet network SDK (com.bytedance.ttnet), which no registry serves. It keeps
 * the app's ITTNetDepend and makes the HTTP calls of the retrofit2 fork: each call is handed on
 * to okhttp, after the SDK's own check that the device has a connected network. The real SDK
 * runs Cronet and fetches its host config from the maker's servers; this one contacts only the
 * URL it is given.
 */
package com.bytedance.ttnet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.frameworks.baselib.network.http.exception.NetworkNotAvailabeException;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.mime.TypedInput;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TTNetInit {
    private static volatile ITTNetDepend sDepend;
    private static final OkHttpClient sClient = new OkHttpClient();

    public static void setTTNetDepend(ITTNetDepend depend) {
        sDepend = depend;
    }

    public static Call<TypedInput> newCall(Request request) {
        return new HttpCall(request);
    }

    private static boolean isNetworkAvailable() {
        ITTNetDepend depend = sDepend;
        if (depend == null || depend.getContext() == null) {
            return true;
        }
        ConnectivityManager cm = depend.getContext().getSystemService(ConnectivityManager.class);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static final class HttpCall implements Call<TypedInput> {
        private final Request mRequest;

        HttpCall(Request request) {
            mRequest = request;
        }

        @Override
        public Request request() {
            return mRequest;
        }

        @Override
        public void enqueue(Callback<TypedInput> callback) {
            okhttp3.Request request;
            try {
                if (!isNetworkAvailable()) {
                    throw new NetworkNotAvailabeException("no connected network");
                }
                RequestBody body = mRequest.getBody() == null ? null
                        : RequestBody.create(mRequest.getBody(), MediaType.parse(mRequest.getMimeType()));
                request = new okhttp3.Request.Builder().url(mRequest.getUrl())
                        .method(mRequest.getMethod(), body).build();
            } catch (IOException | IllegalArgumentException e) {
                sClient.dispatcher().executorService().execute(() -> callback.onFailure(this, e));
                return;
            }
            sClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    callback.onFailure(HttpCall.this, e);
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    byte[] bytes = response.body().bytes();
                    String type = response.header("Content-Type");
                    callback.onResponse(HttpCall.this, new SsResponse<>(response.code(),
                            response.headers().toMultimap(), new Body(type, bytes)));
                }
            });
        }
    }

    private static final class Body implements TypedInput {
        private final String mMimeType;
        private final byte[] mBytes;

        Body(String mimeType, byte[] bytes) {
            mMimeType = mimeType;
            mBytes = bytes;
        }

        @Override
        public String mimeType() {
            return mMimeType;
        }

        @Override
        public long length() {
            return mBytes.length;
        }

        @Override
        public InputStream in() {
            return new ByteArrayInputStream(mBytes);
        }

        @Override
        public String toString() {
            return new String(mBytes, StandardCharsets.UTF_8);
        }
    }
}
