/*
 * Binds customers to rows of the given layout but sets nothing on them, so each row shows its
 * layout exactly as inflated.
 */
package com.draledor.gas.check.adapter;

import android.content.Context;

import com.draledor.gas.check.bean.CustomerBean;

import java.util.List;

public class NoPlanCheckAdapter_2 extends SimpleAdapter<CustomerBean> {

    public NoPlanCheckAdapter_2(Context context, int layoutId, List<CustomerBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, CustomerBean customerBean) {
    }
}
