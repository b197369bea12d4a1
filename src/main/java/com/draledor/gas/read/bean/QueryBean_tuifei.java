/*
 * Models one row of a SmartTable table titled 退费记录 (refund records): @SmartTable supplies the
 * title, and each @SmartColumn field becomes a labeled column placed by its id, from 0 through 9.
 * Every field is a String, so the amounts and both dates are displayed as stored and can be
 * compared or summed only after parsing. Values are set one at a time through setters with no
 * validation, and unset fields remain null. The class implements Serializable.
 */
package com.draledor.gas.read.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.io.Serializable;

@SmartTable(name = "退费记录")

public class QueryBean_tuifei implements Serializable {

    @SmartColumn(id = 0, name = "表计编号")
    private String GS;
    @SmartColumn(id = 1, name = "交费日期")
    private String JFRQ;
    @SmartColumn(id = 2, name = "上次余额")
    private String SCYE;
    @SmartColumn(id = 3, name = "应收金额")
    private String BCSF;
    @SmartColumn(id = 4, name = "实收金额")
    private String BCJF;
    /**
     * BCTF sits at id 5, between the received amount and the new balance. Its accessors are
     * declared first in the class, but accessor order has no effect on the column layout, which
     * comes from the ids.
     */
    @SmartColumn(id = 5, name = "本次退费")
    private String BCTF;
    @SmartColumn(id = 6, name = "本次余额")
    private String BCYE;
    @SmartColumn(id = 7, name = "退费日期")
    private String TSF_RQ;
    @SmartColumn(id = 8, name = "操作员")
    private String TSF_OPTID;
    @SmartColumn(id = 9, name = "营业站点")
    private String YYZD;

    public String getBCTF() {
        return BCTF;
    }

    public void setBCTF(String BCTF) {
        this.BCTF = BCTF;
    }

    public String getGS() {
        return GS;
    }

    public void setGS(String GS) {
        this.GS = GS;
    }

    public String getJFRQ() {
        return JFRQ;
    }

    public void setJFRQ(String JFRQ) {
        this.JFRQ = JFRQ;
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

    public String getBCYE() {
        return BCYE;
    }

    public void setBCYE(String BCYE) {
        this.BCYE = BCYE;
    }

    public String getTSF_RQ() {
        return TSF_RQ;
    }

    public void setTSF_RQ(String TSF_RQ) {
        this.TSF_RQ = TSF_RQ;
    }

    public String getTSF_OPTID() {
        return TSF_OPTID;
    }

    public void setTSF_OPTID(String TSF_OPTID) {
        this.TSF_OPTID = TSF_OPTID;
    }

    public String getYYZD() {
        return YYZD;
    }

    public void setYYZD(String YYZD) {
        this.YYZD = YYZD;
    }
}
