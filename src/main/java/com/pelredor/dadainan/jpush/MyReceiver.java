/*
 * Handles broadcasts from the JPush SDK and turns custom push messages into local notifications.
 * onReceive logs the action and every extra through printBundle, then dispatches on the action
 * string. Only the custom-message action does more than log: it hands the extras to
 * processCustomMessage. That method reads the message, title and JSON extras, builds an intent for
 * TakeOutOrderActivity1, picks a sound with getSound from the extras' type field, and posts a
 * notification whose id comes from the shared static counter noticeId.
 */
package com.pelredor.dadainan.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.TakeOutOrderActivity1;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
   /**
    * Shared by all instances in the process and starts at 0 each time the class loads.
    * processCustomMessage takes one value per message and uses it as both the notification id and
    * the PendingIntent request code, so a new message neither replaces an earlier notification nor
    * rewrites its pending intent under FLAG_UPDATE_CURRENT.
    */
   static int noticeId = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action check. If the intent carries no extras, the null
            // bundle makes it throw, the catch below ends handling, and no branch runs.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            // Actions are compared as literal strings; any action not matched below is only
            // logged.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // This is the only branch with an effect beyond logging.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){

        }

    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each extra becomes one line starting with a newline. The notification id and the
        // connection flag are read with typed getters, while the EXTRA JSON is split into one line
        // per key. For EXTRA {"type":"4","merchantId":"12"} the output gains two lines,
        // key:cn.jpush.android.EXTRA, value: [type - 4] and key:cn.jpush.android.EXTRA, value:
        // [merchantId - 12].
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA adds nothing to the output, only a log entry.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON leaves the EXTRA entry out of the output, and the loop goes
                    // on with the other keys.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Other keys use the untyped getter, so any value type is printed through its
                // string form.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String title = bundle.getString("cn.jpush.android.TITLE");
        // If the EXTRA JSON cannot be parsed, type stays null and merchantId stays empty.
        // getString throws on a missing key, so JSON that has type but no merchantId keeps the
        // parsed type with an empty merchantId.
        String type = null;
        String merchantId = "";
        try {
            JSONObject json = new JSONObject(extras);
            type = json.getString("type");
            merchantId = json.getString("merchantId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent mIntent = new Intent(context, TakeOutOrderActivity1.class);
        // Only type "4" adds the type and id extras. Every type still opens the same activity.
        if("4".equals(type)){
            mIntent.putExtra("type",2);
            mIntent.putExtra("id",merchantId);
        }
        mIntent.setData(Uri.parse("id://" + merchantId));
        // All push extras are copied onto the intent after the two extras above.
        mIntent.putExtras(bundle);

        // Post-increment, so the first message gets id 0, the next 1, and so on.
        int tempNoticeId = noticeId++;
        Log.d(TAG, "tempNoticeId  " + tempNoticeId);
        Log.d(TAG, "type  " + type);
        Log.d(TAG, "merchantId  " + merchantId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, tempNoticeId, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Android 8.0 and later post notifications only through a channel, so the channel
        // "channel" is registered again on every message before posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0以上
            //id:通道的唯一标识,name:通道名字,importance:通道的重要性级别，级别越高表示我们的提醒在通知栏越靠前
            NotificationChannel mChannel = new NotificationChannel("channel", "123", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
//是否允许震动
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
//最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(mChannel);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
//        收到通知时设置振铃的方式
            Ringtone r  = RingtoneManager.getRingtone(context.getApplicationContext(), getSound(context, type));
            // The type-specific sound is played here directly through a Ringtone, apart from the
            // sound handed to the channel on the next line.
            r.play();
            mChannel.setSound(getSound(context, type), audioAttributes);
            // The group key is the type as text, so a message without a parsed type is grouped
            // under "null". In the same way, message+"" shows "null" for a missing message.
            Notification notification = new Notification.Builder(context,"channel")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(message+"")
                    .setAutoCancel(true).setGroup(String.valueOf(type))
                    .setContentIntent(pendingIntent)
                    .build();
            notificationManager.notify(tempNoticeId, notification);
        } else {
            // Before 8.0 the sound is set on the notification itself and there is no separate
            // Ringtone playback. The title is also joined with "", so a missing title shows
            // "null".
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context);
            notification
                    .setAutoCancel(true)
                    .setContentText(message + "")
                    .setContentTitle(title + "")
                    .setGroup(String.valueOf(type))
                    .setSmallIcon(R.mipmap.ic_launcher);
            notification.setSound(getSound(context, type));
            notification.setContentIntent(pendingIntent);
            notificationManager.notify(tempNoticeId, notification.build());
        }
    }

    private Uri getSound(Context context, String type){
        if("3".equals(type)){
            return   Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_hong);
        }else if("4".equals(type)){
            return   Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_order);
        }else if ("5".equals(type)){
            return   Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_jiao);
        }else if ("6".equals(type)){
            return   Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_tuan);
        }else if("7".equals(type)){
            return   Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_wan);
        }else {
            return   Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_biao);
        }
    }

}
