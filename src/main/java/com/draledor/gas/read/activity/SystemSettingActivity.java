/*
 * Lets the user view and change the four server addresses the app uses, kept in PrefUtils under
 * Constants keys. initView fills each field from its stored value, or from the matching CheckUris
 * default when the stored value is empty. The confirm button runs checked(), writes all four
 * fields back, asks RestClient and RestClient_read to set up their services again, and then
 * closes. The back arrow closes without saving anything.
 */
package com.draledor.gas.read.activity;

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
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.PrefUtils;
import com.luck.picture.lib.utils.ToastUtils;

public class SystemSettingActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_base)
    EditText etBase;
    @BindView(R.id.et_base_check)
    EditText etBaseCheck;
    @BindView(R.id.et_base_check_workflow)
    EditText etWorkflow;
    @BindView(R.id.et_base_check_workflow_push)
    EditText etWorkflowPush;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("系统配置");
        // Note the pairing: etBaseCheck holds Constants.BASE_HOST and etBase holds BASE_HOST_READ.
        // onClick writes them back under the same keys, so a change to one side must be matched on
        // the other.
        etBaseCheck.setText("".equals(PrefUtils.getString(Constants.BASE_HOST)) ?
                CheckUris.BASE_HOST : PrefUtils.getString(Constants.BASE_HOST));
        etBase.setText("".equals(PrefUtils.getString(Constants.BASE_HOST_READ)) ?
                CheckUris.BASE_HOST_READ : PrefUtils.getString(Constants.BASE_HOST_READ));
        etWorkflow.setText("".equals(PrefUtils.getString(Constants.BASE_HOST_WORKFLOW)) ?
                CheckUris.BASE_HOST_WORKFLOW : PrefUtils.getString(Constants.BASE_HOST_WORKFLOW));
        etWorkflowPush.setText("".equals(PrefUtils.getString(Constants.BASE_HOST_WORKFLOW_PUSH)) ?
                CheckUris.BASE_HOST_WORKFLOW_PUSH : PrefUtils.getString(Constants.BASE_HOST_WORKFLOW_PUSH));
    }

    @Override
    public void initNet() {

    }

    @OnClick({R.id.btn_sure, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_sure:
                if (checked()) {
                    // checked() has already refused any empty field, so each of these writes takes
                    // place; the isEmpty tests matter only if checked() is loosened.
                    if (!TextUtils.isEmpty(etBase.getText().toString())) {
                        PrefUtils.putString(Constants.BASE_HOST_READ, etBase.getText().toString());
                    }
                    if(!TextUtils.isEmpty(etBaseCheck.getText().toString())){
                        PrefUtils.putString(Constants.BASE_HOST, etBaseCheck.getText().toString());
                    }
                    if(!TextUtils.isEmpty(etWorkflow.getText().toString())){
                        PrefUtils.putString(Constants.BASE_HOST_WORKFLOW, etWorkflow.getText().toString());
                    }
                    if(!TextUtils.isEmpty(etWorkflowPush.getText().toString())){
                        PrefUtils.putString(Constants.BASE_HOST_WORKFLOW_PUSH, etWorkflowPush.getText().toString());
                    }
                    // These calls come after all four preferences are written, so anything they
                    // read from PrefUtils sees the new addresses rather than the old ones.
                    RestClient.setRestService();
                    RestClient_read.setRestService();
                    ToastUtils.showToast(MApplication.getContext(), "配置成功");
                    finish();
                }
                break;
        }
    }

    /**
     * Tests the fields in screen order and stops at the first empty one, so each tap gives one
     * toast naming that field; it returns true only when all four hold text. Text made only of
     * spaces is not empty to TextUtils.isEmpty, so it passes.
     */
    private boolean checked(){
        if(TextUtils.isEmpty(etBase.getText().toString())){
            ToastUtils.showToast(this,"请输入服务器地址");
            return false;
        }
        if(TextUtils.isEmpty(etBaseCheck.getText().toString())){
            ToastUtils.showToast(this,"请输入安检查询地址");
            return false;
        }
        if(TextUtils.isEmpty(etWorkflow.getText().toString())){
            ToastUtils.showToast(this,"请输入工单地址");
            return false;
        }
        if(TextUtils.isEmpty(etWorkflowPush.getText().toString())){
            ToastUtils.showToast(this,"请输入个推地址");
            return false;
        }
        return true;
    }
}
