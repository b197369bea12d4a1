/*
 * Binds check-plan items to list cards. Each card shows the plan's name, area, start and end
 * times, state, check type, remark and plan type. It counts matching plan details in the LitePal
 * database to show a completed/total figure. The card is coloured by how many days separate today
 * from the plan's end time.
 */
package com.draledor.gas.check.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.cardview.widget.CardView;

import com.draledor.gas.R;
import com.draledor.gas.check.bean.CheckPlanBean;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.utils.DateUtils;

import java.util.List;

import org.litepal.LitePal;

public class CheckPlanAdapter extends SimpleAdapter<CheckPlanBean> {
    private Context context;
    private List<CheckPlanBean> datas;
    public CheckPlanAdapter(Context context, int layoutId, List<CheckPlanBean> datas) {
        super(context,layoutId,datas);
        this.context=context;
        this.datas=datas;
    }



    @Override
    protected void convert(BaseViewHolder viewHoder, CheckPlanBean model) {
        viewHoder.getTextView(R.id.tv_plan).setText("计划名称："+model.getName());
        viewHoder.getTextView(R.id.tv_cell).setText("小区名称："+model.getArea_last_name());
        viewHoder.getTextView(R.id.tv_start).setText("开始时间："+model.getBegin_datetime());
        viewHoder.getTextView(R.id.tv_end).setText("结束时间："+model.getEnd_datetime());
        viewHoder.getTextView(R.id.tv_status).setText("计划状态："+model.getState_name());
        viewHoder.getTextView(R.id.tv_check_type).setText("安检类型："+model.getCheck_type_name());
        viewHoder.getTextView(R.id.tv_check_remark).setText("安检备注："+(TextUtils.isEmpty(model.getRemark())?"无":model.getRemark()));
        // getType_flag must be non-null. "0" shows as a normal plan, and any other value as a
        // leftover plan.
        viewHoder.getTextView(R.id.tv_type).setText("计划类型："+(model.getType_flag().equals("0")?"正常计划":"遗留计划"));
        List<PlanDetailBean> list;
        // For check type "11", every detail whose visit_code is not "00" counts as done. For other
        // types, only visit codes 10, 11 or 12 count.
        if ("11".equals(model.getCheck_type_code())) {
            list = LitePal.where("plan_code = ? and visit_code != ?", model.getCode(), "00")
                    .find(PlanDetailBean.class);
        } else {
            list = LitePal.where("plan_code = ? and (visit_code = 10 or visit_code = 11 or visit_code = 12)"
                    , model.getCode()).find(PlanDetailBean.class);
        }
        // The count line is set only when the plan has a total. For example, 3 matches and a total
        // of 20 show "完成数量：3/20". Otherwise the text view is left as it was.
        if (model.getDetail_count()!=null&&list!=null){
            viewHoder.getTextView(R.id.tv_count).setText("完成数量："+list.size()+"/"+model.getDetail_count());
        }
        CardView cardView = (CardView) viewHoder.getView(R.id.card_view);
        //计算时间
        String today = DateUtils.getDayFromMills(System.currentTimeMillis());
        // Difference in days between today and the end time. Below 0 gives red, 0 to 2 give
        // yellow, and 3 or more give white. For example, a result of 2 paints the card yellow.
        int day = DateUtils.differentDaysByMillisecond(today,model.getEnd_datetime());
        if(day<0) {
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.red));
        }else  if(day<3) {
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.yellow));
        }else {
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }
}
