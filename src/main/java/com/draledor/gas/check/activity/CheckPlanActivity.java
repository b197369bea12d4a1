/*
 * Shows the inspection plans stored on the device, fetches new plans from the server, and searches
 * stored customers and meters to open a plan's detail screen. On each resume, updateUIData reads
 * plans on a single-thread executor and posts them as handler message 1. That message refills list
 * on the UI thread, sorts unfinished plans above finished ones and refreshes the adapter. The
 * update button sends the codes of already saved plans to the server; returned plans are written
 * to LitePal on a new thread, which then reruns updateUIData and speaks a reminder. The
 * "plan_code" preference is shared state: item clicks and searches set it before opening
 * CheckPlanDetialActivity, and updateUIData deletes that plan if it has no details.
 */
package com.draledor.gas.check.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.bean.MyLocalMedia;
import com.draledor.gas.check.adapter.BaseAdapter;
import com.draledor.gas.check.adapter.CheckPlanAdapter;
import com.draledor.gas.check.bean.CheckItemBean_flag;
import com.draledor.gas.check.bean.CheckPlanBean;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.bean.MeterBean;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.RestClient;
import com.draledor.gas.check.utils.ImgUploadUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.CommomDialog;
import com.draledor.gas.check.views.MyLinearLayoutManager;
import com.luck.picture.lib.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Response;

public class CheckPlanActivity extends BaseActivity {

