/*
 * Binds customer records into the rows of a check-plan detail list. Each row shows fields from its
 * CustomerBean plus the visit status and customer type of the first PlanDetailBean found in
 * LitePal under the customer's plan detail code. A navigation icon opens a NativeDialog from the
 * coordinates stored under lat and lng in PrefUtils to the customer's coordinates. Each row also
 * has a selection checkbox and a highlight colour. Selection is tracked by position in favorList
 * and in each bean's checkSelect flag. Of the three setters, only setItemFlag refreshes the list,
 * so callers of setShow and setAllCheck must refresh it themselves.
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

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CheckPlanDetailAdapter extends SimpleAdapter<CustomerBean> {
    private Context context;
    private List<CustomerBean> datas;
    /**
     * Holds the checkbox of whichever row was bound last; every convert overwrites it, so it is
     * not a per-row reference.
     */
    private CheckBox ck;
    private boolean isAllSelect = false;
    private boolean isShow = false;
    /**
     * 记录已经选中的item*/
    private List<Integer> favorList = new ArrayList<>();
    /**
     * Layout position of the highlighted row; the default -1 matches no position, so nothing is
     * highlighted until setItemFlag is called.
     */
    private int index = -1;
    public CheckPlanDetailAdapter(Context context, int mLayoutId, List<CustomerBean> datas) {
        super(context, mLayoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(final BaseViewHolder viewHoder, final CustomerBean item) {
        // A null text field prints as an empty value after its label, so a row reused for another
        // customer never keeps the previous text.
        viewHoder.getTextView(R.id.tv_cell).setText("区域名称：" + (item.getArea_last_name() == null ? "" : item.getArea_last_name()));
        viewHoder.getTextView(R.id.tv_cus_num).setText("用户编号：" + (item.getCode() == null ? "" : item.getCode()));
        viewHoder.getTextView(R.id.tv_address).setText("用户地址：" + (item.getAddress() == null ? "" : item.getAddress()));
        viewHoder.getTextView(R.id.tv_owner).setText("房主姓名：" + (item.getName() == null ? "" : item.getName()));
        viewHoder.getTextView(R.id.tv_tenant).setText("租户姓名：" + (item.getTenant_name() == null ? "" : item.getTenant_name()));
        // Only the phone uses TextUtils.isEmpty, so both null and an empty string show 无.
        viewHoder.getTextView(R.id.tv_phone).setText("联系电话：" + (TextUtils.isEmpty(item.getPhone()) ? "无" : item.getPhone()));
        // Runs a database query on every bind; when no PlanDetailBean matches, the customer type
        // view is left unchanged and keeps whatever text it had.
        List<PlanDetailBean> detailBeans = LitePal.where("code = ?", item.getPlan_detail_code()).find(PlanDetailBean.class);
        if (detailBeans != null && detailBeans.size() > 0) {
            viewHoder.getTextView(R.id.tv_customer_type).setText("用户类型：" + detailBeans.get(0).getCustomer_type_name());
        }
        // Each flag reads 否 when null or exactly "0", and 是 for any other value, so "1" and "2"
        // both count as yes.
        viewHoder.getTextView(R.id.tv_manager).setText("精细管理：" + ((item.getFlag_control() == null || "0".equals(item.getFlag_control())) ? "否" : "是"));
        viewHoder.getTextView(R.id.tv_heating).setText("采暖补贴：" + ((item.getFlag_subsidy() == null || "0".equals(item.getFlag_subsidy())) ? "否" : "是"));
        viewHoder.getTextView(R.id.tv_agreement).setText("合同签订：" + ((item.getFlag_contract() == null || "0".equals(item.getFlag_contract())) ? "否" : "是"));
        // Repeats the lookup for the visit status; 未检 is drawn red and every other status black2.
        List<PlanDetailBean> planDetailBeen = LitePal.where("code = ?", item.getPlan_detail_code()).find(PlanDetailBean.class);
        if (planDetailBeen != null && planDetailBeen.size() > 0) {
            String name = planDetailBeen.get(0).getVisit_name();
            viewHoder.getTextView(R.id.tv_status).setText(name);
            if ("未检".equals(name)) {
                viewHoder.getTextView(R.id.tv_status).
                        setTextColor(context.getResources().getColor(R.color.red));
            } else {
                viewHoder.getTextView(R.id.tv_status).
                        setTextColor(context.getResources().getColor(R.color.black2));
            }
        }
        final TextView tv_last_check_datetime = viewHoder.getTextView(R.id.tv_last_check_datetime);
        if (StringUtils.isEmpty(item.getLast_check_datetime())) {
            tv_last_check_datetime.setVisibility(View.GONE);
        } else {
            // A timestamp with a T between date and time is shown with a space there instead;
            // values without a T pass through unchanged.
            String last_check_datetime = item.getLast_check_datetime().contains("T") ?
                    item.getLast_check_datetime().replace("T", " ") : item.getLast_check_datetime();
            tv_last_check_datetime.setVisibility(View.VISIBLE);
            tv_last_check_datetime.setText("上次到访时间：" + last_check_datetime);
        }
        final TextView tv_last_visit_name = viewHoder.getTextView(R.id.tv_last_visit_name);
        if (StringUtils.isEmpty(item.getLast_visit_name())) {
            tv_last_visit_name.setText("未检");
        } else {
            tv_last_visit_name.setVisibility(View.VISIBLE);
            tv_last_visit_name.setText(item.getLast_visit_name());
            // Only 正常 is green; any other non-empty last visit result is red.
            if("正常".equals(item.getLast_visit_name())){
                tv_last_visit_name.setTextColor(context.getResources().getColor(R.color.green));
            }else{
                tv_last_visit_name.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        viewHoder.getImageView(R.id.iv_novi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs both stored coordinates, and the click does nothing if either
                // is empty; Double.valueOf throws NumberFormatException if a stored value is not
                // numeric.
                if (!TextUtils.isEmpty(PrefUtils.getString("lat")) && !TextUtils.isEmpty(PrefUtils.getString("lng"))) {
                    double localLat = Double.valueOf(PrefUtils.getString("lat"));
                    double localLng = Double.valueOf(PrefUtils.getString("lng"));
                    LocationBean pointSt = new LocationBean(localLat, localLng);
                    LocationBean pointEd = new LocationBean(item.getLatitude(), item.getLongitude());
                    NativeDialog nativeDialog = new NativeDialog(context, pointSt, pointEd, item.getArea_last_name());
                    nativeDialog.show();
                }
            }
        });
        // Captured at bind time and reused by the checkbox listener below to index both datas and
        // favorList.
        final int position = viewHoder.getLayoutPosition();
        ck = (CheckBox) viewHoder.getView(R.id.ck);
        // The boxed position is the key compared against favorList, so checked state follows the
        // row position, not the bean.
        ck.setTag(new Integer(position));
        if (favorList.contains(ck.getTag())) {
            ck.setChecked(true);
        } else {
            ck.setChecked(false);
        }
        ck.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) { //区分用户点击和代码设置选中状态, 如果是代码设置则isPressed()=false
                    return;
                }
                //记录集合中按编号存储
                datas.get(position).setCheckSelect(isChecked);
                if (isChecked) {
                    if (!favorList.contains(buttonView.getTag())) {
                        // The contains check keeps a position from being added twice.
                        favorList.add(new Integer(position));
                    }
                } else {
                    if (favorList.contains(buttonView.getTag())) {
                        // Passing an Integer selects List.remove(Object), which deletes the value;
                        // remove(int) would delete by index instead.
                        favorList.remove(new Integer(position));
                    }
                }
            }
        });
        LinearLayout layout = (LinearLayout) viewHoder.getView(R.id.ll_content);
        // The highlight is tied to a position, so it stays on that position even if the items
        // under it change.
        if (index == viewHoder.getLayoutPosition()) {
            layout.setBackgroundResource(R.color.main_blue_sky);
        } else {
            layout.setBackgroundResource(R.color.white);
        }
    }

    //全选和反选
    public void setAllCheck(boolean isAllCheck) {
        // Select-all holds every index from 0 to size-1 once; deselect clears the list. Only favorList
        // changes: bean flags are untouched and nothing is refreshed here.
        this.isAllSelect = isAllCheck;
        if (isAllSelect) {
            favorList.clear();
            for (int i = 0; i < datas.size(); i++) {
                favorList.add(i);
            }
        } else {
            favorList.clear();
        }
    }

    //控制checkbox显示
    public void setShow(boolean isShow) {
        // Only stores the flag; checkbox visibility changes on rows bound afterwards, so the
        // caller must refresh the list.
        this.isShow = isShow;
    }

    //设置高亮的item位置，控制item颜色
    public void setItemFlag(int index) {
        this.index = index;
        // Rebinds every row so the old highlighted row turns white again and the new one turns
        // blue.
        notifyDataSetChanged();
    }
}
