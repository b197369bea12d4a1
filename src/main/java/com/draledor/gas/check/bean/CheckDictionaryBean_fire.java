/*
 * A stored record that pairs a FIRE_PERSON_CODE with a FIRE_PERSON_NAME under an APPLICATIONID,
 * plus a boolean selection flag. It extends LitePalSupport for persistence and is Serializable so
 * instances can be written with Java serialization. Every accessor only reads or writes its field.
 */
package com.draledor.gas.check.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class CheckDictionaryBean_fire extends LitePalSupport implements Serializable {

    private String FIRE_PERSON_CODE;    //执法人员编号
    private String APPLICATIONID;
    private String FIRE_PERSON_NAME;    //执法人员姓名
    /**
     * Starts false. Bean introspection sees property check through isCheck/setCheck, but the field
     * name is isCheck.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getFIRE_PERSON_CODE() {
        return FIRE_PERSON_CODE;
    }

    public void setFIRE_PERSON_CODE(String FIRE_PERSON_CODE) {
        this.FIRE_PERSON_CODE = FIRE_PERSON_CODE;
    }

    public String getFIRE_PERSON_NAME() {
        return FIRE_PERSON_NAME;
    }

    public void setFIRE_PERSON_NAME(String FIRE_PERSON_NAME) {
        this.FIRE_PERSON_NAME = FIRE_PERSON_NAME;
    }

    public String getAPPLICATIONID() {
        return APPLICATIONID;
    }

    public void setAPPLICATIONID(String APPLICATIONID) {
        this.APPLICATIONID = APPLICATIONID;
    }
}
