/*
 * Wraps one WXUserInfo, set at construction and replaceable through setContent. Neither the
 * constructor nor the setter checks for null.
 */
package com.pelredor.dadainan.enetity;

public class WXUserEvent {
    WXUserInfo content;

    public WXUserEvent(WXUserInfo content) {
        this.content = content;
    }

    public WXUserInfo getContent() {
        return content;
    }

    public void setContent(WXUserInfo content) {
        this.content = content;
    }
}
