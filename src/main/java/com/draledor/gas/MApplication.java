/*
 * Stores the application context in a static field and, at process start, initializes LitePal
 * storage and the PushManager push SDK, then registers DemoPushService to receive its push
 * messages.
 */
package com.draledor.gas;

import android.app.Application;
import android.content.Context;

import com.draledor.gas.check.service.DemoPushService;
import com.igexin.sdk.PushManager;

import org.litepal.LitePal;

public class MApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this assignment has run in onCreate.
        context = getApplicationContext();
        LitePal.initialize(this);
        //个推推送
        PushManager.getInstance().initialize(this);
        // Registered after initialize, so the SDK is already set up when the service class is
        // handed to it.
        PushManager.getInstance().registerPushIntentService(this, DemoPushService.class);
    }

    public static Context getContext() {
        return context;
    }
}
