/*
 * Holds one text payload that is set only at construction.
 */
package com.pelredor.dadainan.utils;

/**
 * 发布成功后通知列表刷新的事件。
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
