/*
 * Wraps a single boolean upload result, given to the constructor and changeable afterwards through
 * setUpload.
 */
package com.draledor.gas.check.bean;

public class ResultUploadBean {
    private boolean isUpload;

    public ResultUploadBean(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }


}
