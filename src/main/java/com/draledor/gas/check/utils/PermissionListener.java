/*
 * Callback contract for permission requests: all granted, some granted, or the list of denied
 * permissions.
 */
package com.draledor.gas.check.utils;

import java.util.List;

public interface PermissionListener {

    void onGranted();//表示已经全部同意了

    void onGranted(List<String> grantedList);//同意了一些权限

    void onDenied(List<String> deniedList);//拒绝的权限列表
}
