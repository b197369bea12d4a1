/*
 * Lists the locally stored check plans whose area_flag is 1. It lets the user pull new plans from
 * the server, and it searches stored customers or meters to open a plan's detail screen. Database
 * reads and writes run on plain background threads, and those threads pass results to handler, so
 * only the UI thread touches list and the adapter. Updating is a chain: the right-hand button
 * gathers the local plan codes and asks the server for plans, showSelectDialog collects the chosen
 * codes into listCode, doRequestRuralPlanDetail fetches those plans, and doSaveData2Sql stores
 * them before the list reloads. Scanned text comes back through onActivityResult into the search
 * fields.
 */
package com.draledor.gas.check.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.check.adapter.BaseAdapter;
import com.draledor.gas.check.adapter.CheckPlanAdapter;
import com.draledor.gas.check.bean.CheckPlanBean;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.bean.MeterBean;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.RestClient;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.MyLinearLayoutManager;
import com.luck.picture.lib.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 农村安检
 */
public class RuralCheckActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Created in initRv over list itself, so the screen redraws by changing list in place and then
     * calling notifyDataSetChanged.
     */
    private CheckPlanAdapter adapter;

    /**
     * Only the handler changes this list after setup, so it is only changed on the UI thread.
     */
    private List<CheckPlanBean> list = new ArrayList<>();
    /**
     * Comma-joined plan codes picked in the dialog; the positive button builds it and
     * doRequestRuralPlanDetail sends it.
     */
    private String code = "";
    /**
     * Comma-joined codes of every stored plan with area_flag 1, rebuilt on each update click; it
     * stays empty when no such plan is stored.
     */
    private String planCode = "";
    /**
     * One builder is made in initView and reused by every showSelectDialog call, which sets its
     * items and buttons again before each show.
     */
    private AlertDialog.Builder builder;
    /**
     * Codes checked in the dialog, in click order. It is cleared when the dialog opens and again
     * after a successful detail fetch.
     */
    private List<String> listCode = new ArrayList<>();

    /**
     * Background threads never touch views or list; they post here. What 1 reloads from the
     * database, what 2 refills list with the plans refreshData_thread read and redraws it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismissLoading();
                refreshData();
            } else if (msg.what == 2) {
                dismissLoading();
                List<CheckPlanBean> plans = (List<CheckPlanBean>) msg.obj;
                list.clear();
                // A null or empty result leaves list cleared, so the screen then shows no plans
                // rather than the old ones.
                if (plans != null && plans.size() > 0) {
                    list.addAll(plans);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void setContent() {
        setContentView(R.layout.activity_check_plan);
    }

    @Override
    public void initView() {
        tvTitle.setText("安检计划");
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("更新计划");
        // The spinner is bound from the layout but kept hidden on this screen.
        spinnerArrive.setVisibility(View.GONE);

        builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择:");
        initRv();
    }

    @Override
    public void initNet() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example coming back from the detail screen, so
        // the list reflects the database as it is now.
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // The loading view stays up until handleMessage receives what 2 from refreshData_thread.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                refreshData_thread();
            }
        }).start();
    }

    private void refreshData_thread() {
        // Before reading, this removes the stored plan named by the plan_code preference when no
        // detail rows carry that code. A plan with no details left therefore drops out of the
        // list.
        List<PlanDetailBean> detailBeans = LitePal.where("plan_code = ?", PrefUtils.getString("plan_code")).find(PlanDetailBean.class);
        if (detailBeans == null || detailBeans.size() == 0) {
            LitePal.deleteAll(CheckPlanBean.class, "code = ?", PrefUtils.getString("plan_code"));
        }
        List<CheckPlanBean> plans = LitePal.where("area_flag = ?", "1").find(CheckPlanBean.class);
        // The adapter holds list, so the handler clears and refills it in place on the UI thread.
        handler.obtainMessage(2, plans).sendToTarget();
    }

    private void initRv() {
        adapter = new CheckPlanAdapter(this, R.layout.item_task, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The chosen plan's code goes into the plan_code preference rather than the
                // Intent; refreshData_thread later reads the same preference.
                PrefUtils.putString("plan_code", list.get(position).getCode());

                Intent intent = new Intent(RuralCheckActivity.this, CheckPlanDetialActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.iv_search, R.id.iv_scan, R.id.iv_scan_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right://更新
                // Reset first, so codes from an earlier click are not appended again.
                planCode = "";
                // Unlike refreshData, this query runs on the UI thread.
                List<CheckPlanBean> checkPlanBeanList = LitePal.where("area_flag = ?", "1").find(CheckPlanBean.class);
                if (checkPlanBeanList != null && checkPlanBeanList.size() > 0) {
                    for (int i = 0; i < checkPlanBeanList.size(); i++) {
                        // For stored plans A, B and C this yields "A,B,C": the first code is added
                        // bare and each later one gets a leading comma.
                        if (planCode.equals("")) {
                            planCode = planCode + checkPlanBeanList.get(i).getCode();
                        } else {
                            planCode = planCode + "," + checkPlanBeanList.get(i).getCode();
                        }
                    }
                }
                doRequestRuralPlan(planCode);
                break;
            case R.id.iv_scan://扫码表号
                Intent scanMeterIntent = new Intent(this, CaptureActivity.class);
                // The request codes 1 and 2 tell onActivityResult which field receives the scanned
                // text.
                startActivityForResult(scanMeterIntent, 1);
                break;
            case R.id.iv_scan_name://扫码户名
                Intent scanNameIntent = new Intent(this, CaptureActivity.class);
                startActivityForResult(scanNameIntent, 2);
                break;
            case R.id.iv_search://查询
                doSelectData();
                break;
            default:
                break;
        }
    }

    /**
     * 获取农村安检计划
     */
    private void doRequestRuralPlan(String planCode) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Sends the codes already stored, with flag 1 and the saved token. A non-empty list in
        // reply is offered for picking.
        params.put("code", planCode);
        params.put("flag", "1");
        params.put("Token", PrefUtils.getString("token"));
        Call<ResultBean<ArrayList<CheckPlanBean>>> checkPlanCall = RestClient.getClient().checkPlanRural(params);
        checkPlanCall.enqueue(new Callback<ResultBean<ArrayList<CheckPlanBean>>>() {
            @Override
            public void onResponse(Call<ResultBean<ArrayList<CheckPlanBean>>> call, Response<ResultBean<ArrayList<CheckPlanBean>>> response) {
                // Each branch shows either a toast or the picker, and the loading view is hidden
                // once at the end for all of them.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        List<CheckPlanBean> list = response.body().getData();
                        if (list != null && list.size() > 0) {
                            showSelectDialog(list);
                        } else {
                            ToastUtils.showToast(MApplication.getContext(), "暂无数据！");
                        }

                    } else {
                        ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                    }

                } else {
                    ToastUtils.showToast(MApplication.getContext(), "服务器错误，请稍候再试");
                }
                dismissLoading();
            }

            @Override
            public void onFailure(Call<ResultBean<ArrayList<CheckPlanBean>>> call, Throwable t) {
                dismissLoading();
                ToastUtils.showToast(MApplication.getContext(), t.getMessage() + MApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    /**
     * Shows one checkbox per plan name, none checked at first. Checked plan codes are collected in
     * listCode.
     */
    public void showSelectDialog(final List<CheckPlanBean> listShow) {
        // listCode starts empty to match the boxes, which all start unchecked.
        listCode.clear();
        String[] choices = new String[listShow.size()];   //设置数组长度
        final boolean[] checked = new boolean[listShow.size()];  //处于选择状态的标志为
        for (int i = 0; i < checked.length; i++) {
            choices[i] = listShow.get(i).getName();
            checked[i] = false;
        }

        //设置列表形式的多选框
        builder.setMultiChoiceItems(choices, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Keeps the array in step with the boxes the dialog shows.
                checked[which] = isChecked;   //将which位置上的标志位设为isChecked
                if (isChecked) {
                    // Checking appends the code. Unchecking removes only the first equal entry, so
                    // if two checked plans share a code, one entry stays after one is unchecked.
                    listCode.add(listShow.get(which).getCode());
                } else {
                    for (int i = 0; i < listCode.size(); i++) {
                        if (listCode.get(i).equals(listShow.get(which).getCode())) {
                            listCode.remove(i);
                            break;
                        }
                    }
                }
            }
        });

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Codes join in click order, so checking X then Y gives "X,Y". With nothing
                // checked, code is empty and doRequestRuralPlanDetail is still called.
                code = "";
                for (int i = 0; i < listCode.size(); i++) {
                    code = code + (code.equals("") ? listCode.get(i) : ("," + listCode.get(i)));
                }
                doRequestRuralPlanDetail();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Only the two buttons close the dialog; the back key and touches outside it do not.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 获取计划信息列表
     */
    private void doRequestRuralPlanDetail() {
        // The loading view is hidden on every path except a non-empty result. In that case the
        // save thread's final refresh hides it through handler.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("flag", "1");
        params.put("Token", PrefUtils.getString("token"));

        Call<ResultBean<ArrayList<CheckPlanBean>>> checkPlanCall = RestClient.getClient().CheckPlan(params);
        checkPlanCall.enqueue(new Callback<ResultBean<ArrayList<CheckPlanBean>>>() {
            @Override
            public void onResponse(Call<ResultBean<ArrayList<CheckPlanBean>>> call, Response<ResultBean<ArrayList<CheckPlanBean>>> response) {

                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        List<CheckPlanBean> list = response.body().getData();
                        if (list != null && list.size() > 0) {
                            doSaveData2Sql(list);
                        } else {
                            dismissLoading();
                        }
                        // Cleared only after a successful reply; a failed fetch keeps the picked
                        // codes until the dialog opens again.
                        listCode.clear();
                    } else {
                        dismissLoading();
                        ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                    }

                } else {
                    dismissLoading();
                    ToastUtils.showToast(MApplication.getContext(), "服务器错误，请稍候再试");
                }

            }

            @Override
            public void onFailure(Call<ResultBean<ArrayList<CheckPlanBean>>> call, Throwable t) {
                dismissLoading();
                ToastUtils.showToast(MApplication.getContext(), t.getMessage() + MApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    /**
     * 数据存入数据库
     */
    private void doSaveData2Sql(final List<CheckPlanBean> planList) {
        // The flag is set before the save thread starts, so it already reads true while rows are
        // still being written.
        PrefUtils.putBoolean("isSavedSql", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                doSaveData2Sql_thread(planList);
            }
        }).start();
    }

    /**
     * Runs off the UI thread. It saves the plans first, then for each plan its details, the meter
     * and device lists of each customer that has a code, and those customers. It ends with
     * refreshData_thread, which posts what 2 and so hides the loading view.
     */
    private void doSaveData2Sql_thread(List<CheckPlanBean> planList) {
        LitePal.saveAll(planList);
        for (int i = 0; i < planList.size(); i++) {
            List<PlanDetailBean> planDetailBeans = planList.get(i).getPlan_detail_list();
            if (planDetailBeans != null && planDetailBeans.size() > 0) {
                for (int j = 0; j < planDetailBeans.size(); j++) {
                    // Any detail whose visit code is not "00" is marked isUpload "1" before it is
                    // saved; this includes a null visit code, because "00".equals(null) is false.
                    if (!"00".equals(planDetailBeans.get(j).getVisit_code())) {
                        planDetailBeans.get(j).setIsUpload("1");
                    }

                }
            }

            // A plan with no detail list has nothing more to save.
            if (planDetailBeans == null) {
                continue;
            }
            LitePal.saveAll(planDetailBeans);
            List<CustomerBean> customers = new ArrayList<>();
            for (int j = 0; j < planDetailBeans.size(); j++) {
                CustomerBean customerBean = planDetailBeans.get(j).getCustomer();
                // Customers with a null or empty code are skipped, and so are their meters and
                // devices.
                if (customerBean != null && !TextUtils.isEmpty(customerBean.getCode())) {
                    customers.add(customerBean);
                    if (customerBean != null && customerBean.getMeter_list() != null) {
                        LitePal.saveAll(customerBean.getMeter_list());
                    }
                    if (customerBean != null && customerBean.getDevice_list() != null) {
                        LitePal.saveAll(customerBean.getDevice_list());
                    }
                }
            }
            LitePal.saveAll(customers);
        }
        refreshData_thread();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            //获取扫描后的结果
            Bundle bundle = data.getExtras();
            //判断是否为空，如果是扫描码界面返回，会存在值，如果是其他intent传递会没有下面的值
            if (bundle == null) {
                return;
            }
            //获取扫描结果的类型，自定义的类型
            int type = bundle.getInt("result_type");
            if (type == 1) {
                //解析成功
                String result = bundle.getString("result_string");
                // The request code set in onClick picks the field: 1 fills the meter number, and 2
                // fills the name field, which the search also matches against customer code.
                if (requestCode == 1) {
                    etMeterNum.setText(result);
                } else if (requestCode == 2) {
                    etName.setText(result);
                }
            } else if (type == 2) {
                //解析失败
                Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @BindView(R.id.et_village)
    EditText etVillage;
    @BindView(R.id.et_building)
    EditText etBuilding;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_house)
    EditText etHouse;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_meter_num)
    EditText etMeterNum;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_scan_name)
    ImageView ivScanName;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.spinner_arrive)
    Spinner spinnerArrive;

    /**
     * Results of the last search. Both are reset to null at each search, so only the branch that
     * ran can lead to a match.
     */
    private List<CustomerBean> customerBeans;
    private List<MeterBean> meterBeans;

    private void doSelectData() {
        String village = etVillage.getText().toString();//小区
        String building = etBuilding.getText().toString();//楼号
        String unit = etUnit.getText().toString();//单元
        String house = etHouse.getText().toString();//户号
        String name = etName.getText().toString();//名字
        String meter_number = etMeterNum.getText().toString();//表号
        // At least one of the six fields must be non-empty before any query runs.
        if (TextUtils.isEmpty(meter_number) && TextUtils.isEmpty(village) && TextUtils.isEmpty(building) && TextUtils.isEmpty(unit) && TextUtils.isEmpty(house) && TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getApplicationContext(), "请输入搜索条件！");
            return;
        }
        customerBeans = null;
        meterBeans = null;
        // A meter number takes priority: when it is filled, the other fields are ignored and only
        // an exact steel_number match is tried. Otherwise each blank field becomes "%%", which in
        // SQL matches any non-null value. So filling only the village searches by village alone.
        if (!TextUtils.isEmpty(meter_number)) {
            meterBeans = LitePal.where("steel_number = ?", meter_number).find(MeterBean.class);
        } else {
            // The name text matches the name or the code, within the other fields.
            customerBeans = LitePal.where("area_last_name like ? and area_block_name like ? and area_unit_name like ? " +
                            "and doorplate like ? and (name like ? or code like ?)", "%" + village + "%",
                    "%" + building + "%", "%" + unit + "%", "%" + house + "%", "%" + name + "%", "%" + name + "%")
                    .find(CustomerBean.class);
        }

        // Only the first match is opened. Its plan goes into the plan_code preference, as a list
        // tap does, and its plan_detail_code goes in the Intent.
        if (customerBeans != null && customerBeans.size() > 0) {
            CustomerBean customerBean = customerBeans.get(0);
            PrefUtils.putString("plan_code", customerBean.getPlan_code());
            Intent intent = new Intent(RuralCheckActivity.this, CheckPlanDetialActivity.class);
            intent.putExtra("plan_detail_code", customerBean.getPlan_detail_code());
            startActivity(intent);
        } else if (meterBeans != null && meterBeans.size() > 0) {
            MeterBean data = meterBeans.get(0);
            PrefUtils.putString("plan_code", data.getPlan_code());
            Intent intent = new Intent(RuralCheckActivity.this, CheckPlanDetialActivity.class);
            intent.putExtra("plan_detail_code", data.getPlan_detail_code());
            startActivity(intent);
        } else {
            ToastUtils.showToast(MApplication.getContext(), "未查到相关用户");
        }
    }

}
