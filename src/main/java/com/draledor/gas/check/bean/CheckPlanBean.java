package com.draledor.gas.check.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * 安检计划 (GetPlan / GetPlanList), stored by LitePal with its details saved in their own table;
 * area_flag is "0" for city plans and "1" for rural ones.
 */
public class CheckPlanBean extends LitePalSupport implements Serializable {

    private String code;            //计划编号
    private String name;            //计划名称
    private String area_last_name;  //小区名称
    private String area_flag;       //0:城市 1:乡村
    private String begin_datetime;  //开始时间
    private String end_datetime;    //结束时间
    private String state_name;      //计划状态
    private String check_type_code; //安检类型（11:通气点火）
    private String check_type_name;
    private String remark;          //安检备注
    /**
     * Only "0" is a normal plan; any other value counts as a leftover plan.
     */
    private String type_flag;       //0:正常计划 其他:遗留计划
    /**
     * The count arrives as text; parse it before any arithmetic.
     */
    private String detail_count;    //明细数量
    /**
     * Details are not saved with the plan row; they live in their own table, where
     * CheckPlanDetialActivity finds them by plan_code.
     */
    private List<PlanDetailBean> plan_detail_list;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getArea_last_name() {
        return area_last_name;
    }

    public String getBegin_datetime() {
        return begin_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public String getState_name() {
        return state_name;
    }

    public String getCheck_type_code() {
        return check_type_code;
    }

    public String getCheck_type_name() {
        return check_type_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getType_flag() {
        return type_flag;
    }

    public String getDetail_count() {
        return detail_count;
    }

    public List<PlanDetailBean> getPlan_detail_list() {
        return plan_detail_list;
    }
}
