/*
 * Shows one meter query record per row as thirteen labeled text fields, with no selection,
 * coloring or click handling.
 */
package com.draledor.gas.read.adapter;

import android.content.Context;
import android.widget.TextView;

import com.draledor.gas.R;
import com.draledor.gas.read.bean.MeterQueryBean;

import java.util.List;

public class MeterQueryAdapter extends SimpleAdapter<MeterQueryBean.DataBean> {

    public MeterQueryAdapter(Context context, int layoutId, List<MeterQueryBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Every field is looked up by id on each bind, and each value is appended to its label as it
     * is, with no formatting or empty check. The start and end labels take the last and this
     * reading numbers, and the money fields show balance, arrears, dosage and amount without a
     * currency sign.
     */
    @Override
    protected void convert(BaseViewHolder viewHoder, MeterQueryBean.DataBean item) {
        TextView meter = viewHoder.getTextView(R.id.tv_meter_code);
        TextView readCode = viewHoder.getTextView(R.id.tv_code);
        TextView date = viewHoder.getTextView(R.id.date);
        TextView name = viewHoder.getTextView(R.id.tv_name);
        TextView address = viewHoder.getTextView(R.id.tv_address);
        TextView start = viewHoder.getTextView(R.id.tv_start);
        TextView end = viewHoder.getTextView(R.id.tv_end);
        TextView situation = viewHoder.getTextView(R.id.tv_situation);
        TextView status = viewHoder.getTextView(R.id.tv_stats);
        TextView newMoney = viewHoder.getTextView(R.id.tv_new_money);
        TextView newArrears = viewHoder.getTextView(R.id.tv_new_arrears);
        TextView thisDose = viewHoder.getTextView(R.id.tv_this_dose);
        TextView thisMoney = viewHoder.getTextView(R.id.tv_this_money);

        meter.setText("表计编号:" + item.getMeterCode());
        readCode.setText("抄表编号:" + item.getReadMeterCode());
        date.setText("日期:"+item.getDate());
        name.setText("用户名称:" + item.getCustomerName());
        address.setText("客户地址:" + item.getAddress());
        start.setText("上次起度:" + item.getLastMeterReadNum());
        end.setText("上次止度:" + item.getThisMeterReadNum());
        situation.setText("抄表情况:" + item.getReadMeterCase());
        status.setText("抄表状态:" + item.getReadMeterState());
        newMoney.setText("最新余额:" + item.getBalance());
        newArrears.setText("最新欠费:" + item.getArrears());
        thisDose.setText("本次用量:" + item.getDosage());
        thisMoney.setText("本次金额:" + item.getMoney());
    }
}
