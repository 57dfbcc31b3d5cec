/*
 * Generic reply envelope with getters only. Its fields get values only through reflection-based
 * JSON binding, and RxScheduler.handleResult compares code with SUCCESS.
 */
package com.pelredor.fastlibrary.base;

/**
 * 接口返回的统一外层：{"code":200,"msg":"...","data":...}
 */
public class Result<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
