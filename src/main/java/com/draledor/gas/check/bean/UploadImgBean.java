package com.draledor.gas.check.bean;

/**
 * Data of the image upload replies; the app reads none of it.
 */
public class UploadImgBean {
}
