/*
 * Runs the login screen and a startup update check. initView requests runtime permissions, stores
 * default server hosts if none are saved, restores the saved user name, password and checkbox
 * states, and may start an automatic login. A manual login checks the input, stores a device id
 * and may ask before wiping local data when the account changes. It then calls loginRead, and on
 * success, or when the user confirms a forced login, it requests a token, saves it with the
 * credentials and opens MainActivity. Separately, initNet fetches the server's version, keeps its
 * name, code and URL in fields, and hands them through the install-permission steps to
 * UpdateAppUtils.
 */
package com.draledor.gas.read.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.activity.MainActivity;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.base.util.DeleteUtil;
import com.draledor.gas.check.bean.CommonBean;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.CheckUris;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.CommomDialog;
import com.draledor.gas.read.bean.UpdateAppBean;
import com.luck.picture.lib.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

import update.UpdateAppUtils;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.ck_remeber_pwd)
    CheckBox ckRemeberPwd;
    @BindView(R.id.ck_auto_login)
    CheckBox ckAutoLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.pass_see)
    CheckBox passSee;

    //需要申请的运行时权限
    private int RC_PERMISSIONS = 123;
    /**
     * Requested all at once from initPermission; READ_PHONE_STATE is also checked again in
     * saveDeviceId before the telephony id is read.
     */
    private final String[] PERMISSION_LIST = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.VIBRATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.CALL_PHONE
    };
    //升级
    private String appVersionName;
    /**
     * Set only in doRequestVersion's success callback and read by showInstallRequest, its dialog
     * and onActivityResult, so they stay null until a version response arrives.
     */
    private String appVersionCode;
    private String appDownloadUrl;


    @Override
    public void setContent() {
        setContentView(R.layout.activity_login_read);

        // When the launch intent has FLAG_ACTIVITY_BROUGHT_TO_FRONT set, finish() is called right
        // after the layout is set; finish only schedules the close, so setContent still returns
        // normally.
        int flags = getIntent().getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    /**
     * Hosts are seeded before init_RememberPwd_AutoLogin because an automatic login reaches
     * doLogin, which builds its URL from the stored BASE_HOST_READ value.
     */
    @Override
    public void initView() {
        //权限
        initPermission();
        //配置host
        initBaseHost();
        //记住密码 自动登录
        init_RememberPwd_AutoLogin();
        //密码可见
        passSeeEvent();
    }

    @OnClick({R.id.btn_login, R.id.tv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The device id is stored before the login chain starts because doCheckPwd and
                // doLogin both send the stored DEVICE_ID as UID.
                if (checked()) {
                    saveDeviceId();//获取设备id
                    confirmSwitchThenLogin();
                }
                break;
            case R.id.tv_setting:
                startActivity(new Intent(this, SystemSettingActivity.class));
                break;
        }
    }

    /**
     * 登录处理  ( 更换账号 清空缓存  )
     */
    private void confirmSwitchThenLogin() {
        // If the stored name is empty, the dialog is skipped. Example: stored "a" and typed "b"
        // shows the switch dialog, while typed "a" goes straight to doCheckPwd.
        String oldName = PrefUtils.getString("user_name");
        if (!oldName.equals("") && !etName.getText().toString().equals(oldName)) {  //不等于空  前后账号不一致
            new CommomDialog(LoginActivity.this, R.style.dialog,
                    "切换账号将清空本地数据缓存，可能包含未上传的抄表记录，确定切换吗?", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // The local data is deleted before the credential check runs, so it stays
                    // cleared even if the login that follows fails.
                    if (confirm) {
                        dialog.dismiss();
                        //清空缓存内容
                        CommonUtils.deleteSql_all();

                        //token检查
                        doCheckPwd();

                    } else {
                        // Cancelling only closes the dialog; no loading indicator has been shown
                        // yet, so nothing else needs undoing.
                        dialog.dismiss();
                    }
                }
            }).setTitle("提示").show();
        } else {
            //token检查
            doCheckPwd();
        }
    }


    /**
     * token检查
     */
    private void doCheckPwd() {
        // Every exit dismisses this indicator: onFail does it directly, and onSuccess hands over
        // to doLogin, which shows it again and dismisses it in both of its callbacks.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("UserName", etName.getText().toString());
        map.put("Password", etPass.getText().toString());
        map.put("UID", PrefUtils.getString(Constants.DEVICE_ID));

        Log.i("UID=", PrefUtils.getString(Constants.DEVICE_ID));
        // This is a pre-check only. Its success body is ignored, and the token comes solely from
        // the separate request in doLogin.
        RestClient_read.getClient().loginRead(map).enqueue(new MyCallBack<CommonBean>() {
            @Override
            public void onSuccess(Response<ResultBean<CommonBean>> response) {
                //登录
                doLogin();
            }

            @Override
            public void onFail(Response<ResultBean<CommonBean>> response) {
                dismissLoading();
                // A failure message containing the "logged in on another terminal" phrase offers a
                // forced login that calls doLogin directly and skips this check. Any other failure
                // just shows the server's message.
                if (response.body().getMessage().contains("其他终端登录")) {
                    new CommomDialog(LoginActivity.this, R.style.dialog,
                            "该账号已在其他终端上线，是否确定强制登录?", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                doLogin();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("提示").show();
                } else {
                    ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                }
            }
        });
    }


    /**
     * 普通登录
     */
    private void doLogin() {
        showLoading();
        String url = PrefUtils.getString(Constants.BASE_HOST_READ) + "/work/api/UserApi/APPGetToken";
        OkHttpUtils.get()
                .url(url)
                .addParams("UserName", etName.getText().toString())
                .addParams("Password", etPass.getText().toString())
                .addParams("UID", PrefUtils.getString(Constants.DEVICE_ID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only transport-level failures arrive here; a server-side rejection comes
                        // back through onResponse with State not "true".
                        dismissLoading();
                        // 网络错误的应该提示用户当前网络的问题
                        ToastUtils.showToast(getApplicationContext(), "网络连接错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        try {

                            // org.json's getString turns a boolean true into "true", so the
                            // comparison matches whether State is sent as a string or a boolean.
                            JSONObject object = new JSONObject(response);
                            if ("true".equals(object.getString("State"))) {
                                // JsonData holds a JSON object encoded as a string, so it is
                                // parsed a second time. A missing key or bad JSON at either level
                                // throws JSONException and shows the "server error" toast.
                                JSONObject jsonData = new JSONObject(object.getString("JsonData"));
                                saveLoginInfo(jsonData.getString("Token"));
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                // Finishing removes the login screen from the back stack, so
                                // pressing back in MainActivity does not return here.
                                finish();
                            } else {
                                ToastUtils.showToast(LoginActivity.this, object.getString("MessageText"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(LoginActivity.this, "服务器错误");
                        }

                    }
                });

    }

    /**
     * The next launch's init_RememberPwd_AutoLogin reads these keys. The password is stored only
     * when "remember" is ticked; otherwise an empty string overwrites any earlier saved password.
     */
    public void saveLoginInfo(String token) {
        Log.i("info", "token received");
        PrefUtils.putString("token", token);
        PrefUtils.putString("user_name", etName.getText().toString()); //设置  用户名
        PrefUtils.putString(Constants.PASSWORD, ckRemeberPwd.isChecked() ? etPass.getText().toString() : ""); //设置  密码随记住一致
        PrefUtils.putBoolean("AUTO_SAVEPASS", ckRemeberPwd.isChecked()); //设置是否记住密码
        PrefUtils.putBoolean("AUTO_ISCHECK", ckAutoLogin.isChecked()); //设置是否自动登录
    }

    /**
     * 申请运行时权限
     */
    private void initPermission() {
        // Request code 123 identifies this batch; this class does not override the
        // permission-result callback.
        EasyPermissions.requestPermissions(this, "需要获取权限", RC_PERMISSIONS, PERMISSION_LIST);
    }

    /**
     * 首次配置基础URL
     */
    private void initBaseHost() {
        // Each of the four hosts is written only when its stored value is empty, so hosts edited
        // in settings are never overwritten here.
        if ("".equals(PrefUtils.getString(Constants.BASE_HOST))) {
            PrefUtils.putString(Constants.BASE_HOST, CheckUris.BASE_HOST);
        }
        if ("".equals(PrefUtils.getString(Constants.BASE_HOST_READ))) {
            PrefUtils.putString(Constants.BASE_HOST_READ, CheckUris.BASE_HOST_READ);
        }
        if ("".equals(PrefUtils.getString(Constants.BASE_HOST_WORKFLOW))) {
            PrefUtils.putString(Constants.BASE_HOST_WORKFLOW, CheckUris.BASE_HOST_WORKFLOW);
        }

        if ("".equals(PrefUtils.getString(Constants.BASE_HOST_WORKFLOW_PUSH))) {
            PrefUtils.putString(Constants.BASE_HOST_WORKFLOW_PUSH, CheckUris.BASE_HOST_WORKFLOW_PUSH);
        }
    }

    /**
     * 记住密码
     * 自动登录
     */
    private void init_RememberPwd_AutoLogin() {
        etName.setText(PrefUtils.getString("user_name"));
        // Moves the cursor to the end of the restored name.
        etName.setSelection(etName.getText().length());

        if (PrefUtils.getBoolean("AUTO_SAVEPASS", false)) {
            ckRemeberPwd.setChecked(true);
            etPass.setText(PrefUtils.getString(Constants.PASSWORD));
        }
        // Automatic login needs the saved flag and an intent without the IS_EXIT extra. It skips
        // checked() and saveDeviceId, so it uses the DEVICE_ID from an earlier run. Because etName
        // was just filled with the stored name, confirmSwitchThenLogin never shows the switch
        // dialog on this path.
        if (PrefUtils.getBoolean("AUTO_ISCHECK", false)) {
            ckAutoLogin.setChecked(true);
            if (getIntent().hasExtra(Constants.IS_EXIT)) {
                // 不做任何处理
            } else {
                // 通过缓存取出来
                confirmSwitchThenLogin();
            }
        }
    }


    /**
     * 密码可见
     */
    private void passSeeEvent() {
        // Switches between plain and masked display of the password without changing its text.
        passSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
            }
        });
    }


    /**
     * Runs only the version check; login is started from initView or the button.
     */
    @Override
    public void initNet() {
        // 升级检查
        doRequestVersion();
    }

    //校验输入
    private boolean checked() {
        // TextUtils.isEmpty tests only for null or zero length, so a name or password made of
        // spaces passes.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入用户名");
            return false;
        }
        if (TextUtils.isEmpty(etPass.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入用密码");
            return false;
        }
        return true;
    }


    /**
     * 获取第一个设备id
     */
    private void saveDeviceId(){
        String deviceId;
        // On API 26 and above the ANDROID_ID is always used. Below that, the telephony id is used
        // only when READ_PHONE_STATE is granted and getDeviceId is non-null, and ANDROID_ID is the
        // fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE) && mTelephony.getDeviceId() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = mTelephony.getImei();
                } else {
                    deviceId = mTelephony.getDeviceId();
                }
            } else {
                deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }

        Log.d("deviceId",deviceId);

        // Overwritten on every manual login and sent as UID by both login requests.
        PrefUtils.putString(Constants.DEVICE_ID,deviceId);

    }


    /**
     * 请求版本接口
     */
    private void doRequestVersion() {
        // Without a connection the check is skipped for this launch; initNet does not retry it.
        if (!CommonUtils.isNetworkConnected(MApplication.getContext())) {
            ToastUtils.showToast(MApplication.getContext(), "无网络连接！");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The request is sent with an empty parameter map.
        RestClient_read.getClient().uploadApp(map).enqueue(new MyCallBack<UpdateAppBean>() {
            @Override
            public void onSuccess(Response<ResultBean<UpdateAppBean>> response) {

                UpdateAppBean bean = response.body().getData();
                appVersionName = bean.getAppVersionName();
                appVersionCode = bean.getAppVersionCode();
                appDownloadUrl = bean.getAppDownloadUrl();
                // 版本号 , 申请权限
                if (bean.getAppVersionCode() != null &&
                        CommonUtils.getLocalVersionCode(getApplicationContext()) < Integer.valueOf(appVersionCode)) {
                    showInstallRequest();
                }
            }

            @Override
            public void onFail(Response<ResultBean<UpdateAppBean>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });

    }


    /**
     * 权限申请
     */
    private void showInstallRequest() {
        // API 26 and above need the per-app install-unknown-sources permission; below that,
        // doUpdate is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (installAllowed) {
                //有安装apk的权限
                doUpdate(appVersionName,appVersionCode,appDownloadUrl);
            } else {
                //申请安装apk权限的页面
                new CommomDialog(LoginActivity.this, R.style.dialog,
                        "发现新版本，请前往设置中开启安装应用所需要的权限", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            // Opens this package's install-permission settings page with request
                            // code 2, which onActivityResult matches.
                            Uri packageUri = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                            startActivityForResult(intent, 2);
                        } else {
                            //没有安装权限还是要继续更新当前应用apk
                            doUpdate(appVersionName,appVersionCode,appDownloadUrl);
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示").show();
            }
        } else {
            //8.0以下安装apk无需申请权限
            doUpdate(appVersionName,appVersionCode,appDownloadUrl);
        }
    }

    /**
     * 升级
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs doUpdate whatever the result code, so the download starts whether or not the user
        // enabled installs on the settings page.
        if (requestCode == 2) {
            doUpdate(appVersionName,appVersionCode,appDownloadUrl);
        }
    }


    /**
     * 下载更新
     */
    private void doUpdate(String appVersionName,String appVersionCode,String appDownloadUrl){

        DeleteUtil.delete(getPackageName(), false,".apk");

        UpdateConfig updateConfig = new UpdateConfig();
        // The update is optional (setForce(false)), shows a notification and has the Wi-Fi check
        // turned on.
        updateConfig.setCheckWifi(true);
        // 下载方式
        updateConfig.setDownloadBy(257);
        updateConfig.setNotifyImgRes(R.drawable.logo_hs);
        updateConfig.setForce(false);
        updateConfig.setShowNotification(true);

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");


        UpdateAppUtils
                .getInstance()
                .apkUrl(appDownloadUrl)
                .updateTitle("发现新版本 " + appVersionName)
                .updateContent("1、优化UI布局\n2、修复部分bug\n3、更多功能等你探索")
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setMd5CheckResultListener(new Md5CheckResultListener() {
                    @Override
                    public void onResult(boolean result) {
                        // md5校验结果回调
                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {
                        // 开始下载
                    }

                    @Override
                    public void onDownload(int progress) {
                        // 下载进度
                        uiConfig.setDownloadingBtnText("下载中...");
                    }

                    @Override
                    public void onFinish() {
                        // 下载完成
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 下载出错
                    }
                })
                .update();

    }

}
