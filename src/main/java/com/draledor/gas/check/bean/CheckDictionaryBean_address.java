package com.draledor.gas.check.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 地址字典 (GetAreaList), stored by LitePal: streets have parent_code "root", villages the code
 * of their street.
 */
public class CheckDictionaryBean_address extends LitePalSupport {

    private String code;        //编号
    private String name;        //名称
    /**
     * "root" marks a street; a village holds its street's code.
     */
    private String parent_code; //上级编号
}
