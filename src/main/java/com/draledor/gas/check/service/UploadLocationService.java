/*
 * Gets one high-accuracy AMap location fix, saves it to preferences, then stops itself. onCreate
 * records privacy consent, then initLocation builds the client, attaches locationListener, applies
 * the option and starts locating. On success the listener stores latitude and longitude as strings
 * under "lat" and "lng"; otherwise it logs the error code. It calls stopSelf in both cases, which
 * leads onDestroy to stop and destroy the client.
 */
package com.draledor.gas.check.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.draledor.gas.check.utils.PrefUtils;

public class UploadLocationService extends Service {
    //声明AMapLocationClient类对象，定位发起端
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象，定位参数
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    private String TAG = "UploadLocationService";
    private long interval_time = 300000;

    @Override
    public void onCreate() {
        super.onCreate();
        //同意高德隐私政策
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        try {
            initLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initLocation() throws Exception {
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(locationListener);
        //初始化定位参数
        mLocationClient.setLocationOption(getDefaultOption());
        startLocation();
    }

    /**
     * Mutates and returns the shared locationOption field rather than a new object, so
     * startLocation applies that same instance again. The once-latest setting requests a single
     * fix, which is why the listener can end the service.
     */
    private AMapLocationClientOption getDefaultOption() {
        //设置高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位并取最新结果
        locationOption.setOnceLocationLatest(true);
        return locationOption;
    }

    private void startLocation() {
        //开启定位
        mLocationClient.setLocationOption(locationOption);
        mLocationClient.startLocation();
    }

    private void stopLocation() {
        // 停止定位
        mLocationClient.stopLocation();
    }

    private void destroyLocation() {
        if (null != mLocationClient) {
            // 销毁定位客户端
            mLocationClient.onDestroy();
            mLocationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        stopLocation();
        destroyLocation();
        stopSelf();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amap) {
            if (amap != null) {
                // An error code of 0 marks a successful fix.
                if (amap.getErrorCode() == 0) {//定位成功，保存坐标
                    Log.i(TAG, "onLocationChanged success," + "位置=" + amap.getAddress());
                    double lat = amap.getLatitude();//纬度
                    double lng = amap.getLongitude();
                    // Stored as decimal strings, for example latitude 30.25 becomes "30.25", so
                    // readers must parse them back.
                    PrefUtils.putString("lat", lat + "");
                    PrefUtils.putString("lng", lng + "");
                    Log.i(TAG, "kkk---高德定位：" + amap.getLatitude() + "," + amap.getLongitude());
                } else {
                    //定位失败
                    Log.i(TAG, "onLocationChanged fail" + ",errorCode = " + amap.getErrorCode());
                }
            }
            // Reached after every callback, even with a null result, since only one fix is
            // requested.
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null leaves the service start-only, so clients cannot bind to it.
        return null;
    }
}
