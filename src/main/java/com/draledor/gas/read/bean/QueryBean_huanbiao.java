/*
 * Describes one row of the SmartTable table 换表记录, with nineteen String columns numbered 0 to 18.
 * By header, the columns cover the record and its change type and worker, then the old meter's
 * type, model, number, final reading and remaining amount. They go on to the new meter's type,
 * model, number and base reading, then the reason, the date and four audit columns. The class only
 * stores and returns values, and QueryBean_huanbiao_base carries a list of these as its rows.
 */
package com.draledor.gas.read.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.io.Serializable;

/**
 * 换表记录
 */
@SmartTable(name = "换表记录")
public class QueryBean_huanbiao implements Serializable {
    /**
     * GS is headed 表计编号 here as well, matching QueryBean_caozuo and QueryBean_chaobiao rather than
     * the METER_CODE field of the refill beans.
     */
    @SmartColumn(id = 0, name = "表计编号")
    private String GS;
    @SmartColumn(id = 1, name = "用气性质")
    private String DJFL;
    @SmartColumn(id = 2, name = "换表类型")
    private String HBLX;
    @SmartColumn(id = 3, name = "换表技工")
    private String HBJG;
    /**
     * SBLX, MI and GY each have a NEW-prefixed counterpart for the new meter, so NEWSBLX, NEWMI
     * and NEWGY must be set separately, because nothing here copies one group to the other.
     */
    @SmartColumn(id = 4, name = "旧表类型")
    private String SBLX;
    @SmartColumn(id = 5, name = "旧表型号")
    private String MI;
    @SmartColumn(id = 6, name = "旧表表号")
    private String GY;
    /**
     * ZD holds the old meter's last reading and NEWQYDS the new meter's base reading. They are
     * separate Strings, and no difference between them is computed here.
     */
    @SmartColumn(id = 7, name = "旧表止度")
    private String ZD;
    @SmartColumn(id = 8, name = "旧表余量")
    private String BYL;
    @SmartColumn(id = 9, name = "新表类型")
    private String NEWSBLX;
    @SmartColumn(id = 10, name = "新表型号")
    private String NEWMI;
    @SmartColumn(id = 11, name = "新表表号")
    private String NEWGY;
    @SmartColumn(id = 12, name = "新表表底")
    private String NEWQYDS;
    @SmartColumn(id = 13, name = "换表原因")
    private String HBYY;
    /**
     * R3 follows the same case pattern as R1 in QueryBean_chaobiao, so setR3 assigns through its
     * lowercase parameter.
     */
    @SmartColumn(id = 14, name = "换表日期")
    private String R3;
    @SmartColumn(id = 15, name = "审核状态")
    private String AUDITSTATE;
    /**
     * The four AUDIT fields are independent Strings, so nothing keeps AUDITOR or AUDITDATE
     * consistent with AUDITSTATE.
     */
    @SmartColumn(id = 16, name = "审核人")
    private String AUDITOR;
    @SmartColumn(id = 17, name = "审核时间")
    private String AUDITDATE;
    @SmartColumn(id = 18, name = "审核意见")
    private String AUDITREASON;

    public String getGS() {
        return GS;
    }

    public void setGS(String GS) {
        this.GS = GS;
    }

    public String getDJFL() {
        return DJFL;
    }

    public void setDJFL(String DJFL) {
        this.DJFL = DJFL;
    }

    public String getHBLX() {
        return HBLX;
    }

    public void setHBLX(String HBLX) {
        this.HBLX = HBLX;
    }

    public String getHBJG() {
        return HBJG;
    }

    public void setHBJG(String HBJG) {
        this.HBJG = HBJG;
    }

    public String getSBLX() {
        return SBLX;
    }

    public void setSBLX(String SBLX) {
        this.SBLX = SBLX;
    }

    public String getMI() {
        return MI;
    }

    public void setMI(String MI) {
        this.MI = MI;
    }

    public String getGY() {
        return GY;
    }

    public void setGY(String GY) {
        this.GY = GY;
    }

    public String getZD() {
        return ZD;
    }

    public void setZD(String ZD) {
        this.ZD = ZD;
    }

    public String getBYL() {
        return BYL;
    }

    public void setBYL(String BYL) {
        this.BYL = BYL;
    }

    public String getNEWSBLX() {
        return NEWSBLX;
    }

    public void setNEWSBLX(String NEWSBLX) {
        this.NEWSBLX = NEWSBLX;
    }

    public String getNEWMI() {
        return NEWMI;
    }

    public void setNEWMI(String NEWMI) {
        this.NEWMI = NEWMI;
    }

    public String getNEWGY() {
        return NEWGY;
    }

    public void setNEWGY(String NEWGY) {
        this.NEWGY = NEWGY;
    }

    public String getNEWQYDS() {
        return NEWQYDS;
    }

    public void setNEWQYDS(String NEWQYDS) {
        this.NEWQYDS = NEWQYDS;
    }

    public String getHBYY() {
        return HBYY;
    }

    public void setHBYY(String HBYY) {
        this.HBYY = HBYY;
    }

    public String getR3() {
        return R3;
    }

    public void setR3(String r3) {
        R3 = r3;
    }

    public String getAUDITSTATE() {
        return AUDITSTATE;
    }

    public void setAUDITSTATE(String AUDITSTATE) {
        this.AUDITSTATE = AUDITSTATE;
    }

    public String getAUDITOR() {
        return AUDITOR;
    }

    public void setAUDITOR(String AUDITOR) {
        this.AUDITOR = AUDITOR;
    }

    public String getAUDITDATE() {
        return AUDITDATE;
    }

    public void setAUDITDATE(String AUDITDATE) {
        this.AUDITDATE = AUDITDATE;
    }

    public String getAUDITREASON() {
        return AUDITREASON;
    }

    public void setAUDITREASON(String AUDITREASON) {
        this.AUDITREASON = AUDITREASON;
    }
}
