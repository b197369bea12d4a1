/*
 * Binds each row of the unchecked-customer list. It fills labelled text views from a CustomerBean
 * and reads a locally saved check result through LitePal for the status. It also formats the last
 * visit time and result, opens a navigation dialog from the stored device position to the
 * customer, and manages a per-row checkbox and one highlighted row. Three adapter-wide fields
 * shape every bind: isShow toggles the checkboxes, isAllSelect sets every box and the item's
 * checkSelect, and index picks the yellow row. setItemFlag refreshes the list itself, while
 * setShow and setAllCheck only show on the next bind.
 */
package com.draledor.gas.check.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draledor.gas.R;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.bean.LocationBean;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.utils.StringUtils;
import com.draledor.gas.check.views.NativeDialog;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.List;

import org.litepal.LitePal;

/**
 * 未检查单位-列表界面适配器
 */
public class NoPlanDetailAdapter extends SimpleAdapter<CustomerBean> {
    /**
     * Used to read colour resources and to build the navigation dialog and the toast.
     */
    private Context context;
    private CheckBox ck;
    /**
     * Applied on every bind to both the checkbox and the item's checkSelect, so a row's own choice
     * holds only until that row is bound again.
     */
    private boolean isAllSelect = false;
    private boolean isShow = false;
    /**
     * -1 matches no layout position, so no row starts highlighted.
     */
    private int index = -1;//选中项的index

    public NoPlanDetailAdapter(Context context, int resourceId, List<CustomerBean> datas) {
        super(context, resourceId, datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder viewHoder, final CustomerBean item) {

        // A null text field shows the label with an empty value, except the phone, which falls
        // back to "无".
        viewHoder.getTextView(R.id.tv_cell).setText("区域名称：" + (item.getArea_last_name() == null ? "" : item.getArea_last_name()));
        viewHoder.getTextView(R.id.tv_cus_num).setText("用户编号：" + (item.getCode() == null ? "" : item.getCode()));
        viewHoder.getTextView(R.id.tv_address).setText("用户地址：" + (item.getAddress() == null ? "" : item.getAddress()));
        viewHoder.getTextView(R.id.tv_owner).setText("房主姓名：" + (item.getName() == null ? "" : item.getName()));

        viewHoder.getTextView(R.id.tv_phone).setText("联系电话：" + (item.getPhone() == null ? "无" : item.getPhone()));

        viewHoder.getTextView(R.id.tv_tenant).setText("租户姓名：" + (item.getTenant_name() == null ? "" : item.getTenant_name()));

        viewHoder.getTextView(R.id.tv_customer_type).setText("用户类型：" + item.getType_name());
        viewHoder.getTextView(R.id.tv_count_release).setText("发布次数：" + item.getRelease_count());
        viewHoder.getTextView(R.id.tv_count_finish).setText("完成次数：" + item.getComplete_count());

        // A flag reads as "是" unless it is null or "0", so "1" or any other non-"0" value shows
        // "是".
        viewHoder.getTextView(R.id.tv_manager).setText("精细管理：" + ((item.getFlag_control() != null && !"0".equals(item.getFlag_control())) ? "是" : "否"));
        viewHoder.getTextView(R.id.tv_heating).setText("采暖补贴：" + ((item.getFlag_subsidy() != null && !"0".equals(item.getFlag_subsidy())) ? "是" : "否"));
        viewHoder.getTextView(R.id.tv_agreement).setText("合同签订：" + ((item.getFlag_contract() == null || "0".equals(item.getFlag_contract())) ? "否" : "是"));
        //检查状态    PlanDetailBean
        List<PlanDetailBean> list = LitePal.where("code = ? and isCheckSaved = ?", item.getPlan_detail_code(), "true").find(PlanDetailBean.class);
        if (list != null && list.size() > 0) {
            viewHoder.getTextView(R.id.tv_status).setText(list.get(0).getVisit_name());
        } else {
            viewHoder.getTextView(R.id.tv_status).setText("未检");
        }

        //到访时间
        TextView timeView = viewHoder.getTextView(R.id.tv_last_check_datetime);
        // An empty time or one starting with "0001" hides the line; otherwise a value like
        // yyyy-MM-ddTHH:mm:ss is shown as yyyy-MM-dd HH:mm:ss.
        if (StringUtils.isEmpty(item.getLast_check_datetime()) || item.getLast_check_datetime().startsWith("0001")) {
            timeView.setVisibility(View.GONE);
        } else {
            String datetime = item.getLast_check_datetime();
            if (datetime.contains("T")){
                datetime = datetime.replace("T"," ");
            }
            timeView.setVisibility(View.VISIBLE);
            timeView.setText("上次到访时间：" + datetime);
        }

        LinearLayout visitLayout = (LinearLayout) viewHoder.getView(R.id.ll_last_visit_name);
        TextView visitView = viewHoder.getTextView(R.id.tv_last_visit_name);
        if (StringUtils.isEmpty(item.getLast_visit_name())) {
             visitView.setText("未检");
        }else{
            visitLayout.setVisibility(View.VISIBLE);
            visitView.setText(item.getLast_visit_name());
            // "正常" is shown in green and any other non-empty visit name in red.
            if ("正常".equals(item.getLast_visit_name())){
                visitView.setTextColor(context.getResources().getColor(R.color.green));
            }else {
                visitView.setTextColor(context.getResources().getColor(R.color.red));
            }
        }



        viewHoder.getImageView(R.id.iv_novi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start point is the latitude and longitude saved as strings in preferences;
                // both must be non-empty before they are parsed, otherwise only a toast appears.
                if (!TextUtils.isEmpty(PrefUtils.getString("lat")) && !TextUtils.isEmpty(PrefUtils.getString("lng"))) {
                    LocationBean startLatlon = new LocationBean(Double.valueOf(PrefUtils.getString("lat")), Double.valueOf(PrefUtils.getString("lng")));

                    LocationBean endLatlon = new LocationBean(item.getLatitude(), item.getLongitude());

                    NativeDialog dialog = new NativeDialog(context, startLatlon, endLatlon, item.getArea_last_name());
                    dialog.show();
                } else {
                    ToastUtils.showToast(context, "获取经纬度失败，请重试！");
                }
            }
        });


