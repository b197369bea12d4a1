/*
 * Same stored fields as CustomerBean_kb plus userReason, with getters for userReason and bookCode.
 * It also implements Serializable, which lets a whole instance be put into an Intent or Bundle
 * extra, while LitePal still stores it as a table row.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 普表用户: the "customer" part of getMeterInfos, stored by LitePal.
 */
public class CustomerBean_pb extends LitePalSupport implements Serializable {

    private String code;        //用户编号
    private String name;        //用户名称
    private String address;     //用户地址
    private String mobilePhone; //手机号码
    private String userReason;  //用户情况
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

    public String getUserReason() {
        return userReason;
    }

    public void setUserReason(String userReason) {
        this.userReason = userReason;
    }

    public String getBookCode() {
        return bookCode;
    }
}
