/*
 * Opens a workflow web page inside a Cordova container. After the base onCreate, initView builds a
 * URL from the workflow host preference, or a built-in default when that is empty, plus a code
 * from WCodeUtil, the stored user name and cid, fixed parameters and a six-digit random number,
 * then loads it.
 */
package com.draledor.gas.check.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.net.CheckUris;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.utils.WCodeUtil;

import org.apache.cordova.CordovaActivity;

public class WorkFlowActivity extends CordovaActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, since loadUrl depends on the Cordova setup done there.
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        int rnd = getRnd();
        String cid = PrefUtils.getString("cid");

        String workflowHost;
        if (TextUtils.isEmpty(PrefUtils.getString(Constants.BASE_HOST_WORKFLOW))) {
            workflowHost = CheckUris.BASE_HOST_WORKFLOW;
        } else {
            workflowHost = PrefUtils.getString(Constants.BASE_HOST_WORKFLOW);
        }
        String url="";
        try{
          url = workflowHost +"/?wcode=" + WCodeUtil.getWCode() + "&username=" + PrefUtils.getString("user_name") + "&password=1&companycode=YQMQ&cid="+cid+"&rnd=" + rnd;
          loadUrl(url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取六位随机数
     */
    private int getRnd() {
        // Math.random() is in [0, 1), so the factor is in [1, 10) and the product in [100000,
        // 1000000). Truncation gives 100000 to 999999. For example, 0.5 gives 5.5 × 100000 =
        // 550000.
        return (int) ((Math.random() * 9 + 1) * 100000);
    }

}
