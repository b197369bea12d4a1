/*
 * A stored check item holding its own code and name, a parent_code and parent_name, danger type,
 * handle type and danger level code/name pairs, a measure text, an int level and an untyped child
 * list. It carries a header of ID, isDeleted, CreateDate and ApplicationId shaped like the one in
 * CustomerBean and CustomerTypeRuleBean. It extends LitePalSupport for persistence and is
 * Serializable. No method computes anything; each getter returns its field as stored and each
 * setter overwrites it.
 */
package com.draledor.gas.check.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class CheckItemBean extends LitePalSupport implements Serializable {
    /**
     * The primitive ID and isDeleted read as 0 and false until set, so an unset header cannot be
     * told apart from one explicitly set to those values.
     */
    private long ID;
    private boolean isDeleted;
    /**
     * CreateDate is kept as a string, so ordering or date arithmetic needs parsing in a format the
     * caller already knows.
     */
    private String CreateDate;
    private String ApplicationId;

    private String code;
    private String parent_code;
    private String parent_name;
    private String name;
    /**
     * Each *_code field here is paired with a *_name field, and the two are set by separate
     * setters, so nothing in this class keeps a code and its name consistent.
     */
    private String danger_type_name; //隐患类别名称
    private String danger_type_code; //隐患类别编号
    private String handle_type_name; //处理措施名称
    private String handle_type_code; //处理措施编号
    private String danger_level_code; //隐患等级code
    private String danger_level_name; //隐患等级名称
    private String measure; //整改措施
    /**
     * A primitive int, so an unset level reads as 0 rather than null.
     */
    private int level;
    /**
     * Declared as Object, so a caller must cast whatever was stored; no runtime type check happens
     * here, and a wrong cast fails only at the caller.
     */
    private Object check_item_list;//子分类
    private String type_code;
    private String type_name;
    private String sn;
    /**
     * A string rather than a boolean, so checks must compare string values, and null means the
     * flag was never set.
     */
    private String select_flag; // 是否已经选择（1:是，0:否）

    //自己添加用于管控燃气表类型.以支持不同检查项
    private String meter_device_code;
    /**
     * Paired with meter_device_code above. CustomerTypeRuleBean has METER_DEVICE_CODE/NAME fields
     * of the same shape, but under differently cased names.
     */
    private String meter_device_name;

    /**
     * A plain flag with no link to any other field; setting it leaves the other values unchanged.
     */
    private boolean isTotalRow;

    public String getHandle_type_code() {
        return handle_type_code;
    }

    public void setHandle_type_code(String handle_type_code) {
        this.handle_type_code = handle_type_code;
    }

    public String getHandle_type_name() {
        return handle_type_name;
    }

    public void setHandle_type_name(String handle_type_name) {
        this.handle_type_name = handle_type_name;
    }

    public String getDanger_level_code() {
        return danger_level_code;
    }

    public void setDanger_level_code(String danger_level_code) {
        this.danger_level_code = danger_level_code;
    }

    public String getDanger_level_name() {
        return danger_level_name;
    }

    public void setDanger_level_name(String danger_level_name) {
        this.danger_level_name = danger_level_name;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Object getCheck_item_list() {
        return check_item_list;
    }

    public void setCheck_item_list(Object check_item_list) {
        this.check_item_list = check_item_list;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    /**
     * isIsDeleted/setIsDeleted form the bean property isDeleted, matching the field name, unlike
     * isIsTotalRow/setIsIsTotalRow below.
     */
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_code() {
        return parent_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSelect_flag() {
        return select_flag;
    }

    public void setSelect_flag(String select_flag) {
        this.select_flag = select_flag;
    }

    public String getDanger_type_code() {
        return danger_type_code;
    }

    public void setDanger_type_code(String danger_type_code) {
        this.danger_type_code = danger_type_code;
    }

    public String getDanger_type_name() {
        return danger_type_name;
    }

    public void setDanger_type_name(String danger_type_name) {
        this.danger_type_name = danger_type_name;
    }

    public String getMeter_device_code() {
        return meter_device_code;
    }

    public void setMeter_device_code(String meter_device_code) {
        this.meter_device_code = meter_device_code;
    }

    public String getMeter_device_name() {
        return meter_device_name;
    }

    public void setMeter_device_name(String meter_device_name) {
        this.meter_device_name = meter_device_name;
    }

    /**
     * These accessors form the bean property isTotalRow, and the setter assigns the field without
     * a this. prefix because its parameter is named totalRow.
     */
    public boolean isIsTotalRow() {
        return isTotalRow;
    }

    public void setIsTotalRow(boolean totalRow) {
        isTotalRow = totalRow;
    }
}
