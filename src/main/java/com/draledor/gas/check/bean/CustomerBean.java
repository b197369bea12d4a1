/*
 * A stored customer record. It holds identity and contact fields, an address both in parts and as
 * a single string, and a coordinate pair. It also keeps several string flags, contract, type and
 * key-person data, plan and dispatch codes, and progress counts. Nested meter_list and device_list
 * hold the customer's MeterBean and DeviceBean entries, and a last-visit trio records the most
 * recent check. It extends LitePalSupport for persistence and is Serializable. Every accessor only
 * reads or writes its own field, so no value is checked or derived here.
 */
package com.draledor.gas.check.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class CustomerBean  extends LitePalSupport implements Serializable {

    /**
     * area_part_code and area_part_name are a code/name pair set by separate setters; nothing
     * keeps them consistent.
     */
    private String area_part_code;      //分区编号（居民安检）
    private String area_part_name;      //分区名称（居民安检）

    /**
     * The primitive ID and isDeleted read as 0 and false until set, the same header shape as in
     * CheckItemBean and CustomerTypeRuleBean.
     */
    private long ID;
    private boolean isDeleted;
    /**
     * CreateDate and every datetime field below are strings, so sorting or comparing them needs
     * parsing in a format the caller already knows.
     */
    private String CreateDate;
    private String ApplicationId;

    // 多地址-起始地址
    private String area_last_code;
    private String area_last_name;
    /**
     * The area_last, area_block and area_unit code/name pairs, doorplate and address_remark hold
     * an address in parts, while address below holds it as one string. Nothing here builds one
     * from the other, so both must be set to stay consistent.
     */
    private String area_block_code;
    private String area_block_name;
    private String area_unit_code;
    private String area_unit_name;
    private String doorplate;
    private String address_remark;

    /**
     * Both coordinates are primitive doubles that read as 0.0 until set, so an unset location
     * cannot be told apart from a real point at 0,0.
     */
    private double longitude;   //经度
    private double latitude;    //纬度
    private String code;
    private String name;
    private String phone;
    private String tenant_name; //租户名称
    private String tenant_phone;//租户电话
    private String address;
    /**
     * subsidy_flag here and flag_subsidy below are separate fields with separate accessors;
     * setting one never updates the other.
     */
    private String subsidy_flag;//是否享受补贴
    /**
     * A string flag, so checks compare against string values; null means never set.
     */
    private String ignition_flag; //是否使用金阀点火（1:是；0:否）

    private String plan_code;     //发卡编号
    private String plan_detail_code;     //调度用户编号

    /**
     * flag_control, flag_subsidy and flag_contract are strings, not booleans, so code that tests
     * them must compare strings and handle null.
     */
    private String flag_control;//是否是管控（1 是 0 否）,为强制拍照使用
    private String flag_subsidy;//是否是补贴（1 是 0 否）,为强制拍照使用
    private String flag_contract;//是否是合同套餐（1 是 0 否）,为强制拍照使用
    private String code_contract; // 合同编号
    /**
     * code_contract and datetime_contract are set independently of flag_contract, so a contract
     * flag can be present without either value.
     */
    private String datetime_contract; // 合同签署日期

    private String station_name; // 站名
    /**
     * type_code and type_name are a pair set by separate setters; nothing keeps them consistent.
     */
    private String type_code;//编号（工业、商业用气）,为强制拍照使用
    private String type_name;//名称,为强制拍照使用

    /**
     * Both counts are strings, so any arithmetic or comparison needs parsing first, and the caller
     * must handle null or non-numeric text.
     */
    private String complete_count; // 已完成任务数
    private String release_count; // 已发卡数

    private String important_code;//重点人员编号（孤老残）,为强制拍照使用
    private String important_name;//重点人员名称（孤老残）,为强制拍照使用
    /**
     * The important_* trio is set field by field, so any of the three can be null while the others
     * are filled.
     */
    private String important_datetime;//重点人员签署日期,为强制拍照使用

    /**
     * Both lists are null until set, and their getters and setters pass the list reference through
     * without copying, so changes made through a returned list affect this record.
     */
    private List<MeterBean> meter_list;
    private List<DeviceBean> device_list;

    /**
     * isCheckSelect and isTotalRow start false and are not tied to any other field.
     */
    private boolean isCheckSelect;
    private boolean isTotalRow;

    // 添加安检员最后一次安检时间
    private String last_visit_code;
    private String last_visit_name;
    /**
     * The last_visit code/name pair and last_check_datetime are set separately, so a record can
     * carry a visitor with no time or a time with no visitor.
     */
    private String last_check_datetime;

    public String getArea_part_code() {
        return area_part_code;
    }

    public void setArea_part_code(String area_part_code) {
        this.area_part_code = area_part_code;
    }

    public String getArea_part_name() {
        return area_part_name;
    }

    public void setArea_part_name(String area_part_name) {
        this.area_part_name = area_part_name;
    }

    public String getRelease_count() {
        return release_count;
    }

    public void setRelease_count(String release_count) {
        this.release_count = release_count;
    }

    public String getComplete_count() {
        return complete_count;
    }

    public void setComplete_count(String complete_count) {
        this.complete_count = complete_count;
    }

    public String getImportant_code() {
        return important_code;
    }

    public void setImportant_code(String important_code) {
        this.important_code = important_code;
    }

    public String getImportant_name() {
        return important_name;
    }

    public void setImportant_name(String important_name) {
        this.important_name = important_name;
    }

    public String getImportant_datetime() {
        return important_datetime;
    }

    public void setImportant_datetime(String important_datetime) {
        this.important_datetime = important_datetime;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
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

    public String getCode_contract() {
        return code_contract;
    }

    public void setCode_contract(String code_contract) {
        this.code_contract = code_contract;
    }

    public String getDatetime_contract() {
        return datetime_contract;
    }

    public void setDatetime_contract(String datetime_contract) {
        this.datetime_contract = datetime_contract;
    }

    /**
     * isCheckSelect/setCheckSelect form the bean property checkSelect, while the field is named
     * isCheckSelect.
     */
    public boolean isCheckSelect() {
        return isCheckSelect;
    }

    public void setCheckSelect(boolean checkSelect) {
        isCheckSelect = checkSelect;
    }

    public String getAddress_remark() {
        return address_remark;
    }

    public void setAddress_remark(String address_remark) {
        this.address_remark = address_remark;
    }

    public String getFlag_control() {
        return flag_control;
    }

    public void setFlag_control(String flag_control) {
        this.flag_control = flag_control;
    }

    public String getFlag_subsidy() {
        return flag_subsidy;
    }

    public void setFlag_subsidy(String flag_subsidy) {
        this.flag_subsidy = flag_subsidy;
    }

    public String getFlag_contract() {
        return flag_contract;
    }

    public void setFlag_contract(String flag_contract) {
        this.flag_contract = flag_contract;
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

    public List<MeterBean> getMeter_list() {
        return meter_list;
    }

    public void setMeter_list(List<MeterBean> meter_list) {
        this.meter_list = meter_list;
    }

    public List<DeviceBean> getDevice_list() {
        return device_list;
    }

    public void setDevice_list(List<DeviceBean> device_list) {
        this.device_list = device_list;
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

    public String getTenant_name() {
        return tenant_name;
    }

    public void setTenant_name(String tenant_name) {
        this.tenant_name = tenant_name;
    }

    public String getTenant_phone() {
        return tenant_phone;
    }

    public void setTenant_phone(String tenant_phone) {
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

    public String getDoorplate() {
        return doorplate;
    }

    public void setDoorplate(String doorplate) {
        this.doorplate = doorplate;
    }

    /**
     * These accessors form the bean property isTotalRow; the setter's parameter name totalRow lets
     * it assign the field without this.
     */
    public boolean isIsTotalRow() {
        return isTotalRow;
    }

    public void setIsTotalRow(boolean totalRow) {
        isTotalRow = totalRow;
    }

    public String getLast_visit_code() {
        return last_visit_code;
    }

    public void setLast_visit_code(String last_visit_code) {
        this.last_visit_code = last_visit_code;
    }

    public String getLast_visit_name() {
        return last_visit_name;
    }

    public void setLast_visit_name(String last_visit_name) {
        this.last_visit_name = last_visit_name;
    }

    public String getLast_check_datetime() {
        return last_check_datetime;
    }

    public void setLast_check_datetime(String last_check_datetime) {
        this.last_check_datetime = last_check_datetime;
    }
}
