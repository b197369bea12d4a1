/*
 * Lazily builds the inspection-service Retrofit client and caches it in a static field. Both
 * accessors are synchronized, so concurrent first calls build it only once, and setRestService
 * replaces the client after the host preference changes.
 */
package com.draledor.gas.check.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.utils.PrefUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 安检服务：host 取自配置 base_host，未配置时用 CheckUris.BASE_HOST
 */
public class RestClient {
    private static RestService restService;

    public static synchronized RestService getClient() {
        if (restService == null) {
            setRestService();
        }
        return restService;
    }

    /**
     * 修改服务器地址后重新创建
     */
    public static synchronized void setRestService() {
        restService = create(PrefUtils.getString(Constants.BASE_HOST), CheckUris.BASE_HOST);
    }

    static RestService create(String host, String defaultHost) {
        // An unset preference reads as "" through PrefUtils, which selects the default host.
        String baseUrl = TextUtils.isEmpty(host) ? defaultHost : host;
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is added:
        // "gas/api" becomes "gas/api/".
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)// 回调在主线程，与设备上相同
                .build()
                .create(RestService.class);
    }
}
