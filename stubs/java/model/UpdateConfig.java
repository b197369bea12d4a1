// Stand-in for UpdateAppUtils' UpdateConfig (package model): how the update is offered and downloaded.
package model;

public class UpdateConfig {
    private boolean checkWifi;
    private boolean force;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public boolean isCheckWifi() {
        return checkWifi;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }

    // Kept for the callers only: this stand-in always downloads in the app (257), shows its
    // progress on the dialog's button instead of a notification, and shows the dialog every time.
    public void setDownloadBy(int downloadBy) {
    }

    public void setNotifyImgRes(int res) {
    }

    public void setShowNotification(boolean show) {
    }

    public void setAlwaysShow(boolean alwaysShow) {
    }
}
