/*
 * Keeps one shared helper that owns at most one popup at a time. getPopView first closes any popup
 * it opened before, then inflates the layout and shows it centered over the activity window.
 */
package com.draledor.gas.check.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 在界面中间弹出指定布局
 */
public class PopwindowUtils {
    private static PopwindowUtils instance;
    private PopupWindow popupWindow;

    public static synchronized PopwindowUtils getInstance() {
        if (instance == null) {
            instance = new PopwindowUtils();
        }
        return instance;
    }

    /**
     * 显示弹窗，返回布局view以便查找控件
     */
    public View getPopView(Activity activity, int layoutId) {
        dismissPopwindow();
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        // The final true makes the popup focusable, so it takes input and, with outside touch
        // enabled, closes when the user taps outside it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return view;
    }

    public void dismissPopwindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The reference is cleared even when the popup was already hidden, so a later call finds
        // nothing to close.
        popupWindow = null;
    }
}
