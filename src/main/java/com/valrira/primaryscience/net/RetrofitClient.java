/*
 * Builds one APIService lazily on the first call and returns that same instance afterwards;
 * synchronized keeps two threads from building two. The base url comes from the server_url string
 * resource, and Gson converts the bodies.
 */
package com.valrira.primaryscience.net;

import android.os.Handler;
import android.os.Looper;

import com.valrira.primaryscience.App;
import com.valrira.primaryscience.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 唯一的 Retrofit 实例，回调在主线程执行
 */
public class RetrofitClient {
    private static APIService apiService;

    public static synchronized APIService getAPIService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(APIService.class);
        }
        return apiService;
    }
}
