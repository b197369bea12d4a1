/*
 * Describes one row of the SmartTable table 操作记录, with eight String columns numbered 0 to 7 whose
 * headers come from the SmartColumn annotations. Unlike the refill record beans, it stores the
 * first column, headed 表计编号, in a field named GS, and it has no state or usage-nature column.
 */
package com.draledor.gas.read.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.io.Serializable;

/**
 * 操作记录
 */
@SmartTable(name = "操作记录")
public class QueryBean_caozuo implements Serializable {
    /**
     * Code that fills this bean must use setGS for the 表计编号 value, because there is no METER_CODE
     * field here even though the same header maps to METER_CODE in QueryBean_bufei and
     * QueryBean_buqi.
     */
    @SmartColumn(id = 0, name = "表计编号")
    private String GS;
    @SmartColumn(id = 1, name = "ic卡号")
    private String CARD_NUMBER;
    @SmartColumn(id = 2, name = "操作类型")
    private String TYPE;
    @SmartColumn(id = 3, name = "费用")
    private String FEE;
    @SmartColumn(id = 4, name = "气量")
    private String AMOUNT;
    @SmartColumn(id = 5, name = "操作时间")
    private String CreateDate;
    /**
     * The operator column is PERSON here rather than CREATE_PERSON.
     */
    @SmartColumn(id = 6, name = "操作员")
    private String PERSON;
    @SmartColumn(id = 7, name = "营业站点")
    private String YYZD;

    public String getGS() {
        return GS;
    }

    public void setGS(String GS) {
        this.GS = GS;
    }

    public String getCARD_NUMBER() {
        return CARD_NUMBER;
    }

    public void setCARD_NUMBER(String CARD_NUMBER) {
        this.CARD_NUMBER = CARD_NUMBER;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getFEE() {
        return FEE;
    }

    public void setFEE(String FEE) {
        this.FEE = FEE;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getPERSON() {
        return PERSON;
    }

    public void setPERSON(String PERSON) {
        this.PERSON = PERSON;
    }

    public String getYYZD() {
        return YYZD;
    }

    public void setYYZD(String YYZD) {
        this.YYZD = YYZD;
    }
}
