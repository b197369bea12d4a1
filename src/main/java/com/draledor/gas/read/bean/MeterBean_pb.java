/*
 * LitePal model for one ordinary meter's reading and billing record within a meter book; it is
 * also Java-serializable, so it can be passed whole. It shares most field names with MeterBean_kb.
 * It adds caliber, vendor, purchase status, cumulative counters, a replacement reading, and the
 * billing figures money, balance, arrears and the due and paid amounts. No method computes or
 * checks anything: every figure, including dosage and money, must be set by the caller and is
 * returned unchanged.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 普表
 */
public class MeterBean_pb extends LitePalSupport implements Serializable {
    private String cdbz;
    private String bcdyy;

    /**
     * Due and paid sums are strings while money, balance and arrears are doubles, so any
     * arithmetic between them needs parsing first.
     */
    private String shouldPayMoney;
    private String realPayMoney;
    private String localReadMeterDate;
    /**
     * Kept apart from readMeterState and readMeterDate; nothing here keeps the local values and
     * the others in step.
     */
    private String localStatus;
    private String readMeterSid;
    private String bookCode;
    /**
     * The comments say code and readMeterCode both hold the body code, but they are independent
     * fields, so updating one leaves the other as it was.
     */
    private String code;       //用户编号 ---> 表身码
    private String customerCode; //客户编号 ---> 表号
    private String readMeterCode; //表身码备份 ---> 表身码
    private String position;  //表位
    private String caliber;  //口径：（反回品名热表、IC卡表、普表）
    private String sealNo; //表封

    private String meterClassify; //计量分类 ---> 物联网、机械表
    private String meterType;     //表类型 ---> COM-25膜式表、超声波仪表
    private String meterVender; //表生产厂商
    /**
     * The purchase state is a text code; the listed codes are not enforced here, so any string is
     * accepted.
     */
    private String purchaseState;  //购表交易状态：（申请中-SQZ、打款中-DKZ、已出货-YCH 、已撤销-YCX、交易完成-JYWC、已驳回-YBH）
    /**
     * Declared Object, so callers must check its runtime type before use.
     */
    private Object purchaseReason; //购表原因：（根据购表原因过滤用户购表功能，做老表免费换新表校验）

    /**
     * Counters are doubles even for counts of times; a caller wanting whole numbers must round or
     * cast, and a cast truncates, so 4.9 becomes 4.
     */
    private double totalTimes; //累计次数
    private double totalAmount; //累计用气量
    /**
     * The cumulative and current figures are separate fields; nothing derives the current ones
     * from the totals or the reverse.
     */
    private double totalMoney; //累计金额（表内金额）
    private double thisTimes; //当前次数
    private double thisAmount; //本次用气量
    private double thisMoney; //本次余额（表内金额）

    private String priceClassify; //价格分类 ---> 居民税率
    /**
     * Dates are strings with no enforced format, so ordering by them depends on every writer using
     * one format.
     */
    private String readMeterDate; //最新抄表日期
    private String replaceMeterDate;
    /**
     * Kept apart from lastMeterReadNum and thisMeterReadNum; nothing here relates the three
     * readings.
     */
    private double replaceMeterReadNum;
    private double lastMeterReadNum; //上次读数
    private double thisMeterReadNum;  //本次读数
    /**
     * Dosage, money, balance and arrears are stored as given. For example, setting dosage to 0.3
     * does not change money, which stays at whatever was last set.
     */
    private double dosage;  //本次用量
    private double money;  //本次金额
    private double balance;  //本次结余
    /**
     * Arrears is 0.0 when never set, because Java zero-initialises double fields.
     */
    private double arrears;  //本次欠费

    private String meterState; //表状态：（由“打卡何态vw_clbc_card_command_record”视图获取）
    /**
     * The reading case is a text code and is not checked against the listed values.
     */
    private String readMeterCase; //抄表情况 ---> 1.抄表2.停表3.换表4.结表
    private String readMeterReason; //原因
    /**
     * Stored apart from meterState; setting one does not update the other.
     */
    private String meterState_name;
    private String readMeterState;  //抄表状态(用于上传给后台，根据是否打卡，是否上传打卡数据等判断)

    /**
     * Getters return each field unchanged and setters overwrite it with no validation, so null,
     * negative or repeated values are all accepted.
     */
    public String getCdbz() {
        return cdbz;
    }

    public void setCdbz(String cdbz) {
        this.cdbz = cdbz;
    }

    public String getBcdyy() {
        return bcdyy;
    }

    public void setBcdyy(String bcdyy) {
        this.bcdyy = bcdyy;
    }

    public String getShouldPayMoney() {
        return shouldPayMoney;
    }

    public void setShouldPayMoney(String shouldPayMoney) {
        this.shouldPayMoney = shouldPayMoney;
    }

    public String getRealPayMoney() {
        return realPayMoney;
    }

    public void setRealPayMoney(String realPayMoney) {
        this.realPayMoney = realPayMoney;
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

    public String getReadMeterSid() {
        return readMeterSid;
    }

    public void setReadMeterSid(String readMeterSid) {
        this.readMeterSid = readMeterSid;
    }

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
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

    public String getCaliber() {
        return caliber;
    }

    public void setCaliber(String caliber) {
        this.caliber = caliber;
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

    public String getMeterVender() {
        return meterVender;
    }

    public void setMeterVender(String meterVender) {
        this.meterVender = meterVender;
    }

    public String getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(String purchaseState) {
        this.purchaseState = purchaseState;
    }

    /**
     * Returns the stored reference itself, so a mutable object passed in can later be changed
     * through it.
     */
    public Object getPurchaseReason() {
        return purchaseReason;
    }

    public void setPurchaseReason(Object purchaseReason) {
        this.purchaseReason = purchaseReason;
    }

    public double getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(double totalTimes) {
        this.totalTimes = totalTimes;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getThisTimes() {
        return thisTimes;
    }

    public void setThisTimes(double thisTimes) {
        this.thisTimes = thisTimes;
    }

    public double getThisAmount() {
        return thisAmount;
    }

    public void setThisAmount(double thisAmount) {
        this.thisAmount = thisAmount;
    }

    public double getThisMoney() {
        return thisMoney;
    }

    public void setThisMoney(double thisMoney) {
        this.thisMoney = thisMoney;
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

    public double getReplaceMeterReadNum() {
        return replaceMeterReadNum;
    }

    public void setReplaceMeterReadNum(double replaceMeterReadNum) {
        this.replaceMeterReadNum = replaceMeterReadNum;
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

    /**
     * Because of the underscore in the name, the accessors are getMeterState_name and
     * setMeterState_name, so bean tools see a property called meterState_name.
     */
    public String getMeterState_name() {
        return meterState_name;
    }

    public void setMeterState_name(String meterState_name) {
        this.meterState_name = meterState_name;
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

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getMeterState() {
        return meterState;
    }

    public void setMeterState(String meterState) {
        this.meterState = meterState;
    }

    /**
     * Balance and arrears are plain doubles with no sign rule, so a caller may store a negative
     * balance or negative arrears without error.
     */
    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getArrears() {
        return arrears;
    }

    public void setArrears(double arrears) {
        this.arrears = arrears;
    }
}
