/*
 * Turns Retrofit's Callback into two outcomes, onSuccess and onError. onResponse first checks the
 * HTTP status and a null body, then, for BaseResponse bodies, the code inside the body. So
 * onSuccess only ever gets a non-null body whose code is 200, or a body that is not a
 * BaseResponse. A transport failure reaches onError through onFailure with code -1.
 */
package com.valrira.primaryscience.callback;

import com.valrira.primaryscience.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 统一处理请求结果：HTTP 错误、code 不是 200 的返回和网络失败都交给 onError
 */
public abstract class HttpCallback<T> implements Callback<T> {
    public static final int SUCCESS = 200;

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int code, String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onError(response.code(), "请求失败(" + response.code() + ")");
        } else if (body instanceof BaseResponse && ((BaseResponse) body).getCode() != SUCCESS) {
            onError(((BaseResponse) body).getCode(), ((BaseResponse) body).getMessage());
        } else {
            onSuccess(call, body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(-1, "网络连接失败，请稍后重试");
    }
}
