/*
 * Holds one user account record as plain fields that Java serialization can copy, since the class
 * implements Serializable. Unlike MeterBean and NoPlanBean, it does not extend LitePalSupport, so
 * nothing in it saves to the local database. Each accessor reads or writes one field without
 * checks. Several fields are typed Object and accept any value, so serializing an instance fails
 * with NotSerializableException if one of them holds an object that is not serializable.
 */
package com.draledor.gas.check.bean;

import java.io.Serializable;

public class MobileBean implements Serializable {

    /**
     * An int, while MeterBean and NoPlanBean use long for ID, so values above Integer.MAX_VALUE
     * (2147483647) cannot be held here.
     */
    private int ID;
    private String UID;
    private String UserName;
    private String YongHuMC;
    private String EMail;
    /**
     * Kept exactly as set; getMima returns the same string with no transformation.
     */
    private String Mima;
    private String Daima;
    /**
     * Both booleans default to false until a setter or deserialization assigns them.
     */
    private boolean YouXiao;
    private boolean DongJie;
    private String WenTi;
    private String DaAn;
    /**
     * Each String field ending in RQ is raw text with no date parsing or format check, so any text
     * or null is accepted.
     */
    private String XiuGaiMMRQ;
    private String DengLuRQ;
    private String DengLuHDRQ;
    private String DengLuSDRQ;
    private String MimaDJRQ;
    /**
     * Both counters default to 0 and are plain ints; this class never increments, resets or caps
     * them.
     */
    private int MimaCWCS;
    private int DaanCWCS;
    private String GaiMiRQ;
    private String DaanDJRQ;
    private String BeiZhu;
    /**
     * Object-typed fields accept any value, including null, and their getters return Object, so
     * readers must cast to the type they expect.
     */
    private Object BuMenDM;
    private Object BuMenM;
    private Object ShouJieH;
    /**
     * A String identifier separate from the int ID and from UID; nothing here keeps the three in
     * step.
     */
    private String UserID;
    private Object TouXiang;
    private Object LaiYuan;
    private String ApplicationName;
    private boolean isDeleted;
    private String CreateDate;
    private String ApplicationId;
    private String letters;//姓名的拼音首字母 自定义添加的属性

    public int getID() {
        return ID;
    }

    /**
     * Accepts any int, including 0 and negatives.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getYongHuMC() {
        return YongHuMC;
    }

    public void setYongHuMC(String YongHuMC) {
        this.YongHuMC = YongHuMC;
    }

    public String getEMail() {
        return EMail;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public String getMima() {
        return Mima;
    }

    public void setMima(String Mima) {
        this.Mima = Mima;
    }

    public String getDaima() {
        return Daima;
    }

    public void setDaima(String Daima) {
        this.Daima = Daima;
    }

    public boolean isYouXiao() {
        return YouXiao;
    }

    public void setYouXiao(boolean YouXiao) {
        this.YouXiao = YouXiao;
    }

    public boolean isDongJie() {
        return DongJie;
    }

    public void setDongJie(boolean DongJie) {
        this.DongJie = DongJie;
    }

    public String getWenTi() {
        return WenTi;
    }

    public void setWenTi(String WenTi) {
        this.WenTi = WenTi;
    }

    public String getDaAn() {
        return DaAn;
    }

    public void setDaAn(String DaAn) {
        this.DaAn = DaAn;
    }

    public String getXiuGaiMMRQ() {
        return XiuGaiMMRQ;
    }

    public void setXiuGaiMMRQ(String XiuGaiMMRQ) {
        this.XiuGaiMMRQ = XiuGaiMMRQ;
    }

    public String getDengLuRQ() {
        return DengLuRQ;
    }

    public void setDengLuRQ(String DengLuRQ) {
        this.DengLuRQ = DengLuRQ;
    }

    public String getDengLuHDRQ() {
        return DengLuHDRQ;
    }

    public void setDengLuHDRQ(String DengLuHDRQ) {
        this.DengLuHDRQ = DengLuHDRQ;
    }

    public String getDengLuSDRQ() {
        return DengLuSDRQ;
    }

    public void setDengLuSDRQ(String DengLuSDRQ) {
        this.DengLuSDRQ = DengLuSDRQ;
    }

    public String getMimaDJRQ() {
        return MimaDJRQ;
    }

    public void setMimaDJRQ(String MimaDJRQ) {
        this.MimaDJRQ = MimaDJRQ;
    }

    public int getMimaCWCS() {
        return MimaCWCS;
    }

    public void setMimaCWCS(int MimaCWCS) {
        this.MimaCWCS = MimaCWCS;
    }

    public int getDaanCWCS() {
        return DaanCWCS;
    }

    public void setDaanCWCS(int DaanCWCS) {
        this.DaanCWCS = DaanCWCS;
    }

    public String getGaiMiRQ() {
        return GaiMiRQ;
    }

    public void setGaiMiRQ(String GaiMiRQ) {
        this.GaiMiRQ = GaiMiRQ;
    }

    public String getDaanDJRQ() {
        return DaanDJRQ;
    }

    public void setDaanDJRQ(String DaanDJRQ) {
        this.DaanDJRQ = DaanDJRQ;
    }

    public String getBeiZhu() {
        return BeiZhu;
    }

    public void setBeiZhu(String BeiZhu) {
        this.BeiZhu = BeiZhu;
    }

    public Object getBuMenDM() {
        return BuMenDM;
    }

    public void setBuMenDM(Object BuMenDM) {
        this.BuMenDM = BuMenDM;
    }

    public Object getBuMenM() {
        return BuMenM;
    }

    public void setBuMenM(Object BuMenM) {
        this.BuMenM = BuMenM;
    }

    public Object getShouJieH() {
        return ShouJieH;
    }

    public void setShouJieH(Object ShouJieH) {
        this.ShouJieH = ShouJieH;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public Object getTouXiang() {
        return TouXiang;
    }

    public void setTouXiang(Object TouXiang) {
        this.TouXiang = TouXiang;
    }

    public Object getLaiYuan() {
        return LaiYuan;
    }

    public void setLaiYuan(Object LaiYuan) {
        this.LaiYuan = LaiYuan;
    }

    public String getApplicationName() {
        return ApplicationName;
    }

    public void setApplicationName(String ApplicationName) {
        this.ApplicationName = ApplicationName;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(String ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public String getLetters() {
        return letters;
    }

    /**
     * letters is not derived from any other field, so getLetters returns null until this setter is
     * called.
     */
    public void setLetters(String letters) {
        this.letters = letters;
    }
}
