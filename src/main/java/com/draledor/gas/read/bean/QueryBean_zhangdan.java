/*
 * Holds one billing record (账单记录) as a row of text fields, annotated so the SmartTable library can
 * turn a list of these objects into a table with one column per annotated field, headed by the
 * given Chinese name. Every value is a String, so amounts, quantities and dates stay in whatever
 * text form they were filled with, and nothing here parses, totals or checks them. Each getter and
 * setter reads or writes a single field with no link to any other field. Being Serializable lets a
 * whole record be passed between Android components.
 */
package com.draledor.gas.read.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.io.Serializable;

@SmartTable(name = "账单记录")
public class QueryBean_zhangdan implements Serializable{
    //表计编号
    @SmartColumn(id = 0, name = "表计编号")
    private String GS;
    //表计类型
    @SmartColumn(id = 0, name = "表计类型")
    private String SBLX;
    //单价分类
    @SmartColumn(id = 1, name = "单价分类")
    private String DJFL;
    //抄表日期
    @SmartColumn(id = 2, name = "抄表日期")
    private String R1;
    //用量
    @SmartColumn(id = 3, name = "用量")
    private String SL;
    //费用
    @SmartColumn(id = 4, name = "费用")
    private String SF;
    //违约金
    @SmartColumn(id = 5, name = "违约金")
    private String SFF4;
    //总金额
    @SmartColumn(id = 6, name = "总金额")
    private String ZJE;

    /**
     * Reduction (核减) and write-off (销账) each have their own usage and amount field, kept as
     * separate text with no check here that they agree with each other or with SL and ZJE.
     */
    @SmartColumn(id = 7, name = "核减用量")
    private String HJSL;
    @SmartColumn(id = 7, name = "销账用量")
    private String XZSL;
    @SmartColumn(id = 8, name = "核减金额")
    private String HJJE;
    @SmartColumn(id = 9, name = "销账金额")
    private String XZJE;
    @SmartColumn(id = 10, name = "销账日期")
    private String XZRQ;
    @SmartColumn(id = 11, name = "操作员")
    private String ZS_OPTID;
    @SmartColumn(id = 12, name = "营业站点")
    private String YYZD;
    @SmartColumn(id = 13, name = "账单状态")
    private String CHARGE_STATE;
    @SmartColumn(id = 14, name = "交费方式")
    private String JFFS;
    /**
     * 起度 and 止度 are the start and end readings and 增减 an adjustment; the usage SL is not derived
     * from them in this class, so whoever fills a record sets each one separately.
     */
    @SmartColumn(id = 15, name = "起度")
    private String QD;
    @SmartColumn(id = 16, name = "止度")
    private String ZD;
    @SmartColumn(id = 17, name = "增减")
    private String ZJ;
    /**
     * 上次余额, 实交金额, 找零金额 and 本次余额 hold the previous balance, amount paid, change and new balance as
     * independent strings; for example, setting a previous balance of 10 and a payment of 50
     * leaves 本次余额 untouched until it is set itself.
     */
    @SmartColumn(id = 18, name = "上次余额")
    private String SCYE;
    @SmartColumn(id = 19, name = "实交金额")
    private String BCJF;
    @SmartColumn(id = 20, name = "找零金额")
    private String ZLJE;
    @SmartColumn(id = 21, name = "本次余额")
    private String BCYE;
    /**
     * 上次余量 and 本次余量 are the remaining quantities before and after this bill, kept as text
     * alongside the money balances above.
     */
    @SmartColumn(id = 22, name = "上次余量")
    private String SCYL;
    @SmartColumn(id = 23, name = "本次余量")
    private String BCYL;
    /**
     * Three price tiers, each with a usage, a unit price and a cost, e.g. FJSL1 "100" with FJDJ1
     * "2.5" would go with FJSF1 "250", but that product is never computed here; all three are
     * stored as given.
     */
    @SmartColumn(id = 24, name = "一阶用量")
    private String FJSL1;
    @SmartColumn(id = 25, name = "一阶价格")
    private String FJDJ1;
    @SmartColumn(id = 26, name = "一阶费用")
    private String FJSF1;
    @SmartColumn(id = 27, name = "二阶用量")
    private String FJSL2;
    @SmartColumn(id = 28, name = "二阶价格")
    private String FJDJ2;
    @SmartColumn(id = 29, name = "二阶费用")
    private String FJSF2;
    @SmartColumn(id = 30, name = "三阶用量")
    private String FJSL3;
    @SmartColumn(id = 31, name = "三阶价格")
    private String FJDJ3;
    @SmartColumn(id = 32, name = "三阶费用")
    private String FJSF3;

