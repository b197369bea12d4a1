/*
 * Maps one row of a SmartTable table titled 余额修改记录 (balance change records): @SmartTable sets the
 * title, and each @SmartColumn field becomes a labeled column positioned by its id. The prior and
 * new balances are Strings, so the class holds no rule linking them. Both are set separately, and
 * any difference must be computed by the caller after parsing. Unset fields stay null, and the
 * class is Serializable.
 */
package com.draledor.gas.read.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.io.Serializable;

@SmartTable(name = "余额修改记录")

public class QueryBean_yuexiugai implements Serializable {

    @SmartColumn(id = 0, name = "表计编号")
    private String GS;
    @SmartColumn(id = 1, name = "上次余额")
    private String OLDYUE;
    @SmartColumn(id = 2, name = "本次余额")
    private String NEWYUE;
    @SmartColumn(id = 4, name = "操作类型")
    private String TYPE;
    @SmartColumn(id = 5, name = "操作时间")
    private String RQ;
    @SmartColumn(id = 6, name = "操作员")
    private String OPTID;
    @SmartColumn(id = 7, name = "操作原因")
    private String YY;
    @SmartColumn(id = 7, name = "营业站点")
    private String YYZD;

    public String getGS() {
        return GS;
    }

    public void setGS(String GS) {
        this.GS = GS;
    }

    public String getOLDYUE() {
        return OLDYUE;
    }

    public void setOLDYUE(String OLDYUE) {
        this.OLDYUE = OLDYUE;
    }

    public String getNEWYUE() {
        return NEWYUE;
    }

    public void setNEWYUE(String NEWYUE) {
        this.NEWYUE = NEWYUE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getRQ() {
        return RQ;
    }

    public void setRQ(String RQ) {
        this.RQ = RQ;
    }

    public String getOPTID() {
        return OPTID;
    }

    public void setOPTID(String OPTID) {
        this.OPTID = OPTID;
    }

    /**
     * The YYZD accessors are declared before those for YY; this does not affect the columns, which
     * only the annotations determine.
     */
    public String getYYZD() {
        return YYZD;
    }

    public void setYYZD(String YYZD) {
        this.YYZD = YYZD;
    }

    public String getYY() {
        return YY;
    }

    public void setYY(String YY) {
        this.YY = YY;
    }
}