    /**
     * The same instance is handed to CheckPlanAdapter in initRv and is only changed in place, so
     * positions from the adapter's click callbacks index it directly.
     */
    private List<CheckPlanBean> list = new ArrayList<>();
    /**
     * Scratch list of every saved plan, filled only when the update button is pressed and used
     * only to build the comma-separated code parameter.
     */
    private List<CheckPlanBean> list_plan = new ArrayList<>();
    // one worker reads the plans at a time; list itself is refilled on the UI thread by message 1
    private static final ExecutorService listLoader = Executors.newSingleThreadExecutor();
    private CheckPlanAdapter adapter;
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.et_meter_num)
    EditText etMeterNum;
    @BindView(R.id.et_village)
    EditText etVillage;
    @BindView(R.id.et_building)
    EditText etBuilding;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_house)
    EditText etHouse;
    @BindView(R.id.et_status)
    EditText etStatus;
    @BindView(R.id.spinner_arrive)
    Spinner spinnerArrive;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Results of the last search in doSelectData; they are cleared at the start of each search so
     * a stale hit cannot open a detail screen.
     */
    private List<MeterBean> meterBeans;
    private List<CustomerBean> customerBeans;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_check_plan);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("更新计划");
        initData();
        initRv();
        // The status field and arrival spinner are bound but hidden, and nothing else in this
        // class reads them.
        etStatus.setVisibility(View.GONE);
        spinnerArrive.setVisibility(View.GONE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The loading indicator shown here is dismissed by handler message 1 once the reload
        // finishes.
        showLoading();
        updateUIData();
    } 
    /**
     * This reads on the one loader thread, a load at a time. The plans go to handler message 1,
     * which refills list and notifies the adapter on the UI thread.
     */
    private void updateUIData() {
        //先查询sql 中的数据
        listLoader.execute(new Runnable() {
            @Override
            public void run() {
                //先关联详单，如果详单为空，就删除
                List<PlanDetailBean> details = LitePal
                        .where("plan_code = ?", PrefUtils.getString("plan_code"))
                        .find(PlanDetailBean.class);
                // The plan named by the plan_code preference is removed when it has no detail
                // rows, so such a plan stops appearing from the next resume on. Only its
                // CheckPlanBean row is deleted here.
                if(details == null || details.size() == 0)//如果详单不存在，就删除主单
                    LitePal.deleteAll(CheckPlanBean.class,"code = ?",PrefUtils.getString("plan_code"));
                //在查询主单
                List<CheckPlanBean> plans = LitePal
                        .where("area_flag = ?", "0")
                        .order("begin_datetime desc")
                        .find(CheckPlanBean.class);
                // Only plans with area_flag "0" are listed, newest begin_datetime first, and
                // doSortList keeps that order within each group. Passing them by message keeps
                // every change to list and the adapter on the UI thread.
                handler.obtainMessage(1, plans).sendToTarget();
            }
        });
    }

    /**
     * Runs on the UI thread from message 1 and runs one LitePal count per plan, then splits list
     * into unfinished and finished plans, each keeping its incoming order.
     */
    private void doSortList() {
        List<CheckPlanBean> list_temp_top = new ArrayList<>();
        List<CheckPlanBean> list_temp_bottom = new ArrayList<>();
        //统计已完成的详单数，入户/非入户计划的统计方式不同
        for (int i = 0; i < list.size(); i++) {
            CheckPlanBean bean = list.get(i);
            int upload_count = 0;
            // For check type "11" a detail counts as done when its visit_code is anything but
            // "00"; for other types only visit codes 10, 11 and 12 count.
            if("11".equals(bean.getCheck_type_code())){
                upload_count = LitePal.where("plan_code = ? and visit_code != ?",bean.getCode(),"00")
                        .count(PlanDetailBean.class);
            }else {
                upload_count = LitePal.where("plan_code = ? and (visit_code = 10 or visit_code = 11 or visit_code = 12)",bean.getCode())
                        .count(PlanDetailBean.class);
            }
            //获取总数
            int sum = Integer.valueOf(bean.getDetail_count());
            // Example: detail_count "5" with 3 done details puts the plan on top, with 5 at the
            // bottom. A done count that differs in either direction counts as unfinished.
            // detail_count must parse as an integer or Integer.valueOf throws
            // NumberFormatException.
            if(upload_count != sum){
                //如果当前计划还没完成，就置顶
                list_temp_top.add(bean);
            }else {
                //如果当前计划完成了，就置底
                list_temp_bottom.add(list_temp_bottom.size(),bean);
            }
        }
        list.clear();
        list.addAll(list_temp_top);
        list.addAll(list_temp_bottom);
    }

    private void initData() {
        tvTitle.setText("安检计划");
    }

    private void initRv() {
        adapter = new CheckPlanAdapter(this,R.layout.item_task,list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));

        // A tap stores the tapped plan's code under "plan_code" and opens the detail screen with
        // no extra, unlike the search path, which also passes a detail code.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //记录PRFF中的计划id
                PrefUtils.putString("plan_code",list.get(position).getCode());
                    Intent intent = new Intent(CheckPlanActivity.this, CheckPlanDetialActivity.class);
                    startActivity(intent);
            }
        });

        adapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // Only on confirm is the plan deleted from the database with its images and
                // removed from list; position is captured at the press and used when the dialog
                // confirms.
                CommomDialog commomDialog = new CommomDialog(CheckPlanActivity.this, R.style.dialog, "是否删除当前计划？请确认是否已将全部待上传任务已上传", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            deleteSelectPlan(list.get(position));
                            list.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }).setTitle("提示");
                commomDialog.show();
                return false;
            }
        });
    }

    /**
     * Deletes every row tied to the plan code: plan, details, customers, meters, check-item flags
     * and media records.
     */
    private void deleteSelectPlan(CheckPlanBean checkPlanBean) {
        //自动删除的同时，将相册冗余数据一起删除
        deleteCheckImage(checkPlanBean);
        LitePal.deleteAll(CheckPlanBean.class,"code=?",checkPlanBean.getCode());
        LitePal.deleteAll(PlanDetailBean.class,"plan_code=?",checkPlanBean.getCode());
        LitePal.deleteAll(CustomerBean.class,"plan_code=?",checkPlanBean.getCode());
        LitePal.deleteAll(MeterBean.class,"plan_code=?",checkPlanBean.getCode());
        LitePal.deleteAll(CheckItemBean_flag.class,"plan_code=?",checkPlanBean.getCode());
        LitePal.deleteAll(MyLocalMedia.class,"plan_code=?",checkPlanBean.getCode());
    }

    /**
     * For each media record of the plan, deletes the original and the compressed file whenever
     * that path is non-empty; with no records nothing is deleted.
     */
    private void deleteCheckImage(CheckPlanBean checkPlanBean) {
        List<MyLocalMedia> myLocalMedias = LitePal.where("plan_code=?",checkPlanBean.getCode())
                .find(MyLocalMedia.class);
        if(myLocalMedias != null && myLocalMedias.size()>0
        ){
            for (int i = 0; i < myLocalMedias.size(); i++) {
                if(!TextUtils.isEmpty(myLocalMedias.get(i).getRealPath()))
                ImgUploadUtils.deleteImage(this,myLocalMedias.get(i).getRealPath());
                if(!TextUtils.isEmpty(myLocalMedias.get(i).getCompressPath()))
                ImgUploadUtils.deleteImage(this,myLocalMedias.get(i).getCompressPath());
            }
        }
    }

    @OnClick({R.id.iv_scan, R.id.iv_scan_name,R.id.iv_search, R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // The button stays disabled until the request fails, a response arrives, or
                // message 1 finishes a reload.
                tvRight.setEnabled(false);
                list_plan.clear();
                // Saved codes are sent only after an earlier download has set isSavedSql;
                // otherwise the code parameter is an empty string.
                if (PrefUtils.getBoolean("isSavedSql", false)) {
                    list_plan.addAll(LitePal.findAll(CheckPlanBean.class));
                }
                // Example: saved plans A and B give "A,B"; the first code gets no leading comma
                // because code is still empty.
                String code = "";
                for (int i = 0; i < list_plan.size(); i++) {
                    code += code.equals("") ? list_plan.get(i).getCode() : "," + list_plan.get(i).getCode();
                }
                doRequestAndUpdateSql(code);
                break;
            case R.id.iv_scan:
                Intent scanMeterIntent = new Intent(CheckPlanActivity.this, CaptureActivity.class);
                // Request code 1 sends the scanned text to the meter number field in
                // onActivityResult, and 2 sends it to the name field.
                startActivityForResult(scanMeterIntent, 1);
                break;
            case R.id.iv_scan_name:
                Intent scanNameIntent = new Intent(CheckPlanActivity.this, CaptureActivity.class);
                startActivityForResult(scanNameIntent, 2);
                break;
            case R.id.iv_search:
                doSelectData();
                break;
        }
    }

    /**
     * Sends the known plan codes with flag "0" and the stored token. When a non-empty plan list
     * comes back, the loading indicator stays up until message 1 dismisses it after saving and
     * reloading. Every other outcome dismisses it here and shows a toast.
     */
    private void doRequestAndUpdateSql(String code) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("flag", "0");
        map.put("Token", PrefUtils.getString("token"));

        RestClient.getClient()
                .CheckPlan(map)
                .enqueue(new retrofit2.Callback<ResultBean<ArrayList<CheckPlanBean>>>() {
                    @Override
                    public void onResponse(Call<ResultBean<ArrayList<CheckPlanBean>>> call, Response<ResultBean<ArrayList<CheckPlanBean>>> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                Log.i("kkk", String.valueOf(response.body().getData()));
                                List<CheckPlanBean> planList = response.body().getData();
                                if(planList != null && planList.size()>0)
                                    doSaveData2Sql(planList);
                                else {
                                    dismissLoading();
                                    ToastUtils.showToast(getApplicationContext(),"暂无新计划！");
                                }
                            } else {
                                dismissLoading();
                                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                            }
                        } else {
                            dismissLoading();
                            ToastUtils.showToast(MApplication.getContext(), "网络连接错误");
                        }
                        // Re-enabled for every response, whether or not a save thread was started.
                        tvRight.setEnabled(true);
                    }

                    @Override
                    public void onFailure(Call<ResultBean<ArrayList<CheckPlanBean>>> call, Throwable t) {
                        dismissLoading();
                        ToastUtils.showToast(MApplication.getContext(), t.getMessage() + MApplication.getContext().getResources().getString(R.string.network_err));
                        tvRight.setEnabled(true);
                    }
                });
    }

    /**
     * The flag is set before saving begins, so the next update sends these plans' codes. Saving
     * runs on a new thread, not on listLoader.
     */
    private void doSaveData2Sql(final List<CheckPlanBean> planList) {
        //记录已保存过本地数据
        PrefUtils.putBoolean("isSavedSql", true);
        //开启新的线程去存本地数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                doSaveData2Sql_thread(planList);
            }
        }).start();
    }

    /**
     * Plans are saved first, then for each plan its details, then each customer's meters and
     * devices, then the customers. A null customer is skipped.
     */
    private void doSaveData2Sql_thread(List<CheckPlanBean> planList) {
        LitePal.saveAll(planList);
        for (int i = 0; i < planList.size(); i++) {
            //保存详单
            List<PlanDetailBean> plan_detail_list = planList.get(i).getPlan_detail_list();
            // A plan without a detail list is still saved above but adds no details or customers.
            if(plan_detail_list == null)
                continue;
            LitePal.saveAll(plan_detail_list);
            List<CustomerBean> customers = new ArrayList<>();
            for (int j = 0; j < plan_detail_list.size(); j++) {
                //保存详单下的客户信息
                CustomerBean customer = plan_detail_list.get(j).getCustomer();
                if(customer == null){
                    Log.e("TAG", "doSaveData2Sql_thread: " );
                }else {
                    // Customers are gathered and saved together after the loop, while meters and
                    // devices are saved per customer inside it.
                    customers.add(customer);
                    //保存客户下的表具信息
                    LitePal.saveAll(customer.getMeter_list());
                    //保存客户下的设备信息
                    LitePal.saveAll(customer.getDevice_list());
                }
            }
            //保存客户信息
            LitePal.saveAll(customers);
        }
        //重新读取数据，通过handler在UI线程刷新界面
        updateUIData();
        //提醒用户有新计划
        speakRemind();
    }

    /**
     * Created on the first reminder and reused after that.
     */
    private TextToSpeech tts;
    private void speakRemind() {
        // A new engine can only speak from onInit, once it reports SUCCESS; a failed init says
        // nothing. Later calls speak at once, and QUEUE_FLUSH drops any utterance still queued.
        if(tts == null)
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if(status == TextToSpeech.SUCCESS){
                        tts.setLanguage(Locale.CHINESE);
                        tts.speak("接收到新的安检任务,请及时查看。"
                                , TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            });
        else {
            tts.setLanguage(Locale.CHINESE);
            tts.speak("接收到新的安检任务,请及时查看。"
                    , TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    public void initNet() {

    }

    //数据加载完成后刷新列表
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 carries the plan list from updateUIData. A null or empty list leaves list
            // empty, but sorting, re-enabling the button and dismissing the loading indicator
            // still run. Other message codes are ignored.
            if (msg.what == 1) {
                List<CheckPlanBean> plans = (List<CheckPlanBean>) msg.obj;
                list.clear();
                if(plans != null && plans.size()>0)
                    list.addAll(plans);
                doSortList();
                tvRight.setEnabled(true);
                adapter.notifyDataSetChanged();
                dismissLoading();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Scanner results come as extras: result_type 1 carries result_string, and 2 marks a
        // failed decode. Without data or extras nothing changes.
        if (null != data) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                if (requestCode == 1) {
                    etMeterNum.setText(result);
                } else if (requestCode == 2) {
                    etName.setText(result);
                }
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A non-empty meter number searches meters by steel_number alone and ignores every other
     * field; otherwise the filled fields are joined with "and" into one customer query.
     */
    private void doSelectData() {
        if(meterBeans != null && meterBeans.size() > 0 )
            meterBeans.clear();
        if(customerBeans != null && customerBeans.size()>0)
            customerBeans.clear();
        String meterNum = etMeterNum.getText().toString();
        //如果有表号数据，就直接按表号搜索
        if(!TextUtils.isEmpty(meterNum))
            meterBeans = LitePal.where("steel_number = ?",meterNum).find(MeterBean.class);
        else {//否则拼接查询条件，按其他条件去搜索
            String village = etVillage.getText().toString();
            String building = etBuilding.getText().toString();
            String unit = etUnit.getText().toString();
            String house = etHouse.getText().toString();
            String name = etName.getText().toString();

            // Each non-empty field adds a like condition with its value wrapped in %, so it
            // matches substrings. The name field matches either name or code, so its value is
            // bound twice.
            String sql = "";
            List<String> args = new ArrayList<>();
            if(!TextUtils.isEmpty(village)) {
                sql = "area_last_name like ? ";
                args.add("%" + village + "%");
            }
            if(!TextUtils.isEmpty(building)) {
                sql += "and area_block_name like ? ";
                args.add("%" + building + "%");
            }
            if(!TextUtils.isEmpty(unit)) {
                sql += "and area_unit_name like ? ";
                args.add("%" + unit + "%");
            }
            if(!TextUtils.isEmpty(house)) {
                sql += "and doorplate like ? ";
                args.add("%" + house + "%");
            }
            //按姓名或编号搜索
            if(!TextUtils.isEmpty(name)) {
                sql += "and ( name like ? or code like ? )";
                args.add("%" + name + "%");
                args.add("%" + name + "%");
            }
            if(!TextUtils.isEmpty(sql)) {
                // Example: building "5" alone gives "and area_block_name like ? ", and dropping
                // the first four characters leaves "area_block_name like ? ". With village set,
                // the clause starts with "area" and is kept whole.
                if("and".equals(sql.substring(0,3))){
                    sql = sql.substring(4,sql.length());
                }
                // LitePal.where takes the clause first and the bound values after it, hence the
                // insert at index 0. With every field empty no query runs, customerBeans stays
                // null or empty, and the search ends in the not-found toast.
                args.add(0, sql);
                customerBeans = LitePal.where(args.toArray(new String[0])).find(CustomerBean.class);
            }
        }

        // A customer hit wins over a meter hit. Only the first result opens: its plan goes under
        // "plan_code" and its detail code is passed as plan_detail_code.
        if(customerBeans != null && customerBeans.size()>0){
            //直接跳转到第一条结果所在的详单界面
            CustomerBean customerBean = customerBeans.get(0);
            PrefUtils.putString("plan_code",customerBean.getPlan_code());
            Intent intent = new Intent(CheckPlanActivity.this, CheckPlanDetialActivity.class);
            intent.putExtra("plan_detail_code", customerBean.getPlan_detail_code());
            startActivity(intent);
        }else if(meterBeans != null && meterBeans.size()>0){
            MeterBean meterBean = meterBeans.get(0);
            PrefUtils.putString("plan_code",meterBean.getPlan_code());
            Intent intent = new Intent(CheckPlanActivity.this, CheckPlanDetialActivity.class);
            intent.putExtra("plan_detail_code", meterBean.getPlan_detail_code());
            startActivity(intent);
        }else {
            ToastUtils.showToast(MApplication.getContext(), "未查到相关用户");
        }
    }
}
