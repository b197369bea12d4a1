/*
 * Lets the user view and change the server base address. initView shows the stored address, or the
 * built-in default when the stored one is empty. Confirm rejects an empty field, stores the text
 * under Constants.BASE_HOST, calls RestClient.setRestService, shows a toast and closes. Back
 * closes without saving.
 */
package com.draledor.gas.check.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.net.CheckUris;
import com.draledor.gas.check.net.RestClient;
import com.draledor.gas.check.utils.PrefUtils;
import com.luck.picture.lib.utils.ToastUtils;

public class SystemSettingActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_base)
    EditText etBase;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initNet() {

    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("系统配置");
        // Reads the preference twice. An empty stored value falls back to CheckUris.BASE_HOST, so
        // the field never starts blank unless that default is blank.
        etBase.setText("".equals(PrefUtils.getString(Constants.BASE_HOST)) ? CheckUris.BASE_HOST : PrefUtils.getString(Constants.BASE_HOST));
    }


    @OnClick({R.id.iv_left, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_sure:
                if (checked()) {
                    // checked() has already rejected empty text, so this is always true here. Text
                    // made only of spaces passes both checks and is stored as it is.
                    if (!TextUtils.isEmpty(etBase.getText().toString())) {
                        PrefUtils.putString(Constants.BASE_HOST, etBase.getText().toString());
                    }
                    // Runs only after the new host has been written to preferences.
                    RestClient.setRestService();
                    ToastUtils.showToast(MApplication.getContext(), "配置成功");
                    finish();
                }
                break;
        }
    }

    /**
     * Returns false and shows a prompt when the field has zero length, otherwise true. Input is
     * not trimmed or validated as an address.
     */
    private boolean checked() {
        if (TextUtils.isEmpty(etBase.getText().toString())) {
            ToastUtils.showToast(this, "请输入服务器地址");
            return false;
        } else {
            return true;
        }

    }
}
