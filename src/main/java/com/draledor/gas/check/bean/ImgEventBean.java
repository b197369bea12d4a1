/*
 * A Serializable event carrying a wait flag, a success flag, plan, plan detail and customer codes,
 * and a message. It does not extend LitePalSupport, so LitePal does not store it.
 */
package com.draledor.gas.check.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImgEventBean implements Serializable{

    /**
     * isWait and success are primitive booleans that start false, so an event built without
     * setters reads as neither waiting nor successful.
     */
    private boolean isWait;     //是否等待
    private boolean success;    //是否成功
    private String plan_code;     //发卡编号
    private String plan_detail_code;     //调度用户编号
    /**
     * With Gson, this field is filled from a JSON key of either message or msg and is written back
     * out under message.
     */
    @SerializedName(value="message", alternate={"msg"})
    private String message;     //提示信息
    private String customer_code; //用户编号

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getPlan_code() {
        return plan_code;
    }

    public void setPlan_code(String plan_code) {
        this.plan_code = plan_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPlan_detail_code() {
        return plan_detail_code;
    }

    public void setPlan_detail_code(String plan_detail_code) {
        this.plan_detail_code = plan_detail_code;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public boolean isWait() {
        return isWait;
    }

    public void setWait(boolean wait) {
        isWait = wait;
    }
}
