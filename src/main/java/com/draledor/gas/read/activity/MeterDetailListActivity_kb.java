/*
 * Lists the card-meter rows of one meter book, read from the local LitePal database, each pairing
 * a MeterBean_kb with its CustomerBean_kb, and lets the user filter, open, scan-search and
 * bulk-upload them. The field list is shared by reference with the adapter, so every change to it
 * must happen on the main thread and be followed by a notify call. onResume picks the full load or
 * the search from queryStr; the full load queries on a worker thread and hands finished rows to
 * the handler, while the search runs directly on the main thread. Uploading goes doUploadChecked,
 * initParam_lot, doUploadData, then a fresh doSelectData.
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
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.MyLinearLayoutManager;
import com.draledor.gas.read.adapter.BaseAdapter;
import com.draledor.gas.read.adapter.MeterDetailAdapter_kb;
import com.draledor.gas.read.bean.CustomerBean_kb;
import com.draledor.gas.read.bean.ImgBean_pb;
import com.draledor.gas.read.bean.MeterBean_kb;
import com.draledor.gas.read.bean.MeterBookBean_kb;
import com.draledor.gas.read.bean.UploadBean;
import com.luck.picture.lib.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import retrofit2.Response;

/**
 * 卡表抄表详情的列表 (单个表册的列表)
 */
