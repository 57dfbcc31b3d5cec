// Stand-in for the BeeCloud payment SDK (cn.beecloud.BeeCloud): keeps the app id and secret, contacts nothing.
package cn.beecloud;

public class BeeCloud {

    private static String appId;
    private static String appSecret;

    public static void setAppIdAndSecret(String appId, String appSecret) {
        BeeCloud.appId = appId;
        BeeCloud.appSecret = appSecret;
    }
}
