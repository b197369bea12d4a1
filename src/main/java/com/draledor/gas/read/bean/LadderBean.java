/*
 * Stores one meter's tiered gas pricing as exactly three fixed tiers, keyed by book and meter
 * codes. Each tier has a name, a range, a unit price, and the amounts used and left in the current
 * period. As a LitePal model, each instance maps to a row in the local database. Every value is
 * text, so any calculation must parse the strings first, and a fourth tier would need new fields
 * and accessors.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class LadderBean extends LitePalSupport implements Serializable {
    //默认 1:2:3
    private String bookCode;
    /**
     * The book and meter codes together identify whose tiers these are; nothing here prevents two
     * rows for the same pair.
     */
    private String meterCode;


    private String stageName1; //第一阶梯
    /**
     * The range is text with no set format here, so callers that compare usage against it must all
     * parse it the same way.
     */
    private String stageNumber1;  //第1阶梯范围
    private String stagePrice1;  //第1阶梯单价

    private String stageName2; //第二阶梯
    private String stageNumber2;  //第2阶梯范围
    private String stagePrice2;  //第2阶梯单价

    private String stageName3; //第三阶梯
    private String stageNumber3;  //第3阶梯范围
    private String stagePrice3;  //第3阶梯单价

    //第一阶梯
    private String stageUse1;  //梯1_本次使用量
    /**
     * Used and remaining amounts are stored separately, and nothing here derives one from the
     * other, so a writer changing one must set the other itself.
     */
    private String stageNoUse1; //梯1_本次剩余量

    //第二阶梯
    private String stageUse2;  //梯2_本次使用量
    private String stageNoUse2; //梯2_本次剩余量

    //第三阶梯
    private String stageUse3;  //梯3_本次使用量
    private String stageNoUse3; //梯3_本次剩余量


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

    /**
     * The accessors follow tier order 1, 2, 3, each grouping name, range, price, use and
     * remaining, so code that builds one table row per tier can read them in the same sequence.
     */
    public String getStageName1() {
        return stageName1;
    }

    public void setStageName1(String stageName1) {
        this.stageName1 = stageName1;
    }

    public String getStageNumber1() {
        return stageNumber1;
    }

    public void setStageNumber1(String stageNumber1) {
        this.stageNumber1 = stageNumber1;
    }

    public String getStagePrice1() {
        return stagePrice1;
    }

    public void setStagePrice1(String stagePrice1) {
        this.stagePrice1 = stagePrice1;
    }

    public String getStageUse1() {
        return stageUse1;
    }

    public void setStageUse1(String stageUse1) {
        this.stageUse1 = stageUse1;
    }

    public String getStageNoUse1() {
        return stageNoUse1;
    }

    public void setStageNoUse1(String stageNoUse1) {
        this.stageNoUse1 = stageNoUse1;
    }

    public String getStageName2() {
        return stageName2;
    }

    public void setStageName2(String stageName2) {
        this.stageName2 = stageName2;
    }

    public String getStageNumber2() {
        return stageNumber2;
    }

    public void setStageNumber2(String stageNumber2) {
        this.stageNumber2 = stageNumber2;
    }

    public String getStagePrice2() {
        return stagePrice2;
    }

    public void setStagePrice2(String stagePrice2) {
        this.stagePrice2 = stagePrice2;
    }

    public String getStageUse2() {
        return stageUse2;
    }

    public void setStageUse2(String stageUse2) {
        this.stageUse2 = stageUse2;
    }

    public String getStageNoUse2() {
        return stageNoUse2;
    }

    public void setStageNoUse2(String stageNoUse2) {
        this.stageNoUse2 = stageNoUse2;
    }

    public String getStageName3() {
        return stageName3;
    }

    public void setStageName3(String stageName3) {
        this.stageName3 = stageName3;
    }

    public String getStageNumber3() {
        return stageNumber3;
    }

    public void setStageNumber3(String stageNumber3) {
        this.stageNumber3 = stageNumber3;
    }

    public String getStagePrice3() {
        return stagePrice3;
    }

    public void setStagePrice3(String stagePrice3) {
        this.stagePrice3 = stagePrice3;
    }

    public String getStageUse3() {
        return stageUse3;
    }

    public void setStageUse3(String stageUse3) {
        this.stageUse3 = stageUse3;
    }

    public String getStageNoUse3() {
        return stageNoUse3;
    }

    public void setStageNoUse3(String stageNoUse3) {
        this.stageNoUse3 = stageNoUse3;
    }
}
