// Stand-in for UpdateAppUtils' UiConfig (package model): texts of the update dialog.
package model;

public class UiConfig {
    String downloadingBtnText = "下载中";

    /** This stand-in has one plain dialog for every type, so the type is not kept. */
    public void setUiType(String uiType) {
    }

    public void setDownloadingBtnText(String text) {
        downloadingBtnText = text;
    }

    public String getDownloadingBtnText() {
        return downloadingBtnText;
    }
}
