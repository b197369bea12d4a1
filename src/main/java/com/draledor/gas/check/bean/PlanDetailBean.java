/*
 * Holds one plan record as plain fields behind getters and setters: codes and names, date-times,
 * customer and area details, coordinates, photo lists and status flags, with no logic of its own.
 * Extending LitePalSupport lets the object be saved to and loaded from the local LitePal database,
 * and Serializable lets it be written out as a byte stream. Every setter stores its argument as
 * given and every getter returns the field itself, with no validation or conversion. Keeping
 * related fields consistent is left to callers, such as a code with its name or a begin time with
 * an end time.
 */
package com.draledor.gas.check.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * A new instance starts with every reference field null, numeric fields at zero and boolean fields
 * false, so unset values look like real zeros or false unless callers track what they have set.
 */
public class PlanDetailBean extends LitePalSupport implements Serializable {

    /**
     * Zero until set, so a zero ID cannot be told apart from one never assigned.
     */
    private long ID;
    /**
     * Accessed as isIsDeleted and setIsDeleted, which JavaBeans introspection reads as a property
     * named isDeleted; a new bean counts as not deleted.
     */
    private boolean isDeleted;
    private String CreateDate;
    private String ApplicationId;
    private String code;
    private String upload_datetime;
    /**
     * Typed Object, like inspector_name, plan_name, plan_type_flag, temp_flag and
     * customer_last_inspector_name, so it accepts a value of any type and readers must check the
     * runtime type or cast before using it.
     */
    private Object inspector_code;
    private Object inspector_name;
    private String visit_code;
    private String visit_name;
    private String plan_code;
    private Object plan_name;
    /**
     * This and the other datetime fields are raw strings, never parsed here; range or order checks
     * need callers to parse them, and plain string comparison orders them correctly only if all
     * share one fixed-width format such as yyyy-MM-dd HH:mm:ss.
     */
    private String plan_begin_datetime;
    private String plan_end_datetime;
    private String plan_state_code;
    private String state_code;
    private String state_name;
    private Object plan_type_flag;
    private Object temp_flag;
    private String customer_code;
    private String customer_name;
    private String customer_area_last_code;
    private String customer_area_last_name;
    private String customer_area_block_code;
    private String customer_area_block_name;
    private String customer_doorplate;
    private String customer_last_check_datetime;
    private Object customer_last_inspector_name;
    private String customer_address;
    /**
     * Defaults to false; as with isDeleted, its accessors are isIsTotalRow and setIsTotalRow.
     */
    private boolean isTotalRow;
    private String customer_area_unit_code;
    private String customer_area_unit_name;
    /**
     * Kept as text, so sorting by it is lexicographic: "10" sorts before "9" unless callers parse
     * it first.
     */
    private String order_number;
    private String first_save_datetime;
    private String start_datetime;
    private String execute_datetime;
    /**
     * A String rather than a boolean, as are isAbnormalUploaded and isUpload, so null is a
     * possible state and values must be compared with equals, not ==.
     */
    private String isCheckSaved;
    /**
     * Latitude and longitude default to 0.0, so a position of 0, 0 is also what an object without
     * coordinates reports.
     */
    private double latitude;
    private double longitude;
    /**
     * Both accessory lists start null, and their getters return the stored list itself, so changes
     * made through a returned list show up in this bean and in anything else holding it.
     */
    private List<String> accessory_photo_list;
    private List<String> accessory_confirm_list;
    /**
     * Null until setCustomer is called; the customer_* string fields are set separately and are
     * neither read from nor written to this object.
     */
    private CustomerBean customer;
    private String isAbnormalUploaded;
    /**
     * Held as text, so using it as a number needs parsing: Integer.parseInt("3") gives 3, while
     * null or a non-numeric value such as "three" makes parseInt throw NumberFormatException.
     */
    private String interrupt_count;
    private String remark;
    private String plan_check_type_name;
    private String customer_station_name;
    private String type_code;
    private String type_name;
    private String plan_check_type_code;
    private String fire_person_code;
    private String fire_person_name;
    private String plan_area_flag;
    private String customer_area_part_code;
    private String customer_area_part_name;
    private String repeat_end_datetime;
    private String isUpload;
    private String confirm_phone;
    private String METERREADNUM;

    public String getMETERREADNUM() {
        return METERREADNUM;
    }

    public void setMETERREADNUM(String METERREADNUM) {
        this.METERREADNUM = METERREADNUM;
    }

