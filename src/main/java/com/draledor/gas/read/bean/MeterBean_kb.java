/*
 * LitePal model for one meter's reading record in a meter book. It holds identity codes, meter and
 * price classes, the previous and current readings, usage, two remaining figures, and the reading
 * case, state and local progress. It holds values only, with no logic between fields, so dosage is
 * stored and not computed from the two readings. Unlike MeterBean_pb, it does not implement
 * Serializable and has no billing fields such as money, balance or arrears.
 */
package com.draledor.gas.read.bean;

import org.litepal.crud.LitePalSupport;

public class MeterBean_kb extends LitePalSupport {
    private String bookCode;
    /**
     * Text id of the reading record; nothing here makes it unique across rows.
     */
    private String readMeterSid;
    private String code;       //用户编号 ---> 表身码
    private String customerCode; //客户编号 ---> 表号
    /**
     * A second copy of the body code kept beside code; the two are independent fields, so a change
     * to one does not show in the other.
     */
    private String readMeterCode; //表身码备份 ---> 表身码
    private String position;  //表位
    private String sealNo; //表封

    private String meterClassify; //计量分类 ---> 物联网、机械表
    private String meterType;     //表类型 ---> COM-25膜式表、超声波仪表
    private String priceClassify; //价格分类 ---> 居民税率

    private String readMeterDate; //最新抄表日期
    /**
     * Dates are kept as strings with no format check here, so any sorting or comparison depends on
     * writers using a consistent format.
     */
    private String replaceMeterDate;
    private double lastMeterReadNum; //上次读数
    private double thisMeterReadNum;  //本次读数
    private double thisMeterYue; //剩余金额
    private double thisMeterYul; //剩余额
    /**
     * Set independently of the two readings; nothing here checks that it matches their difference
     * or that the current reading is not below the last.
     */
    private double dosage;  //本次用量

    /**
     * The case is a text code, not an enum, so values outside the listed ones pass through
     * unchecked.
     */
    private String readMeterCase; //抄表情况 ---> 1.抄表2.停表3.换表4.结表
    private String readMeterReason; //原因
    private String meterState; //表状态：（由“打卡何态vw_clbc_card_command_record”视图获取）
    /**
     * Kept separate from localStatus and meterState; nothing here keeps these states in step, so
     * each must be set on its own.
     */
    private String readMeterState;  //抄表状态(用于上传给后台，根据是否打卡，是否上传打卡数据等判断)
    private String bcdyy;
    private String localReadMeterDate;     //抄表日期
    private String localStatus; //本地抄表状态

    /**
     * The accessors are ordered differently from the fields, but each maps to the field of the
     * same name.
     */
    public String getBcdyy() {
        return bcdyy;
    }

    public void setBcdyy(String bcdyy) {
        this.bcdyy = bcdyy;
    }

    public String getLocalReadMeterDate() {
        return localReadMeterDate;
    }

    public void setLocalReadMeterDate(String localReadMeterDate) {
        this.localReadMeterDate = localReadMeterDate;
    }

    public String getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(String localStatus) {
        this.localStatus = localStatus;
    }

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getReadMeterSid() {
        return readMeterSid;
    }

    public void setReadMeterSid(String readMeterSid) {
        this.readMeterSid = readMeterSid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getReadMeterCode() {
        return readMeterCode;
    }

    public void setReadMeterCode(String readMeterCode) {
        this.readMeterCode = readMeterCode;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSealNo() {
        return sealNo;
    }

    public void setSealNo(String sealNo) {
        this.sealNo = sealNo;
    }

    public String getMeterClassify() {
        return meterClassify;
    }

    public void setMeterClassify(String meterClassify) {
        this.meterClassify = meterClassify;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getPriceClassify() {
        return priceClassify;
    }

    public void setPriceClassify(String priceClassify) {
        this.priceClassify = priceClassify;
    }

    public String getReadMeterDate() {
        return readMeterDate;
    }

    public void setReadMeterDate(String readMeterDate) {
        this.readMeterDate = readMeterDate;
    }

    public String getReplaceMeterDate() {
        return replaceMeterDate;
    }

    public void setReplaceMeterDate(String replaceMeterDate) {
        this.replaceMeterDate = replaceMeterDate;
    }

    public double getLastMeterReadNum() {
        return lastMeterReadNum;
    }

    public void setLastMeterReadNum(double lastMeterReadNum) {
        this.lastMeterReadNum = lastMeterReadNum;
    }

    public double getThisMeterReadNum() {
        return thisMeterReadNum;
    }

    public void setThisMeterReadNum(double thisMeterReadNum) {
        this.thisMeterReadNum = thisMeterReadNum;
    }

    /**
     * Yue and Yul are two separate remaining values, each with its own getter and setter, and
     * neither is computed from the readings.
     */
    public double getThisMeterYue() {
        return thisMeterYue;
    }

    public void setThisMeterYue(double thisMeterYue) {
        this.thisMeterYue = thisMeterYue;
    }

    public double getThisMeterYul() {
        return thisMeterYul;
    }

    public void setThisMeterYul(double thisMeterYul) {
        this.thisMeterYul = thisMeterYul;
    }

    public String getReadMeterCase() {
        return readMeterCase;
    }

    public void setReadMeterCase(String readMeterCase) {
        this.readMeterCase = readMeterCase;
    }

    public String getReadMeterReason() {
        return readMeterReason;
    }

    public void setReadMeterReason(String readMeterReason) {
        this.readMeterReason = readMeterReason;
    }

    public String getReadMeterState() {
        return readMeterState;
    }

    public void setReadMeterState(String readMeterState) {
        this.readMeterState = readMeterState;
    }

    public double getDosage() {
        return dosage;
    }

    public void setDosage(double dosage) {
        this.dosage = dosage;
    }

    public String getMeterState() {
        return meterState;
    }

    public void setMeterState(String meterState) {
        this.meterState = meterState;
    }
}
