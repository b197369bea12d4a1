/*
 * Records a single recharge, tied to a meter book and a meter by their codes, with its date and
 * amount. Extending LitePalSupport makes it a LitePal model saved in the local database, and it
 * can also be Java-serialized.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class ChargeBean extends LitePalSupport implements Serializable {
    private String bookCode;
    private String meterCode;
    /**
     * The date is plain text with no format enforced here, so sorting or comparing dates depends
     * on every writer using one format.
     */
    private String chargeDate;
    private double chargeAmount; //充值金额


    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public String getChargeDate() {
        return chargeDate;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }
}
