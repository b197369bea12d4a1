/*
 * Shows the meter-reading rows of one meter book, read from the local LitePal database, and lets
 * the user filter them, search them, scan a code into the search, and upload checked rows in one
 * batch. The full load runs on a worker thread that builds the rows and posts them to the handler,
 * which swaps them into list and refreshes the adapter on the main thread. Search, select-all and
 * upload all work on that same list, which the adapter also renders. onResume reloads either the
 * full list or the current search, so the rows are rebuilt whenever this screen comes back to the
 * front.
 */
package com.draledor.gas.read.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.DateUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.MyLinearLayoutManager;
import com.draledor.gas.read.adapter.BaseAdapter;
import com.draledor.gas.read.adapter.MeterDetailAdapter_pb;
import com.draledor.gas.read.bean.CustomerBean_pb;
import com.draledor.gas.read.bean.ImgBean_pb;
import com.draledor.gas.read.bean.LadderBean;
import com.draledor.gas.read.bean.MeterBean_pb;
import com.draledor.gas.read.bean.MeterBookBean_pb;
import com.draledor.gas.read.bean.UploadBean;
import com.luck.picture.lib.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import retrofit2.Response;

/**
 * 抄表详情的列表 (单个工单的列表)
 */
public class MeterDetailListActivity_pb extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.search)
    SearchView searchView;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Built in initRv over the same list instance, so every change to list must be followed by a
     * notify call on this adapter.
     */
    private MeterDetailAdapter_pb adapter;
    /**
     * Rows the adapter shows and the upload reads. Each row pairs one meter with its customer. It
     * is replaced by the handler, cleared and refilled by a search, and appended to by the network
     * callback.
     */
    private ArrayList<MeterBookBean_pb> list = new ArrayList<>();
    /**
     * An empty string means no active search. It decides in onResume whether the full list or the
     * search result is rebuilt, and it is passed on to the reading screen.
     */
    private String queryStr = "";
    private String bookCode;
    private String meterStatusName;//冲抄补的抄表状态名称
    /**
     * Counts rejected records in one upload response. It is reset to zero after the toast so that
     * the next upload starts fresh.
     */
    private int refusedCount = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Message codes: 1 refreshes and toasts the row count, 2 starts the network request, 3
        // refreshes without a toast, and 4 leaves edit mode before refreshing. The worker threads
        // post here so the adapter is only touched on the main thread. Rows sent along replace the
        // list's rows here.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages without an object keep the current rows. Those are message 2 and the empty
            // message 3 that doSaveMeterInfo sends, so only the adapter is refreshed.
            if (msg.obj != null) {
                list.clear();
                list.addAll((List<MeterBookBean_pb>) msg.obj);
            }
            if (msg.what == 1) {
                dismissLoading();
                ToastUtils.showToast(MeterDetailListActivity_pb.this, "共查询到" + list.size() + "条数据！");
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                doRequestMeterDetail();
            } else if (msg.what == 3) {
                dismissLoading();
                adapter.notifyDataSetChanged();
            } else if (msg.what == 4) {
                tvRight.setText("编辑");
                ll.setVisibility(View.GONE);
                dismissLoading();
                ToastUtils.showToast(MeterDetailListActivity_pb.this, "共查询到" + list.size() + "条数据！");
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void setContent() {
        setContentView(R.layout.activity_meter_detail);
    }

    @Override
    public void initNet() {

    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("普表列表");
        // Both extras come from the screen that opened this one. The book code scopes every
        // database query below.
        bookCode = getIntent().getStringExtra(Constants.BOOK_CODE);
        meterStatusName = getIntent().getStringExtra(Constants.METER_STATUS_NAME);
        // A missing status name becomes 应抄. That value matches no case in doSelectData's switch,
        // so it falls to the default branch, which loads every meter of the book.
        if (TextUtils.isEmpty(meterStatusName)) {
            meterStatusName = "应抄";
        }
        initSearchView();
        initRv();
    }

    private void initSearchView() {
        // Keeps the search box from taking focus, and so from opening the keyboard, as soon as the
        // screen opens.
        searchView.clearFocus();
        searchView.setFocusable(false);
        //设置查询文本监听器
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is stored before searching so that onResume can repeat the same search
                // later.
                queryStr = query;
                doShowSearchData(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box drops the search and reloads the full list. A non-empty change
                // does nothing until the query is submitted.
                if (TextUtils.isEmpty(newText)) {
                    queryStr = "";
                    doShowAllData();
                }
                // Returning false leaves the default SearchView handling, such as suggestions, in
                // place for text changes.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initView on first start and again on every return from the reading screen.
        // The rows are rebuilt from the database each time, so edits saved there show up here.
        if (TextUtils.isEmpty(queryStr)) {
            doShowAllData();
        } else {
            doShowSearchData(queryStr);
        }
    }

    private void initRv() {
        // The adapter receives this activity's list itself, so in-place changes to list are what
        // it draws after a notify.
        adapter = new MeterDetailAdapter_pb(this, R.layout.item_meter_detail, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Passes the tapped position together with the filters used to build this list:
                // book code, query and status name.
                Intent intent = new Intent(MeterDetailListActivity_pb.this, ReadMeterActivity_pb.class);
                intent.putExtra(Constants.POSITION, position);
                intent.putExtra(Constants.BOOK_CODE, bookCode);
                intent.putExtra(Constants.QUERY_STR, queryStr);
                intent.putExtra(Constants.METER_STATUS_NAME, meterStatusName);
                startActivity(intent);
            }
        });
    }

    private void doShowAllData() {
        // The loading dialog is closed by the handler once rows are posted. Messages 1, 3 and 4
        // all dismiss it.
        showLoading();
        // The edit button, and with it batch selection and upload, is offered only in
        // make-up-reading mode (TYPE_CBCX) or when the list shows 待上传 records.
        if (Constants.TYPE_CBCX.equals(PrefUtils.getString(Constants.SKIP_TYPE)) || "待上传".equals(meterStatusName)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("编辑");
        }
        // A new thread starts on each call. It touches no views; results reach the UI only through
        // the handler.
        new Thread(new Runnable() {
            public void run() {
                doSelectData();
            }
        }).start();
    }

    /*
     * 查询工单下的所有抄表数据
     * */
    private void doSelectData() {
        // The rows are built apart and sent to the handler, which replaces the list's rows on the
        // main thread, so a reload never changes the list while the RecyclerView reads it.
        ArrayList<MeterBookBean_pb> rows = new ArrayList<>();
        List<MeterBean_pb> meterList = null;
        // The skip type saved in preferences overrides the status filter. In TYPE_CBCX mode only
        // 已录入 meters are listed, whatever meterStatusName says.
        if (Constants.TYPE_CBCX.equals(PrefUtils.getString(Constants.SKIP_TYPE))) {
            // 如果是补抄功能，则只去查询已抄的数据
            meterList = LitePal.where("bookCode = ? and readMeterState = '已录入'", bookCode).order("readMeterCode asc").find(MeterBean_pb.class);
            // An empty make-up list goes to message 4, which also closes edit mode, rather than to
            // message 3.
            if (meterList == null || meterList.size() == 0) {
                handler.obtainMessage(4, rows).sendToTarget();
                return;
            }
        } else {
            // The status name picks the filter. 待上传 matches only 已录入. 已抄 matches any state except
            // 新建 and 已退回. 未抄 matches exactly those two. Any other name matches every meter of the
            // book. Every branch sorts by readMeterCode ascending.
            switch (meterStatusName) {
                case "待上传":
                    meterList = LitePal.where("bookCode = ? and readMeterState = ?", bookCode, "已录入").order("readMeterCode asc").find(MeterBean_pb.class);
                    break;
                case "已抄":
                    meterList = LitePal.where("bookCode = ? and readMeterState != '新建' and readMeterState != '已退回'", bookCode).order("readMeterCode asc").find(MeterBean_pb.class);
                    break;
                case "未抄":
                    meterList = LitePal.where("bookCode = ? and (readMeterState = ? or readMeterState = ?)", bookCode, "新建", "已退回").order("readMeterCode asc").find(MeterBean_pb.class);
                    break;
                default:
                    meterList = LitePal.where("bookCode = ?", bookCode).order("readMeterCode asc").find(MeterBean_pb.class);
                    break;
            }
        }
        // Message 1 toasts the row count, while message 3 only refreshes. The empty result
        // therefore shows no "0 rows" toast.
        if (meterList != null && meterList.size() > 0) {
            for (int i = 0; i < meterList.size(); i++) {
                MeterBookBean_pb bean = new MeterBookBean_pb();
                MeterBean_pb meterBean = meterList.get(i);
                // Only the first customer with a matching code is attached. If none matches, the
                // row gets an empty customer.
                List<CustomerBean_pb> customerList = LitePal.where("code = ?", meterBean.getCustomerCode()).find(CustomerBean_pb.class);
                if (customerList != null && customerList.size() > 0) {
                    bean.setCustomer(customerList.get(0));
                } else {
                    bean.setCustomer(new CustomerBean_pb());
                }
                bean.setMeter(meterBean);
                rows.add(bean);
            }
            handler.obtainMessage(1, rows).sendToTarget();
        } else {
            handler.obtainMessage(3, rows).sendToTarget();
        }
    }

    /*
     * 查询工单下，符合条件的用户
     * */
    private void doShowSearchData(String query) {
        // Search runs synchronously on the main thread and writes list directly, unlike the
        // threaded full load.
        list.clear();
        // Each field is matched with a LIKE pattern that has % on both sides. For example, the
        // query 12 becomes %12%, which matches any name, address or code containing 12 within this
        // book.
        List<CustomerBean_pb> customerList = LitePal.where("bookCode = ? and (name like ? or address like ? or code like ?)", bookCode,
                "%" + query + "%", "%" + query + "%", "%" + query + "%").find(CustomerBean_pb.class);
        if (customerList != null && customerList.size() > 0) {
            List<MeterBean_pb> meterList = null;
            for (int i = 0; i < customerList.size(); i++) {
                // The status filter is ignored here. Only the TYPE_CBCX mode narrows the meters,
                // to 已录入. Otherwise every meter of a matched customer is listed.
                if (Constants.TYPE_CBCX.equals(PrefUtils.getString(Constants.SKIP_TYPE))) {
                    // 如果是补抄功能，则只去查询已抄 的数据
                    meterList = LitePal.where("customerCode = ? and readMeterState = '已录入'", customerList.get(i).getCode()).find(MeterBean_pb.class);
                } else {
                    meterList = LitePal.where("customerCode = ?", customerList.get(i).getCode()).find(MeterBean_pb.class);
                }
                // A customer with two meters yields two rows that share the same customer object.
                for (int j = 0; j < meterList.size(); j++) {
                    MeterBookBean_pb bean = new MeterBookBean_pb();
                    bean.setCustomer(customerList.get(i));
                    bean.setMeter(meterList.get(j));
                    list.add(bean);
                }
            }
        } else {
            // Shown only when no customer matches. A customer who matches but has no meters adds
            // no rows and gives no toast.
            ToastUtils.showToast(getApplicationContext(), "暂无数据！");
        }
        // Runs in both branches, so a search with no match leaves the cleared, empty list on
        // screen.
        adapter.notifyDataSetChanged();
    }

    /*
     * 请求网络接口，查询工单下的抄表详情记录
     * */
    private void doRequestMeterDetail() {
        // The request carries the stored token and this screen's book code.
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("bookCode", bookCode);
        RestClient_read.getClient().getMeterInfos_pb(map).enqueue(new MyCallBack<ArrayList<MeterBookBean_pb>>() {

            @Override
            public void onSuccess(Response<ResultBean<ArrayList<MeterBookBean_pb>>> response) {
                // The server rows are appended without clearing list, so they follow whatever rows
                // are already there.
                list.addAll(response.body().getData());
                // The save loop then walks the whole list, appended rows included.
                doSaveMeterInfo();
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<MeterBookBean_pb>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    private void doSaveMeterInfo() {
        new Thread(new Runnable() {
            public void run() {
                // Every row in list is written to the database. Each row must carry a customer, a
                // meter and a ladder, because all three are saved unconditionally.
                for (int i = 0; i < list.size(); i++) {
                    CustomerBean_pb customer = list.get(i).getCustomer();
                    MeterBean_pb meterBean = list.get(i).getMeter();
                    LadderBean ladderBean = list.get(i).getLadder();
                    customer.save();
                    // Local status "0" and today's date are written before the meter is saved, so
                    // the stored copy carries them.
                    meterBean.setLocalStatus("0");
                    meterBean.setLocalReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                    meterBean.save();
                    ladderBean.save();
                }
                // An empty message leaves list as it is and only refreshes and hides the loading
                // dialog.
                handler.sendEmptyMessage(3);
            }
        }).start();
    }

    @OnClick({R.id.iv_left, R.id.iv_scan, R.id.tv_right, R.id.btn_edit, R.id.btn_upload})
    public void onClick(View view) {
        // Handles the back, scan, edit/cancel, select-all and upload buttons. The edit/cancel case
        // toggles on tvRight's current label.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_scan:
                goScan();
                break;
            case R.id.tv_right:
                // The label doubles as the mode flag. 编辑 means edit mode is off, and 取消 means it
                // is on.
                if (tvRight.getText().toString().equals("编辑")) {//开始编辑
                    click_edit();
                } else {//取消编辑
                    click_cancel();
                }
                break;
            case R.id.btn_edit:
                // The label decides the new state. 全选 selects all rows and switches the label to
                // 取消全选, and pressing again clears all and switches it back.
                boolean selectAll = btnEdit.getText().toString().equals("全选");//是否全选
                adapter.setAllCheck(selectAll);
                btnEdit.setText(selectAll ? "取消全选" : "全选");
                // The flag is also set on each row, because initParam_lot reads selection from the
                // rows and not from the adapter.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckSelect(selectAll);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_upload:// 上传选中的数据
                doUploadChecked();
                break;
        }
    }

    private void click_cancel() {
        // Cancelling clears every row's selection, so a later edit session starts with nothing
        // checked.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheckSelect(false);
        }
        ll.setVisibility(View.GONE);
        tvRight.setText("编辑");
        btnEdit.setText("全选");
        // With show off, the adapter's check boxes are hidden. That mode is set again only by
        // click_edit.
        adapter.setShow(false);
        adapter.setAllCheck(false);
        adapter.notifyDataSetChanged();
    }

    private void click_edit() {
        ll.setVisibility(View.VISIBLE);
        tvRight.setText("取消");
        // Entering edit mode resets select-all but leaves row flags alone. click_cancel is what
        // clears those.
        adapter.setShow(true);
        adapter.setAllCheck(false);
        adapter.notifyDataSetChanged();
    }

    /*
     ** 判断是否有选中的数据，如果有，则将选中的数据一次性上传
     **/
    private void doUploadChecked() {
        // The loop only checks whether at least one row is selected. It then builds one payload
        // for all selected rows and stops with break, so the upload happens at most once per
        // click.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheckSelect()) {
                showLoading();
                // The payload string is built on the main thread before the request is sent.
                doUploadData(initParam_lot());
                break;
            }
        }
    }

    private String initParam_lot() {
        try {
            JSONObject object = new JSONObject();
            object.put("token", PrefUtils.getString("token"));
            object.put("sign", "");
            // The book code comes from row 0 whether or not that row is selected. doUploadChecked
            // only reaches here when list has at least one row.
            object.put("bookCode", list.get(0).getMeter().getBookCode());
            object.put("versionNumber", PrefUtils.getString(Constants.VERSION_NUMBER));
            JSONArray arr = new JSONArray();
            // Only selected rows go into data, in list order. Each entry carries the meter
            // reading, customer contact and reason fields.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheckSelect()) {
                    CustomerBean_pb customer = list.get(i).getCustomer();
                    MeterBean_pb meter = list.get(i).getMeter();
                    JSONObject obj = new JSONObject();
                    obj.put("readMeterSid", meter.getReadMeterSid());
                    obj.put("meterCode", meter.getCode());
                    obj.put("readMeterCode", meter.getReadMeterCode());
                    obj.put("customerCode", meter.getCustomerCode());
                    obj.put("customerName", customer.getName());
                    obj.put("mobile", customer.getMobilePhone());
                    obj.put("lastMeterReadNum", meter.getLastMeterReadNum());
                    obj.put("thisMeterReadNum", meter.getThisMeterReadNum());
                    obj.put("readMeterCase", meter.getReadMeterCase());
                    obj.put("readMeterReason", meter.getReadMeterReason());
                    obj.put("meterState", meter.getMeterState());
                    obj.put("bcdyy", meter.getBcdyy());
                    obj.put("sealNo", meter.getSealNo());
                    obj.put("userReason", customer.getUserReason());
                    JSONArray array = new JSONArray();
                    // Photo records are looked up by meter code. Each one sends only its sid and
                    // delete flag, and a meter with no photos sends an empty accessoriesList.
                    List<ImgBean_pb> imgBeans = LitePal.where("meterCode = ?", meter.getCode()).find(ImgBean_pb.class);
                    if (imgBeans != null && imgBeans.size() > 0) {
                        for (int j = 0; j < imgBeans.size(); j++) {
                            JSONObject imgJson = new JSONObject();
                            imgJson.put("accessoriesSid", imgBeans.get(j).getAccessoriesSid());
                            imgJson.put("deleteFlag", imgBeans.get(j).getDeleteFlag());
                            array.put(imgJson);
                        }
                    }
                    obj.put("accessoriesList", array);
                    arr.put(obj);
                }
            }
            object.put("data", arr);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
     * 上传数据
     * */
    private void doUploadData(String param) {
        // The payload is sent as a raw UTF-8 JSON body rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        RestClient_read.getClient().uploadMeterInfos(body).enqueue(new MyCallBack<ArrayList<UploadBean>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<UploadBean>>> response) {
                // A flag of "true" marks the meter as '已提交' with localStatus "2". Any other flag is
                // counted as refused. In both cases the local row, found by meter code, gets the
                // returned sid.
                ArrayList<UploadBean> data = response.body().getData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        UploadBean uploadBean = data.get(i);
                        MeterBean_pb bean = new MeterBean_pb();
                        bean.setReadMeterSid(uploadBean.getReadMeterSid());
                        if (uploadBean.getFlag().equals("true")) {
                            bean.setLocalStatus("2");
                            bean.setReadMeterState("已提交");
                            // The in-memory update goes by position. The i-th result updates
                            // list.get(i), while the database update below goes by meter code.
                            list.get(i).getMeter().setReadMeterState("已提交");
                            list.get(i).getMeter().setLocalStatus("2");
                        } else {
                            refusedCount++;
                        }
                        // updateAll writes only the fields set on this fresh bean, into every row
                        // with that meter code. A refused record therefore only gets its sid
                        // stored.
                        bean.updateAll("code = ?", uploadBean.getMeterCode());
                        list.get(i).getMeter().setReadMeterSid(uploadBean.getReadMeterSid());
                    }
                }
                // For example, three results flagged "true", "false" and "true" leave refusedCount
                // at 1 and show the message with 1. If none are refused, 上传成功 is shown.
                if (refusedCount > 0) {
                    ToastUtils.showToast(getApplicationContext(), "有" + refusedCount + "块抄表记录已经审核开账，不允许进行修改！");
                } else {
                    ToastUtils.showToast(getApplicationContext(), "上传成功！");
                }
                refusedCount = 0;
                // This call runs on the main thread. Its result reaches list through the handler,
                // which also closes the loading dialog opened in doUploadChecked.
                doSelectData();
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<UploadBean>>> response) {
                // The server's message is shown and loading is hidden. list and the database are
                // left unchanged.
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    private String initParam(int position) {
        // Builds the same JSON shape as initParam_lot for the single row at position. Here
        // customerCode comes from the customer, while the batch version takes it from the meter.
        CustomerBean_pb customer = list.get(position).getCustomer();
        MeterBean_pb meter = list.get(position).getMeter();
        try {
            JSONObject object = new JSONObject();
            object.put("token", PrefUtils.getString("token"));
            object.put("sign", "");
            object.put("bookCode", meter.getBookCode());
            object.put("versionNumber", PrefUtils.getString(Constants.VERSION_NUMBER));
            JSONArray arr = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("readMeterSid", meter.getReadMeterSid());
            obj.put("meterCode", meter.getCode());
            obj.put("readMeterCode", meter.getReadMeterCode());
            obj.put("customerCode", customer.getCode());
            obj.put("customerName", customer.getName());
            obj.put("mobile", customer.getMobilePhone());
            obj.put("lastMeterReadNum", meter.getLastMeterReadNum());
            obj.put("thisMeterReadNum", meter.getThisMeterReadNum());
            obj.put("readMeterCase", meter.getReadMeterCase());
            obj.put("readMeterReason", meter.getReadMeterReason());
            obj.put("meterState", meter.getMeterState());
            obj.put("bcdyy", meter.getBcdyy());
            obj.put("sealNo", meter.getSealNo());
            obj.put("userReason", customer.getUserReason());
            JSONArray array = new JSONArray();
            List<ImgBean_pb> imgBeans = LitePal.where("meterCode = ?", meter.getCode()).find(ImgBean_pb.class);
            if (imgBeans != null && imgBeans.size() > 0) {
                for (int i = 0; i < imgBeans.size(); i++) {
                    JSONObject imgJson = new JSONObject();
                    imgJson.put("accessoriesSid", imgBeans.get(i).getAccessoriesSid());
                    imgJson.put("deleteFlag", imgBeans.get(i).getDeleteFlag());
                    array.put(imgJson);
                }
            }
            obj.put("accessoriesList", array);
            arr.put(obj);
            object.put("data", arr);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void goScan() {
        // The scan result comes back through onActivityResult with this same request code.
        startActivityForResult(new Intent(this, CaptureActivity.class), Constants.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // The scanner reports result_type 1 for a decoded code and 2 for a decode failure.
                // Any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    if (searchView == null) {
                        return;
                    }
                    // SearchView offers no direct setter for its inner text field, so its view id
                    // is looked up by name. The scanned text is then put into that field.
                    int searchSrcTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
                    TextView textView = searchView.findViewById(searchSrcTextId);
                    if (textView != null) {
                        textView.setText(result);
                        // Saving the scanned text as the query means onResume repeats this search
                        // instead of loading the full list.
                        queryStr = result;
                        doShowSearchData(result);
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(MeterDetailListActivity_pb.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
