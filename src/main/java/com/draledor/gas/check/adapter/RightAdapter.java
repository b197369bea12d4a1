/*
 * Shows only each CheckItemBean's name in the tv view of the row layout passed in as resourceId.
 */
package com.draledor.gas.check.adapter;

import android.content.Context;

import com.draledor.gas.R;
import com.draledor.gas.check.bean.CheckItemBean;

import java.util.List;

public class RightAdapter extends SimpleAdapter<CheckItemBean> {

    public RightAdapter(Context context, int resourceId, List<CheckItemBean> datas) {
        super(context, resourceId, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, CheckItemBean item) {
        viewHoder.getTextView(R.id.tv).setText(item.getName());
    }

}
