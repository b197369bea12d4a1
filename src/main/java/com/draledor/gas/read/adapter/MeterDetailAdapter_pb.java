/*
 * Binds one MeterBookBean_pb per row, showing customer details, the meter's seal number, read date
 * and state name, the customer's situation and historical arrears. The name and status text are
 * colored by read state, and the arrears by sign. Unlike the dictionary lookup in the kb adapter,
 * the meter state name is read straight from the bean. The checkbox writes selection to the bean,
 * and setShow and setAllCheck take effect at the next bind.
 */
package com.draledor.gas.read.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.draledor.gas.R;
import com.draledor.gas.read.bean.MeterBookBean_pb;

import java.util.List;

/**
 * 表册数据适配器
 */
public class MeterDetailAdapter_pb extends SimpleAdapter<MeterBookBean_pb> {

    private boolean isAllSelect = false;
    private boolean isShow = false;
    private Context context;
    private CheckBox ck;

    public MeterDetailAdapter_pb(Context context, int layoutId, List<MeterBookBean_pb> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, final MeterBookBean_pb item) {
        TextView name = viewHoder.getTextView(R.id.tv_name);
        TextView arrears = viewHoder.getTextView(R.id.tv_arrears);
        name.setText("用户名称: " + item.getCustomer().getName());

        TextView number = viewHoder.getTextView(R.id.tv_number);
        number.setText("用户编号: " + item.getCustomer().getCode());

        TextView readCode = viewHoder.getTextView(R.id.tv_read_code);
        readCode.setText("表具编码: " + (TextUtils.isEmpty(item.getMeter().getSealNo()) ? "无" : item.getMeter().getSealNo()));

        TextView address = viewHoder.getTextView(R.id.tv_address);
        address.setText("用户地址: " + item.getCustomer().getAddress());

        TextView time = viewHoder.getTextView(R.id.tv_date_change);
        time.setText("抄表日期: " + item.getMeter().getReadMeterDate());

        TextView tv_customState = viewHoder.getTextView(R.id.tv_custom_state);
        String customer_state = item.getCustomer().getUserReason();
        // Only null becomes "无"; an empty reason is shown as an empty value.
        customer_state = customer_state == null ? "无" : customer_state;
        tv_customState.setText("用户情况：" + customer_state);

        TextView tvMeterState = viewHoder.getTextView(R.id.tv_meter_state);
        // A null state name shows as "无".
        String meterStateName = item.getMeter().getMeterState_name() != null ? item.getMeter().getMeterState_name() : "无";
        tvMeterState.setText("表计状态：" + meterStateName);

        double arr = item.getMeter().getArrears();
        // The double is appended with Java's default formatting, so -12.5 shows "历史欠费:  ¥ -12.5"
        // and zero shows "0.0".
        arrears.setText("历史欠费:  ¥ " + arr);

        ck = (CheckBox) viewHoder.getView(R.id.ck);
        ck.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Detached first so a reused view's previous listener cannot write this state into the
        // item it showed before.
        ck.setOnCheckedChangeListener(null);
        ck.setChecked(isAllSelect);
        // Applied after the preset, so the item's flag decides what the box shows.
        ck.setChecked(item.isCheckSelect());
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheckSelect(isChecked);
                if (!isChecked) {
                    // Any uncheck turns off the select-all preset for rows bound later.
                    isAllSelect = false;
                }
            }
        });

        // Zero or positive arrears use black2 and negative use red; with -12.5 the text turns red.
        if (arr >= 0.0) {
            arrears.setTextColor(context.getResources().getColor(R.color.black2));
        } else {
            arrears.setTextColor(context.getResources().getColor(R.color.red));
        }

        TextView status = viewHoder.getTextView(R.id.tv_meter_status); //抄表状态
        String meterStatus = item.getMeter().getReadMeterState();

        // Name and status share one color per listed read state; an unlisted state keeps whatever
        // colors the reused view last had.
        switch (meterStatus) {
            case "新建":
                name.setTextColor(context.getResources().getColor(R.color.black2));
                status.setTextColor(context.getResources().getColor(R.color.black2));
                break;
            case "已退回"://红色
                name.setTextColor(context.getResources().getColor(R.color.red));
                status.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case "已录入"://蓝色
                name.setTextColor(context.getResources().getColor(R.color.main_blue_sky));
                status.setTextColor(context.getResources().getColor(R.color.main_blue_sky));
                break;
            case "已审核":
                name.setTextColor(context.getResources().getColor(R.color.black4));
                status.setTextColor(context.getResources().getColor(R.color.black4));
                break;
            case "已提交"://深蓝色
                name.setTextColor(context.getResources().getColor(R.color.blue));
                status.setTextColor(context.getResources().getColor(R.color.blue));
                break;
            case "已收费":
                name.setTextColor(context.getResources().getColor(R.color.black4));
                status.setTextColor(context.getResources().getColor(R.color.black4));
                break;
            case "已换表":
                name.setTextColor(context.getResources().getColor(R.color.black4));
                status.setTextColor(context.getResources().getColor(R.color.black4));
                break;
        }


        status.setText("抄表状态:" + meterStatus);

    }

    public void setAllCheck(boolean isAllSelect) {
        this.isAllSelect = isAllSelect;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }


}
