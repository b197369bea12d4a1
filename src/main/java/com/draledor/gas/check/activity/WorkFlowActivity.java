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
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        int result = getRnd();
        String cid = PrefUtils.getString("cid");

        String BASE_HOST_WORKFLOW;
        if (TextUtils.isEmpty(PrefUtils.getString(Constants.BASE_HOST_WORKFLOW))) {
            BASE_HOST_WORKFLOW = CheckUris.BASE_HOST_WORKFLOW;
        } else {
            BASE_HOST_WORKFLOW = PrefUtils.getString(Constants.BASE_HOST_WORKFLOW);
        }
        String url="";
        try{
          // The URL adds username, cid and the random rnd value without URL encoding, so any
          // reserved characters in them go into the query unchanged.
          url = BASE_HOST_WORKFLOW +"/?wcode=" + WCodeUtil.getwwCode() + "&username=" + PrefUtils.getString("user_name") + "&password=1&companycode=YQMQ&cid="+cid+"&rnd=" + result;
          loadUrl(url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取六位随机数
     */
    private int getRnd() {
        // (random*9+1) lies in [1, 10), so after scaling the result is 100000 to 999999, always
        // six digits.
        int result = (int) ((Math.random() * 9 + 1) * 100000);
        return result;
    }

}
