package com.soldenia.common.base.mvp;

import com.soldenia.doctor.libdata.http.api.Api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the models: Retrofit services (RxJava 2, Gson) on the backend's base URL (Api.baseUrl()).
 */
public class BaseModel {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public <T> T createFitApi(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(Api.baseUrl())
                .client(CLIENT)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    /** Services of the order calls; same backend. */
    public <T> T createApi2(Class<T> service) {
        return createFitApi(service);
    }
}
