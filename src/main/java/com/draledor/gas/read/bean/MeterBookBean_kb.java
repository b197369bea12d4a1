/*
 * Pairs a MeterBean_kb with a CustomerBean_kb and a selection flag for one entry of a meter book,
 * as a LitePal model.
 */
package com.draledor.gas.read.bean;

import org.litepal.crud.LitePalSupport;

public class MeterBookBean_kb extends LitePalSupport {

    private MeterBean_kb meter;
    private CustomerBean_kb customer;
    /**
     * Starts false. With the getter isCheckSelect and the setter setCheckSelect, bean tools see a
     * property named checkSelect.
     */
    private boolean isCheckSelect; //是否选中

    public boolean isCheckSelect() {
        return isCheckSelect;
    }

    public void setCheckSelect(boolean checkSelect) {
        isCheckSelect = checkSelect;
    }

    public CustomerBean_kb getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean_kb customer) {
        this.customer = customer;
    }

    public MeterBean_kb getMeter() {
        return meter;
    }

    public void setMeter(MeterBean_kb meter) {
        this.meter = meter;
    }
}
