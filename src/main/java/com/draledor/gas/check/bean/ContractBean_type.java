package com.draledor.gas.check.bean;

/**
 * 用户分类 (GetCustomerTypeSetting): a customer type code with the contract that goes with it.
 */
public class ContractBean_type {

    private String code;                  //用户类型编号
    /**
     * The contract's customer_type_code matches the code above.
     */
    private ContractDataBean contractData; //合同

    public String getCode() {
        return code;
    }

    public ContractDataBean getContractData() {
        return contractData;
    }
}
