/*
 * Lists customers for an unplanned gas safety check or ignition by posting a paged search, built
 * from the address, name or code and meter-number fields, to the server's GetCustomer endpoint and
 * showing the returned customers. A search starts on resume (after the fields are cleared, unless
 * a QR scan just filled the name field), on the search button, on swipe refresh, after a scan,
 * and, for the next page, when the list is scrolled to its end. doSearchAndRefresh builds the JSON
 * on the UI thread and sends it on a background thread. The callback parses the reply and fills
 * two parallel lists on the UI thread, then signals the handler with message codes 1 (refresh), 2
 * (network or parse failure) or 3 (server-reported failure). Tapping a customer stores that task's
 * codes in preferences, saves the task with its customer, meters and devices through LitePal,
 * starts UploadLocationService and opens SecurityTaskStartActivity.
 */
package com.draledor.gas.check.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.adapter.BaseAdapter;
import com.draledor.gas.check.adapter.NoPlanDetailAdapter;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.bean.DeviceBean;
import com.draledor.gas.check.bean.MeterBean;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.bean.QueryNoPlanBean;
import com.draledor.gas.check.net.CheckUris;
import com.draledor.gas.check.service.UploadLocationService;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.MyLinearLayoutManager;
import com.draledor.gas.check.views.onLoadMoreListener;
import com.luck.picture.lib.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Screen for picking a customer without a plan; BaseActivity calls setContent, initNet and
 * initView, and the view fields below are bound to the layout by ButterKnife.
 */
