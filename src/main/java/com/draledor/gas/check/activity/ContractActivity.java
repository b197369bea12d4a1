/*
 * Shows the contract HTML kept on the device for the customer type passed in the intent, read from
 * the folder stored in the sd_card_sign preference under the name <type code>.html. When that file
 * is absent, the agree button is disabled and a toast is shown. Agreeing marks every CustomerBean
 * row of the current plan_detail_code as contracted with the current time, and both buttons then
 * close the screen.
 */
package com.draledor.gas.check.activity;

import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.utils.DateUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.luck.picture.lib.utils.ToastUtils;

import java.io.File;

/**
 * 安检合同：显示 SecurityFragment 按用户类型保存的合同（sd_card_sign/类型编码.html），用户同意后记入当前明细的用户。
 */
public class ContractActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_contract)
    WebView webView;
    @BindView(R.id.btn_agree)
    Button btnAgree;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_contract);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("安检合同");
        File file = new File(PrefUtils.getString("sd_card_sign") + "/"
                + getIntent().getStringExtra(Constants.CUSTOMER_TYPE_CODE) + ".html");
        if (!file.exists()) {
            btnAgree.setEnabled(false);
            ToastUtils.showToast(this, "暂无协议数据！");
            return;
        }
        WebSettings webSettings = webView.getSettings();
        // File access is turned on so the WebView can open the file URI built below; text without
        // its own charset is read as UTF-8.
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.loadUrl(Uri.fromFile(file).toString());
    }

    @Override
    public void initNet() {
    }

    @OnClick({R.id.iv_left, R.id.btn_agree})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_agree) {
            // LitePal's updateAll writes only the fields set on this fresh bean, so the customers'
            // other columns stay as they are.
            CustomerBean customerBean = new CustomerBean();
            customerBean.setFlag_contract("1");
            // Stored as text in the "yyyy-MM-dd HH:mm:ss" pattern.
            customerBean.setDatetime_contract(DateUtils.getDateFromMills(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            customerBean.updateAll("plan_detail_code = ?", PrefUtils.getString("plan_detail_code"));
            ToastUtils.showToast(this, "合同签订成功");
        }
        finish();
    }
}