        //检查到访ck
        ck = (CheckBox) viewHoder.getView(R.id.ck);
        ck.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The reused view's listener still holds the item it was bound to before.
        ck.setOnCheckedChangeListener(null);
        // Each bind resets both the box and item.checkSelect to isAllSelect; this runs after the
        // old listener is removed so it cannot write into the previously bound item.
        ck.setChecked(isAllSelect);
        item.setCheckSelect(isAllSelect);
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheckSelect(isChecked);
            }
        });


        LinearLayout ll_content = (LinearLayout) viewHoder.getView(R.id.ll_content);
        // The row whose layout position equals the index from setItemFlag turns yellow and every
        // other row white, which also clears a colour left on a reused view.
        if (index == viewHoder.getLayoutPosition()) {
            ll_content.setBackgroundResource(R.color.yellow);
        } else {
            ll_content.setBackgroundResource(R.color.white);
        }
    }

    /**
     * true全选
     * false取消全选
     */
    public void setAllCheck(boolean b) {
        // Only stored; boxes and items change when their rows are next bound.
        isAllSelect = b;
    }


    /**
     * 设置复选框是否显示
     */
    public void setShow(boolean b) {
        // Only stored; visibility changes when rows are next bound.
        isShow = b;
    }


    /**
     * 设置选中项标记
     */
    public void setItemFlag(int index) {
        this.index = index;
        // Rebinding every row turns the old highlight white and the new one yellow.
        notifyDataSetChanged();
    }
}
