/*
 * Shows the personal center for meter reading: the stored user name, the app version name and
 * three actions. Clearing the cache and logging out each ask for confirmation in a dialog first,
 * and only a confirmed choice acts. The version row just reports the local version code. Logging
 * out sends a request to the read server, and only a reply whose success field is the string
 * "true" opens the login screen with the exit flag set and closes this activity.
 */
package com.draledor.gas.read.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.CommomDialog;
import com.draledor.gas.read.bean.ExitLoginBean;
import com.luck.picture.lib.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 移动抄表 --> 我的 二级界面
 */

public class MineActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lv_dataclean)
    LinearLayout lvDataclean;
    @BindView(R.id.lv_update)
    LinearLayout lvUpdate;
    @BindView(R.id.lv_exit)
    LinearLayout lvExit;

    @Override
    public void setContent() {
        setContentView(R.layout.fragment_mine);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("个人中心");
        // The name comes from preferences saved under user_name, the same key the logout request
        // sends.
        tvName.setText(PrefUtils.getString("user_name"));
        // The right header text shows the local version name, while the update row below reports
        // the version code.
        tvRight.setText(CommonUtils.getLocalVersionName(getApplicationContext()));
    }

    @Override
    public void initNet() {

    }


    @OnClick({R.id.iv_left, R.id.lv_dataclean, R.id.lv_update, R.id.lv_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.lv_dataclean:
                //清除所有本地缓存
                new CommomDialog(this, R.style.dialog, "确定清除本地所有缓存数据?", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();

                            // Removes all local database data through CommonUtils, and is reached
                            // only after the user confirms.
                            CommonUtils.deleteSql_all();
                            ToastUtils.showToast(MineActivity.this, "已清除缓存");
                        }
                    }
                }).setTitle("提示").show();
                break;
            case R.id.lv_update:
                // No server check is made here; the toast always reports the local version code as
                // the newest, e.g. code 12 gives 版本号V12.
                ToastUtils.showToast(this, "版本号V" + CommonUtils.getLocalVersionCode(this) + ",已经是最新版本");
                break;
            case R.id.lv_exit:
                new CommomDialog(this, R.style.dialog, "您确定要退出登录吗?", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();

                            // The dialog is dismissed before the request starts, so the result is
                            // reported only through toasts or the change of screen.
                            exitLogin();
                        }
                    }
                }).setTitle("提示").show();

                break;
        }
    }

    /**
     * 退出登录请求网络
     */
    private void exitLogin() {

        // The request sends the stored user name and device id as UID.
        OkHttpUtils
                .get()
                .url(PrefUtils.getString(Constants.BASE_HOST_READ) + "/ShouFeiZJJ/api/AppApi/LogOut")
                .addParams("UserName", PrefUtils.getString("user_name"))
                .addParams("UID", PrefUtils.getString(Constants.DEVICE_ID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows the exception text in a toast, and the user
                        // stays on this screen.
                        ToastUtils.showToast(getApplicationContext(), e.toString() + ",网络连接错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        ExitLoginBean loginBean = gson.fromJson(response, ExitLoginBean.class);
                        // The success field is compared as text with "true"; any other value,
                        // including null, takes the failure branch.
                        if ("true".equals(loginBean.getSuccess())) {
                            ToastUtils.showToast(MineActivity.this, "已退出登录");
                            Intent intent = new Intent(MineActivity.this, LoginActivity.class);
                            // The IS_EXIT extra marks the login screen's intent as coming from a
                            // logout, and finish() then removes this screen from the back stack.
                            intent.putExtra(Constants.IS_EXIT, true);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showToast(MineActivity.this, "退出登录失败");
                        }
                    }
                });
    }


}
