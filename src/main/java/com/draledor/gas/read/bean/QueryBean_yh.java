/*
 * Holds a single record as a plain bean, with one private field and one getter/setter pair per
 * value. Unlike the sibling row classes it carries no SmartTable annotations, so nothing here
 * turns it into table columns. Most values are Strings, but ID is a long, RKS and YHZT are
 * doubles, LXR and BEIZHU are Object, and isDeleted and isTotalRow are booleans. Each setter
 * stores its argument unchanged and each getter returns the stored value, with no checks and no
 * coupling between fields. The class is Serializable, so a filled record can be written with Java
 * serialization.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;

public class QueryBean_yh implements Serializable {

    /**
     * Because this is a primitive long, an instance that was never given an ID reports 0 rather
     * than null, and that 0 cannot be told apart from a real ID of 0.
     */
    private long ID;
    private String SID;
    private String YHBH;
    private String HM;
    private String HMJC;
    private String YHLX;
    /**
     * MP0 through MP5 and MP are independent fields; no method here builds MP from the numbered
     * ones or keeps them consistent.
     */
    private String MP0;
    private String MP1;
    private String MP2;
    private String MP3;
    private String MP4;
    private String MP5;
    private String MP;
    private String UIDTYPE;
    private String UIDM;
    private String LXDH;
    private String LXDH1;
    /**
     * Declared as Object, so whatever the setter received is returned as is. A caller reading it
     * must check its runtime type or call toString, and a null stays null.
     */
    private Object LXR;
    private String YZBM;
    private String EMAIL;
    private String NSH;
    private String HTH;
    private String DNH;
    private String GSHTH;
    /**
     * Because this is a double, an unset value reads as 0.0, and a whole number such as 3 is held
     * as 3.0.
     */
    private double RKS;
    private String YWBGSID;
    private String KHRQ;
    private String XHRQ;
    /**
     * This numeric value has a text companion in YHZTText, and setting one never updates the
     * other, so both must be set if they are meant to agree.
     */
    private double YHZT;
    private String YHZTText;
    /**
     * Object like LXR, with the same rule: no type is enforced on write, so the getter may return
     * any kind of value.
     */
    private Object BEIZHU;
    private String CreateDate;
    /**
     * For the boolean fields named with an is prefix, the accessors are isDeleted()/setDeleted.
     * Under JavaBean naming these describe a property called deleted while the field itself is
     * called isDeleted, so tools that map by field name and tools that map by accessor see
     * different names. Unset, it reads false.
     */
    private boolean isDeleted;
    private String ApplicationId;
    /**
     * This field has the same naming split as isDeleted: isTotalRow()/setTotalRow expose a bean
     * property named totalRow. Unset, it reads false.
     */
    private boolean isTotalRow;
    private String DYHBZ;
    private String HMDBZ;
    private String HMDCONTENT;
    private String ZHMC;
    private String ZHSJ;
    private String ZHSM;
    /**
     * FIELD1 to FIELD5 are plain Strings with no rules attached here; each keeps exactly what its
     * setter was given.
     */
    private String FIELD1;
    private String FIELD2;
    private String FIELD3;
    private String FIELD4;
    private String FIELD5;
    private String YHKH;
    private String FWLX;
    private String XYDJ;
    private String OLDYHBH;
    private String ACCESSORIES;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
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

    public String getHMJC() {
        return HMJC;
    }

    public void setHMJC(String HMJC) {
        this.HMJC = HMJC;
    }

    public String getYHLX() {
        return YHLX;
    }

    public void setYHLX(String YHLX) {
        this.YHLX = YHLX;
    }

    public String getMP0() {
        return MP0;
    }

    public void setMP0(String MP0) {
        this.MP0 = MP0;
    }

    public String getMP1() {
        return MP1;
    }

    public void setMP1(String MP1) {
        this.MP1 = MP1;
    }


    public String getMP2() {
        return MP2;
    }

    public void setMP2(String MP2) {
        this.MP2 = MP2;
    }

    public String getMP3() {
        return MP3;
    }

    public void setMP3(String MP3) {
        this.MP3 = MP3;
    }

    public String getMP4() {
        return MP4;
    }

    public void setMP4(String MP4) {
        this.MP4 = MP4;
    }

    public String getMP5() {
        return MP5;
    }

    public void setMP5(String MP5) {
        this.MP5 = MP5;
    }

    public String getMP() {
        return MP;
    }

    public void setMP(String MP) {
        this.MP = MP;
    }


    public String getUIDTYPE() {
        return UIDTYPE;
    }

    public void setUIDTYPE(String UIDTYPE) {
        this.UIDTYPE = UIDTYPE;
    }

    public String getUIDM() {
        return UIDM;
    }

    public void setUIDM(String UIDM) {
        this.UIDM = UIDM;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getLXDH1() {
        return LXDH1;
    }

    public void setLXDH1(String LXDH1) {
        this.LXDH1 = LXDH1;
    }

    public Object getLXR() {
        return LXR;
    }

    public void setLXR(Object LXR) {
        this.LXR = LXR;
    }

    public String getYZBM() {
        return YZBM;
    }

    public void setYZBM(String YZBM) {
        this.YZBM = YZBM;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getNSH() {
        return NSH;
    }

    public void setNSH(String NSH) {
        this.NSH = NSH;
    }

    public String getHTH() {
        return HTH;
    }

    public void setHTH(String HTH) {
        this.HTH = HTH;
    }

    public String getDNH() {
        return DNH;
    }

    public void setDNH(String DNH) {
        this.DNH = DNH;
    }

    public String getGSHTH() {
        return GSHTH;
    }

    public void setGSHTH(String GSHTH) {
        this.GSHTH = GSHTH;
    }

    public double getRKS() {
        return RKS;
    }

    public void setRKS(double RKS) {
        this.RKS = RKS;
    }

    public String getYWBGSID() {
        return YWBGSID;
    }

    public void setYWBGSID(String YWBGSID) {
        this.YWBGSID = YWBGSID;
    }

    public String getKHRQ() {
        return KHRQ;
    }

    public void setKHRQ(String KHRQ) {
        this.KHRQ = KHRQ;
    }

    public String getXHRQ() {
        return XHRQ;
    }

    public void setXHRQ(String XHRQ) {
        this.XHRQ = XHRQ;
    }

    public double getYHZT() {
        return YHZT;
    }

    public void setYHZT(double YHZT) {
        this.YHZT = YHZT;
    }

    public String getYHZTText() {
        return YHZTText;
    }

    public void setYHZTText(String YHZTText) {
        this.YHZTText = YHZTText;
    }

    public Object getBEIZHU() {
        return BEIZHU;
    }

    public void setBEIZHU(Object BEIZHU) {
        this.BEIZHU = BEIZHU;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    /**
     * The parameter is lowercase createDate while the field is CreateDate, so the bare assignment
     * reaches the field without this. and nothing is shadowed.
     */
    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getApplicationId() {
        return ApplicationId;
    }

    /**
     * This has the same case difference as setCreateDate: applicationId is the parameter and
     * ApplicationId is the field.
     */
    public void setApplicationId(String applicationId) {
        ApplicationId = applicationId;
    }

    public boolean isTotalRow() {
        return isTotalRow;
    }

    public void setTotalRow(boolean totalRow) {
        isTotalRow = totalRow;
    }

    public String getDYHBZ() {
        return DYHBZ;
    }

    public void setDYHBZ(String DYHBZ) {
        this.DYHBZ = DYHBZ;
    }

    public String getHMDBZ() {
        return HMDBZ;
    }

    public void setHMDBZ(String HMDBZ) {
        this.HMDBZ = HMDBZ;
    }

    public String getHMDCONTENT() {
        return HMDCONTENT;
    }

    public void setHMDCONTENT(String HMDCONTENT) {
        this.HMDCONTENT = HMDCONTENT;
    }

    public String getZHMC() {
        return ZHMC;
    }

    public void setZHMC(String ZHMC) {
        this.ZHMC = ZHMC;
    }

    public String getZHSJ() {
        return ZHSJ;
    }

    public void setZHSJ(String ZHSJ) {
        this.ZHSJ = ZHSJ;
    }

    public String getZHSM() {
        return ZHSM;
    }

    public void setZHSM(String ZHSM) {
        this.ZHSM = ZHSM;
    }

    public String getFIELD1() {
        return FIELD1;
    }

    public void setFIELD1(String FIELD1) {
        this.FIELD1 = FIELD1;
    }


    public String getFIELD2() {
        return FIELD2;
    }

    public void setFIELD2(String FIELD2) {
        this.FIELD2 = FIELD2;
    }

    public String getFIELD3() {
        return FIELD3;
    }

    public void setFIELD3(String FIELD3) {
        this.FIELD3 = FIELD3;
    }

    public String getFIELD4() {
        return FIELD4;
    }

    public void setFIELD4(String FIELD4) {
        this.FIELD4 = FIELD4;
    }

    public String getFIELD5() {
        return FIELD5;
    }

    public void setFIELD5(String FIELD5) {
        this.FIELD5 = FIELD5;
    }


    public String getYHKH() {
        return YHKH;
    }

    public void setYHKH(String YHKH) {
        this.YHKH = YHKH;
    }


    public String getFWLX() {
        return FWLX;
    }

    public void setFWLX(String FWLX) {
        this.FWLX = FWLX;
    }

    public String getXYDJ() {
        return XYDJ;
    }

    public void setXYDJ(String XYDJ) {
        this.XYDJ = XYDJ;
    }

    public String getOLDYHBH() {
        return OLDYHBH;
    }

    public void setOLDYHBH(String OLDYHBH) {
        this.OLDYHBH = OLDYHBH;
    }

    public String getACCESSORIES() {
        return ACCESSORIES;
    }

    public void setACCESSORIES(String ACCESSORIES) {
        this.ACCESSORIES = ACCESSORIES;
    }
}
