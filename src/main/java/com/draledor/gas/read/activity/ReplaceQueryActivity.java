/*
 * Looks up meter-replacement records by meter code and shows them in a SmartTable. The search icon
 * trims the input and refuses an empty code; doRequest_huanbiao then sends a query of type
 * HB_SBZK_REPLACE with the code as arg1 and empty arg2 to arg4. On success the rows go through
 * QuerySmartTableActivity.toDisplayText_huanbiao before the table receives them, and the loading
 * indicator shown before the request is dismissed in both callbacks.
 */
package com.draledor.gas.read.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.read.bean.QueryBean_huanbiao;
import com.draledor.gas.read.bean.QueryBean_huanbiao_base;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 换表流程：按表计编号查询换表记录及其审核状态
 */
public class ReplaceQueryActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_meter_code)
    EditText etMeterCode;
    @BindView(R.id.table)
    SmartTable table;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_replace_query);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("换表流程");
    }

    @Override
    public void initNet() {

    }

    @OnClick({R.id.iv_left, R.id.iv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                String meterCode = etMeterCode.getText().toString().trim();
                // Trimming first means input of only spaces also counts as empty.
                if (TextUtils.isEmpty(meterCode)) {
                    ToastUtils.showToast(this, "请输入表计编号");
                } else {
                    doRequest_huanbiao(meterCode);
                }
                break;
        }
    }

    private void doRequest_huanbiao(String meterCode) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("type", "HB_SBZK_REPLACE");
        map.put("arg1", meterCode);
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");
        RestClient_read.getClient().query_huanbiao(map).enqueue(new MyCallBack<QueryBean_huanbiao_base>() {
            @Override
            public void onSuccess(Response<ResultBean<QueryBean_huanbiao_base>> response) {
                dismissLoading();
                List<QueryBean_huanbiao> rows = response.body().getData().getRows();
                // On an empty result setData is skipped, so the table keeps whatever the previous
                // search showed.
                if (rows == null || rows.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                    return;
                }
                QuerySmartTableActivity.toDisplayText_huanbiao(rows);
                table.setData(rows);
            }

            @Override
            public void onFail(Response<ResultBean<QueryBean_huanbiao_base>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }
}
