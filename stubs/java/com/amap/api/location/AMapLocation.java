// Stand-in for AMap's AMapLocation (com.amap.api.location): a fix from Android's LocationManager, or an error.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** LocationManager gives no address, so it is empty. */
    public String getAddress() {
        return "";
    }
}