    public String getPlan_check_type_name() {
        return plan_check_type_name;
    }

    public void setPlan_check_type_name(String plan_check_type_name) {
        this.plan_check_type_name = plan_check_type_name;
    }

    public String getFire_person_code() {
        return fire_person_code;
    }

    public void setFire_person_code(String fire_person_code) {
        this.fire_person_code = fire_person_code;
    }

    public String getFire_person_name() {
        return fire_person_name;
    }

    public void setFire_person_name(String fire_person_name) {
        this.fire_person_name = fire_person_name;
    }

    public String getCustomer_area_part_code() {
        return customer_area_part_code;
    }

    public void setCustomer_area_part_code(String customer_area_part_code) {
        this.customer_area_part_code = customer_area_part_code;
    }

    public String getCustomer_area_part_name() {
        return customer_area_part_name;
    }

    public void setCustomer_area_part_name(String customer_area_part_name) {
        this.customer_area_part_name = customer_area_part_name;
    }

    public String getRepeat_end_datetime() {
        return repeat_end_datetime;
    }

    public void setRepeat_end_datetime(String repeat_end_datetime) {
        this.repeat_end_datetime = repeat_end_datetime;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

    public String getConfirm_phone() {
        return confirm_phone;
    }

    public void setConfirm_phone(String confirm_phone) {
        this.confirm_phone = confirm_phone;
    }

    /**
     * Setting state_code does not touch state_name, and the reverse; the two stay in step only if
     * callers set both.
     */
    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getCustomer_station_name() {
        return customer_station_name;
    }

    public void setCustomer_station_name(String customer_station_name) {
        this.customer_station_name = customer_station_name;
    }

    public String getPlan_check_type_code() {
        return plan_check_type_code;
    }

    public void setPlan_check_type_code(String plan_check_type_code) {
        this.plan_check_type_code = plan_check_type_code;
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

    public String getCustomer_type_code() {
        return customer_type_code;
    }

    public void setCustomer_type_code(String customer_type_code) {
        this.customer_type_code = customer_type_code;
    }

    public String getCustomer_type_name() {
        return customer_type_name;
    }

    public void setCustomer_type_name(String customer_type_name) {
        this.customer_type_name = customer_type_name;
    }

    /**
     * Declared below their accessors; field position does not matter in Java, so the getters and
     * setters above already read and write these two.
     */
    private String customer_type_code;
    private String customer_type_name;

    public String getPlan_area_flag() {
        return plan_area_flag;
    }

    public void setPlan_area_flag(String plan_area_flag) {
        this.plan_area_flag = plan_area_flag;
    }

    public String getIsAbnormalUploaded() {

        return isAbnormalUploaded;
    }

    public void setIsAbnormalUploaded(String isAbnormalUploaded) {
        this.isAbnormalUploaded = isAbnormalUploaded;
    }

    public String getInterrupt_count() {
        return interrupt_count;
    }

    public void setInterrupt_count(String interrupt_count) {
        this.interrupt_count = interrupt_count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFirst_save_datetime() {
        return first_save_datetime;
    }

    public void setFirst_save_datetime(String first_save_datetime) {
        this.first_save_datetime = first_save_datetime;
    }

    public String getStart_datetime() {
        return start_datetime;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    /**
     * Returns the flag text or null, so a null check is needed before calling equals on the
     * result.
     */
    public String getIsCheckSaved() {
        return isCheckSaved;
    }

    public void setIsCheckSaved(String isCheckSaved) {
        this.isCheckSaved = isCheckSaved;
    }

    public String getExecute_datetime() {
        return execute_datetime;
    }

    public void setExecute_datetime(String execute_datetime) {
        this.execute_datetime = execute_datetime;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Accepts any double with no range check; a value outside -90 to 90 is stored as given.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Accepts any double with no range check; a value outside -180 to 180 is stored as given.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<String> getAccessory_photo_list() {
        return accessory_photo_list;
    }

    /**
     * Stores the caller's list without copying, so later edits by the caller also change this
     * bean.
     */
    public void setAccessory_photo_list(List<String> accessory_photo_list) {
        this.accessory_photo_list = accessory_photo_list;
    }

    public List<String> getAccessory_confirm_list() {
        return accessory_confirm_list;
    }

    public void setAccessory_confirm_list(List<String> accessory_confirm_list) {
        this.accessory_confirm_list = accessory_confirm_list;
    }

    /**
     * Returns null when no customer has been set.
     */
    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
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

    public String getUpload_datetime() {
        return upload_datetime;
    }

    public void setUpload_datetime(String upload_datetime) {
        this.upload_datetime = upload_datetime;
    }

    /**
     * Returns whatever object was set, possibly null; no conversion to String is done.
     */
    public Object getInspector_code() {
        return inspector_code;
    }

    public void setInspector_code(Object inspector_code) {
        this.inspector_code = inspector_code;
    }

    public Object getInspector_name() {
        return inspector_name;
    }

    public void setInspector_name(Object inspector_name) {
        this.inspector_name = inspector_name;
    }

    public String getVisit_code() {
        return visit_code;
    }

    public void setVisit_code(String visit_code) {
        this.visit_code = visit_code;
    }

    public String getVisit_name() {
        return visit_name;
    }

    public void setVisit_name(String visit_name) {
        this.visit_name = visit_name;
    }

    public String getPlan_code() {
        return plan_code;
    }

    public void setPlan_code(String plan_code) {
        this.plan_code = plan_code;
    }

    public Object getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(Object plan_name) {
        this.plan_name = plan_name;
    }

    public String getPlan_begin_datetime() {
        return plan_begin_datetime;
    }

    public void setPlan_begin_datetime(String plan_begin_datetime) {
        this.plan_begin_datetime = plan_begin_datetime;
    }

    public String getPlan_end_datetime() {
        return plan_end_datetime;
    }

    public void setPlan_end_datetime(String plan_end_datetime) {
        this.plan_end_datetime = plan_end_datetime;
    }

    /**
     * Declared to return Object although the field is a String, so callers get no String type at
     * compile time and must cast to use it as text; this class has no setter for the field.
     */
    public Object getPlan_state_code() {
        return plan_state_code;
    }

    public String getState_code() {
        return state_code;
    }

    public String getState_name() {
        return state_name;
    }

    /**
     * No getPlan_type_flag exists in this class, so outside code has no accessor to read back what
     * is stored here.
     */
    public void setPlan_type_flag(Object plan_type_flag) {
        this.plan_type_flag = plan_type_flag;
    }

    public Object getTemp_flag() {
        return temp_flag;
    }

    public void setTemp_flag(Object temp_flag) {
        this.temp_flag = temp_flag;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_area_last_code() {
        return customer_area_last_code;
    }

    public void setCustomer_area_last_code(String customer_area_last_code) {
        this.customer_area_last_code = customer_area_last_code;
    }

    public String getCustomer_area_last_name() {
        return customer_area_last_name;
    }

    public void setCustomer_area_last_name(String customer_area_last_name) {
        this.customer_area_last_name = customer_area_last_name;
    }

    public String getCustomer_area_block_code() {
        return customer_area_block_code;
    }

    public void setCustomer_area_block_code(String customer_area_block_code) {
        this.customer_area_block_code = customer_area_block_code;
    }

    public String getCustomer_area_block_name() {
        return customer_area_block_name;
    }

    public void setCustomer_area_block_name(String customer_area_block_name) {
        this.customer_area_block_name = customer_area_block_name;
    }

    public String getCustomer_area_unit_code() {
        return customer_area_unit_code;
    }

    public void setCustomer_area_unit_code(String customer_area_unit_code) {
        this.customer_area_unit_code = customer_area_unit_code;
    }

    public String getCustomer_area_unit_name() {
        return customer_area_unit_name;
    }

    public void setCustomer_area_unit_name(String customer_area_unit_name) {
        this.customer_area_unit_name = customer_area_unit_name;
    }

    public String getCustomer_doorplate() {
        return customer_doorplate;
    }

    public void setCustomer_doorplate(String customer_doorplate) {
        this.customer_doorplate = customer_doorplate;
    }

    public String getCustomer_last_check_datetime() {
        return customer_last_check_datetime;
    }

    public void setCustomer_last_check_datetime(String customer_last_check_datetime) {
        this.customer_last_check_datetime = customer_last_check_datetime;
    }

    public Object getCustomer_last_inspector_name() {
        return customer_last_inspector_name;
    }

    public void setCustomer_last_inspector_name(Object customer_last_inspector_name) {
        this.customer_last_inspector_name = customer_last_inspector_name;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public boolean isIsTotalRow() {
        return isTotalRow;
    }

    public void setIsTotalRow(boolean isTotalRow) {
        this.isTotalRow = isTotalRow;
    }
}
