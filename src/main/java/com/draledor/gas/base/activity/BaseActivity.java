/*
 * Base screen that hides the title and action bar, then runs the subclass hooks in a fixed order:
 * setContent, view binding, initView, initNet, and finally registration on the default EventBus.
 * One lazily created SpotsDialog is shared by both showLoading variants and dismissLoading, and a
 * DialogDismissEvent posted on the bus closes it on the main thread.
 */
package com.draledor.gas.base.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.draledor.gas.read.bean.DialogDismissEvent;

import dmax.dialog.SpotsDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract void setContent();

    public abstract void initView();

    public abstract void initNet();

    private SpotsDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //必须放在布局加载之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        //导入控件布局

        setContent();
        //绑定控件
        ButterKnife.bind(this);
        //初始化控件
        initView();
        //初始化网络
        initNet();
        // Registration comes after initNet, so an event posted synchronously during the hooks is
        // not delivered to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    public void showLoading() {
        if (mDialog == null) {
            mDialog = new SpotsDialog(this, "loading....");
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * The notice is used only when the dialog is first created; e.g. after showLoading() has run,
     * showLoading("saving") still shows "loading....", because the existing dialog is reused.
     */
    public void showLoading(String notice) {
        if (mDialog == null) {
            mDialog = new SpotsDialog(this, notice);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissLoading() {
        // Does nothing when no dialog exists yet, it is already hidden, or the activity is
        // finishing.
        if (mDialog != null && mDialog.isShowing() && !isFinishing()) {
            mDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogDismissEvent(DialogDismissEvent event) {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
