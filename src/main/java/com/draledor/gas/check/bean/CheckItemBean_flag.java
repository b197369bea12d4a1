/*
 * A stored result for one check item, keyed by plan_code, device_code, plan_detail_code,
 * customer_code and the item code. It carries a value, a type result string, an image path and a
 * list of accessory strings. Its danger level, danger type and handle type pairs mirror
 * CheckItemBean's fields but use check_-prefixed names, so copying between the two must map each
 * name by hand. It extends LitePalSupport for persistence. Each accessor only reads or writes its
 * field.
 */
package com.draledor.gas.check.bean;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class CheckItemBean_flag extends LitePalSupport {
    /**
     * Five string keys (plan_code, device_code, plan_detail_code, customer_code, code) identify a
     * result, but no unique constraint is declared here, so two records with equal keys can both
     * exist.
     */
    private String plan_code;
    private String device_code;
    private String plan_detail_code;
    private String customer_code;
    private String code;
    private String name;
    /**
     * value and type are set separately; nothing here derives one from the other, so a caller
     * updating a result must set both.
     */
    private String value;
    private String check_danger_level_code; //隐患等级code
    private String check_danger_level_name; //隐患等级名称
    /**
     * measure and parent_code/parent_name share CheckItemBean's names, so only the danger and
     * handle fields need renaming when copying.
     */
    private String measure; //整改措施

    private String parent_code;
    private String parent_name;
    private String check_handle_type_name;
    private String check_handle_type_code;
    private String check_danger_type_code; //隐患类别编号
    private String check_danger_type_name; //隐患类别名称
    /**
     * Starts false; the bean property is check, but field-based mappers see isCheck.
     */
    private boolean isCheck;
    private String rectifyType;
    /**
     * A string, so compare against the string codes rather than numbers; null means never set and
     * matches none of the listed results.
     */
    private String type;     //检查结果（0:未检查;1:检查项正常;2:超出项异常）
    /**
     * A single path kept alongside accessory_list; the two are set independently and are not kept
     * in step here.
     */
    private String imagePath;

    /**
     * Null until set.
     */
    private List<String> accessory_list;

    public String getCheck_danger_level_code() {
        return check_danger_level_code;
    }

    public void setCheck_danger_level_code(String check_danger_level_code) {
        this.check_danger_level_code = check_danger_level_code;
    }

    public String getCheck_danger_level_name() {
        return check_danger_level_name;
    }

    public void setCheck_danger_level_name(String check_danger_level_name) {
        this.check_danger_level_name = check_danger_level_name;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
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


    public String getCheck_handle_type_code() {
        return check_handle_type_code;
    }

    public void setCheck_handle_type_code(String check_handle_type_code) {
        this.check_handle_type_code = check_handle_type_code;
    }

    public String getCheck_handle_type_name() {
        return check_handle_type_name;
    }

    public void setCheck_handle_type_name(String check_handle_type_name) {
        this.check_handle_type_name = check_handle_type_name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getRectifyType() {
        return rectifyType;
    }

    public void setRectifyType(String rectifyType) {
        this.rectifyType = rectifyType;
    }

    public String getCheck_danger_type_code() {
        return check_danger_type_code;
    }

    public void setCheck_danger_type_code(String check_danger_type_code) {
        this.check_danger_type_code = check_danger_type_code;
    }

    public String getCheck_danger_type_name() {
        return check_danger_type_name;
    }

    public void setCheck_danger_type_name(String check_danger_type_name) {
        this.check_danger_type_name = check_danger_type_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPlan_code() {
        return plan_code;
    }

    public void setPlan_code(String plan_code) {
        this.plan_code = plan_code;
    }

    public String getDevice_code() {
        return device_code;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this record's list.
     */
    public List<String> getAccessory_list() {
        return accessory_list;
    }

    /**
     * Stores the caller's list reference without copying, so later changes by the caller show up
     * here.
     */
    public void setAccessory_list(List<String> accessory_list) {
        this.accessory_list = accessory_list;
    }
}
