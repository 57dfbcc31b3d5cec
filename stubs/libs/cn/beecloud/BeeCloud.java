// Stand-in for the BeeCloud payment SDK (cn.beecloud.BeeCloud): contacts nothing.
package cn.beecloud;

public class BeeCloud {

    public static void setAppIdAndSecret(String appId, String appSecret) {
    }
}
