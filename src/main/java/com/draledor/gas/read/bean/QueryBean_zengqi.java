/*
 * Represents one row of a SmartTable table titled 预付费智能表赠气记录 (prepaid smart meter gas-gift
 * records), with @SmartTable giving the title and @SmartColumn on each field giving a labeled
 * column. Every value is a String that is stored and returned unchanged, and unset fields are left
 * null. The class is Serializable.
 */
package com.draledor.gas.read.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.io.Serializable;

@SmartTable(name = "预付费智能表赠气记录")

public class QueryBean_zengqi implements Serializable {

    @SmartColumn(id = 0, name = "表号")
    private String GS;
    @SmartColumn(id = 1, name = "用户编号")
    private String YHBH;
    @SmartColumn(id = 2, name = "户名")
    private String HM;
    @SmartColumn(id = 4, name = "上次余额")
    private String SCYE;
    @SmartColumn(id = 6, name = "本次余额")
    private String BCYE;
    /**
     * Columns follow their ids, not declaration order: the ids run GS 0, YHBH 1, HM 2, BJLX 3,
     * SCYE 4, TBJE 5, BCYE 6. So BJLX appears between HM and SCYE, and TBJE between the two
     * balances, even though both are declared after BCYE.
     */
    @SmartColumn(id = 3, name = "表计类型")
    private String BJLX;
    /**
     * The adjustment amount is text, so nothing here checks it against the difference between SCYE
     * and BCYE.
     */
    @SmartColumn(id = 5, name = "补退金额")
    private String TBJE;
    @SmartColumn(id = 7, name = "补退时间")
    private String TBSJ;
    @SmartColumn(id = 8, name = "操作员")
    private String ZS_OPTID;
    @SmartColumn(id = 9, name = "操作网点")
    private String YYZD;

    public String getGS() {
        return GS;
    }

    public void setGS(String GS) {
        this.GS = GS;
    }

    public String getYHBH() {
        return YHBH;
    }

    public void setYHBH(String YHBH) {
        this.YHBH = YHBH;
    }

    public String getHM() {
        return HM;
    }

    public void setHM(String HM) {
        this.HM = HM;
    }

    public String getSCYE() {
        return SCYE;
    }

    public void setSCYE(String SCYE) {
        this.SCYE = SCYE;
    }

    public String getBCYE() {
        return BCYE;
    }

    public void setBCYE(String BCYE) {
        this.BCYE = BCYE;
    }

    public String getBJLX() {
        return BJLX;
    }

    public void setBJLX(String BJLX) {
        this.BJLX = BJLX;
    }

    public String getTBJE() {
        return TBJE;
    }

    public void setTBJE(String TBJE) {
        this.TBJE = TBJE;
    }

    public String getTBSJ() {
        return TBSJ;
    }

    public void setTBSJ(String TBSJ) {
        this.TBSJ = TBSJ;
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
