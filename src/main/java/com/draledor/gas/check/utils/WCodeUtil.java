/*
 * Calls made within the same second give the same code. NO_WRAP keeps the output free of line
 * breaks, and the UTF-8 lookup is why the method declares Exception.
 */
package com.draledor.gas.check.utils;

import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 派单页面的 wcode：当前时间（yyyyMMddHHmmss）的 Base64
 */
public class WCodeUtil {
    public static String getWCode() throws Exception {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        return Base64.encodeToString(time.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
