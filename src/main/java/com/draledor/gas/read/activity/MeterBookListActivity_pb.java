/*
 * Lists meter books in a RecyclerView, either from the server when online or from the local
 * LitePal tables, and lets the user batch-download the meters of selected books. The online path
 * sends every stored book's code and version number, and books marked "delete" in the reply have
 * their local rows removed. Tapping a book stores its version number in preferences and opens the
 * detail screen with its code. In batch mode, confirming the dialog clears the local tables and
 * runs one meter request per checked book on a thread pool. A shared counter and a Handler end the
 * loading state and leave selection mode once the last request finishes.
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
import com.draledor.gas.read.adapter.BookAdapter_pb;
import com.draledor.gas.read.bean.ChargeBean;
import com.draledor.gas.read.bean.CustomerBean_pb;
import com.draledor.gas.read.bean.ImgBean_pb;
import com.draledor.gas.read.bean.LadderBean;
import com.draledor.gas.read.bean.MeterBean_pb;
import com.draledor.gas.read.bean.MeterBookBean_pb;
import com.draledor.gas.read.bean.MeterBookInfoBean_pb;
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

public class MeterBookListActivity_pb
        extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.rv)
    RecyclerView rv;
    private BookAdapter_pb adapter;
    /**
     * Backing list shared with the adapter, filled by doQueryLocalData or compareMeterBooks; each
     * bean's checkedSelect flag decides whether doDownload_lot downloads that book.
     */
    private List<MeterBookInfoBean_pb> list = new ArrayList<>();
    /**
     * Number of book downloads still pending: raised once per queued book and lowered once in each
     * success or failure callback.
     */
    private int downloadCount = 0;
    private boolean isFirst = true;
    /**
     * Created on the first confirmed batch download and shut down in onDestroy.
     */
    private ThreadPoolExecutor fixedThreadPool;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_biaoce_list);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("普表表册");
        tvRight.setText("批量下载");
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRv() {
        adapter = new BookAdapter_pb(this, R.layout.item_biaoce, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //记录版本号
                PrefUtils.putString(Constants.VERSION_NUMBER, list.get(position).getVersionNumber());
                //跳转到表具列表详情界面
                Intent intent = new Intent(MeterBookListActivity_pb.this, MeterDetailListActivity_pb.class);
                // Only the book code travels in the intent; the version number was handed over
                // through PrefUtils just above.
                intent.putExtra(Constants.BOOK_CODE, list.get(position).getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        // In TYPE_CBCX mode the screen works only from local data and hides the batch-download
        // entry; otherwise the server is used when a network is available, with local data as the
        // fallback.
        if (Constants.TYPE_CBCX.equals(PrefUtils.getString(Constants.SKIP_TYPE))) {
            tvRight.setVisibility(View.GONE);
            doQueryLocalData();
        } else {
            if (CommonUtils.isNetworkConnected(this)) {
                doRequestPbBook();
            } else {
                doQueryLocalData();
            }
        }
    }

    private void doQueryLocalData() {
        // A book is listed only if it has meter rows: in TYPE_CBCX mode at least one with
        // readMeterState '已录入', otherwise any row with its bookCode. A stored book with no meters
        // never appears.
        List<MeterBookInfoBean_pb> localBooks = LitePal.findAll(MeterBookInfoBean_pb.class);
        for (int i = 0; i < localBooks.size(); i++) {
            if (Constants.TYPE_CBCX.equals(PrefUtils.getString(Constants.SKIP_TYPE))) {
                int count = LitePal.where("bookCode = ? and readMeterState ='已录入'", localBooks.get(i).getCode()).count(MeterBean_pb.class);
                if (count > 0) {
                    list.add(localBooks.get(i));
                }
            } else {
                int count = LitePal.where("bookCode = ?", localBooks.get(i).getCode()).count(MeterBean_pb.class);
                if (count > 0) {
                    list.add(localBooks.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //进入界面获取表册
    private void doRequestPbBook() {
        showLoading();
        String json = initParam();
        // If initParam hit a JSONException, the body is the empty string.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RestClient_read.getClient().getMeterBooks(body).enqueue(new Callback<ResultBean<ArrayList<MeterBookInfoBean_pb>>>() {
            @Override
            public void onResponse(Call<ResultBean<ArrayList<MeterBookInfoBean_pb>>> call, Response<ResultBean<ArrayList<MeterBookInfoBean_pb>>> response) {
                dismissLoading();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        ArrayList<MeterBookInfoBean_pb> data = response.body().getData();
                        // The full server list goes to CommonUtils first, then compareMeterBooks
                        // decides what is shown.
                        CommonUtils.deleteLocalMeterBook_pb(data);
                        compareMeterBooks(data);
                    } else {
                        ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                        doQueryLocalData();
                    }
                    return;
                } else {
                    // Retrofit leaves body() null for unsuccessful HTTP responses, so in practice
                    // the HTTP status message is what the toast shows.
                    ToastUtils.showToast(MApplication.getContext(),
                            response.body() != null ? response.body().getMessage() : response.message());
                    doQueryLocalData();
                }
            }

            @Override
            public void onFailure(Call<ResultBean<ArrayList<MeterBookInfoBean_pb>>> call, Throwable t) {
                dismissLoading();
                // Every transport failure ends in the local list, so the screen still shows stored
                // books offline.
                ToastUtils.showToast(MApplication.getContext(), t.getMessage() + "网络连接失败!");
                doQueryLocalData();
            }
        });
    }

    /**
     * Books whose state is "delete" lose their rows in all six tables keyed by code or bookCode
     * and are not listed; the rest are appended. Example: a reply of [A "delete", B "normal"]
     * deletes A's rows and shows only B.
     */
    private void compareMeterBooks(ArrayList<MeterBookInfoBean_pb> meterBooks) {
        for (int i = 0; i < meterBooks.size(); i++) {
            if (meterBooks.get(i).getState().equals("delete")) {
                LitePal.deleteAll(MeterBookInfoBean_pb.class, "code = ?", meterBooks.get(i).getCode());
                LitePal.deleteAll(CustomerBean_pb.class, "bookCode = ?", meterBooks.get(i).getCode());
                LitePal.deleteAll(MeterBean_pb.class, "bookCode = ?", meterBooks.get(i).getCode());
                LitePal.deleteAll(LadderBean.class, "bookCode = ?", meterBooks.get(i).getCode());
                LitePal.deleteAll(ChargeBean.class, "bookCode = ?", meterBooks.get(i).getCode());
                LitePal.deleteAll(ImgBean_pb.class, "bookCode = ?", meterBooks.get(i).getCode());
            } else {
                list.add(meterBooks.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds {"token", "sign": "", "userName", "data": [{"code", "versionNumber"}, ...]} from
     * every local book, with an empty data array when none are stored; it returns "" when a
     * JSONException occurs.
     */
    private String initParam() {
        List<MeterBookInfoBean_pb> localBooks = LitePal.findAll(MeterBookInfoBean_pb.class);
        try {
            JSONObject obj = new JSONObject();
            obj.put("token", PrefUtils.getString("token"));
            obj.put("sign", "");
            obj.put("userName", PrefUtils.getString("user_name"));
            if (localBooks != null && localBooks.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < localBooks.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("code", localBooks.get(i).getCode());
                    object.put("versionNumber", localBooks.get(i).getVersionNumber());
                    array.put(object);
                    // The same array object is put again on each pass, so the final JSON holds
                    // every entry.
                    obj.put("data", array);
                }
            } else {
                obj.put("data", new JSONArray());
            }
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    @OnClick({R.id.iv_left, R.id.btn_download, R.id.btn_edit, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_download:
                //弹出对话框
                new CommomDialog(this, R.style.dialog, "批量下载表册会覆盖本地已有数据，确定重新下载?", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Clears all book, customer, meter and ladder rows before
                            // re-downloading, as the dialog warns. Charge and image rows are not
                            // cleared here.
                            LitePal.deleteAll(MeterBookInfoBean_pb.class);
                            LitePal.deleteAll(CustomerBean_pb.class);
                            LitePal.deleteAll(MeterBean_pb.class);
                            LitePal.deleteAll(LadderBean.class);
                            dialog.dismiss();
                            if (fixedThreadPool == null) {
                                // With 5 core threads and a queue of 50, the first 5 tasks each
                                // get a thread, the next 50 wait in the queue, and only after that
                                // are extra threads created, up to Integer.MAX_VALUE.
                                fixedThreadPool = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(50));
                            }
                            // The list still holds the beans whose rows were just deleted;
                            // doRequestPbMeter saves each selected book again.
                            doDownload_lot();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示").show();
                break;
            case R.id.btn_edit:
                // The button's own label holds the state: if it reads "全选", everything is checked
                // and the label flips, keeping the adapter's all-check flag and each bean's flag
                // in step.
                boolean checkAll = btnEdit.getText().toString().equals("全选");
                adapter.setAllCheck(checkAll);
                btnEdit.setText(checkAll ? "取消全选" : "全选");
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckedSelect(checkAll);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_right:
                // The label set in initView means selection mode is off, so a click enters it; any
                // other label leaves it.
                if (tvRight.getText().toString().equals("批量下载")) {
                    click_edit();
                } else {
                    click_cancel();
                }
                break;
        }
    }

    /**
     * Each checked book raises downloadCount and shows loading before its task is submitted.
     * Example: three checked books give downloadCount 3 and three tasks. With nothing checked, no
     * request runs and loading is never shown.
     */
    private void doDownload_lot() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheckedSelect()) {
                showLoading();
                downloadCount++;
                MeterBookInfoBean_pb bean = list.get(i);
                Runnable doMeter = new Runnable() {
                    @Override
                    public void run() {
                        doRequestPbMeter(bean);
                    }
                };
                fixedThreadPool.execute(doMeter);
            }
        }
    }

    private void doRequestPbMeter(MeterBookInfoBean_pb bean) {
        // Re-saves the book row only when none with this code exists, so a book already stored is
        // not duplicated.
        int count = LitePal.where("code = ?", bean.getCode()).count(MeterBookInfoBean_pb.class);
        if (count <= 0) {
            bean.save();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("bookCode", bean.getCode());
        // enqueue is asynchronous, so the pool thread only starts the request and the result
        // arrives in the callbacks.
        RestClient_read.getClient().getMeterInfos_pb(map).enqueue(new MyCallBack<ArrayList<MeterBookBean_pb>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<MeterBookBean_pb>>> result) {
                // The counter drops before saving, so the last finishing request sees zero in
                // doSavePbMeter and ends the loading state. It is changed from several callbacks
                // without synchronization, so its value only holds if those callbacks run on one
                // thread.
                downloadCount--;
                List<MeterBookBean_pb> meterBookBeans = result.body().getData();
                doSavePbMeter(meterBookBeans);

            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<MeterBookBean_pb>>> result) {
                // Loading is dismissed at once on any failure; when this was the last pending
                // book, message 1 also resets selection mode.
                ToastUtils.showToast(MApplication.getContext(), result.body().getMessage());
                dismissLoading();
                downloadCount--;
                if (downloadCount == 0) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Each entry carries one customer, meter and ladder, all saved as new rows. Example: if
     * customer C1 is stored, the C1 customer row, the meter rows with code M1 and the ladder rows
     * with meterCode M1 are deleted, then the three new beans are saved.
     */
    private void doSavePbMeter(List<MeterBookBean_pb> meterBookBeans) {
        for (int i = 0; i < meterBookBeans.size(); i++) {
            // When the customer is already stored, its old customer row and this meter's old meter
            // and ladder rows are removed before the new ones are saved.
            int count = LitePal.where("code = ?", meterBookBeans.get(i).getCustomer().getCode()).count(CustomerBean_pb.class);
            if (count > 0) {//存在相同客户，更新
                LitePal.deleteAll(CustomerBean_pb.class, "code = ?", meterBookBeans.get(i).getCustomer().getCode());
                LitePal.deleteAll(MeterBean_pb.class, "code = ?", meterBookBeans.get(i).getMeter().getCode());
                LitePal.deleteAll(LadderBean.class, "meterCode = ?", meterBookBeans.get(i).getMeter().getCode());
            }
            CustomerBean_pb customerBean = meterBookBeans.get(i).getCustomer();
            MeterBean_pb meterBean = meterBookBeans.get(i).getMeter();
            LadderBean ladderBean = meterBookBeans.get(i).getLadder();
            customerBean.save();
            meterBean.save();
            ladderBean.save();
        }
        // Checked after the loop so the handler runs only once the last finishing book's rows are
        // stored.
        if (downloadCount == 0) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Leaves selection mode: unchecks every bean, hides the button bar and checkboxes, and
     * restores both labels to their start text.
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
     * Enters selection mode with the button bar and checkboxes shown and the adapter's all-check
     * flag off.
     */
    private void click_edit() {
        llBtn.setVisibility(View.VISIBLE);
        tvRight.setText("取消");
        adapter.setShow(true);
        adapter.setAllCheck(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * handleMessage runs there. It treats every message alike: it ends loading and leaves
     * selection mode.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            click_cancel();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets tasks already queued run but accepts no new ones.
        if (fixedThreadPool != null) {
            fixedThreadPool.shutdown();
        }
    }
}