public class NoPlanCheckActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.et_status)
    EditText etStatus;


    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Shows listNoPlan_customer, so a tapped position is an index into that list.
     */
    private NoPlanDetailAdapter adapter;




    /**
     * Kept parallel with listNoPlan_customer by the response handler: entry i of the customer list
     * is the customer of entry i here, which lets a tapped position pick the matching task.
     */
    public List<PlanDetailBean> listNoPlan_planDetail = new ArrayList<>();
    public List<CustomerBean> listNoPlan_customer = new ArrayList<>();

    /**
     * Page number, not a row offset; readyForJson multiplies it by page_size, so index 2 asks for
     * rows from offset 20.
     */
    private int index = 0;
    private int page_size = 10;
    @BindView(R.id.et_village)
    EditText etVillage;
    @BindView(R.id.et_building)
    EditText etBuilding;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_house)
    EditText etHouse;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_scan_name)
    ImageView ivScanName;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_meter_num)
    EditText etMeterNum;
    @BindView(R.id.rl_meter)
    RelativeLayout rlMeter;
    @BindView(R.id.spinner_arrive)
    Spinner spinnerArrive;
    @BindView(R.id.iv_scan)
    ImageView ivScan;


    /**
     * Rebuilt from scratch on every readyForJson call.
     */
    private QueryNoPlanBean queryNoPlanBean;
    Gson gson = new Gson();
    /**
     * Set by a successful scan so the onResume that follows onActivityResult keeps the scanned
     * text in the name field instead of clearing the fields and searching again.
     */
    private boolean isFromScan = false;
    /**
     * True when the launching intent's CHECK_TYPE is the ignition type; it picks the title and the
     * check type code stored with a chosen task.
     */
    private boolean isIgnition = false;


    @Override
    public void setContent() {
        setContentView(R.layout.activity_no_plan);

    }


    @Override
    public void initNet() {

    }

    /**
     * initRefresh runs before initRv creates the adapter; this works because its listener only
     * uses the adapter later, when a refresh actually happens.
     */
    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("无计划安检");
        etStatus.setVisibility(View.GONE);
        spinnerArrive.setVisibility(View.GONE);


        initRefresh();

        initRv();
        // Calling equals on the constant handles a missing CHECK_TYPE extra, which yields null and
        // leaves the annual-check defaults.
        if ("通气点火".equals(getIntent().getStringExtra("CHECK_TYPE") )   ) {
            isIgnition = true;
            tvTitle.setText("无计划通气点火");
        }
    }

    private void initRv() {
        adapter = new NoPlanDetailAdapter(this, R.layout.item_taskdetail_noplan, listNoPlan_customer);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Marks in preferences that the check about to start has no plan; the same flag is
                // also passed in the intent below.
                PrefUtils.putBoolean("noplan",true);
                //点击之后，先保存当前信息到sql里面，然后启动位置服务，最后，跳转到安检页面即可


                saveCurrentData2Sql(listNoPlan_planDetail.get(position));

                // Started before the check screen opens so location uploads run during the check.
                startService(new Intent(NoPlanCheckActivity.this, UploadLocationService.class));

                Intent intent = new Intent(NoPlanCheckActivity.this, SecurityTaskStartActivity.class);
                intent.putExtra("noplan", true);
                // Forwards the check type so the next screen knows whether this is an ignition or
                // an annual check.
                intent.putExtra("CHECK_TYPE", getIntent().getStringExtra("CHECK_TYPE"));

                NoPlanCheckActivity.this.startActivity(intent);

            }
        });

        // Each time the scroll listener reports the end of the list, the next page is requested
        // and appended; posting with no delay defers the request to the next pass of the UI
        // thread's message loop.
        rv.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        index++;
                        doSearchAndRefresh();
                    }
                }, 0);
            }
        });

    }

    /**
     * Writes the chosen task's codes to preferences first, so they are current even when the task
     * is already stored and the method returns early.
     */
    private void saveCurrentData2Sql(PlanDetailBean planDetailBean) {
        // No plan exists here, so the plan code is cleared and the detail code stands in as the
        // task id.
        PrefUtils.putString("plan_code", null);
        PrefUtils.putString("plan_detail_code", planDetailBean.getCode());//当前计划任务编号暂时用任务详情的id表示

        PrefUtils.putString("customer_code", planDetailBean.getCustomer_code());
        PrefUtils.putString("customer_station_name",planDetailBean.getCustomer_station_name());

        // If a row with this detail code is already stored, it is left untouched, so local data
        // from an earlier visit to this task is not overwritten by the server copy.
        List<PlanDetailBean> list = LitePal.where("code = ?", PrefUtils.getString("plan_detail_code")).find(PlanDetailBean.class);
        if(list != null && list.size() > 0){
            return;
        }


        //把customer_type的相关数据保存到计划详情数据里面
        planDetailBean.setCustomer_type_code(planDetailBean.getCustomer().getType_code());
        // The detail row gets its own copies of the customer's type code and name, taken from the
        // nested customer.
        planDetailBean.setCustomer_type_name(planDetailBean.getCustomer().getType_name());


        //无计划的判断
        if(isIgnition) {
            // Ignition tasks get check type code 11 with its name, all others code 12 with the
            // annual-check name.
            planDetailBean.setPlan_check_type_code("11");
            planDetailBean.setPlan_check_type_name("通气点火");
        }else{
            planDetailBean.setPlan_check_type_code("12");
            planDetailBean.setPlan_check_type_name("年检");
        }


        // Keyed by the detail code, so saving again updates the same row.
        planDetailBean.saveOrUpdate("code=?", planDetailBean.getCode());

        //保存用户+商户信息
        CustomerBean customer = planDetailBean.getCustomer();
        // The customer row is keyed by both its code and its plan detail code, so one customer can
        // have a separate row for each task.
        customer.saveOrUpdate("code=? AND plan_detail_code=?", customer.getCode(),customer.getPlan_detail_code());

        List<MeterBean> meter_list = customer.getMeter_list();
        if (meter_list != null && meter_list.size() > 0) {
            for (MeterBean meterBean : meter_list) {
                // Meters and devices are keyed by the plan detail code, customer code and their own
                // code, so saveOrUpdate updates each one's row under this task instead of adding
                // duplicates.
                meterBean.saveOrUpdate("plan_detail_code=? and customer_code=? and code=?", planDetailBean.getCode(),customer.getCode(),meterBean.getCode());
            }
        }
        List<DeviceBean> device_list = customer.getDevice_list();
        if (device_list != null && device_list.size() > 0) {
            for (DeviceBean deviceBean : device_list) {
                // Same keying as the meters: plan detail code, customer code and device code.
                deviceBean.saveOrUpdate("plan_detail_code=?  and customer_code=? and code=?",planDetailBean.getCode(),customer.getCode(),deviceBean.getCode());
            }
        }
    }

    private void initRefresh() {
        // The spinner is hidden at start; every handler message turns it off again after a request
        // finishes.
        refreshLayout.setRefreshing(false);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh goes back to the first page and empties the shown list at
                // once; the detail list is replaced when the page-0 response arrives.
                index = 0;
                listNoPlan_customer.clear();
                adapter.notifyDataSetChanged();
                doSearchAndRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume that does not follow a scan, including coming back from the check screen,
        // clears the filters and reloads page 0.
        if (!isFromScan){
            resetRequestData();
            index = 0;
            doSearchAndRefresh();
        }
        // The flag only protects a single resume, so it is reset whichever branch ran.
        isFromScan = false;


    }

    /**
     * Clears the village, building, unit, house and name filters and the shown customers.
     */
    private void resetRequestData() {
        etVillage.setText("");
        etBuilding.setText("");
        etUnit.setText("");
        etHouse.setText("");
        etName.setText("");
        listNoPlan_customer.clear();
        adapter.notifyDataSetChanged();

    }


    @OnClick({R.id.iv_left, R.id.iv_scan_name, R.id.iv_scan, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                NoPlanCheckActivity.this.finish();
                break;

            // A new search always starts from page 0 with an empty list, so the response replaces
            // rather than appends.
            case R.id.iv_search:
                //搜索+设置刷新
                listNoPlan_customer.clear();
                adapter.notifyDataSetChanged();
                index = 0;
                doSearchAndRefresh();
                break;

            case R.id.iv_scan_name:
                // The scan result comes back to onActivityResult under Constants.REQUEST_CODE.
                Intent intent_scan = new Intent(NoPlanCheckActivity.this,CaptureActivity.class);
                NoPlanCheckActivity.this.startActivityForResult(intent_scan, Constants.REQUEST_CODE);
                break;
            default:
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The scanner reports result_type 1 with the text in result_string on success and
            // result_type 2 when the code could not be decoded; any other value is ignored.
            case Constants.REQUEST_CODE:
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    etName.setText(result);
                    // Set before searching so the onResume that Android runs after this result
                    // does not wipe the scanned text.
                    isFromScan = true;

                    listNoPlan_customer.clear();
                    adapter.notifyDataSetChanged();
                    index = 0;
                    doSearchAndRefresh();

                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * readyForJson reads the EditTexts, so the JSON is built here on the UI thread and only the
     * network call runs on the new thread.
     */
    private void doSearchAndRefresh() {
        showLoading();

        String jsonData = readyForJson(index);
        new Thread(new Runnable() {
            @Override
            public void run() {
                doRequestData(jsonData);
            }
        }).start();


    }

    /**
     * Sends one page query; nothing here touches views, because every result goes back to the UI
     * thread through handler.
     */
    private void doRequestData(String jsonData) {

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonData);

        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        // A host saved in preferences wins; when none is saved or it is empty, CheckUris.BASE_HOST
        // is used.
        String base_host =  TextUtils.isEmpty(PrefUtils.getString(Constants.BASE_HOST)) ? CheckUris.BASE_HOST :  PrefUtils.getString(Constants.BASE_HOST) ;
        // The login token travels as a query parameter, while the search conditions are the JSON
        // body.
        Request request = new Request.Builder()
                .url(base_host + "/GasSafeCheck/api/AppApi/GetCustomer?Token=" + PrefUtils.getString("token"))
                .post(requestBody)
                .build();
        // OkHttp runs these callbacks on its own worker thread, not the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any transport failure shows the generic network failure toast.
                handler.sendEmptyMessage(2);//网络请求失败

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // State is compared as the string "true", so a missing value or any other
                    // value counts as failure.
                    boolean state = "true".equals(jsonObject.getString("State"));
                    if (state) {
                        //请求成功
                        String entityList = jsonObject.getJSONArray("EntityList").toString();

                        // fastjson maps each entry of EntityList to a PlanDetailBean, each
                        // carrying its nested customer.
                        final List<PlanDetailBean> list_planDetail = com.alibaba.fastjson.JSONObject.parseArray(entityList, PlanDetailBean.class);

                        // The lists are changed on the UI thread, where the adapter reads them.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //清空之前的uiData
                                if (index == 0) {
                                    listNoPlan_planDetail.clear();
                                    // Both lists are cleared together, so an earlier response
                                    // that came in after the search cannot leave them apart.
                                    listNoPlan_customer.clear();
                                    // Tells the adapter right away that both lists are empty,
                                    // before the new rows are added.
                                    handler.sendEmptyMessage(1);
                                }

                                listNoPlan_planDetail.addAll(list_planDetail);



                                // Adds customers in the same order as the details, so position i
                                // in both lists refers to the same task.
                                for (int i=0;i<list_planDetail.size();i++){

                                    listNoPlan_customer.add(list_planDetail.get(i).getCustomer());

                                }

                                Message message = Message.obtain();
                                message.what = 1;
                                handler.sendMessage(message);//刷新ui
                            }
                        });




                    } else {
                        //请求失败
                        Message message = Message.obtain();
                        // Code 3 carries the server's MessageText so the toast can show the
                        // reason.
                        message.what = 3;
                        message.obj = jsonObject.getString("MessageText");
                        handler.sendMessage(message);//刷新ui

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable bodies, or a body without State, show the same toast as a
                    // network failure.
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Created on the UI thread with that thread's looper, so handleMessage may touch views; every
     * message stops the refresh spinner and the loading dialog before the code is checked.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            refreshLayout.setRefreshing(false);
            dismissLoading();
            if (msg.what == 1) {
                //刷新ui
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                ToastUtils.showToast(MApplication.getContext(), "网络请求失败");
            } else if (msg.what == 3) {
                ToastUtils.showToast(MApplication.getContext(), "网络请求失败," + msg.obj);
            }

        }
    };

    /**
     * Turns each filled search field into a WhereListBean condition and wraps them with paging
     * settings into the JSON body for GetCustomer; empty fields add no condition.
     */
    public String readyForJson(int index) {

        String village = etVillage.getText().toString();
        String building = etBuilding.getText().toString();
        String unit = etUnit.getText().toString();
        String house = etHouse.getText().toString();
        String name = etName.getText().toString();
        String meternum = etMeterNum.getText().toString();


        queryNoPlanBean = new QueryNoPlanBean();
        List<QueryNoPlanBean.WhereListBean> listWhere = new ArrayList<>();//where+value
        // Comparison：0 为等于，2 为模糊匹配

        if (!TextUtils.isEmpty(village)) {
            QueryNoPlanBean.WhereListBean whereListBean = new QueryNoPlanBean.WhereListBean();
            whereListBean.setWhereName("area_last_name");//小区
            whereListBean.setComparison(2);
            whereListBean.setValue("%" + village + "%");//小区名称
            whereListBean.setGroupName("TableName1");//小区
            listWhere.add(whereListBean);
        }

        if (!TextUtils.isEmpty(building)) {
            QueryNoPlanBean.WhereListBean whereListBean = new QueryNoPlanBean.WhereListBean();
                              whereListBean.setWhereName("area_block_name");
                              whereListBean.setComparison(2);
                              whereListBean.setValue("%" + building + "%");
                              whereListBean.setGroupName("TableName2");
            listWhere.add(whereListBean);
         }

        if (!TextUtils.isEmpty(unit)) {
            QueryNoPlanBean.WhereListBean whereListBean = new QueryNoPlanBean.WhereListBean();
                              whereListBean.setWhereName("area_unit_name");
                              whereListBean.setComparison(2);
                              whereListBean.setValue("%" + unit + "%");
                              whereListBean.setGroupName("TableName3");
            listWhere.add(whereListBean);
         }

        if (!TextUtils.isEmpty(house)) {
            QueryNoPlanBean.WhereListBean whereListBean = new QueryNoPlanBean.WhereListBean();
                              whereListBean.setWhereName("doorplate");
                              whereListBean.setComparison(2);
                              whereListBean.setValue("%" + house + "%");
                              whereListBean.setGroupName("TableName4");

            listWhere.add(whereListBean);
        }

        if (!TextUtils.isEmpty("")) {
            QueryNoPlanBean.WhereListBean whereListBean = new QueryNoPlanBean.WhereListBean();
                              whereListBean.setWhereName("address");
                              whereListBean.setComparison(2);
                              whereListBean.setValue( "%"+""+"%" );
                              whereListBean.setGroupName("TableName5");
            listWhere.add(whereListBean);
        }

        // A non-empty name field adds two fuzzy conditions, one on code and one on name, both in
        // group TableName6, so typed or scanned text is sent as both a customer code and a name.
        if (!TextUtils.isEmpty(name)) {
            QueryNoPlanBean.WhereListBean whereListBean = new QueryNoPlanBean.WhereListBean();
                              whereListBean.setWhereName("code");
                              whereListBean.setComparison(2);
                              whereListBean.setValue("%" + name + "%");
                              whereListBean.setGroupName("TableName6");
                              listWhere.add(whereListBean);

        }


        if (!TextUtils.isEmpty(name)) {
            QueryNoPlanBean.WhereListBean whereListBean = new QueryNoPlanBean.WhereListBean();
                              whereListBean.setWhereName("name");
                              whereListBean.setComparison(2);
                              whereListBean.setValue("%" + name + "%");
                              whereListBean.setGroupName("TableName6");
                              listWhere.add(whereListBean);

        }

        // The meter number is sent as two exact conditions (Comparison 0) in group TableName9, on
        // METER_CODE and on STEEL_NUMBER, with the text used as is.
        if (!TextUtils.isEmpty(meternum)) {

            QueryNoPlanBean.WhereListBean whereListBean2 = new QueryNoPlanBean.WhereListBean();
            whereListBean2.setWhereName("METER_CODE");
            whereListBean2.setComparison(0);
            whereListBean2.setValue(meternum);
            whereListBean2.setGroupName("TableName9");
            listWhere.add(whereListBean2);

            QueryNoPlanBean.WhereListBean whereListBean3 = new QueryNoPlanBean.WhereListBean();
            whereListBean3.setWhereName("STEEL_NUMBER");
            whereListBean3.setComparison(0);
            whereListBean3.setValue(meternum);
            whereListBean3.setGroupName("TableName9");
            listWhere.add(whereListBean3);


        }


        queryNoPlanBean.setWhereList(listWhere);
        // Converts the page number to a row offset, for example index 1 with page_size 10 gives
        // offset 10 and a page of 10 rows.
        queryNoPlanBean.setIndex(index * page_size);
        queryNoPlanBean.setPageRecordCount(page_size);
        queryNoPlanBean.setIsPage(true);



        // The remaining list and string fields are set to one empty entry or empty strings instead
        // of being left null, so Gson, which omits null fields by default, still writes them into
        // the body.
        List<String> listOrderBy = new ArrayList<>();
        listOrderBy.add("");
        queryNoPlanBean.setOrderBy(listOrderBy);
        queryNoPlanBean.setKaiShiRQ("");
        queryNoPlanBean.setJieShuRQ("");
        queryNoPlanBean.setSheetName("");
        List<String> listTotalGroupByColunms = new ArrayList<>();
        listTotalGroupByColunms.add("");
        queryNoPlanBean.setTotalGroupByColunms(listTotalGroupByColunms);

        List<String> listCountColunms = new ArrayList<>();
        listCountColunms.add("");
        queryNoPlanBean.setCountColunms(listCountColunms);
        List<String> listSumColunms = new ArrayList<>();
        listSumColunms.add("");
        queryNoPlanBean.setSumColunms(listSumColunms);
        List<String> listAvgColunms = new ArrayList<>();
        listAvgColunms.add("");
        queryNoPlanBean.setAvgColunms(listAvgColunms);

        List<String> listTotalRowCatpionColunms = new ArrayList<>();
        listTotalRowCatpionColunms.add("");
        queryNoPlanBean.setTotalRowCatpionColunms(listTotalRowCatpionColunms);

        List<String> listExcelColumns = new ArrayList<>();
        listExcelColumns.add("");
        queryNoPlanBean.setExcelColumns(listExcelColumns);

        queryNoPlanBean.setPageToken("");

        // The JSON is built on the UI thread and then passed to the background thread as a plain
        // string.
        return gson.toJson(queryNoPlanBean);

    }

}
