/*
 * MeterDetailListActivity_kb looks rows up by code for each meter and searches name, address and
 * code within one bookCode; a new instance, with every field null, is used when a meter's customer
 * is missing.
 */
package com.draledor.gas.read.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 卡表用户: the "customer" part of getICCardMeterInfos, stored by LitePal.
 */
public class CustomerBean_kb extends LitePalSupport {

    private String code;        //用户编号
    private String name;        //用户名称
    private String address;     //用户地址
    private String mobilePhone; //手机号码
    private String bookCode;    //表册编号

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
