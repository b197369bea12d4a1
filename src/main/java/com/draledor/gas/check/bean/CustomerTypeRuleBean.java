/*
 * A stored rule that links a customer type code/name pair to a meter device code/name pair and
 * carries its own CODE. It has the same ID, isDeleted, CreateDate and ApplicationId header as
 * CheckItemBean and CustomerBean. It extends LitePalSupport for persistence and is Serializable.
 * Its accessors only read and write fields.
 */
package com.draledor.gas.check.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class CustomerTypeRuleBean extends LitePalSupport implements Serializable {

    /**
     * The primitive ID and isDeleted read as 0 and false until set, so an unset header looks the
     * same as one set to those values.
     */
    private long ID;
    private boolean isDeleted;
    private String CreateDate;
    private String ApplicationId;

    /**
     * Field names here are upper case. Java names are case-sensitive, so anything matching by
     * field name treats these as distinct from lower-case fields such as CheckItemBean's
     * meter_device_code.
     */
    private String CUSTOMER_TYPE_CODE;
    private String CUSTOMER_TYPE_NAME;
    /**
     * The meter device pair is set separately from the customer type pair, so a rule can hold one
     * side while the other is null.
     */
    private String METER_DEVICE_CODE;
    private String METER_DEVICE_NAME;

    /**
     * CODE is a plain string with no uniqueness declared here, so two rules may share a value.
     */
    private String CODE;

    /**
     * Starts false and is not tied to any other field.
     */
    private boolean isTotalRow;


    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(String ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public String getCUSTOMER_TYPE_CODE() {
        return CUSTOMER_TYPE_CODE;
    }

    public void setCUSTOMER_TYPE_CODE(String CUSTOMER_TYPE_CODE) {
        this.CUSTOMER_TYPE_CODE = CUSTOMER_TYPE_CODE;
    }

    public String getCUSTOMER_TYPE_NAME() {
        return CUSTOMER_TYPE_NAME;
    }

    public void setCUSTOMER_TYPE_NAME(String CUSTOMER_TYPE_NAME) {
        this.CUSTOMER_TYPE_NAME = CUSTOMER_TYPE_NAME;
    }

    public String getMETER_DEVICE_CODE() {
        return METER_DEVICE_CODE;
    }

    public void setMETER_DEVICE_CODE(String METER_DEVICE_CODE) {
        this.METER_DEVICE_CODE = METER_DEVICE_CODE;
    }

    public String getMETER_DEVICE_NAME() {
        return METER_DEVICE_NAME;
    }

    public void setMETER_DEVICE_NAME(String METER_DEVICE_NAME) {
        this.METER_DEVICE_NAME = METER_DEVICE_NAME;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public boolean isIsTotalRow() {
        return isTotalRow;
    }

    public void setIsTotalRow(boolean totalRow) {
        isTotalRow = totalRow;
    }
}
