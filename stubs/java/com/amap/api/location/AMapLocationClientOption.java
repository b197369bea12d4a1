// Stand-in for AMap's AMapLocationClientOption (com.amap.api.location): options of a location request.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    // Kept for the caller only: the stand-in client always asks every enabled provider (high
    // accuracy) and answers with one fix, the newest it can get.
    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocationLatest(boolean once) {
    }
}
