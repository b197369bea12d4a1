/*
 * Read-only counterpart to the editable meter row. Each row shows a meter's code, vendor, type,
 * model, purpose, direction, state, steel number and location as plain text, and each of the nine
 * text views is filled the same way from the bean passed in.
 */
package com.draledor.gas.check.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.draledor.gas.R;
import com.draledor.gas.check.bean.MeterBean;

import java.util.List;

/**
 * 表具信息列表适配器
 */

public class MeterInfoAdapter_show extends SimpleAdapter<MeterBean> {

    private Context context;

    private List<MeterBean> list;

    public MeterInfoAdapter_show(Context context, int layoutId, List<MeterBean> meterBeanList) {
        super(context, layoutId, meterBeanList);
        this.context = context;
        list = meterBeanList;
    }

    /**
     * 设置文本框文本内容
     */
    @Override
    protected void convert(final BaseViewHolder viewHoder, final MeterBean meterBean) {
        // TextUtils.isEmpty counts null as empty, so a missing or blank value is shown as 无
        // instead of an empty line. For example, a meter with no model name shows 无 under model.
        viewHoder.getTextView(R.id.tv_code).setText(TextUtils.isEmpty(meterBean.getCode())?"无":meterBean.getCode());
        viewHoder.getTextView(R.id.tv_vender_name).setText(TextUtils.isEmpty(meterBean.getVender_name())?"无":meterBean.getVender_name());
        viewHoder.getTextView(R.id.tv_type_name).setText(TextUtils.isEmpty(meterBean.getType_name())?"无":meterBean.getType_name());
        viewHoder.getTextView(R.id.tv_model_name).setText(TextUtils.isEmpty(meterBean.getModel_name())?"无":meterBean.getModel_name());
        viewHoder.getTextView(R.id.tv_purpose_name).setText(TextUtils.isEmpty(meterBean.getPurpose_name())?"无":meterBean.getPurpose_name());
        viewHoder.getTextView(R.id.tv_direction_name).setText(TextUtils.isEmpty(meterBean.getDirection_name())?"无":meterBean.getDirection_name());
        viewHoder.getTextView(R.id.tv_state_name).setText(TextUtils.isEmpty(meterBean.getState_name())?"无":meterBean.getState_name());
        viewHoder.getTextView(R.id.tv_steel_number).setText(TextUtils.isEmpty(meterBean.getSteel_number())?"无":meterBean.getSteel_number());
        viewHoder.getTextView(R.id.tv_location_name).setText(TextUtils.isEmpty(meterBean.getLocation_name())?"无":meterBean.getLocation_name());

        viewHoder.getTextView(R.id.tv_check);
    }

}
