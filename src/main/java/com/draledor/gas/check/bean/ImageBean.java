/*
 * A stored image entry keyed by plan_code, device_code, plan_detail_code, customer_code and code,
 * holding an sdPath, a compressPath and a delete_flag string. It extends LitePalSupport for
 * persistence. The accessors only read and write fields; nothing here touches files on disk.
 */
package com.draledor.gas.check.bean;

import org.litepal.crud.LitePalSupport;

public class ImageBean extends LitePalSupport {
    private String plan_code;
    private String device_code;
    private String plan_detail_code;
    private String customer_code;
    private String code;
    /**
     * sdPath and compressPath are stored independently; nothing here creates the compressed file
     * or keeps the two paths in step.
     */
    private String sdPath;
    private String compressPath;//压缩图片地址
    /**
     * A string, so tests must compare against string values; null means never set and matches
     * neither value listed in its comment.
     */
    private String delete_flag; // "1"表示被删除，"0"表示保留，用于标记已完成用户被删除的图片(0:显示;1:隐藏)

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getDevice_code() {
        return device_code;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public String getPlan_code() {
        return plan_code;
    }

    public void setPlan_code(String plan_code) {
        this.plan_code = plan_code;
    }

    public String getPlan_detail_code() {
        return plan_detail_code;
    }

    public void setPlan_detail_code(String plan_detail_code) {
        this.plan_detail_code = plan_detail_code;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSdPath() {
        return sdPath;
    }

    public void setSdPath(String sdPath) {
        this.sdPath = sdPath;
    }

    public String getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }
}
