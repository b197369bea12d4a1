/*
 * Lists devices by setting each row's tv_device text to the DeviceBean's type name; the layout id
 * and list go unchanged to SimpleAdapter.
 */
package com.draledor.gas.check.adapter;

import android.content.Context;

import com.draledor.gas.R;
import com.draledor.gas.check.bean.DeviceBean;

import java.util.List;

public class DevicesAdapter extends SimpleAdapter<DeviceBean> {

    public DevicesAdapter(Context context, int mLayoutId, List<DeviceBean> datas) {
        super(context, mLayoutId, datas);

    }

    @Override
    protected void convert(BaseViewHolder viewHoder, DeviceBean item) {
        viewHoder.getTextView(R.id.tv_device).setText(item.getType_name());
    }
}