    public String getXZSL() {
        return XZSL;
    }

    public void setXZSL(String XZSL) {
        this.XZSL = XZSL;
    }

    public String getSBLX() {
        return SBLX;
    }

    public void setSBLX(String SBLX) {
        this.SBLX = SBLX;
    }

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

    public String getR1() {
        return R1;
    }

    /**
     * The parameter is lower-case r1, so the bare assignment reaches the field R1 without needing
     * this.
     */
    public void setR1(String r1) {
        R1 = r1;
    }

    public String getSL() {
        return SL;
    }

    public void setSL(String SL) {
        this.SL = SL;
    }

    public String getSF() {
        return SF;
    }

    public void setSF(String SF) {
        this.SF = SF;
    }

    public String getSFF4() {
        return SFF4;
    }

    public void setSFF4(String SFF4) {
        this.SFF4 = SFF4;
    }

    public String getZJE() {
        return ZJE;
    }

    public void setZJE(String ZJE) {
        this.ZJE = ZJE;
    }

    public String getHJSL() {
        return HJSL;
    }

    public void setHJSL(String HJSL) {
        this.HJSL = HJSL;
    }

    public String getHJJE() {
        return HJJE;
    }

    public void setHJJE(String HJJE) {
        this.HJJE = HJJE;
    }

    public String getXZJE() {
        return XZJE;
    }

    public void setXZJE(String XZJE) {
        this.XZJE = XZJE;
    }

    public String getXZRQ() {
        return XZRQ;
    }

    public void setXZRQ(String XZRQ) {
        this.XZRQ = XZRQ;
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

    public String getCHARGE_STATE() {
        return CHARGE_STATE;
    }

    public void setCHARGE_STATE(String CHARGE_STATE) {
        this.CHARGE_STATE = CHARGE_STATE;
    }

    public String getJFFS() {
        return JFFS;
    }

    public void setJFFS(String JFFS) {
        this.JFFS = JFFS;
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

    public String getSCYE() {
        return SCYE;
    }

    public void setSCYE(String SCYE) {
        this.SCYE = SCYE;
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

    public String getSCYL() {
        return SCYL;
    }

    public void setSCYL(String SCYL) {
        this.SCYL = SCYL;
    }

    public String getBCYL() {
        return BCYL;
    }

    public void setBCYL(String BCYL) {
        this.BCYL = BCYL;
    }

    public String getFJSL1() {
        return FJSL1;
    }

    public void setFJSL1(String FJSL1) {
        this.FJSL1 = FJSL1;
    }

    public String getFJDJ1() {
        return FJDJ1;
    }

    public void setFJDJ1(String FJDJ1) {
        this.FJDJ1 = FJDJ1;
    }

    public String getFJSF1() {
        return FJSF1;
    }

    public void setFJSF1(String FJSF1) {
        this.FJSF1 = FJSF1;
    }

    public String getFJSL2() {
        return FJSL2;
    }

    public void setFJSL2(String FJSL2) {
        this.FJSL2 = FJSL2;
    }

    public String getFJDJ2() {
        return FJDJ2;
    }

    public void setFJDJ2(String FJDJ2) {
        this.FJDJ2 = FJDJ2;
    }

    public String getFJSF2() {
        return FJSF2;
    }

    public void setFJSF2(String FJSF2) {
        this.FJSF2 = FJSF2;
    }

    public String getFJSL3() {
        return FJSL3;
    }

    public void setFJSL3(String FJSL3) {
        this.FJSL3 = FJSL3;
    }

    public String getFJDJ3() {
        return FJDJ3;
    }

    public void setFJDJ3(String FJDJ3) {
        this.FJDJ3 = FJDJ3;
    }

    public String getFJSF3() {
        return FJSF3;
    }

    public void setFJSF3(String FJSF3) {
        this.FJSF3 = FJSF3;
    }
};
