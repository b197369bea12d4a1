package com.draledor.gas.check.bean;

/**
 * 档案/合同 (GetContract): contract code and its HTML text.
 */
public class ContractBean {

    private String code;
    /**
     * content is HTML markup, like ContractDataBean.content.
     */
    private String content;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
