/*
 * Describes one row of the SmartTable table 抄表记录, with fourteen String columns numbered 0 to 13
 * whose headers come from the SmartColumn annotations rather than the short field names. No field
 * is derived from another. SL, headed 用量, holds whatever was set and is not computed from QD, ZD
 * or ZJ, and the date, state and reviewer columns are likewise plain stored text.
 */
package com.draledor.gas.read.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.io.Serializable;

/**
 * 抄表记录
 */
@SmartTable(name = "抄表记录")
public class QueryBean_chaobiao implements Serializable {
    /**
     * With field names this terse, the SmartColumn name is the only in-code link between a field
     * and its header, so a field rename must keep the annotation for the header to stay the same.
     */
    @SmartColumn(id = 0, name = "表计编号")
    private String GS;
    @SmartColumn(id = 1, name = "起度")
    private String QD;
    @SmartColumn(id = 2, name = "止度")
    private String ZD;
    @SmartColumn(id = 3, name = "增减")
    private String ZJ;
    @SmartColumn(id = 4, name = "用量")
    private String SL;
    /**
     * R1 and the setter parameter r1 differ in case, so setR1 assigns without this.
     */
    @SmartColumn(id = 5, name = "本次抄表日期")
    private String R1;
    @SmartColumn(id = 6, name = "出单标志")
    private String BB;
    @SmartColumn(id = 7, name = "不出单原因")
    private String BCDYY;
    @SmartColumn(id = 8, name = "抄表情况")
    private String CBQK;
    @SmartColumn(id = 9, name = "表计状态")
    private String BJZT;
    @SmartColumn(id = 10, name = "抄表状态")
    private String STATE;
    @SmartColumn(id = 11, name = "审核人")
    private String SHOPTID;
    @SmartColumn(id = 12, name = "审核日期")
    private String SHDATE;
    /**
     * BEIZHU has the highest id, 13, so it sits last in the rendered column order.
     */
    @SmartColumn(id = 13, name = "备注")
    private String BEIZHU;


    public String getGS() {
        return GS;
    }

    public void setGS(String GS) {
        this.GS = GS;
    }

    public String getQD() {
        return QD;
    }

    public void setQD(String QD) {
        this.QD = QD;
    }

    public String getZD() {
        return ZD;
    }

    public void setZD(String ZD) {
        this.ZD = ZD;
    }

    public String getZJ() {
        return ZJ;
    }

    public void setZJ(String ZJ) {
        this.ZJ = ZJ;
    }

    public String getSL() {
        return SL;
    }

    public void setSL(String SL) {
        this.SL = SL;
    }

    public String getR1() {
        return R1;
    }

    public void setR1(String r1) {
        R1 = r1;
    }

    public String getBB() {
        return BB;
    }

    public void setBB(String BB) {
        this.BB = BB;
    }

    public String getBCDYY() {
        return BCDYY;
    }

    public void setBCDYY(String BCDYY) {
        this.BCDYY = BCDYY;
    }

    public String getCBQK() {
        return CBQK;
    }

    public void setCBQK(String CBQK) {
        this.CBQK = CBQK;
    }

    public String getBJZT() {
        return BJZT;
    }

    public void setBJZT(String BJZT) {
        this.BJZT = BJZT;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getSHOPTID() {
        return SHOPTID;
    }

    public void setSHOPTID(String SHOPTID) {
        this.SHOPTID = SHOPTID;
    }

    public String getSHDATE() {
        return SHDATE;
    }

    public void setSHDATE(String SHDATE) {
        this.SHDATE = SHDATE;
    }

    public String getBEIZHU() {
        return BEIZHU;
    }

    public void setBEIZHU(String BEIZHU) {
        this.BEIZHU = BEIZHU;
    }
}
