/*
 * Carries one upload result, pairing the reply's flag and MessageText with the customer, meter and
 * reading identifiers it concerns, all as text. Nothing here interprets flag; Serializable lets a
 * list of results travel between components.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;

/*
*@description:上传结果用的bean
 */
public class UploadBean implements Serializable {
    private String customerCode;
    private String flag;
    private String MessageText;
    private String readMeterSid;
    private String meterCode;
    private String readMeterCode;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessageText() {
        return MessageText;
    }

    /**
     * The field is MessageText with a capital M, so the lower-case parameter names it without
     * this.
     */
    public void setMessageText(String messageText) {
        MessageText = messageText;
    }


    public String getReadMeterSid() {
        return readMeterSid;
    }

    public void setReadMeterSid(String readMeterSid) {
        this.readMeterSid = readMeterSid;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public String getReadMeterCode() {
        return readMeterCode;
    }

    public void setReadMeterCode(String readMeterCode) {
        this.readMeterCode = readMeterCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
}
