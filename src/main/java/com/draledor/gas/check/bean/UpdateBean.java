package com.draledor.gas.check.bean;

/**
 * 安检端版本信息 (DownLoadAPK): newest version and where to download it.
 */
public class UpdateBean {

    private String version;
    /**
     * Held as text; compare it as a number, since "10" sorts before "9" as text.
     */
    private String version_code;
    private String download_url;

    public String getVersion() {
        return version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getDownload_url() {
        return download_url;
    }
}
