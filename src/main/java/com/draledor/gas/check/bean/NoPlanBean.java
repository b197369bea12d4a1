/*
 * Holds one record with its address, area levels, coordinates and nested meter and device lists.
 * Because it extends LitePalSupport, LitePal can persist it, and because it implements
 * Serializable, Java serialization can copy it. Accessors only read or write fields, so nothing
 * here fills the lists, sets isaved or isnoplan, or checks values. Serialization requires each
 * object held by the Object-typed fields, the two lists and their elements to be serializable.
 */
package com.draledor.gas.check.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class NoPlanBean extends LitePalSupport implements Serializable {
    /**
     * A long defaulting to 0, the same shape as MeterBean's ID.
     */
    private long ID;
    private boolean isDeleted;
    private String CreateDate;
    private String ApplicationId;
    private String code;
    private String name;
    private String phone;
    /**
     * tenant_name and tenant_phone are Object, unlike name and phone, so they take any value and
     * need a cast when read.
     */
    private Object tenant_name;
    private Object tenant_phone;
    private String address;
    private String subsidy_flag;
    private String ignition_flag;
    /**
     * Coordinates default to 0.0 and are never range-checked, so an unset position reads as 0.0,
     * 0.0.
     */
    private double longitude;
    private double latitude;
    /**
     * Each area level keeps its code and name in separate fields, so setting one does not change
     * the other.
     */
    private String area_last_code;
    private String area_last_name;
    private String area_block_code;
    private String area_block_name;
    private String area_unit_code;
    private String area_unit_name;
    private Object doorplate;
    private Object original_code;
    /**
     * Raw text; nothing in this class parses or validates it.
     */
    private String last_check_datetime;
    private Object last_inspector_name;
    private boolean isTotalRow;//字段用于标志合计行
    /**
     * Both lists start as null, not empty, so getMeter_list and getDevice_list return null until a
     * setter runs and must be null-checked before iteration.
     */
    private List<MeterBean> meter_list;
    private List<DeviceBean> device_list;
    /**
     * Typed Object, so any shape is accepted and a cast is needed on read.
     */
    private Object app_check_item_list;//安检的子项
    /**
     * Defaults to false; only setIsaved changes it.
     */
    private boolean isaved;//非计划点是否已保存
    /**
     * Object here, while MeterBean types plan_code and plan_detail_code as String, so a String
     * stored here must be cast back after getPlan_code or getPlan_detail_code.
     */
    private Object plan_code;
    private Object plan_detail_code;
    //是否为非计划点
    private boolean isnoplan;
    public Object getPlan_code() {
        return plan_code;
    }

    public void setPlan_code(Object plan_code) {
        this.plan_code = plan_code;
    }

    public Object getPlan_detail_code() {
        return plan_detail_code;
    }

    public void setPlan_detail_code(Object plan_detail_code) {
        this.plan_detail_code = plan_detail_code;
    }
    public Object getApp_check_item_list() {
        return app_check_item_list;
    }

    public void setApp_check_item_list(Object app_check_item_list) {
        this.app_check_item_list = app_check_item_list;
    }

    public boolean isIsaved() {
        return isaved;
    }

    public void setIsaved(boolean isaved) {
        this.isaved = isaved;
    }
    /**
     * Returns false unless setIsnoplan(true) was called, so a record built without that call does
     * not read as a non-plan point.
     */
    public boolean isIsnoplan() {
        return isnoplan;
    }

    public void setIsnoplan(boolean isnoplan) {
        this.isnoplan = isnoplan;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Object getTenant_name() {
        return tenant_name;
    }

    public void setTenant_name(Object tenant_name) {
        this.tenant_name = tenant_name;
    }

    public Object getTenant_phone() {
        return tenant_phone;
    }

    public void setTenant_phone(Object tenant_phone) {
        this.tenant_phone = tenant_phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSubsidy_flag() {
        return subsidy_flag;
    }

    public void setSubsidy_flag(String subsidy_flag) {
        this.subsidy_flag = subsidy_flag;
    }

    public String getIgnition_flag() {
        return ignition_flag;
    }

    public void setIgnition_flag(String ignition_flag) {
        this.ignition_flag = ignition_flag;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getArea_last_code() {
        return area_last_code;
    }

    public void setArea_last_code(String area_last_code) {
        this.area_last_code = area_last_code;
    }

    public String getArea_last_name() {
        return area_last_name;
    }

    public void setArea_last_name(String area_last_name) {
        this.area_last_name = area_last_name;
    }

    public String getArea_block_code() {
        return area_block_code;
    }

    public void setArea_block_code(String area_block_code) {
        this.area_block_code = area_block_code;
    }

    public String getArea_block_name() {
        return area_block_name;
    }

    public void setArea_block_name(String area_block_name) {
        this.area_block_name = area_block_name;
    }

    public String getArea_unit_code() {
        return area_unit_code;
    }

    public void setArea_unit_code(String area_unit_code) {
        this.area_unit_code = area_unit_code;
    }

    public String getArea_unit_name() {
        return area_unit_name;
    }

    public void setArea_unit_name(String area_unit_name) {
        this.area_unit_name = area_unit_name;
    }

    public Object getDoorplate() {
        return doorplate;
    }

    public void setDoorplate(Object doorplate) {
        this.doorplate = doorplate;
    }

    public Object getOriginal_code() {
        return original_code;
    }

    public void setOriginal_code(Object original_code) {
        this.original_code = original_code;
    }

    public String getLast_check_datetime() {
        return last_check_datetime;
    }

    public void setLast_check_datetime(String last_check_datetime) {
        this.last_check_datetime = last_check_datetime;
    }

    public Object getLast_inspector_name() {
        return last_inspector_name;
    }

    public void setLast_inspector_name(Object last_inspector_name) {
        this.last_inspector_name = last_inspector_name;
    }

    public boolean isIsTotalRow() {
        return isTotalRow;
    }

    public void setIsTotalRow(boolean isTotalRow) {
        this.isTotalRow = isTotalRow;
    }

    public List<MeterBean> getMeter_list() {
        return meter_list;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later edits to that list show through
     * getMeter_list.
     */
    public void setMeter_list(List<MeterBean> meter_list) {
        this.meter_list = meter_list;
    }

    public List<DeviceBean> getDevice_list() {
        return device_list;
    }

    /**
     * Stores the given list by reference, so adding to it afterwards changes what getDevice_list
     * returns.
     */
    public void setDevice_list(List<DeviceBean> device_list) {
        this.device_list = device_list;
    }
}
