// Stand-in for the BeeCloud payment SDK (cn.beecloud.BCPay): answers UNPAID. Every request calls back, off the main thread, with a
// "FAIL" result saying nothing was paid. Test hook: tests (only) may set BCPay.gateway to another BCPay.Gateway; the stand-in itself never answers paid.
package cn.beecloud;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

public class BCPay {

    public static final String CHANNEL_WX = "WX_APP";
    public static final String CHANNEL_ALI = "ALI_APP";

    /** 支付渠道的答复；只由测试替换 */
    public interface Gateway {
        BCPayResult pay(String channel, String billTitle, Integer billTotalFee, String billNum, Map<String, String> optional);
    }

    public static final Gateway UNPAID = (channel, billTitle, billTotalFee, billNum, optional) ->
            new BCPayResult(BCPayResult.RESULT_FAIL, -1, "UNPAID", "no payment service: the bill was not paid");

    public static volatile Gateway gateway = UNPAID;

    private static Context appContext;

    private BCPay(Context context) {
        appContext = context.getApplicationContext();
    }

    public static BCPay getInstance(Context context) {
        return new BCPay(context);
    }

    /** 记下 context，供微信是否安装的判断；返回 null 表示无错误 */
    public static String initWechatPay(Context context, String wechatAppId) {
        // The app id is ignored here, whereas the real SDK registers it with the WeChat API, so a
        // wrong id never surfaces as an error.
        appContext = context.getApplicationContext();
        return null;
    }

    public static boolean isWXAppInstalledAndSupported() {
        return isWeChatInstalled();
    }

    public static boolean isWXPaySupported() {
        return isWeChatInstalled();
    }

    /**
     * This stub only checks that the WeChat package is installed, while the real SDK also asks the
     * WeChat API whether that version supports payment.
     */
    private static boolean isWeChatInstalled() {
        if (appContext == null) {
            return false;
        }
        try {
            appContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void reqWXPaymentAsync(String billTitle, Integer billTotalFee, String billNum, Map<String, String> optional, BCCallback callback) {
        pay(CHANNEL_WX, billTitle, billTotalFee, billNum, optional, callback);
    }

    public void reqAliPaymentAsync(String billTitle, Integer billTotalFee, String billNum, Map<String, String> optional, BCCallback callback) {
        pay(CHANNEL_ALI, billTitle, billTotalFee, billNum, optional, callback);
    }

    private static void pay(String channel, String billTitle, Integer billTotalFee, String billNum, Map<String, String> optional, BCCallback callback) {
        final Gateway g = gateway;
        new Thread(() -> callback.done(g.pay(channel, billTitle, billTotalFee, billNum, optional)), "BCPay").start();
    }
}
