// Stand-in for UpdateAppUtils' UpdateDownloadListener (package listener): the APK download's progress, on the main thread.
package listener;

public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
