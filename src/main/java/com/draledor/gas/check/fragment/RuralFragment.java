/*
 * Shows area statistics for the logged-in inspector in a WebView. When the view is created,
 * initRuralData queries locally stored plans whose plan_area_flag is "1", gathers their distinct
 * customer_area_last_name values into a comma-joined string, and then initWebView loads a report
 * page. The page address is the host saved in preferences plus a fixed path carrying the stored
 * user name. A spinner dialog is shown while each page loads and dismissed when it finishes.
 */
package com.draledor.gas.check.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.draledor.gas.R;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.utils.PrefUtils;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

/**
 * 农村数据Fragment
 */
public class RuralFragment extends Fragment {

    // 创建webSettings  
    private WebSettings webSettings;
    private WebView webview_rural;
    /**
     * Created lazily on the first page start and then reused for every later load.
     */
    private SpotsDialog mDialog;
    private List<String> listRural = new ArrayList<>();
    private String rural = "";

    public RuralFragment() {
        // Required empty public constructor
    }


    public static RuralFragment newInstance() {
        return new RuralFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rural, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        webview_rural = view.findViewById(R.id.webview_rural);
        initRuralData();//初始化农村数据
    }

    private void initRuralData() {
        // LitePal compares the column to the string "1"; a null or empty result skips the name
        // gathering but the page is still loaded below.
        List<PlanDetailBean> allPlans = LitePal.where("plan_area_flag = ?", "1").find(PlanDetailBean.class);
        if (allPlans != null && allPlans.size() > 0) {
            // The HashSet drops duplicate names, and its iteration order is unspecified, so the
            // order of names in rural is not fixed.
            Set<String> set = new HashSet<>();
            for (int i = 0; i < allPlans.size(); i++) {
                set.add(allPlans.get(i).getCustomer_area_last_name());
            }
            for (String s : set) {
                listRural.add(s);
            }
            for (int i = 0; i < listRural.size(); i++) {
                // Each name is prefixed with a comma, e.g. names A, B, A give the set {A, B} and
                // rural becomes ",A,B".
                rural += "," + listRural.get(i);
            }
            // Strips the leading comma, turning ",A,B" into "A,B"; the branch only runs with at
            // least one plan, so rural holds at least one comma and substring(1) is in range.
            rural = rural.substring(1, rural.length());
        }
        initWebView();
    }

    /**
     * 加载网页
     */
    private void initWebView() {
        // The user name is appended as stored, with no URL encoding.
        String loadUrl = "/GasSafeCheck/BaseReport/APPAreaQueryStatistics?inspector_code="
                + PrefUtils.getString("user_name");
        webview_rural.loadUrl(PrefUtils.getString(Constants.BASE_HOST) + loadUrl);
        // 覆写shouldOverrideUrlLoading实现内部显示网页
        webview_rural.setWebViewClient(new WebViewClient() {
            // view:webview控件  url:当前加载网页的连接地址

            // 开始加载网页调用的方法
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                if (mDialog == null) {
                    mDialog = new SpotsDialog(getActivity(), "loading....");
                }
                // Shown on every page start, including redirects, and hidden in onPageFinished.
                mDialog.show();
                super.onPageStarted(view, url, favicon);
            }

            // 网页加载完毕调用的方法
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                super.onPageFinished(view, url);
            }

            // Returning false keeps link navigation inside this WebView rather than handing it to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回false，由WebView自身加载链接
                return false;
            }
        });


        //获取webView的settings属性
        webSettings = webview_rural.getSettings();
        webSettings.setAllowFileAccess(true);
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //设置是否支持缩放  
        webSettings.setBuiltInZoomControls(true); //支持缩放 
        webSettings.setSupportZoom(true); //支持缩放  
        //设置不使用缓存  
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}
