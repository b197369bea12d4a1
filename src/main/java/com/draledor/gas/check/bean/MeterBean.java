/*
 * Holds one meter's record as plain fields. Because the class extends LitePalSupport, LitePal can
 * persist it, and because it implements Serializable, Java serialization can copy it. Every
 * accessor reads or writes one field with no check or conversion. So a code and its matching name,
 * and a numeric amount and its text twin, stay consistent only if callers set both.
 */
package com.draledor.gas.check.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class MeterBean extends LitePalSupport implements Serializable {
    /**
     * Defaults to 0 until set; nothing in this class assigns or increments it.
     */
    private long ID;
    /**
     * Plain flag, false by default; no method here filters rows on it.
     */
    private boolean isDeleted;
    /**
     * Kept as raw text, so no format is parsed or enforced, and any string, including null, is
     * accepted.
     */
    private String CreateDate;
    private String ApplicationId;
    /**
     * Stored independently of code; no method checks either one for null or uniqueness.
     */
    private String customer_code;
    private String code;
    private String direction_flag;
    /**
     * Each *_code field has a *_name partner with its own setter, so changing one leaves the other
     * as it was.
     */
    private String type_code;
    private String type_name;
    private String vender_code;
    private String vender_name;
    private String model_code;
    private String model_name;
    private String location_code;
    private String location_name;
    private String purpose_code;
    private String purpose_name;
    /**
     * These three doubles default to 0.0, so an unset amount cannot be told apart from a real
     * zero.
     */
    private double total_num;
    private double surplus_num;
    private double surplus_money;
    /**
     * Defaults to false, so ordinary rows need no setter call; only setIsTotalRow(true) marks the
     * summary row.
     */
    private boolean isTotalRow;//字段用于标志合计行
    /**
     * Text twin of surplus_num. setSurplus_num_new neither parses nor updates the double, and
     * setSurplus_num leaves this string alone, so calling setSurplus_num(5.0) still leaves this
     * field null.
     */
    private String surplus_num_new;
    /**
     * Both coordinates default to 0.0, which is itself a valid point, so a meter whose position
     * was never set looks like one placed at 0.0, 0.0.
     */
    private double meter_longitude;//表的经度
    private double meter_latitude;  //表的纬度
    /**
     * Like surplus_num_new, these strings start as null and are separate from total_num and
     * surplus_money.
     */
    private String total_num_new;
    private String surplus_money_new;
    /**
     * Free text with no check against a set of allowed values.
     */
    private String operate_flag;
    private String steel_number;
    private String card_number;
    /**
     * Plain strings here, while NoPlanBean keeps its own plan_code and plan_detail_code typed as
     * Object.
     */
    private String plan_code;
    private String plan_detail_code;
    private String direction_name;
    private String state_name;

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getDirection_name() {
        return direction_name;
    }

    public void setDirection_name(String direction_name) {
        this.direction_name = direction_name;
    }

    public double getMeter_latitude() {
        return meter_latitude;
    }

    /**
     * Stores the value unchecked, so latitudes outside -90..90 are kept as given.
     */
    public void setMeter_latitude(double meter_latitude) {
        this.meter_latitude = meter_latitude;
    }

    public double getMeter_longitude() {
        return meter_longitude;
    }

    /**
     * Stores the value unchecked, so longitudes outside -180..180 are kept as given.
     */
    public void setMeter_longitude(double meter_longitude) {
        this.meter_longitude = meter_longitude;
    }

    public String getTotal_num_new() {
        return total_num_new;
    }

    public void setTotal_num_new(String total_num_new) {
        this.total_num_new = total_num_new;
    }

    public String getSurplus_num_new() {
        return surplus_num_new;
    }

    public void setSurplus_num_new(String surplus_num_new) {
        this.surplus_num_new = surplus_num_new;
    }

    public String getSurplus_money_new() {
        return surplus_money_new;
    }

    public void setSurplus_money_new(String surplus_money_new) {
        this.surplus_money_new = surplus_money_new;
    }

    public String getOperate_flag() {
        return operate_flag;
    }

    public void setOperate_flag(String operate_flag) {
        this.operate_flag = operate_flag;
    }

    public String getSteel_number() {
        return steel_number;
    }

    public void setSteel_number(String steel_number) {
        this.steel_number = steel_number;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getPlan_code() {
        return plan_code;
    }

    public void setPlan_code(String plan_code) {
        this.plan_code = plan_code;
    }

    public String getPlan_detail_code() {
        return plan_detail_code;
    }

    public void setPlan_detail_code(String plan_detail_code) {
        this.plan_detail_code = plan_detail_code;
    }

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

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDirection_flag() {
        return direction_flag;
    }

    public void setDirection_flag(String direction_flag) {
        this.direction_flag = direction_flag;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getVender_code() {
        return vender_code;
    }

    public void setVender_code(String vender_code) {
        this.vender_code = vender_code;
    }

    public String getVender_name() {
        return vender_name;
    }

    public void setVender_name(String vender_name) {
        this.vender_name = vender_name;
    }

    public String getModel_code() {
        return model_code;
    }

    public void setModel_code(String model_code) {
        this.model_code = model_code;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getPurpose_code() {
        return purpose_code;
    }

    public void setPurpose_code(String purpose_code) {
        this.purpose_code = purpose_code;
    }

    public String getPurpose_name() {
        return purpose_name;
    }

    public void setPurpose_name(String purpose_name) {
        this.purpose_name = purpose_name;
    }

    public double getTotal_num() {
        return total_num;
    }

    /**
     * Accepts any double, including negatives and NaN, with no rounding.
     */
    public void setTotal_num(double total_num) {
        this.total_num = total_num;
    }

    public double getSurplus_num() {
        return surplus_num;
    }

    public void setSurplus_num(double surplus_num) {
        this.surplus_num = surplus_num;
    }

    public double getSurplus_money() {
        return surplus_money;
    }

    public void setSurplus_money(double surplus_money) {
        this.surplus_money = surplus_money;
    }

    public boolean isIsTotalRow() {
        return isTotalRow;
    }

    /**
     * LitePal writes the field values present at save time, so this must be called before the row
     * is saved for the flag to be stored.
     */
    public void setIsTotalRow(boolean isTotalRow) {
        this.isTotalRow = isTotalRow;
    }
}
