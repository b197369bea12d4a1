/*
 * Describes one row of the table titled 补费记录 for the SmartTable library. The class annotation
 * names the table, and each field's SmartColumn annotation gives the column header and its
 * position. Every column is kept as a String, so amounts, money and the operation time appear
 * exactly as they were set, with no parsing or formatting here. The getters and setters only read
 * and write the fields.
 */
package com.draledor.gas.read.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.io.Serializable;

/**
 * 补费记录
 */
@SmartTable(name = "补费记录")
public class QueryBean_bufei implements Serializable {
    /**
     * Column ids run from 0 to 9 and set the column order, so change the ids, not the declaration
     * order, to move a column.
     */
    @SmartColumn(id = 0, name = "表计编号")
    private String METER_CODE;
    @SmartColumn(id = 1, name = "ic卡号")
    private String CARD_NUMBER;
    @SmartColumn(id = 2, name = "用气性质")
    private String USE_NATURE;
    @SmartColumn(id = 3, name = "补费类型")
    private String TYPE;
    /**
     * Header 补气量 matches QueryBean_buqi, but TOTAL_MONEY below is labelled 补气费 here and 补气金额
     * there.
     */
    @SmartColumn(id = 4, name = "补气量")
    private String TOTAL_AMOUNT;
    @SmartColumn(id = 5, name = "补气费")
    private String TOTAL_MONEY;
    @SmartColumn(id = 6, name = "操作状态")
    private String STATE;
    @SmartColumn(id = 7, name = "操作时间")
    private String CreateDate;
    @SmartColumn(id = 8, name = "操作员")
    private String CREATE_PERSON;
    @SmartColumn(id = 9, name = "营业站点")
    private String YYZD;

    public String getMETER_CODE() {
        return METER_CODE;
    }

    public void setMETER_CODE(String METER_CODE) {
        this.METER_CODE = METER_CODE;
    }

    public String getCARD_NUMBER() {
        return CARD_NUMBER;
    }

    public void setCARD_NUMBER(String CARD_NUMBER) {
        this.CARD_NUMBER = CARD_NUMBER;
    }

    public String getUSE_NATURE() {
        return USE_NATURE;
    }

    public void setUSE_NATURE(String USE_NATURE) {
        this.USE_NATURE = USE_NATURE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getTOTAL_AMOUNT() {
        return TOTAL_AMOUNT;
    }

    public void setTOTAL_AMOUNT(String TOTAL_AMOUNT) {
        this.TOTAL_AMOUNT = TOTAL_AMOUNT;
    }

    public String getTOTAL_MONEY() {
        return TOTAL_MONEY;
    }

    public void setTOTAL_MONEY(String TOTAL_MONEY) {
        this.TOTAL_MONEY = TOTAL_MONEY;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCREATE_PERSON() {
        return CREATE_PERSON;
    }

    public void setCREATE_PERSON(String CREATE_PERSON) {
        this.CREATE_PERSON = CREATE_PERSON;
    }

    public String getYYZD() {
        return YYZD;
    }

    public void setYYZD(String YYZD) {
        this.YYZD = YYZD;
    }
}
