/*
 * Shows the server's area statistics page for the logged-in inspector in a WebView, with a loading
 * view shown from page start until page finish. The host comes from the BASE_HOST preference,
 * falling back to CheckUris.BASE_HOST when that is empty, and the inspector code is the stored
 * user_name preference.
 */
package com.draledor.gas.check.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.net.CheckUris;
import com.draledor.gas.check.utils.PrefUtils;

/**
 * 安检统计：按安检员显示区域安检统计网页。
 */
public class VillageCountActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_rural)
    WebView webView;

    @Override
    public void setContent() {
        setContentView(R.layout.fragment_rural);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("安检统计");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode fits the page to the screen width, and the zoom
        // settings let the user enlarge it.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // LOAD_NO_CACHE makes each load fetch the figures from the network rather than from the
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the BaseActivity loading view and each page finish hides
                // it.
                showLoading();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
                super.onPageFinished(view, url);
            }
        });
        String host = TextUtils.isEmpty(PrefUtils.getString(Constants.BASE_HOST)) ?
                CheckUris.BASE_HOST : PrefUtils.getString(Constants.BASE_HOST);
        // Example: host "H" and user_name "u1" give
        // "H/GasSafeCheck/BaseReport/APPAreaQueryStatistics?inspector_code=u1"; the code is
        // appended as it is, with no URL encoding.
        webView.loadUrl(host + "/GasSafeCheck/BaseReport/APPAreaQueryStatistics?inspector_code="
                + PrefUtils.getString("user_name"));
    }

    @Override
    public void initNet() {
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }
}
