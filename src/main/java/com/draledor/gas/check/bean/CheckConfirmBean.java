/*
 * A stored record that ties a plan_code, plan_detail_code and customer_code to a name, a
 * rectifyType string and a boolean check flag. Extending LitePalSupport lets LitePal persist and
 * query it. It has no logic of its own: each accessor reads or writes one field directly.
 */
package com.draledor.gas.check.bean;

import org.litepal.crud.LitePalSupport;

public class CheckConfirmBean extends LitePalSupport {

    private String plan_code;     //发卡编号
    private String plan_detail_code;     //调度用户编号
    private String customer_code;
    private String name;
    private String rectifyType;
    /**
     * The accessor pair isCheck/setCheck forms the bean property check, while field-based mappers
     * see isCheck. Renaming either the field or the accessors changes what each kind of mapper
     * matches. A new instance starts false.
     */
    private boolean isCheck;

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

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRectifyType() {
        return rectifyType;
    }

    public void setRectifyType(String rectifyType) {
        this.rectifyType = rectifyType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
