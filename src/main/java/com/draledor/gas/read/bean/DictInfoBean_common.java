package com.draledor.gas.read.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 字典项 (getDictInfos): code and value from the server; catalogCode is set locally to tell the
 * catalogs apart in the shared table. The DictInfoBean_* classes are the same shape, one table each.
 */
public class DictInfoBean_common extends LitePalSupport {

    /**
     * code is the stored key; value is the text DictSpinnerAdapter shows.
     */
    private String code;
    private String value;
    private String catalogCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * No getter in this class; the value is only written to the table.
     */
    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }
}
