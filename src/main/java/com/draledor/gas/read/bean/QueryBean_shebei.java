/*
 * Describes one row of a SmartTable table titled 附属设备 (auxiliary equipment): @SmartTable names the
 * table, and each annotated field becomes a column with the given label, ordered by its id. All
 * eleven values are Strings, including price, quantity and amount, so the class keeps no
 * arithmetic link between them; the 金额 value is whatever the setter was given, not price times
 * quantity computed here. Unset fields stay null. Being Serializable lets a filled instance be
 * written with Java serialization.
 */
package com.draledor.gas.read.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.io.Serializable;

@SmartTable(name = "附属设备")

public class QueryBean_shebei implements Serializable {

    /**
     * Ids here start at 1 rather than 0 and run to 11 without gaps, so column order matches
     * declaration order.
     */
    @SmartColumn(id = 1, name = "用户编号")
    private String YHBH;
    @SmartColumn(id = 2, name = "附属设备编码")
    private String CODE;
    @SmartColumn(id = 3, name = "附属设备名称")
    private String NAME;
    @SmartColumn(id = 4, name = "单位")
    private String UNIT;
    @SmartColumn(id = 5, name = "单价")
    private String PRICE;
    /**
     * Quantity is text too, so a value such as "2" must be parsed before it can be multiplied by
     * PRICE.
     */
    @SmartColumn(id = 6, name = "数量")
    private String NUMS;
    @SmartColumn(id = 7, name = "金额")
    private String MONEY;
    @SmartColumn(id = 8, name = "说明")
    private String DETAILDES;
    @SmartColumn(id = 9, name = "创建时间")
    private String CREATEDATE;
    @SmartColumn(id = 10, name = "操作员")
    private String OPTID;
    @SmartColumn(id = 11, name = "操作网点")
    private String YYZD;

    public String getYHBH() {
        return YHBH;
    }

    public void setYHBH(String YHBH) {
        this.YHBH = YHBH;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getNUMS() {
        return NUMS;
    }

    public void setNUMS(String NUMS) {
        this.NUMS = NUMS;
    }

    public String getMONEY() {
        return MONEY;
    }

    public void setMONEY(String MONEY) {
        this.MONEY = MONEY;
    }

    public String getDETAILDES() {
        return DETAILDES;
    }

    public void setDETAILDES(String DETAILDES) {
        this.DETAILDES = DETAILDES;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public String getOPTID() {
        return OPTID;
    }

    public void setOPTID(String OPTID) {
        this.OPTID = OPTID;
    }

    public String getYYZD() {
        return YYZD;
    }

    public void setYYZD(String YYZD) {
        this.YYZD = YYZD;
    }
}
