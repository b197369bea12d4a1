/*
 * Holds one meter's billing figures for a reading: gas balance, usage, amount charged, back
 * arrears, and the due and paid sums. It has only plain getters and setters, with no computation
 * linking the fields, and Serializable lets Java serialization carry it whole.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;

public class AmountBean implements Serializable {
    private String meterCode; //表身码
    private double balance; //气余额
    private double dosage;  //用气量 ---> 0.3m3
    /**
     * Due and paid amounts are kept as text while the other sums are doubles, so callers must
     * parse these two before any arithmetic with them.
     */
    private String shouldPayMoney; //应缴金额
    private String realPayMoney; //实缴金额
    private double money; //金额   ---> 12.14元
    /**
     * The explicit zero matches the double default, so a bean never given arrears reports 0.0.
     */
    private double arrears=0; //陈欠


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

    public String getMeterCode() {
        return meterCode;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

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
}
