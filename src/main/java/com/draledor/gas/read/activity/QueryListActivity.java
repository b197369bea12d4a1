/*
 * Runs a combined customer search for meter reading in two steps. doSearch clears both result
 * lists and, when at least one of the four input fields has text, asks the server for matching
 * customers. One match goes straight to loading that customer's meter rows, and several matches
 * open a picker popup whose choice loads the meter rows instead. The adapter is bound to
 * list_meter, so each change to that list becomes visible only after notifyDataSetChanged.
 */
package com.draledor.gas.read.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.ListPopup;
import com.draledor.gas.check.views.MyLinearLayoutManager;
import com.draledor.gas.read.adapter.QueryAllAdapter;
import com.draledor.gas.read.bean.QueryBean_meter;
import com.draledor.gas.read.bean.QueryBean_yh;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 抄表 综合查询页
 */

public class QueryListActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_customer_code)
    EditText etCustomerCode;
    @BindView(R.id.et_customer_name)
    EditText etCustomerName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_steel_number)
    EditText etSteelNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private QueryAllAdapter adapter;

    /**
     * Customers from the last customer query; popup item ids are indexes into this list.
     */
    private List<QueryBean_yh> list_yh = new ArrayList<QueryBean_yh>();
    /**
     * Meter rows shown by the adapter; the same list object is kept and refilled, never replaced.
     */
    private List<QueryBean_meter> list_meter = new ArrayList<QueryBean_meter>();
    private ListPopup.Builder builder;
    private ListPopup mListPopup;
    private String tipMessage = "请至少输入一个查询条件，仅支持精准查询，不支持模糊搜索！";

    @Override
    public void setContent() {
        setContentView(R.layout.activity_query_list_zh);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("综合查询");
        initRv();
        // Runs a search when the screen opens; with every field empty it only clears the list and
        // shows the tip toast.
        doSearch();
    }


    @Override
    public void initNet() {

    }

    private void initRv() {
        adapter = new QueryAllAdapter(this, R.layout.item_query_all, list_meter);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.iv_left, R.id.iv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                doSearch();
                break;

        }
    }

    private void doSearch() {
        list_yh.clear();
        list_meter.clear();
        // The adapter is told about the cleared list before validation, so old results disappear
        // even when the search is rejected.
        adapter.notifyDataSetChanged();
        if (checked()) {
            doQuery();
        }
    }

    private boolean checked() {

        // An input counts as given when its text is non-empty, so a single space counts as given.
        if (TextUtils.isEmpty(etCustomerCode.getText().toString()) &&
                TextUtils.isEmpty(etCustomerName.getText().toString()) &&
                TextUtils.isEmpty(etAddress.getText().toString()) &&
                TextUtils.isEmpty(etSteelNum.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), tipMessage);
            return false;
        } else {
            return true;
        }
    }


    /**
     * 查询客户
     */
    private void doQuery() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        // HB_YONGHU selects the customer query; arg1 to arg4 carry code, name, address and steel
        // number in that order, with empty strings for blank fields.
        map.put("type", "HB_YONGHU");
        map.put("arg1", etCustomerCode.getText().toString());
        map.put("arg2", etCustomerName.getText().toString());
        map.put("arg3", etAddress.getText().toString());
        map.put("arg4", etSteelNum.getText().toString());


        RestClient_read.getClient()
                .queryAll(map)
                .enqueue(new MyCallBack<ArrayList<QueryBean_yh>>() {
                    @Override
                    public void onSuccess(Response<ResultBean<ArrayList<QueryBean_yh>>> response) {
                        // list_yh holds every returned customer before the branch below, because
                        // the popup reads names and codes from it.
                        dismissLoading();
                        ArrayList<QueryBean_yh> list = response.body().getData();
                        if (null != list) {
                            list_yh.addAll(list);
                        }
                        if (null != list && list.size() > 0) {
                            // For example, one match loads its meters at once, while three matches
                            // put three entries in the popup.
                            if (list.size() == 1) {
                                doRequestMeterData(list.get(0).getYHBH());
                            } else {
                                initPop();
                            }
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                        }

                    }

                    @Override
                    public void onFail(Response<ResultBean<ArrayList<QueryBean_yh>>> response) {
                        ToastUtils.showToast(MApplication.getContext(),response.body().getMessage());
                        dismissLoading();
                    }
                });

    }

    /**
     * 查询客户的表具数据
     */
    private void doRequestMeterData(String customerCode) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        // HB_SBZKS selects the meter query; only arg1, the customer code, is filled, and the other
        // arguments are sent empty.
        map.put("type", "HB_SBZKS");
        map.put("arg1", customerCode);
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");


        RestClient_read.getClient()
                .queryMeter(map)
                .enqueue(new MyCallBack<ArrayList<QueryBean_meter>>() {
                    @Override
                    public void onSuccess(Response<ResultBean<ArrayList<QueryBean_meter>>> response) {
                        dismissLoading();
                        ArrayList<QueryBean_meter> list = response.body().getData();
                        // Rows are appended, so they build up until the next doSearch clears the
                        // list. Null data adds none.
                        if (null != list) {
                            list_meter.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Response<ResultBean<ArrayList<QueryBean_meter>>> response) {
                        ToastUtils.showToast(MApplication.getContext(),response.body().getMessage());
                        dismissLoading();
                    }
                });
    }

    /**
     * Each call builds a new popup from the current list_yh and shows it.
     */
    private void initPop() {

        //初始化 mPopup对象
        buildListPopwindow();
        //显示客户选择列表
        mListPopup.showPopupWindow();
    }

    private void buildListPopwindow() {
        builder = new ListPopup.Builder(this);
        for (int i = 0; i < list_yh.size(); i++) {
            QueryBean_yh queryBean_yh = list_yh.get(i);
            // Each entry shows the code, name and MP value separated by spaces, and its id is its
            // index i, e.g. the third customer has id 2.
            String tip = queryBean_yh.getYHBH() + "      " + queryBean_yh.getHM() + "    " + queryBean_yh.getMP();
            builder.addItem(i, tip);
        }
        mListPopup = builder.build();
        mListPopup.setOnListPopupItemClickListener(new ListPopup.OnListPopupItemClickListener() {
            @Override
            public void onItemClick(int what) {
                // The id returned on click is the list index, so list_yh must still hold the same
                // customers as when the popup was built.
                String yhbh = list_yh.get(what).getYHBH();
                doRequestMeterData(yhbh);
                mListPopup.dismiss();
            }
        });
    }
}
