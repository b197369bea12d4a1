/*
 * Shows a list of meter books from the server or the LitePal tables, and lets the user tick books
 * and download their customer and meter records into local storage. initNet picks the source: in
 * the query mode stored under SKIP_TYPE, or with no network, it reads local books that still have
 * meter rows; otherwise doRequestKbBook fetches the list. The header text toggles a selection
 * mode. Confirming a download wipes the three local tables and submits one pool task per ticked
 * book. Each task saves its book, requests its meters and stores them, while downloadCount tracks
 * open books and the handler leaves selection mode when it reaches zero.
 */
package com.draledor.gas.read.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.CommomDialog;
import com.draledor.gas.check.views.MyLinearLayoutManager;
import com.draledor.gas.read.adapter.BaseAdapter;
import com.draledor.gas.read.adapter.BookAdapter_kb;
import com.draledor.gas.read.bean.CustomerBean_kb;
import com.draledor.gas.read.bean.MeterBean_kb;
import com.draledor.gas.read.bean.MeterBookBean_kb;
import com.draledor.gas.read.bean.MeterBookInfoBean_kb;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeterBookListActivity_kb extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;


    /**
     * Built over the same list object as the field below, so every change to that list must be
     * followed by notifyDataSetChanged.
     */
    private BookAdapter_kb adapter;
    /**
     * Only ever appended to, never cleared; each load path runs once from initNet, so entries are
     * not duplicated.
     */
    private List<MeterBookInfoBean_kb> list = new ArrayList<>();
    /**
     * Created on the first confirmed download, reused by later ones, and shut down in onDestroy.
     */
    private ThreadPoolExecutor fixedThreadPool;
    /**
     * Number of selected books whose meter request has not yet completed; whichever callback
     * brings it to zero triggers the handler.
     */
    private int downloadCount = 0;
    private boolean isFirst = true;


    @Override
    public void setContent() {
        setContentView(R.layout.activity_kb_book);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("卡表表册");
        // onClick compares this exact text to decide between entering and leaving selection mode,
        // so any change must also be made in click_cancel and onClick.
        tvRight.setText("批量下载");
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRv() {
        adapter = new BookAdapter_kb(this, R.layout.item_biaoce_kb, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped book's version number is stored in preferences before the detail
                // screen opens; the detail screen gets the book code as an extra.
                PrefUtils.putString(Constants.VERSION_NUMBER, list.get(position).getVersionNumber());
                Intent intent = new Intent(MeterBookListActivity_kb.this, MeterDetailListActivity_kb.class);
                intent.putExtra(Constants.BOOK_CODE, list.get(position).getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        // Query mode hides the batch-download entry and never contacts the server.
        if (Constants.TYPE_CBCX.equals(PrefUtils.getString(Constants.SKIP_TYPE))) {
            tvRight.setVisibility(View.GONE);
            doQueryLocalData();
        } else {
            if (CommonUtils.isNetworkConnected(this)) {
                doRequestKbBook();
            } else {
                doQueryLocalData();
            }
        }
    }

    private void doQueryLocalData() {
        // A book is listed only if it still has meter rows. In query mode those rows must also be
        // in the '已录入' state. For example, a book with three meters and none entered appears
        // offline in normal mode but not in query mode.
        List<MeterBookInfoBean_kb> localBooks = LitePal.findAll(MeterBookInfoBean_kb.class);
        for (int i = 0; i < localBooks.size(); i++) {
            if (Constants.TYPE_CBCX.equals(PrefUtils.getString(Constants.SKIP_TYPE))) {
                if (LitePal.where("bookCode = ? and readMeterState ='已录入'", localBooks.get(i).getCode()).count(MeterBean_kb.class) > 0) {
                    list.add(localBooks.get(i));
                }
            } else {
                if (LitePal.where("bookCode = ?", localBooks.get(i).getCode()).count(MeterBean_kb.class) > 0) {
                    list.add(localBooks.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void doRequestKbBook() {
        showLoading();
        String param = initParam();
        // The JSON text from initParam is sent as the request body; it is an empty string if
        // building it failed.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        RestClient_read.getClient().getMeterBooks_kb(body).enqueue(new Callback<ResultBean<ArrayList<MeterBookInfoBean_kb>>>() {
            @Override
            public void onResponse(Call<ResultBean<ArrayList<MeterBookInfoBean_kb>>> call, Response<ResultBean<ArrayList<MeterBookInfoBean_kb>>> response) {
                dismissLoading();
                // Both the HTTP status and the success flag in the body must hold before the data
                // is used.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    ArrayList<MeterBookInfoBean_kb> dataList = response.body().getData();
                    // This runs before the size check, so the helper receives the returned list
                    // even when it is empty.
                    CommonUtils.deleteLocalMeterBook_kb(dataList);
                    if (dataList.size() > 0) {
                        list.addAll(dataList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty server list clears all three local tables, so a later offline
                        // visit shows no books.
                        LitePal.deleteAll(MeterBookInfoBean_kb.class);
                        LitePal.deleteAll(CustomerBean_kb.class);
                        LitePal.deleteAll(MeterBean_kb.class);
                    }

                } else {
                    // The body's message is preferred; when there is no body, the HTTP status
                    // message is shown instead.
                    ToastUtils.showToast(MApplication.getContext(),
                            response.body() != null ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultBean<ArrayList<MeterBookInfoBean_kb>>> call, Throwable t) {
                dismissLoading();
                ToastUtils.showToast(MApplication.getContext(), t.getMessage() + "网络连接失败!");
            }
        });
    }

    private String initParam() {
        String param = "";
        try {
            JSONObject object = new JSONObject();
            object.put("token", PrefUtils.getString("token"));
            object.put("userName", PrefUtils.getString("user_name"));
            // The data array is always sent empty; only the token and user name identify the
            // request.
            object.put("data", new JSONArray());
            param = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    @OnClick({R.id.tv_right, R.id.iv_left, R.id.btn_edit, R.id.btn_download})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_edit:
                // The current label decides the action: "全选" checks everything and the label flips
                // to "取消全选", and the reverse unchecks everything.
                boolean isAll = btnEdit.getText().toString().equals("全选");
                adapter.setAllCheck(isAll);
                btnEdit.setText(isAll ? "取消全选" : "全选");
                // The per-bean flags are what doDownload_lot reads, so they must match what the
                // adapter shows.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckedSelect(isAll);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_download:
                new CommomDialog(this, R.style.dialog, "批量下载表册会覆盖本地已有数据，确定重新下载?", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // All local books, customers and meters are removed before any task
                            // runs, including those of books that are not selected.
                            LitePal.deleteAll(MeterBookInfoBean_kb.class);
                            LitePal.deleteAll(CustomerBean_kb.class);
                            LitePal.deleteAll(MeterBean_kb.class);
                            dialog.dismiss();
                            if (fixedThreadPool == null) {
                                // Five core threads and a 50-slot queue. Once five tasks are
                                // running and the queue is full, extra threads are started up to
                                // Integer.MAX_VALUE, and extras idle for one second are ended.
                                fixedThreadPool = new ThreadPoolExecutor(5, Integer.MAX_VALUE,
                                        1L, TimeUnit.SECONDS,
                                        new LinkedBlockingQueue<Runnable>(50));
                            }
                            doDownload_lot();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示").show();
                break;
            case R.id.tv_right:
                if (tvRight.getText().toString().equals("批量下载")) {
                    click_edit();
                } else {
                    click_cancel();
                }
                break;
        }
    }

    private void doDownload_lot() {
        // One task is submitted per checked book. If none are checked, nothing is shown and
        // downloadCount stays zero.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheckedSelect()) {
                showLoading();
                // The counter rises before the task is submitted, so it includes every book queued
                // in this loop.
                downloadCount++;
                MeterBookInfoBean_kb bean = list.get(i);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        doRequestKbMeter(bean);
                    }
                };
                fixedThreadPool.execute(runnable);
            }
        }
    }

    private void doRequestKbMeter(MeterBookInfoBean_kb item) {
        // After the wipe in onClick no row with this code exists, so each selected book is stored
        // again before its meters are requested.
        if (LitePal.where("code = ?", item.getCode()).count(MeterBookInfoBean_kb.class) <= 0) {
            item.save();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("token", PrefUtils.getString("token"));
        param.put("bookCode", item.getCode());
        RestClient_read.getClient().getMeterInfos_kb(param).enqueue(new MyCallBack<ArrayList<MeterBookBean_kb>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<MeterBookBean_kb>>> response) {
                // The counter is lowered before saving, so the save of the last outstanding book
                // sees zero and signals completion.
                downloadCount--;
                List<MeterBookBean_kb> meterBookBeans = response.body().getData();
                doSaveKbMeter(meterBookBeans);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<MeterBookBean_kb>>> response) {
                // On failure the loading view is hidden at once. The counter is still lowered so
                // that the remaining books can reach zero.
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
                downloadCount--;
                if (downloadCount == 0) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void doSaveKbMeter(List<MeterBookBean_kb> meterBookBeans) {
        // Each entry pairs one customer with one meter, and both are saved as separate rows.
        for (int i = 0; i < meterBookBeans.size(); i++) {
            // When the customer is already stored, its old customer row and this meter's old meter
            // row are removed first, then both are saved again.
            if (LitePal.where("code = ?", meterBookBeans.get(i).getCustomer().getCode()).count(CustomerBean_kb.class) > 0) {
                LitePal.deleteAll(CustomerBean_kb.class, "code = ?", meterBookBeans.get(i).getCustomer().getCode());
                LitePal.deleteAll(MeterBean_kb.class, "code = ?", meterBookBeans.get(i).getMeter().getCode());
            }
            CustomerBean_kb customerBean = meterBookBeans.get(i).getCustomer();
            MeterBean_kb meterBean = meterBookBeans.get(i).getMeter();
            customerBean.save();
            meterBean.save();
        }
        // For example, with three books selected the count starts at three. Only the callback that
        // lowers it to zero sends the message, whether that callback succeeds or fails.
        if (downloadCount == 0) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Leaves selection mode: it unchecks every bean, hides the button bar and restores both
     * labels. The handler also calls it when a download finishes.
     */
    private void click_cancel() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheckedSelect(false);
        }
        llBtn.setVisibility(View.GONE);
        tvRight.setText("批量下载");
        btnEdit.setText("全选");
        adapter.setShow(false);
        adapter.setAllCheck(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Enters selection mode with every item unchecked; the beans' own flags are left as they are.
     */
    private void click_edit() {
        llBtn.setVisibility(View.VISIBLE);
        tvRight.setText("取消");
        adapter.setShow(true);
        adapter.setAllCheck(false);
        adapter.notifyDataSetChanged();
    }

    // Signalled once every batch download has finished
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message code is not read; any message hides the loading view and leaves
            // selection mode.
            dismissLoading();
            click_cancel();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fixedThreadPool != null) {
            // shutdown lets tasks that were already submitted still run, but no new ones are
            // accepted.
            fixedThreadPool.shutdown();
        }
    }
}
