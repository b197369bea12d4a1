/*
 * Binds one MeterBookBean_kb per row, showing the customer's name, code and address and the
 * meter's seal number, read date, meter state and read state. The meter state code is turned into
 * a name through the local dictionary table on every bind. The read state also sets the color of
 * the name and status text. Selection lives on each bean through the row checkbox, whose
 * visibility and preset come from setShow and setAllCheck and take effect at the next bind.
 */
package com.draledor.gas.read.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.draledor.gas.R;
import com.draledor.gas.read.bean.DictInfoBean_bjzt;
import com.draledor.gas.read.bean.MeterBookBean_kb;

import java.util.List;

import org.litepal.LitePal;

/**
 * 表册数据适配器
 */
public class MeterDetailAdapter_kb extends SimpleAdapter<MeterBookBean_kb> {

    /**
     * Cleared whenever any box is unchecked, so a single deselect ends the select-all preset for
     * rows bound afterwards.
     */
    private boolean isAllSelect = false;
    private boolean isShow = false;
    /**
     * Holds only the checkbox of the row bound most recently.
     */
    private CheckBox ck;
    private Context context;

    public MeterDetailAdapter_kb(Context context, int layoutId, List<MeterBookBean_kb> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, final MeterBookBean_kb item) {

        TextView name = viewHoder.getTextView(R.id.tv_name);
        name.setText("用户名称: " + item.getCustomer().getName());

        TextView number = viewHoder.getTextView(R.id.tv_number);
        number.setText("用户编号: " + item.getCustomer().getCode());

        TextView readCode = viewHoder.getTextView(R.id.tv_read_code);
        // A null or empty seal number shows as "无".
        readCode.setText("表具编码: " + (TextUtils.isEmpty(item.getMeter().getSealNo()) ? "无" : item.getMeter().getSealNo()));

        TextView address = viewHoder.getTextView(R.id.tv_address);
        address.setText("用户地址: " + item.getCustomer().getAddress());

        TextView time = viewHoder.getTextView(R.id.tv_date_change);
        time.setText("抄表日期: " + item.getMeter().getReadMeterDate());

        TextView tvMeterState = viewHoder.getTextView(R.id.tv_meter_state);

        // The meter state code is looked up in the local DictInfoBean_bjzt table and the first
        // match's value is shown as the state name; a code not in the table is shown as it is.
        if (!TextUtils.isEmpty(item.getMeter().getMeterState())) {
            List<DictInfoBean_bjzt> stateDicts = LitePal.where("code = ?", item.getMeter().getMeterState()).find(DictInfoBean_bjzt.class);
            String meterStateName = stateDicts.isEmpty() ? item.getMeter().getMeterState() : stateDicts.get(0).getValue();
            tvMeterState.setText("表计状态：" + meterStateName);
        } else {
            tvMeterState.setText("表计状态：无");
        }


        ck = (CheckBox) viewHoder.getView(R.id.ck);
        ck.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Detached before setting the state so the reused view's old listener does not write into
        // the item it showed before.
        ck.setOnCheckedChangeListener(null);
        ck.setChecked(isAllSelect);
        // Set after the preset, so the item's own flag is what the box finally shows.
        ck.setChecked(item.isCheckSelect());
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheckSelect(isChecked);
                if (!isChecked) {
                    // One uncheck turns off the select-all preset for every row bound later.
                    isAllSelect = false;
                }
            }
        });


        TextView status = viewHoder.getTextView(R.id.tv_meter_status); //抄表状态
        String meterStatus = item.getMeter().getReadMeterState();

        // Each listed read state gives the name and status text the same color; a state not listed
        // leaves the colors the reused view already had.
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
        // The raw state string is shown as given, whatever color it got.
        status.setText("抄表状态:" + meterStatus);
    }

    public void setAllCheck(boolean isAllSelect) {
        this.isAllSelect = isAllSelect;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

}
