// Stand-in for AMap's MapsInitializer (com.amap.api.maps): records that the privacy policy was shown and agreed,
// which the AMapLocationClient stand-in requires.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    private static boolean shown, agreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        shown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        agreed = isAgree;
    }

    public static boolean isPrivacyAgreed() {
        return shown && agreed;
    }
}
