/*
 * Holds the WeChat application id and secret as compile-time String constants.
 */
package com.pelredor.dadainan.constant;

public class wx {
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
}
