package com.draledor.gas.check.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 合同 of one customer type, stored by LitePal and looked up by customer_type_code.
 */
public class ContractDataBean extends LitePalSupport {

    private String code;               //合同编号
    /**
     * Lookup key: a customer type's contract is found by this column.
     */
    private String customer_type_code; //用户类型编号
    private String content;            //合同内容（HTML）

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
