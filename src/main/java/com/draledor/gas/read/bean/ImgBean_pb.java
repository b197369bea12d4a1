/*
 * LitePal model linking an attachment id to a meter book and a meter by their codes, together with
 * a delete flag. It only stores and returns these values, and it can be Java-serialized.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class ImgBean_pb extends LitePalSupport implements Serializable {

    private String bookCode;
    private String meterCode;
    private String accessoriesSid;
    /**
     * A text flag, not a boolean; no values are checked here, so readers and writers must agree on
     * which string marks a record deleted.
     */
    private String deleteFlag;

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

    public String getAccessoriesSid() {
        return accessoriesSid;
    }

    public void setAccessoriesSid(String accessoriesSid) {
        this.accessoriesSid = accessoriesSid;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
