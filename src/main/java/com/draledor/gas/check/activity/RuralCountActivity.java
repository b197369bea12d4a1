/*
 * Builds a rural inspection statistics page by reading the locally stored plan details whose
 * plan_area_flag is "1", joining their distinct area names with commas and loading a server report
 * page for them in the embedded WebView. initView sets up the header and calls initRuralData.
 * initRuralData calls initWebView only when at least one row matched; otherwise it shows a toast
 * and loads nothing. The server host and the inspector code are read from preferences.
 */
package com.draledor.gas.check.activity;

import android.graphics.Bitmap;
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
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.utils.PrefUtils;
import com.luck.picture.lib.utils.ToastUtils;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

public class RuralCountActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_rural)
    WebView webview_rural;
    private WebSettings webSettings;
    private SpotsDialog mDialog;
    /**
     * Distinct area names and their comma-joined form, filled once by initRuralData and read by
     * initWebView for the query string.
     */
    private List<String> listRural = new ArrayList<>();
    private String rural = "";

    @Override
    public void setContent() {
        setContentView(R.layout.fragment_rural);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("农村统计");
        initRuralData();
    }

    private void initRuralData() {
        // LitePal returns every PlanDetailBean row whose plan_area_flag column equals "1".
        List<PlanDetailBean> planDetailBeans = LitePal.where("plan_area_flag = ?", "1").find(PlanDetailBean.class);
        if (planDetailBeans != null && planDetailBeans.size() > 0) {
            // The HashSet drops repeated area names, and its iteration order is not defined, so
            // the joined order can differ between runs.
            Set<String> setRural = new HashSet<String>();
            for (int i = 0; i < planDetailBeans.size(); i++) {
                setRural.add(planDetailBeans.get(i).getCustomer_area_last_name());
            }
            Iterator<String> it = setRural.iterator();
            while (it.hasNext()) {
                listRural.add(it.next());
            }
            // Each name is prefixed with a comma, then substring(1) strips the first one: for
            // names A and B, ",A,B" becomes "A,B". At least one row exists in this branch, so
            // there is always a leading comma to remove.
            for (int i = 0; i < listRural.size(); i++) {
                rural += "," + listRural.get(i);
            }
            rural = rural.substring(1, rural.length());
            initWebView();
        } else {
            ToastUtils.showToast(this, "暂未查询到农村安检统计数据");
        }
    }

    private void initWebView() {
        // For example, user u1 and areas A,B give host +
        // "/GasSafeCheck/BaseReport/APPRuralAreaQueryStatistics?inspectorCode=u1&ruralAreas=A,B".
        String url = PrefUtils.getString(Constants.BASE_HOST) + "/GasSafeCheck/BaseReport/APPRuralAreaQueryStatistics?inspectorCode="
                + PrefUtils.getString("user_name") + "&" + "ruralAreas=" + rural;
        webview_rural.loadUrl(url);
        // The client creates a single SpotsDialog on the first page start, shows it on each page
        // start and dismisses it when the page finishes. Returning false from
        // shouldOverrideUrlLoading keeps tapped links inside this WebView.
        webview_rural.setWebViewClient(new WebViewClient() {
            //开始加载网页时要做的工作
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //加载动画
                if (mDialog == null) {
                    mDialog = new SpotsDialog(RuralCountActivity.this, "loading....");
                }
                mDialog.show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //去掉加载动画
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                super.onPageFinished(view, url);
            }

            //点击WebView中的链接时回调此方法。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回false，链接仍在WebView内部打开
                return false;
            }
        });
        // These settings enable JavaScript and file access, fit wide pages to the screen width,
        // allow built-in pinch zoom and skip the cache, so each load goes to the network.
        webSettings = webview_rural.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
//设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
//不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    }

    @Override
    public void initNet() {
    }


    /**
     * The back arrow closes the screen.
     */
    @OnClick({R.id.iv_left})
    public void onClick() {
        finish();
    }
}