public class MeterDetailListActivity_kb extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageButton ivLeft;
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
    @BindView(R.id.ll)
    LinearLayout ll;

    private MeterDetailAdapter_kb adapter;
    /**
     * Same object the adapter reads; it is cleared and refilled in place, never replaced.
     */
    private ArrayList<MeterBookBean_kb> list = new ArrayList<>();
    /**
     * Empty means the unfiltered list; onResume and the row click use it to restore or pass on the
     * current search.
     */
    private String queryStr = "";
    private String bookCode;
    private String meterStatusName;//冲抄补的抄表状态名称
    /**
     * Counts rows the server refused in one upload response; doUploadData resets it to zero after
     * the toast.
     */
    private int refusedCount = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Rows sent along replace the list's rows here, on the main thread.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // doSelectData always sends a list, possibly empty, so a reload that finds nothing
            // still empties the screen.
            if (msg.obj != null) {
                list.clear();
                list.addAll((List<MeterBookBean_kb>) msg.obj);
            }
            // 1 means rows were found, 3 an empty result without a toast, and 4 an empty result in
            // the CBCX mode, which also leaves edit mode; each of them ends the loading indicator.
            if (msg.what == 1) {
                dismissLoading();
                ToastUtils.showToast(MeterDetailListActivity_kb.this, "共查询到" + list.size() + "条数据！");
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                dismissLoading();
                adapter.notifyDataSetChanged();
            } else if (msg.what == 4) {
                tvRight.setText("编辑");
                ll.setVisibility(View.GONE);
                dismissLoading();
                ToastUtils.showToast(MeterDetailListActivity_kb.this, "共查询到" + list.size() + "条数据！");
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
        tvTitle.setText("卡表列表");
        bookCode = getIntent().getStringExtra(Constants.BOOK_CODE);
        meterStatusName = getIntent().getStringExtra(Constants.METER_STATUS_NAME);
        // A missing status becomes 应抄, which matches no case in doSelectData's switch and so lists
        // the whole book.
        if (TextUtils.isEmpty(meterStatusName)) {
            meterStatusName = "应抄";
        }
        initSearchView();
        initRv();
    }

    private void initSearchView() {
        // Clearing and disabling focus keeps the search box from taking focus when the screen
        // opens.
        searchView.clearFocus();
        searchView.setFocusable(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                queryStr = query;
                doShowSearchData(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only clearing the box acts here: it drops the filter and reloads everything,
                // while typing alone does not search.
                if (TextUtils.isEmpty(newText)) {
                    queryStr = "";
                    doShowAllData();
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so edits made in the reading screen show up when the user comes
        // back, with the same filter kept.
        if (TextUtils.isEmpty(queryStr)) {
            doShowAllData();
        } else {
            doShowSearchData(queryStr);
        }
    }

    private void initRv() {
        adapter = new MeterDetailAdapter_kb(this, R.layout.item_meter_detail_kb, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(MeterDetailListActivity_kb.this, ReadMeterActivity_kb.class);
                // The position indexes the list as filtered here, so the book, search text and
                // status that produced that list travel with it.
                intent.putExtra(Constants.POSITION, position);
                intent.putExtra(Constants.BOOK_CODE, bookCode);
                intent.putExtra(Constants.QUERY_STR, queryStr);
                intent.putExtra(Constants.METER_STATUS_NAME, meterStatusName);
                startActivity(intent);
            }
        });
    }

    private void doShowAllData() {
        showLoading();
        // The 编辑 button is only ever shown here; nothing in this method hides it again.
        if (Constants.TYPE_CBCX.equals(PrefUtils.getString(Constants.SKIP_TYPE)) || "待上传".equals(meterStatusName)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("编辑");
        }
        // The database reads run off the main thread and the results come back through handler.
        new Thread(new Runnable() {
            public void run() {
                doSelectData();
            }
        }).start();
    }

    /*
     * 查询表册下的所有卡表数据
     * */
    private void doSelectData() {
        // The rows are built apart and sent to the handler, which replaces the list's rows on the
        // main thread, so a reload never changes the list while the RecyclerView reads it.
        ArrayList<MeterBookBean_kb> rows = new ArrayList<>();
        // Each branch sorts by readMeterCode ascending; only the status filter differs.
        List<MeterBean_kb> meterList = null;
        if (Constants.TYPE_CBCX.equals(PrefUtils.getString(Constants.SKIP_TYPE))) {
            // 如果是补抄功能，则只去查询已抄的数据
            meterList = LitePal.where("bookCode = ? and readMeterState = ?", bookCode, "已录入").order("readMeterCode asc").find(MeterBean_kb.class);
            // An empty result here goes out as code 4, not 3, so the handler also resets the 编辑
            // label and hides the bottom bar.
            if (meterList == null || meterList.size() == 0) {
                handler.obtainMessage(4, rows).sendToTarget();
                return;
            }
        } else {
            // meterStatusName cannot be null here once initView has run; a null would make this
            // switch throw.
            switch (meterStatusName) {
                case "待上传":
                    meterList = LitePal.where("bookCode = ? and readMeterState = ?", bookCode, "已录入").order("readMeterCode asc").find(MeterBean_kb.class);
                    break;
                case "已抄":
                    // 已抄 and 未抄 split the book between them, except rows whose readMeterState is
                    // NULL: SQL comparisons with NULL are never true, so such rows fall in
                    // neither.
                    meterList = LitePal.where("bookCode = ? and readMeterState != ? and readMeterState != ?", bookCode, "新建", "已退回").order("readMeterCode asc").find(MeterBean_kb.class);
                    break;
                case "未抄":
                    meterList = LitePal.where("bookCode = ? and (readMeterState = ? or readMeterState = ?)", bookCode, "新建", "已退回").order("readMeterCode asc").find(MeterBean_kb.class);
                    break;
                default:
                    meterList = LitePal.where("bookCode = ?", bookCode).order("readMeterCode asc").find(MeterBean_kb.class);
                    break;
            }
        }
        if (meterList != null && meterList.size() > 0) {
            for (int i = 0; i < meterList.size(); i++) {
                MeterBookBean_kb bean = new MeterBookBean_kb();
                MeterBean_kb meterBean = meterList.get(i);
                // One customer query per meter; a missing customer gets an empty bean so the
                // adapter and the upload never meet a null customer.
                List<CustomerBean_kb> customerList = LitePal.where("code = ?", meterBean.getCustomerCode()).find(CustomerBean_kb.class);
                if (customerList != null && customerList.size() > 0) {
                    bean.setCustomer(customerList.get(0));
                } else {
                    bean.setCustomer(new CustomerBean_kb());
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
     * 查询表册下，符合条件的用户
     * */
    private void doShowSearchData(String query) {
        // Runs on the calling thread and rebuilds list in place; it is cleared first so a search
        // with no hits leaves the list empty, not stale.
        list.clear();
        // Each of name, address and code is matched with LIKE %query%, so query 12 matches code
        // A1203, and a % or _ typed by the user acts as a wildcard. The status filter is not
        // applied here, only the CBCX one below.
        List<CustomerBean_kb> customerList = LitePal.where("bookCode = ? and (name like ? or address like ? or code like ?)", bookCode,
                "%" + query + "%", "%" + query + "%", "%" + query + "%").find(CustomerBean_kb.class);
        if (customerList != null && customerList.size() > 0) {
            List<MeterBean_kb> meterList = null;
            for (int i = 0; i < customerList.size(); i++) {
                // Rows come out grouped by customer in query order, not sorted by readMeterCode as
                // in doSelectData.
                if (Constants.TYPE_CBCX.equals(PrefUtils.getString(Constants.SKIP_TYPE))) {
                    meterList = LitePal.where("customerCode = ? and readMeterState = ?", customerList.get(i).getCode(), "已录入").find(MeterBean_kb.class);
                } else {
                    meterList = LitePal.where("customerCode = ?", customerList.get(i).getCode()).find(MeterBean_kb.class);
                }
                for (int j = 0; j < meterList.size(); j++) {
                    MeterBookBean_kb bean = new MeterBookBean_kb();
                    bean.setCustomer(customerList.get(i));
                    bean.setMeter(meterList.get(j));
                    list.add(bean);
                }
            }
        } else {
            ToastUtils.showToast(getApplicationContext(), "暂无数据！");
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_left, R.id.iv_scan, R.id.tv_right, R.id.btn_edit, R.id.btn_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_scan:
                startActivityForResult(new Intent(this, CaptureActivity.class), Constants.REQUEST_CODE);
                break;
            case R.id.tv_right:
                // The label itself is the edit-mode flag: 编辑 means editing has not started.
                if (tvRight.getText().toString().equals("编辑")) {//开始编辑
                    click_edit();
                } else {//取消编辑
                    click_cancel();
                }
                break;
            case R.id.btn_edit:
                // The label decides the direction: 全选 selects every row and flips the label to
                // 取消全选, anything else clears every row and flips it back.
                boolean selectAll = btnEdit.getText().toString().equals("全选");//是否全选
                adapter.setAllCheck(selectAll);
                btnEdit.setText(selectAll ? "取消全选" : "全选");
                // initParam_lot reads this per-row flag, not the adapter's.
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
        // Leaving edit mode clears every row's flag, so rows picked before it are not uploaded
        // later.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheckSelect(false);
        }
        ll.setVisibility(View.GONE);
        tvRight.setText("编辑");
        btnEdit.setText("全选");
        adapter.setShow(false);
        adapter.setAllCheck(false);
        adapter.notifyDataSetChanged();
    }

    private void click_edit() {
        ll.setVisibility(View.VISIBLE);
        tvRight.setText("取消");
        adapter.setShow(true);
        adapter.setAllCheck(false);
        adapter.notifyDataSetChanged();
    }

    /*
     ** 判断是否有选中的数据，如果有，则将选中的数据一次性上传
     **/
    private void doUploadChecked() {
        // The loop only looks for one checked row; with none checked nothing happens and no
        // message is shown, and the break keeps it to a single upload.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheckSelect()) {
                showLoading();
                doUploadData(initParam_lot());
                break;
            }
        }
    }

    /**
     * Builds one request: token, an empty sign, bookCode and versionNumber at the top, and a data
     * array with one object per checked row, each carrying its meter readings and the
     * accessoriesSid and deleteFlag of every ImgBean_pb row with the same meterCode.
     */
    private String initParam_lot() {
        try {
            JSONObject object = new JSONObject();
            object.put("token", PrefUtils.getString("token"));
            object.put("sign", "");
            object.put("bookCode", bookCode);
            object.put("versionNumber", PrefUtils.getString(Constants.VERSION_NUMBER));
            JSONArray arr = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheckSelect()) {
                    CustomerBean_kb customer = list.get(i).getCustomer();
                    MeterBean_kb meter = list.get(i).getMeter();
                    JSONObject obj = new JSONObject();
                    obj.put("readMeterSid", meter.getReadMeterSid());
                    obj.put("meterCode", meter.getCode());
                    obj.put("readMeterCode", meter.getReadMeterCode());
                    obj.put("customerCode", meter.getCustomerCode());
                    // When the customer is the empty bean from doSelectData, name and mobile are
                    // null, and JSONObject.put with a null value drops the key instead of writing
                    // null.
                    obj.put("customerName", customer.getName());
                    obj.put("mobile", customer.getMobilePhone());
                    obj.put("lastMeterReadNum", meter.getLastMeterReadNum());
                    obj.put("thisMeterReadNum", meter.getThisMeterReadNum());
                    obj.put("thisMeterYue", meter.getThisMeterYue());
                    obj.put("thisMeterYul", meter.getThisMeterYul());
                    obj.put("readMeterCase", meter.getReadMeterCase());
                    obj.put("readMeterReason", meter.getReadMeterReason());
                    obj.put("meterState", meter.getMeterState());
                    obj.put("sealNo", meter.getSealNo());
                    obj.put("bcdyy", meter.getBcdyy());
                    JSONArray array = new JSONArray();
                    List<ImgBean_pb> imgBeans = LitePal.where("meterCode = ?", meter.getCode()).find(ImgBean_pb.class);
                    for (int j = 0; j < imgBeans.size(); j++) {
                        JSONObject imgJson = new JSONObject();
                        imgJson.put("accessoriesSid", imgBeans.get(j).getAccessoriesSid());
                        imgJson.put("deleteFlag", imgBeans.get(j).getDeleteFlag());
                        array.put(imgJson);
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
        // The charset in the media type makes OkHttp encode param as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        RestClient_read.getClient().uploadMeterInfos_kb(body).enqueue(new MyCallBack<ArrayList<UploadBean>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<UploadBean>>> response) {
                ArrayList<UploadBean> data = response.body().getData();
                if (data != null) {
                    for (UploadBean uploadBean : data) {
                        // A fresh bean with only the changed fields set: LitePal's updateAll
                        // writes just the fields given values, to every meter with that code, so
                        // for a refused row only readMeterSid is written.
                        MeterBean_kb bean = new MeterBean_kb();
                        bean.setReadMeterSid(uploadBean.getReadMeterSid());
                        // flag is compared as text, so only the exact string true counts as
                        // accepted.
                        if ("true".equals(uploadBean.getFlag())) {
                            bean.setLocalStatus("2");
                            bean.setReadMeterState("已提交");
                        } else {
                            refusedCount++;
                        }
                        bean.updateAll("code = ?", uploadBean.getMeterCode());
                    }
                }
                // Example: five results with two flags not true leave refusedCount at 2 and show
                // the 有2块 message; it is then reset so the next upload starts from zero.
                if (refusedCount > 0) {
                    ToastUtils.showToast(getApplicationContext(), "有" + refusedCount + "块抄表记录已经审核开账，不允许进行修改！");
                } else {
                    ToastUtils.showToast(getApplicationContext(), "上传成功！");
                }
                refusedCount = 0;
                // Reloads the unfiltered list even if a search was active; the handler message
                // this sends is what dismisses the loading shown in doUploadChecked.
                doSelectData();
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<UploadBean>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner reports result_type 1 with the decoded text in result_string, or 2 when
        // decoding failed.
        if (requestCode == Constants.REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                // The search box's own text field is found by its framework id; if it cannot be
                // found, the scan result is dropped without searching.
                int searchSrcTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
                TextView textView = searchView.findViewById(searchSrcTextId);
                if (textView != null) {
                    // Any onQueryTextChange this fires ignores non-empty text, so the search is
                    // started explicitly below.
                    textView.setText(result);
                    queryStr = result;
                    doShowSearchData(result);
                }
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }
}
