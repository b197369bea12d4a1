/*
 * LitePal-stored device record of a customer, holding the device's code, name, type name and
 * operate flag. The customer_code and plan_detail_code fields tie each device row to its customer
 * and plan detail; they can be set but have no getters here.
 */
package com.draledor.gas.check.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 设备: an item of customer.device_list in GetPlan, stored by LitePal per plan detail.
 */
public class DeviceBean extends LitePalSupport implements Serializable {

    private String code;             //设备编号
    private String name;             //设备名称
    private String type_name;        //设备类型
    private String operate_flag;     //操作标志
    private String customer_code;
    private String plan_detail_code;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType_name() {
        return type_name;
    }

    public String getOperate_flag() {
        return operate_flag;
    }

    // fastjson (NoPlanCheckActivity) fills the bean through its setters
    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setOperate_flag(String operate_flag) {
        this.operate_flag = operate_flag;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public void setPlan_detail_code(String plan_detail_code) {
        this.plan_detail_code = plan_detail_code;
    }
}
