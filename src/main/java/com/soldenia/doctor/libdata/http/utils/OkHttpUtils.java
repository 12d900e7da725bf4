package com.soldenia.doctor.libdata.http.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.soldenia.common.http.entity.NetResponseMessage;
import com.soldenia.doctor.libdata.http.api.Api;
import com.soldenia.doctor.libdata.http.callback.RequestNetCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * JSON POST requests to the backend; the answer reaches the callback on the main thread.
 */
public class OkHttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    /** POSTs body as JSON; code 200 goes to onSucc, anything else (or no answer) to onFail. */
    public void netRequestNoDialog(String url, Object body, RequestNetCallBack cb) {
        Request request = new Request.Builder()
                .url(resolve(url))
                .post(RequestBody.create(JSON, mGson.toJson(body)))
                .build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(cb, new NetResponseMessage("-1", String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                NetResponseMessage message;
                try {
                    message = mGson.fromJson(response.body().string(), NetResponseMessage.class);
                } catch (RuntimeException e) {
                    message = null;
                }
                deliver(cb, message != null ? message : new NetResponseMessage(String.valueOf(response.code()), response.message()));
            }
        });
    }

    private void deliver(RequestNetCallBack cb, NetResponseMessage message) {
        mHandler.post(() -> {
            if ("200".equals(message.getCode())) {
                cb.onSucc(message);
            } else {
                cb.onFail(message);
            }
        });
    }

    /** A path goes to the base URL; so does the path of a full URL the code names. */
    private static HttpUrl resolve(String url) {
        String path = url;
        HttpUrl named = HttpUrl.parse(url);
        if (named != null) {
            path = named.encodedPath() + (named.encodedQuery() == null ? "" : "?" + named.encodedQuery());
        }
        return HttpUrl.get(Api.baseUrl()).resolve(path.replaceAll("/{2,}", "/"));
    }
}
