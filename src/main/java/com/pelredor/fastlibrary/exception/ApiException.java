/*
 * Unchecked, so it can travel through RxJava's error channel, and it carries the server code
 * alongside the message.
 */
package com.pelredor.fastlibrary.exception;

/**
 * 服务器返回的业务错误（code 不是 200）
 */
public class ApiException extends RuntimeException {

    private int code;

    public ApiException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
