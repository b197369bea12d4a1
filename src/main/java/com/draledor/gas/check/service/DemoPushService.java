/*
 * Turns push-SDK callbacks into local alerts and a server registration. A transmitted message
 * makes doWarning speak a fixed Chinese sentence and vibrate once, then showNotification posts a
 * notification that opens WorkFlowActivity. A new client id is saved under "cid", and doPushCid
 * posts it with the stored user name to the workflow push endpoint. showNotification relies on the
 * notification manager fetched in onCreate, and doWarning and onDestroy share the tts field. The
 * other callbacks do nothing.
 */
package com.draledor.gas.check.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.draledor.gas.R;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.activity.WorkFlowActivity;
import com.draledor.gas.check.net.CheckUris;
import com.draledor.gas.check.utils.PrefUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Locale;

import okhttp3.Call;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class DemoPushService extends GTIntentService {

    /**
     * Replaced on every doWarning call, which shuts down the engine it replaces; the last one is
     * shut down in onDestroy.
     */
    private TextToSpeech tts;
    private Vibrator vibrator;
    private NotificationManager mNotificationManager;
    /**
     * With vibrate(pattern, -1) the first entry is a delay, so one alert lasts 5000 ms: wait 1 s,
     * buzz 1 s, wait 2 s, buzz 1 s, then stop.
     */
    long[] pattern = {1000, 1000, 2000,1000}; // 停止 开启 停止 开启

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        if (tts != null) tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        // The payload is not read, so every transmitted message yields the same speech, vibration
        // and notification.
        doWarning("接收到一条工单信息，请及时查看！");
        showNotification("您收到一条工单任务", "您收到一条工单任务", WorkFlowActivity.class);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "前clientid = " + clientid);
        // Saved before the upload starts, so the id is kept locally even if the request below
        // fails.
        PrefUtils.putString("cid", clientid);
        Log.e("GTIntentService", "onReceiveClientId -> " + "后clientid = " + PrefUtils.getString("cid"));
        //反馈cid到服务器
        doPushCid(clientid);
    }

    //将cid反馈给服务器方便GT推送给用户使用
    private void doPushCid(String clientid) {
        String workflow_push_url = "";
        // TextUtils.isEmpty treats null and "" alike, and only the host differs between the
        // branches: a stored host H gives H + "/YZSoft/forms/scripts/GT.ashx", and otherwise the
        // CheckUris default gets the same suffix.
        if (TextUtils.isEmpty(PrefUtils.getString(Constants.BASE_HOST_WORKFLOW_PUSH))) {
            workflow_push_url = CheckUris.BASE_HOST_WORKFLOW_PUSH + "/YZSoft/forms/scripts/GT.ashx";
        } else {
            workflow_push_url = PrefUtils.getString(Constants.BASE_HOST_WORKFLOW_PUSH);
            workflow_push_url += "/YZSoft/forms/scripts/GT.ashx";
        }

        // Sent asynchronously as a form POST. The account is the "user_name" preference as stored
        // at this moment, and both callbacks only log, with no retry.
        OkHttpUtils
                .post()//
                .url(workflow_push_url)//
                .addParams("GeTuiID", clientid)
                //用户名
                .addParams("Account", PrefUtils.getString("user_name"))
                .addParams("Method", "idreceive")
                .addParams("sign", "YOUR_SIGN_KEY")
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("GTIntentService", "onReceiveClientId -> " + "onError,clientid = " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("GTIntentService", "onReceiveClientId -> " + "onResponse,clientid = " + response);
                    }
                });
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    public void doWarning(final String str) {

        //语音播报文字
        if (tts != null) tts.shutdown();
        // The previous engine was shut down just above, so only one is alive. onInit runs after
        // the engine binds. On SUCCESS it speaks through the field, where QUEUE_FLUSH drops
        // anything still queued. On failure nothing is spoken, but the vibration below still runs.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.CHINESE);
                    tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });

        //开始震动
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        // 按 pattern 依次停止、开启，-1 表示不重复
        vibrator.vibrate(pattern, -1);
    }

    //通知栏
    public void showNotification(String content, String title, Class<?> c) {
        Intent intent = new Intent(this, c);
        //从服务中启动 activity 需要新建任务
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent, whose
        // intent is replaced by the latest one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //Android O以上需要通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Id "1" must match the channel id given to the builder below. Creating an id that
            // already exists adds no second channel, so repeated calls keep one.
            NotificationChannel mChannel = new NotificationChannel("1", "name", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        Notification notification = new NotificationCompat.Builder(this, "1")
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo_hs)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_hs))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // Fixed id 1 makes each new notification replace the previous one instead of stacking.
        mNotificationManager.notify(1, notification);
    }
}
