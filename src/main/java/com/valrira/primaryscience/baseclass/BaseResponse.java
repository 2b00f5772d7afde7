/*
 * Generic envelope around a reply. data carries the typed payload and message the accompanying
 * text.
 */
package com.valrira.primaryscience.baseclass;

/**
 * 接口返回的外层：code 为 200 表示成功
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
