/*
 * Binds one meter-and-customer record to each row of a business-handling list and turns taps on
 * that row's eleven action buttons into launches of QuerySmartTableActivity. For each row, convert
 * writes plain fields straight to text views, shows a blacklist flag, and translates six coded
 * fields through the local LitePal dictionary table. Every button shares this adapter as its click
 * listener and carries the row position as its tag. onClick uses that tag to find the record in
 * the list given to the constructor, then sends a query type plus one identifier to the activity.
 */
package com.draledor.gas.read.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draledor.gas.R;
import com.draledor.gas.read.activity.QuerySmartTableActivity;
import com.draledor.gas.read.bean.DictInfoBean_common;
import com.draledor.gas.read.bean.QueryBean_meter;

import java.util.List;

import org.litepal.LitePal;

/**
 * 业务办理
 *
 */
public class QueryAllAdapter extends SimpleAdapter<QueryBean_meter> implements View.OnClickListener {

    /**
     * Used both for reading colour resources while binding and for starting activities on click.
     */
    private Context context;
    /**
     * The same list reference handed to the superclass; onClick indexes it with the position tag,
     * so it must stay aligned with the rows shown.
     */
    private List<QueryBean_meter> datas;

    public QueryAllAdapter(Context context, int layoutId, List<QueryBean_meter> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Runs once per bound row; besides setting text, it issues six dictionary queries, so binding
     * cost grows with the dictionary lookups, not just the view updates.
     */
    @Override
    protected void convert(BaseViewHolder viewHoder, QueryBean_meter queryBean_meter) {
        // Captured once and stored on every button below, so a later click can map back to this
        // record without keeping a reference to it.
        int pos = viewHoder.getLayoutPosition();

        // All eleven buttons come from the same row layout; each id here must match a case in
        // onClick, or the tap is silently ignored.
        Button btn_jaiofei = viewHoder.getButton(R.id.btn_jaiofei);
        Button btn_tuifei = viewHoder.getButton(R.id.btn_tuifei);
        Button btn_zhangdan = viewHoder.getButton(R.id.btn_zhangdan);
        Button btn_buqi = viewHoder.getButton(R.id.btn_buqi);
        Button btn_bufei = viewHoder.getButton(R.id.btn_bufei);
        Button btn_caozuo = viewHoder.getButton(R.id.btn_caozuo);
        Button btn_chaobiao = viewHoder.getButton(R.id.btn_chaobiao);
        Button btn_huanbiao = viewHoder.getButton(R.id.btn_huanbiao);
        Button btn_yue = viewHoder.getButton(R.id.btn_yue);
        Button btn_zengqi = viewHoder.getButton(R.id.btn_zengqi);
        Button btn_fssb = viewHoder.getButton(R.id.btn_fssb);

        // One shared listener serves every button in every row; onClick tells them apart only by
        // view id and by the position tag.
        btn_jaiofei.setOnClickListener(this);
        btn_tuifei.setOnClickListener(this);
        btn_zhangdan.setOnClickListener(this);
        btn_buqi.setOnClickListener(this);
        btn_bufei.setOnClickListener(this);
        btn_caozuo.setOnClickListener(this);
        btn_chaobiao.setOnClickListener(this);
        btn_huanbiao.setOnClickListener(this);
        btn_yue.setOnClickListener(this);
        btn_zengqi.setOnClickListener(this);
        btn_fssb.setOnClickListener(this);

        // The tag is an autoboxed Integer, which onClick casts back with (Integer); storing any
        // other type would make that cast throw.
        btn_jaiofei.setTag(pos);
        btn_tuifei.setTag(pos);
        btn_zhangdan.setTag(pos);
        btn_buqi.setTag(pos);
        btn_bufei.setTag(pos);
        btn_caozuo.setTag(pos);
        btn_chaobiao.setTag(pos);
        btn_huanbiao.setTag(pos);
        btn_yue.setTag(pos);
        btn_zengqi.setTag(pos);
        btn_fssb.setTag(pos);

        // Empty or null values print the placeholder, so a missing YHBH shows the label followed
        // by 无 rather than the word null.
        viewHoder.getTextView(R.id.tv_cus_code).setText("用户编号：" + (TextUtils.isEmpty(queryBean_meter.getYHBH()) ? "无" : queryBean_meter.getYHBH()));
        viewHoder.getTextView(R.id.tv_seal_no).setText("表具编号：" + (TextUtils.isEmpty(queryBean_meter.getGY()) ? "无" : queryBean_meter.getGY()));
        viewHoder.getTextView(R.id.tv_qianfeng_no).setText("表铅封号：" + (TextUtils.isEmpty(queryBean_meter.getSEALNO()) ? "无" : queryBean_meter.getSEALNO()));
        // Blacklisted means the value is non-empty and not exactly "0": "1" or "Y" shows 是 in red
        // with the content line visible, while null, "" or "0" shows 否.
        String hmdbz = queryBean_meter.getHMDBZ();
        if (!TextUtils.isEmpty(hmdbz) && !"0".equals(hmdbz)) {
            viewHoder.getTextView(R.id.tv_hmd_flag).setText("黑名单：是");
            viewHoder.getTextView(R.id.tv_hmd_flag).setTextColor(context.getResources().getColor(R.color.red));
            viewHoder.getTextView(R.id.tv_hmd_content).setVisibility(View.VISIBLE);
            viewHoder.getTextView(R.id.tv_hmd_content).setText("黑名单内容：" + (TextUtils.isEmpty(queryBean_meter.getHMDCONTENT()) ? "无" : queryBean_meter.getHMDCONTENT()));
        } else {
            // Both branches set text, colour and content visibility, so what a row shows never
            // depends on what it displayed for a previous record.
            viewHoder.getTextView(R.id.tv_hmd_flag).setText("黑名单：否");
            viewHoder.getTextView(R.id.tv_hmd_content).setVisibility(View.GONE);
            viewHoder.getTextView(R.id.tv_hmd_flag).setTextColor(context.getResources().getColor(R.color.black2));
        }

        // Each coded field is translated through the local dictionary table by code plus catalog.
        // When no row matches, or the code is absent, the label shows "无" instead of the raw code.
        // An absent code is looked up as "", so null is never passed to the where clause.
        // Only the first match is used if duplicates exist.
        List<DictInfoBean_common> list_sblx = LitePal.where("code = ? and catalogCode = ?", TextUtils.isEmpty(queryBean_meter.getSBLX()) ? "" : queryBean_meter.getSBLX(), "sblx").find(DictInfoBean_common.class);
        // The null check guards the query result; an empty list and a missing code both fall
        // through to the 无 label.
        if (list_sblx != null && list_sblx.size() > 0) {
            viewHoder.getTextView(R.id.tv_meter_type).setText("表计类型：" + list_sblx.get(0).getValue());
        } else {
            viewHoder.getTextView(R.id.tv_meter_type).setText("表计类型：无");
        }
        // Model, name, address and phone are shown raw and are not looked up in the dictionary.
        viewHoder.getTextView(R.id.tv_meter_model).setText("表计型号：" + (TextUtils.isEmpty(queryBean_meter.getMI()) ? "无" : queryBean_meter.getMI()));
        // Same lookup pattern as the meter type, against the zxbz catalog.
        List<DictInfoBean_common> list_zxbz = LitePal.where("code = ? and catalogCode = ?", TextUtils.isEmpty(queryBean_meter.getZXBZ()) ? "" : queryBean_meter.getZXBZ(), "zxbz").find(DictInfoBean_common.class);
        if (list_zxbz != null && list_zxbz.size() > 0) {
            viewHoder.getTextView(R.id.tv_online_flag).setText("在线标志：" + list_zxbz.get(0).getValue());
        } else {
            viewHoder.getTextView(R.id.tv_online_flag).setText("在线标志：无");
        }
        viewHoder.getTextView(R.id.tv_cus_name).setText("用户名称：" + (TextUtils.isEmpty(queryBean_meter.getHM()) ? "无" : queryBean_meter.getHM()));
        viewHoder.getTextView(R.id.tv_cus_address).setText("用户地址：" + (TextUtils.isEmpty(queryBean_meter.getMP()) ? "无" : queryBean_meter.getMP()));
        // The catalog key here is "djkfl" while the bean field is DJFL; the lookup matches only
        // rows stored under that exact catalog string.
        List<DictInfoBean_common> list_djfl = LitePal.where("code = ? and catalogCode = ?", TextUtils.isEmpty(queryBean_meter.getDJFL()) ? "" : queryBean_meter.getDJFL(), "djkfl").find(DictInfoBean_common.class);
        if (list_djfl != null && list_djfl.size() > 0) {
            viewHoder.getTextView(R.id.tv_price_type).setText("单价分类：" + list_djfl.get(0).getValue());
        } else {
            viewHoder.getTextView(R.id.tv_price_type).setText("单价分类：无");
        }
        // Manufacturer codes come from the sbcj catalog; an unknown code shows 无, not the code
        // itself.
        List<DictInfoBean_common> list_cj = LitePal.where("code = ? and catalogCode = ?", TextUtils.isEmpty(queryBean_meter.getCJ()) ? "" : queryBean_meter.getCJ(), "sbcj").find(DictInfoBean_common.class);
        if (list_cj != null && list_cj.size() > 0) {
            viewHoder.getTextView(R.id.tv_meter_vender).setText("表计厂家：" + list_cj.get(0).getValue());
        } else {
            viewHoder.getTextView(R.id.tv_meter_vender).setText("表计厂家：无");
        }
        List<DictInfoBean_common> list_sbwz = LitePal.where("code = ? and catalogCode = ?", TextUtils.isEmpty(queryBean_meter.getSBWZ()) ? "" : queryBean_meter.getSBWZ(), "sbwz").find(DictInfoBean_common.class);
        if (list_sbwz != null && list_sbwz.size() > 0) {
            viewHoder.getTextView(R.id.tv_meter_position).setText("安装位置：" + list_sbwz.get(0).getValue());
        } else {
            viewHoder.getTextView(R.id.tv_meter_position).setText("安装位置：无");
        }
        // Online status uses the zxzt catalog, which is separate from the zxbz catalog used for
        // the online flag above.
        List<DictInfoBean_common> list_zxzt = LitePal.where("code = ? and catalogCode = ?", TextUtils.isEmpty(queryBean_meter.getZXZT()) ? "" : queryBean_meter.getZXZT(), "zxzt").find(DictInfoBean_common.class);
        if (list_zxzt != null && list_zxzt.size() > 0) {
            viewHoder.getTextView(R.id.tv_online_status).setText("在线状态：" + list_zxzt.get(0).getValue());
        } else {
            viewHoder.getTextView(R.id.tv_online_status).setText("在线状态：无");
        }
        // Only LXDH1 is shown; no other phone field is read here.
        viewHoder.getTextView(R.id.tv_lxdh).setText("联系电话：" + (TextUtils.isEmpty(queryBean_meter.getLXDH1()) ? "无" : queryBean_meter.getLXDH1()));
    }

    /**
     * Reads the tapped button's id and position tag, fetches that record from datas, and starts
     * QuerySmartTableActivity with a query_type label that tells the activity which record set to
     * show.
     */
    @Override
    public void onClick(View v) {
        // Ids with no case, such as a view not registered in convert, fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_jaiofei://交费
                Intent intent_jf = new Intent(context, QuerySmartTableActivity.class);
                intent_jf.putExtra("query_type", "交费");
                // The tag must still be a valid index into datas when the button is tapped; for
                // example, tag 3 reads datas.get(3) and sends its GS value as "gs".
                intent_jf.putExtra("gs", datas.get((Integer) v.getTag()).getGS());
                context.startActivity(intent_jf);
                break;
            case R.id.btn_tuifei://退费
                Intent intent_tf = new Intent(context, QuerySmartTableActivity.class);
                intent_tf.putExtra("query_type", "退费");
                intent_tf.putExtra("gs", datas.get((Integer) v.getTag()).getGS());
                context.startActivity(intent_tf);
                break;
            case R.id.btn_zhangdan://账单
                Intent intent_zd = new Intent(context, QuerySmartTableActivity.class);
                intent_zd.putExtra("query_type", "账单");
                intent_zd.putExtra("gs", datas.get((Integer) v.getTag()).getGS());
                context.startActivity(intent_zd);
                break;
            case R.id.btn_buqi://补气
                Intent intent_bq = new Intent(context, QuerySmartTableActivity.class);
                intent_bq.putExtra("query_type", "补气");
                intent_bq.putExtra("gs", datas.get((Integer) v.getTag()).getGS());
                context.startActivity(intent_bq);
                break;
            case R.id.btn_bufei://补费
                Intent intent_bf = new Intent(context, QuerySmartTableActivity.class);
                intent_bf.putExtra("query_type", "补费");
                intent_bf.putExtra("gs", datas.get((Integer) v.getTag()).getGS());
                context.startActivity(intent_bf);
                break;
            case R.id.btn_caozuo://操作
                Intent intent_co = new Intent(context, QuerySmartTableActivity.class);
                intent_co.putExtra("query_type", "操作");
                intent_co.putExtra("gs", datas.get((Integer) v.getTag()).getGS());
                context.startActivity(intent_co);
                break;
            case R.id.btn_chaobiao://抄表
                Intent intent_ch = new Intent(context, QuerySmartTableActivity.class);
                intent_ch.putExtra("query_type", "抄表");
                intent_ch.putExtra("gs", datas.get((Integer) v.getTag()).getGS());
                context.startActivity(intent_ch);
                break;
            case R.id.btn_huanbiao://换表
                Intent intent_hb = new Intent(context, QuerySmartTableActivity.class);
                intent_hb.putExtra("query_type", "换表");
                intent_hb.putExtra("gs", datas.get((Integer) v.getTag()).getGS());
                context.startActivity(intent_hb);
                break;
            case R.id.btn_yue://余额
                Intent intent_ye = new Intent(context, QuerySmartTableActivity.class);
                intent_ye.putExtra("query_type", "余额");
                intent_ye.putExtra("gs", datas.get((Integer) v.getTag()).getGS());
                context.startActivity(intent_ye);
                break;
            case R.id.btn_zengqi://赠气
                Intent intent_zq = new Intent(context, QuerySmartTableActivity.class);
                intent_zq.putExtra("query_type", "赠气");
                intent_zq.putExtra("gs", datas.get((Integer) v.getTag()).getGS());
                context.startActivity(intent_zq);
                break;
            // This case differs from the other ten: it keys the request by customer number rather
            // than by GS.
            case R.id.btn_fssb://附属设备
                Intent intent_fs = new Intent(context, QuerySmartTableActivity.class);
                intent_fs.putExtra("query_type", "附属设备");
                // Sends YHBH under the extra name "sid" and sends no "gs", so the receiving
                // activity must read "sid" when query_type is 附属设备.
                intent_fs.putExtra("sid", datas.get((Integer) v.getTag()).getYHBH());
                context.startActivity(intent_fs);
                break;
        }
    }
}
