/*
 * Holds the access_token and openid values, which are read-only through getters.
 */
package com.pelredor.dadainan.enetity;

public class WXBaseInfo {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
