/*
 * Login screen: initView requests permissions, seeds default server hosts in preferences and
 * restores the saved name, password and checkbox states; initNet then checks for an app update and
 * may log in automatically. A login runs checked, then saveDeviceId, then confirmSwitchThenLogin,
 * which may clear local data for a different account, then doCheckPwd (Retrofit loginCheck), then
 * doLogin (OkHttp token request), then saveLoginInfo, and finally opens MainActivity and finishes.
 * The loading dialog opened in doCheckPwd stays up until doLogin's callback closes it. The version
 * fields are filled by the update request and read again after the install-permission settings
 * screen returns.
 */
package com.draledor.gas.base.activity;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.bean.UserInfoBean;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.activity.SystemSettingActivity;
import com.draledor.gas.check.bean.CommonBean;
import com.draledor.gas.check.bean.UpdateBean;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.CheckUris;
import com.draledor.gas.check.net.RestClient;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.CommomDialog;
import com.luck.picture.lib.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import model.UiConfig;
import model.UpdateConfig;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import update.UpdateAppUtils;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.pass_see)
    CheckBox passSee;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.ck_remeber_pwd)
    CheckBox ckRemeberPwd;
    @BindView(R.id.ck_auto_login)
    CheckBox ckAutoLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_setting)
    Button btnSetting;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.login_part)
    LinearLayout loginPart;
    /**
     * Set by saveDeviceId and sent as UID by doCheckPwd and doLogin, so it must be filled before
     * confirmSwitchThenLogin runs.
     */
    private String deviceId;
    private int RC_PERMISSIONS = 123;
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

    @Override
    public void setContent() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.login));
        tvRight.setText("系统设置");
        tvRight.setVisibility(View.VISIBLE);
        initPermission();
        initBaseHost();
        passSeeEvent();
    }

    /**
     * On API 26 and above the id is always ANDROID_ID; below that the telephony device id is used
     * when READ_PHONE_STATE is granted and it is non-null, else ANDROID_ID. The result is also
     * stored under the DEVICE_ID preference.
     */
    private void saveDeviceId() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            deviceId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)
                    && telephonyManager.getDeviceId() != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    deviceId = telephonyManager.getImei();
                } else {
                    deviceId = telephonyManager.getDeviceId();
                }
            } else {
                deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }

        Log.d("deviceId", deviceId);
        PrefUtils.putString(Constants.DEVICE_ID, deviceId);
    }

    private void initPermission() {
        // The whole list is requested with request code RC_PERMISSIONS, and the quoted text is the
        // rationale shown to the user.
        EasyPermissions.requestPermissions(this, "需要获取权限", RC_PERMISSIONS, PERMISSION_LIST);
    }

    private void initBaseHost() {
        // Writes a default only when the stored value equals the empty string, so a host already
        // saved, e.g. from the settings screen, is kept.
        if ("".equals(PrefUtils.getString(Constants.BASE_HOST))) {
            PrefUtils.putString(Constants.BASE_HOST, CheckUris.BASE_HOST);
        }
        if ("".equals(PrefUtils.getString(Constants.BASE_HOST_READ))) {
            PrefUtils.putString(Constants.BASE_HOST_READ, CheckUris.BASE_HOST_READ);
        }
    }

    @Override
    public void initNet() {
        // 用来更新版本里面
        doRequestVersion();
        Intent intent = getIntent();
        // An intent carrying "is_from_mine" never auto-logs in; otherwise auto login needs the
        // stored AUTO_ISCHECK flag and non-empty fields. The fields were already filled from
        // preferences by initView, which the base class runs first.
        if (!intent.hasExtra("is_from_mine")) {
            if (PrefUtils.getBoolean("AUTO_ISCHECK", false) && checked()) {
                //执行自动登录操作
                saveDeviceId();
                confirmSwitchThenLogin();
            }
        }
    }

    /**
     * Filled from the update response and reused by doUpdate, both directly and after the settings
     * screen returns in onActivityResult.
     */
    private String appVersionName;
    private String appVersionCode;
    private String appDownloadUrl;

    /**
     * Sends an empty parameter map; the loading dialog shown here is closed on every callback
     * path.
     */
    private void doRequestVersion() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        RestClient.getClient().appUpdate(params).enqueue(new Callback<ResultBean<UpdateBean>>() {
            @Override
            public void onResponse(Call<ResultBean<UpdateBean>> call, Response<ResultBean<UpdateBean>> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        UpdateBean updateBean = response.body().getData();
                        appVersionName = updateBean.getVersion();
                        appVersionCode = updateBean.getVersion_code();
                        appDownloadUrl = updateBean.getDownload_url();
                        // The server's version_code string is compared as an integer with the
                        // installed code; e.g. local 205 and server "206" prompts an install,
                        // while "205" does nothing.
                        if (appVersionCode != null && CommonUtils.getLocalVersionCode(LoginActivity.this) < Integer.valueOf(appVersionCode)) {
                            //需要安装
                            showInstallRequest();
                        }
                    } else {
                        ToastUtils.showToast(LoginActivity.this, response.body().getMessage());
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFailure(Call<ResultBean<UpdateBean>> call, Throwable t) {
                dismissLoading();
                ToastUtils.showToast(LoginActivity.this, t.getMessage() + "network error");
            }
        });
    }

    private void showInstallRequest() {
        // On API 26 and above without install permission, the user is asked first: confirming
        // opens this package's unknown-sources settings with request code 2, cancelling starts the
        // update at once. Older versions, or when permission is already held, update directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                new CommomDialog(this, R.style.dialog, "发现新版本，请前往设置中开启安装应用所需要的权限", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            //注意这个是8.0新api
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            startActivityForResult(intent, 2);
                        } else {
                            doUpdate(appVersionName, appVersionCode, appDownloadUrl);
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示").show();
            } else {
                doUpdate(appVersionName, appVersionCode, appDownloadUrl);
            }
        } else {
            doUpdate(appVersionName, appVersionCode, appDownloadUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one used by showInstallRequest; the update starts whatever
        // resultCode is, so it runs whether or not permission was granted.
        if (requestCode == 2) {
            doUpdate(appVersionName, appVersionCode, appDownloadUrl);
        }
    }

    /**
     * Configures a download that checks for wifi, is not forced, posts a notification and shows
     * the prompt even for a version seen before. The dialog body text is fixed and does not come
     * from the server response.
     */
    private void doUpdate(String version_name, String version_code, String download_url) {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(true);
        updateConfig.setDownloadBy(257);
        updateConfig.setNotifyImgRes(R.drawable.gis_1);
        updateConfig.setForce(false);
        updateConfig.setShowNotification(true);
        updateConfig.setAlwaysShow(true);//是否一直都显示更新提示框（当版本号和上个版本号一致时也显示）

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        uiConfig.setDownloadingBtnText("下载中");

        UpdateAppUtils
                .getInstance()
                .apkUrl(download_url)
                .updateTitle("发现新版本 v" + version_name)
                .updateContent("1、优化UI布局\n2、修复部分bug\n3、更多功能等你探索")
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .update();
    }

    @OnClick({R.id.btn_login, R.id.btn_setting, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            // Validation runs first, so an empty name or password only shows a toast; the device
            // id is also copied into the UserInfoBean singleton before the account check.
            case R.id.btn_login:
                if (checked()) {
                    saveDeviceId();
                    PrefUtils.putString(Constants.DEVICE_ID, deviceId);
                    UserInfoBean.getInstance().setDeviceId(deviceId);
                    confirmSwitchThenLogin();
                }
                break;
            case R.id.btn_setting:
            // Both the settings button and the title's right-hand text open the same settings
            // screen.
            case R.id.tv_right:
                startActivity(new Intent(LoginActivity.this, SystemSettingActivity.class));
                break;
        }
    }

    /**
     * Counts as the same account when no name is saved yet or the typed name equals the saved one;
     * e.g. saved "a" and typed "b" shows the warning. Confirming deletes all local records via
     * CommonUtils.deleteSql_all before checking the password, while cancelling closes the dialog
     * and does not log in.
     */
    private void confirmSwitchThenLogin() {
        boolean sameAccount;
        String name = PrefUtils.getString("user_name");
        if (name.equals("") || etName.getText().toString().equals(name)) {
            sameAccount = true;
        } else {
            sameAccount = false;
        }
        if (!sameAccount) {
            new CommomDialog(this, R.style.dialog, "切换账号将清空本地数据缓存，可能包含未上传的安检记录，确定切换吗?", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        CommonUtils.deleteSql_all();
                        doCheckPwd();
                    } else {
                        dialog.dismiss();
                    }
                }
            }).setTitle("提示").show();
        } else {
            doCheckPwd();
        }
    }

    /**
     * Restores the saved name, password and both checkbox states, then makes the eye checkbox
     * toggle the password field between plain and masked text.
     */
    private void passSeeEvent() {
        etName.setText(PrefUtils.getString("user_name"));
        etPass.setText(PrefUtils.getString("password"));
        ckAutoLogin.setChecked(PrefUtils.getBoolean("AUTO_ISCHECK", false));
        ckRemeberPwd.setChecked(PrefUtils.getBoolean("AUTO_SAVEPASS", false));
        passSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }

        });
    }

    /**
     * GET request to the stored base host with name, password and device id as query parameters.
     * The reply is a JSON object whose "State" is compared as the string "true" and whose
     * "JsonData" holds a second JSON document as a string, read for the token and the checker
     * name.
     */
    private void doLogin() {
        OkHttpUtils
                .get()
                .url(PrefUtils.getString(Constants.BASE_HOST)+"/work/api/UserApi/YQAPPGetToken")
                .addParams("UserName", etName.getText().toString())
                .addParams("Password", etPass.getText().toString())
                .addParams("UID", deviceId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        dismissLoading();
                        ToastUtils.showToast(getApplicationContext(), "接口请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            if ("true".equals(result.getString("State"))) {
                                JSONObject jsonData = new JSONObject(result.getString("JsonData"));
                                saveLoginInfo(jsonData.getString("Token"));
                                PrefUtils.putString(Constants.USER_NAME_CHECKER, jsonData.getString("MingCheng"));
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            } else {

                                // On a false State only the server's MessageText is shown; the
                                // user stays on this screen.
                                ToastUtils.showToast(LoginActivity.this, result.getString("MessageText"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both success and failure inside onResponse, and after a
                        // JSONException, which is only printed.
                        dismissLoading();
                    }
                });
    }

    /**
     * Only a successful HTTP reply whose body reports success goes on to doLogin, leaving the
     * loading dialog open for doLogin to close; every other path closes it here.
     */
    private void doCheckPwd() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("UserName", etName.getText().toString());
        params.put("Password", etPass.getText().toString());
        params.put("UID", deviceId);
        RestClient.getClient().loginCheck(params).enqueue(new Callback<ResultBean<CommonBean>>() {
            @Override
            public void onResponse(Call<ResultBean<CommonBean>> call, Response<ResultBean<CommonBean>> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        doLogin();
                    } else {
                        ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(Call<ResultBean<CommonBean>> call, Throwable t) {
                ToastUtils.showToast(MApplication.getContext(), t.getMessage() + MApplication.getContext().getResources().getString(R.string.network_err));
                dismissLoading();
            }
        });
    }

    /**
     * Stores the token, name and password in the UserInfoBean singleton and preferences, then
     * applies the two checkboxes. The password is always written first, so the later branches
     * decide whether it survives: with both boxes unticked it ends as an empty string, with either
     * ticked it is kept.
     */
    public void saveLoginInfo(String token) {
        UserInfoBean.getInstance().setName(etName.getText().toString());
        UserInfoBean.getInstance().setPassword(etPass.getText().toString());
        UserInfoBean.getInstance().setToken(token);
        PrefUtils.putString("token", token);

        PrefUtils.putString("user_name", etName.getText().toString());
        PrefUtils.putString("password", etPass.getText().toString());
        // The AUTO_ISCHECK flag written here is what initNet reads on the next launch to decide on
        // auto login.
        if (ckAutoLogin.isChecked()) {
            PrefUtils.putString("password",etPass.getText().toString());
            PrefUtils.putBoolean("AUTO_ISCHECK", true);
        } else {
            PrefUtils.putBoolean("AUTO_ISCHECK", false);
        }

        if (ckRemeberPwd.isChecked()) {//记住用户名、密码、
            PrefUtils.putString("password", etPass.getText().toString());
            PrefUtils.putBoolean("AUTO_SAVEPASS", true);
        } else {
            PrefUtils.putBoolean("AUTO_SAVEPASS", false);
            // auto login logs in with the stored password next time: it stays while that is ticked
            if (!ckAutoLogin.isChecked()) {
                PrefUtils.putString("password", "");
            }
        }
    }

    /**
     * Checks the name before the password, so when both are empty only the name toast appears.
     */
    private boolean checked() {
        //用户名
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.rember_name));
            return false;
        }
        if (TextUtils.isEmpty(etPass.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.rember_psd));
            return false;
        }
        return true;
    }


}
