package com.draledor.gas.check.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 安检字典 (GetDictionary), stored by LitePal; type_code names the dictionary an entry belongs to,
 * e.g. plan_detail_visit or base_meter_type.
 */
public class CheckDictionaryBean extends LitePalSupport {

    /**
     * type_code has no accessor, but LitePal queries can still filter on it, e.g. type_code =
     * plan_detail_visit.
     */
    private String type_code;   //字典类型
    private String code;        //编号
    private String name;        //名称

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
