// Stand-in for UpdateAppUtils (package update): offers a newer APK in a dialog, downloads it and hands it to the installer.
package update;

import android.content.Context;
import android.content.Intent;

import com.draledor.gas.MApplication;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    /** The last update() call, read by UpdateAppActivity. */
    static UpdateAppUtils current;
    String apkUrl, updateTitle = "发现新版本", updateContent = "";
    UiConfig uiConfig = new UiConfig();
    UpdateConfig updateConfig = new UpdateConfig();
    Md5CheckResultListener md5CheckResultListener;
    UpdateDownloadListener updateDownloadListener;

    /** Every call starts from fresh options, so listeners of an earlier screen are not kept. */
    public static UpdateAppUtils getInstance() {
        // This stub builds a fresh object on every call, unlike the UpdateAppUtils library, whose
        // getInstance returns one shared object.
        return new UpdateAppUtils();
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        updateTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        updateContent = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        md5CheckResultListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        updateDownloadListener = listener;
        return this;
    }

    /**
     * The callers pass no Context, so the dialog is shown by a small see-through activity of its
     * own, started from the application.
     */
    public void update() {
        current = this;
        Context context = MApplication.getContext();
        context.startActivity(new Intent(context, UpdateAppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
