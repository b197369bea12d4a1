/*
 * Holds one row of a SmartTable table titled 交费记录 (payment records): the class-level @SmartTable
 * gives the table title, and each @SmartColumn field becomes one column, labeled by its name and
 * placed by its id. Every field is a String, so balances, amounts and the date are shown exactly
 * as stored and must be parsed before any arithmetic. Values arrive only through the setters,
 * nothing here checks or derives them, and an unset field stays null. The class is Serializable,
 * so a filled row can be written with Java serialization.
 */
package com.draledor.gas.read.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.io.Serializable;

@SmartTable(name = "交费记录")

public class QueryBean_jiaofei implements Serializable {

    /**
     * Column ids here run from 0 through 10 with no gaps, so the eleven columns appear in the same
     * order as the fields are declared.
     */
    @SmartColumn(id = 0, name = "表计编号")
    private String GS;
    @SmartColumn(id = 1, name = "交费类型")
    private String TYPE;
    @SmartColumn(id = 2, name = "交费方式")
    private String JFFS;
    @SmartColumn(id = 3, name = "上次余额")
    private String SCYE;
    @SmartColumn(id = 4, name = "本次应收")
    private String BCSF;
    @SmartColumn(id = 5, name = "本次实收")
    private String BCJF;
    @SmartColumn(id = 6, name = "本次找零")
    private String ZLJE;
    @SmartColumn(id = 7, name = "本次余额")
    private String BCYE;
    @SmartColumn(id = 8, name = "交费日期")
    private String JFRQ;
    @SmartColumn(id = 9, name = "操作员")
    private String ZS_OPTID;
    @SmartColumn(id = 10, name = "营业站点")
    private String YYZD;

    public String getGS() {
        return GS;
    }

    public void setGS(String GS) {
        this.GS = GS;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getJFFS() {
        return JFFS;
    }

    public void setJFFS(String JFFS) {
        this.JFFS = JFFS;
    }

    public String getSCYE() {
        return SCYE;
    }

    public void setSCYE(String SCYE) {
        this.SCYE = SCYE;
    }

    public String getBCSF() {
        return BCSF;
    }

    public void setBCSF(String BCSF) {
        this.BCSF = BCSF;
    }

    public String getBCJF() {
        return BCJF;
    }

    public void setBCJF(String BCJF) {
        this.BCJF = BCJF;
    }

    public String getZLJE() {
        return ZLJE;
    }

    public void setZLJE(String ZLJE) {
        this.ZLJE = ZLJE;
    }

    public String getBCYE() {
        return BCYE;
    }

    public void setBCYE(String BCYE) {
        this.BCYE = BCYE;
    }

    public String getJFRQ() {
        return JFRQ;
    }

    public void setJFRQ(String JFRQ) {
        this.JFRQ = JFRQ;
    }

    public String getZS_OPTID() {
        return ZS_OPTID;
    }

    public void setZS_OPTID(String ZS_OPTID) {
        this.ZS_OPTID = ZS_OPTID;
    }

    public String getYYZD() {
        return YYZD;
    }

    public void setYYZD(String YYZD) {
        this.YYZD = YYZD;
    }
}
