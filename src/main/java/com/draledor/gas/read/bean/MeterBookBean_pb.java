/*
 * Groups a customer, a meter and a ladder object into one record that LitePal can persist through
 * LitePalSupport, plus a boolean that holds whether the record is checked.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * pb对象
 */
public class MeterBookBean_pb extends LitePalSupport implements Serializable {
    /**
     * All three references stay null until their setters run, and serializing the record also
     * serializes whatever they point to.
     */
    private CustomerBean_pb customer;
    private MeterBean_pb meter;
    private LadderBean ladder;


    // 是否选中
    private boolean isCheckSelect;

    public boolean isCheckSelect() {
        return isCheckSelect;
    }

    public void setCheckSelect(boolean checkSelect) {
        isCheckSelect = checkSelect;
    }

    public CustomerBean_pb getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean_pb customer) {
        this.customer = customer;
    }

    public MeterBean_pb getMeter() {
        return meter;
    }

    public void setMeter(MeterBean_pb meter) {
        this.meter = meter;
    }

    public LadderBean getLadder() {
        return ladder;
    }

    public void setLadder(LadderBean ladder) {
        this.ladder = ladder;
    }
}
