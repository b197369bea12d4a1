/*
 * Converts the app's LocationBean into a Baidu map SDK LatLng, latitude first and longitude
 * second. The class cannot be instantiated.
 */
package com.draledor.gas.check.utils;

import com.baidu.mapapi.model.LatLng;
import com.draledor.gas.check.bean.LocationBean;

/**
 * 位置坐标转换工具
 */
public class MyDistanceUtil {

    private MyDistanceUtil() {
    }//私有化工具类构造方法

    /*将位置实体bean转化为百度的latLng格式*/
    public static LatLng entity2Baidu(LocationBean locationBean) {
        return new LatLng(locationBean.getLat(), locationBean.getLng());
    }

}
