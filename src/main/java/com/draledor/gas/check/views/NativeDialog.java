/*
 * Offers a choice of two map apps and launches route planning from the start point to the end
 * point, with destName as the destination label. Each button builds a URI for its app and pins the
 * intent to that app's package. When the app is missing, a toast is shown instead. Every click,
 * cancel included, then closes the dialog.
 */
package com.draledor.gas.check.views;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.draledor.gas.R;
import com.draledor.gas.check.bean.LocationBean;
import com.luck.picture.lib.utils.ToastUtils;

/**
 * 导航：选择高德或百度地图，从当前位置导航到用户地址
 */
public class NativeDialog extends Dialog implements View.OnClickListener {
    private LocationBean start;
    private LocationBean end;
    private String destName;

    public NativeDialog(Context context, LocationBean start, LocationBean end, String destName) {
        super(context, R.style.dialog);
        this.start = start;
        this.end = end;
        this.destName = destName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_native);
        findViewById(R.id.tv_gaode).setOnClickListener(this);
        findViewById(R.id.tv_baidu).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_gaode) {
            open("amapuri://route/plan/?sourceApplication=" + getContext().getPackageName()
                    + "&slat=" + start.getLat() + "&slon=" + start.getLng() + "&sname=我的位置"
                    + "&dlat=" + end.getLat() + "&dlon=" + end.getLng() + "&dname=" + destName + "&dev=0&t=0",
                    "com.autonavi.minimap", "未安装高德地图");
        } else if (v.getId() == R.id.tv_baidu) {
            // The Baidu URI declares the coordinates as gcj02, so start and end are expected in
            // that system.
            open("baidumap://map/direction?origin=latlng:" + start.getLat() + "," + start.getLng() + "|name:我的位置"
                    + "&destination=latlng:" + end.getLat() + "," + end.getLng() + "|name:" + destName
                    + "&coord_type=gcj02&mode=driving", "com.baidu.BaiduMap", "未安装百度地图");
        }
        dismiss();
    }

    private void open(String uri, String pkg, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Restricting the intent to one package means a missing app raises
        // ActivityNotFoundException, which is caught below, instead of opening another handler.
        intent.setPackage(pkg);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(getContext(), notInstalled);
        }
    }
}
