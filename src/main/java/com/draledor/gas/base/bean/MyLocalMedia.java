package com.draledor.gas.base.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 安检照片 stored by LitePal: which plan, detail and customer it belongs to, its kind
 * (img_type_code, e.g. accessory_photo) and its files. The file fields carry the names of the
 * picker's LocalMedia fields, so CopyPropertiesManager copies them both ways.
 */
public class MyLocalMedia extends LitePalSupport {

    /**
     * plan_code, plan_detail_code and customer_code tie each photo to the plan, detail and
     * customer it was taken for.
     */
    private String plan_code;
    private String plan_detail_code;
    private String customer_code;
    private String img_type_code;
    /**
     * These five must keep the names and types of the matching LocalMedia fields, or
     * CopyPropertiesManager skips them without any error.
     */
    private String path;
    private String mimeType;
    private String realPath;
    private String compressPath;
    private String sandboxPath;

    public void setPlan_code(String plan_code) {
        this.plan_code = plan_code;
    }

    public String getPlan_detail_code() {
        return plan_detail_code;
    }

    public void setPlan_detail_code(String plan_detail_code) {
        this.plan_detail_code = plan_detail_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getImg_type_code() {
        return img_type_code;
    }

    public void setImg_type_code(String img_type_code) {
        this.img_type_code = img_type_code;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }
}
