/*
 * Lists meter books, each with a read-progress count taken from the local LitePal tables and a
 * download button. Tapping download asks for confirmation. A book with no local customers is saved
 * and its meter data fetched. A stored book is first checked against the server's book list, and
 * is then removed, replaced or, on an empty list, every local book is cleared. Meter data comes in
 * through doRequestPbMeter and is written by doSavePbMeter on a worker thread, after which the
 * handler redraws the list. Selection lives on each bean through the row checkbox, which shows
 * only when setShow is on.
 */
package com.draledor.gas.read.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.CommomDialog;
import com.draledor.gas.read.bean.CustomerBean_pb;
import com.draledor.gas.read.bean.LadderBean;
import com.draledor.gas.read.bean.MeterBean_pb;
import com.draledor.gas.read.bean.MeterBookBean_pb;
import com.draledor.gas.read.bean.MeterBookInfoBean_pb;
import com.luck.picture.lib.utils.ToastUtils;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 表册适配器
 */
public class BookAdapter_pb extends SimpleAdapter<MeterBookInfoBean_pb> {

    /**
     * Used for the network check, the confirmation dialogs and toasts.
     */
    private Context context;
    /**
     * Preset applied to every checkbox at bind time, before the item's own flag; changed only
     * through setAllCheck.
     */
    private boolean isAllSelect = false;
    private boolean isShow = false;

    /**
     * The same list reference handed to the superclass; the download callbacks remove a row from
     * it by position or clear it when the server's book list calls for that.
     */
    private List<MeterBookInfoBean_pb> datas;


    public BookAdapter_pb(Context context, int layoutId, List<MeterBookInfoBean_pb> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, MeterBookInfoBean_pb item) {
        TextView code = viewHoder.getTextView(R.id.tv_code);
        TextView name = viewHoder.getTextView(R.id.tv_name);
        TextView cycle = viewHoder.getTextView(R.id.tv_cycle);
        code.setText("表册编号:  " + item.getCode());
        name.setText("表册名称:  " + item.getName());
        cycle.setText("抄表周期:  " + item.getCycle());

        // Position captured at bind time; the download callbacks later use it to index datas and
        // to notify that row.
        int position = viewHoder.getLayoutPosition();
        TextView bookCount = viewHoder.getTextView(R.id.tv_count);
        ImageView iv_download = viewHoder.getImageView(R.id.iv_download);

        // Number of customers stored for this book; zero means the book has not been downloaded,
        // which picks the grey icon, the "无" count and the first-download dialog. The click
        // listener captures it, so the dialog choice follows the count at bind time.
        int countAll = LitePal.where("bookCode = ?", item.getCode()).count(CustomerBean_pb.class);
        if (countAll > 0) {
            // Counts this book's meters whose read state is neither 新建 nor 已退回. For example, 10
            // customers whose meters are 3 新建, 1 已退回 and 6 in other states shows "抄表统计:  6/10".
            int count = LitePal.where("bookCode = ? and readMeterState != ? and readMeterState != ?", item.getCode(), "新建", "已退回").count(MeterBean_pb.class);
            bookCount.setText("抄表统计:  " + count + "/" + countAll);
            iv_download.setImageResource(R.drawable.download_green);
        } else {
            bookCount.setText("抄表统计:  无");
            iv_download.setImageResource(R.drawable.download_kb);
        }
        iv_download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (countAll > 0) {
                    CommomDialog dialog = new CommomDialog(context, R.style.dialog, "重新下载表册会覆盖本地所有数据，确定重新下载?", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {//下载最新表册
                                dialog.dismiss();
                                // Re-download goes through doRequestBook_pb, which fetches the
                                // book list again, so a book withdrawn on the server is dropped
                                // rather than downloaded.
                                doRequestBook_pb(item.getCode(), position);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("提示");
                    dialog.show();
                } else {
                    CommomDialog dialog = new CommomDialog(context, R.style.dialog, "确定下载表册数据?", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {//下载表册数据.
                                dialog.dismiss();
                                // First download saves the book row as it is in the list, with no
                                // deletes, since no local customers were found for it; its meter
                                // data is fetched next.
                                item.save();//保存表册信息
                                doRequestPbMeter(item.getCode());
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("提示");
                    dialog.show();
                }
            }
        });

        CheckBox ck = (CheckBox) viewHoder.getView(R.id.ck);
        ck.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The listener is detached before the checked state is set, so the old listener of a
        // reused view does not write this value into the previous item.
        ck.setOnCheckedChangeListener(null);
        ck.setChecked(isAllSelect);
        // The item's flag is applied after isAllSelect, so it decides the box's final state.
        ck.setChecked(item.isCheckedSelect());
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking writes straight to the bean, so the selection outlives view reuse and
                // can be read from the data list.
                item.setCheckedSelect(isChecked);
            }
        });
    }


    private void doRequestBook_pb(final String code, final int position) {
        // Without a connection only a toast is shown and no local data changes.
        if (!CommonUtils.isNetworkConnected(context)) {
            ToastUtils.showToast(context, "无网络连接！");
            return;
        }
        // The body is JSON with the token, an empty sign, userName and an empty data array; if
        // building it throws, the body is an empty string.
        String param = initParam_pb();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        // Fetches the full book list for this user, not just this book, so the code can be checked
        // against it.
        Call<ResultBean<ArrayList<MeterBookInfoBean_pb>>> call = RestClient_read.getClient().getMeterBooks(body);
        call.enqueue(new Callback<ResultBean<ArrayList<MeterBookInfoBean_pb>>>() {
            @Override
            public void onResponse(Call<ResultBean<ArrayList<MeterBookInfoBean_pb>>> call, Response<ResultBean<ArrayList<MeterBookInfoBean_pb>>> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    List<MeterBookInfoBean_pb> list = response.body().getData();
                    // A book missing from the returned list has its local rows and its row removed; an
                    // empty or missing list goes to the clear-all branch below.
                    if (list != null && list.size() > 0 && !list.contains(datas.get(position))) {//如果删除了要下载的表册，先把本机表册和表册数据删除，更新本机表册的列表。
                        LitePal.deleteAll(MeterBookInfoBean_pb.class, "code = ?", code);
                        LitePal.deleteAll(CustomerBean_pb.class, "bookCode = ?", code);
                        LitePal.deleteAll(MeterBean_pb.class, "bookCode = ?", code);
                        LitePal.deleteAll(LadderBean.class, "bookCode = ?", code);
                        datas.remove(position);
                        notifyItemRemoved(position);
                        return;
                    }
                    // Only the entry with the same code is saved, after the book row and every
                    // customer, meter and ladder row for this code are deleted, so the new download
                    // replaces local data rather than adding to it; a failed request leaves them as
                    // they were. Its version number is copied onto the in-memory item so the row
                    // redraws with it.
                    if (list != null && list.size() > 0) { //表册Code相等时保存本条表册，设置数据版本等于最新获取到的版本，下载表册数据。
                        for (int i = 0; i < list.size(); i++) {
                            if (code.equals(list.get(i).getCode())) {
                                final MeterBookInfoBean_pb bean_pb = list.get(i);
                                LitePal.deleteAll(MeterBookInfoBean_pb.class, "code = ?", code);
                                LitePal.deleteAll(CustomerBean_pb.class, "bookCode = ?", code);
                                LitePal.deleteAll(MeterBean_pb.class, "bookCode = ?", code);
                                LitePal.deleteAll(LadderBean.class, "bookCode = ?", code);
                                bean_pb.save();
                                datas.get(position).setVersionNumber(bean_pb.getVersionNumber());
                                notifyItemChanged(position);
                                doRequestPbMeter(code);
                                break;
                            }
                        }
                    } else {//表册为空的时候，删除所有本地的表册，更新表册列表为空。
                        // An empty list clears every local book, customer, meter and ladder, not only
                        // this book's, and every row; the handler then redraws the whole list.
                        LitePal.deleteAll(MeterBookInfoBean_pb.class);
                        LitePal.deleteAll(CustomerBean_pb.class);
                        LitePal.deleteAll(MeterBean_pb.class);
                        LitePal.deleteAll(LadderBean.class);
                        datas.clear();
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    // A failed or non-success reply shows the server's message when there is a
                    // body, otherwise the HTTP status message, and leaves local data as it was.
                    ToastUtils.showToast(MApplication.getContext(),
                            response.body() != null ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultBean<ArrayList<MeterBookInfoBean_pb>>> call, Throwable t) {
                ToastUtils.showToast(MApplication.getContext(), t.getMessage() + "网络连接失败!");
            }
        });
    }

    /**
     * 获取表册数据
     */
    private void doRequestPbMeter(String code) {
        // The parameters are the stored token and the book code; unlike doRequestBook_pb, no
        // network check is made first.
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString("token"));
        params.put("bookCode", code);
        Call<ResultBean<ArrayList<MeterBookBean_pb>>> call = RestClient_read.getClient().getMeterInfos_pb(params);
        call.enqueue(new MyCallBack<ArrayList<MeterBookBean_pb>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<MeterBookBean_pb>>> response) {
                final List<MeterBookBean_pb> list = response.body().getData();
                // Saving runs on a new thread so the many LitePal writes for a whole book stay off
                // the thread that delivers the callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        doSavePbMeter(list);
                    }
                }).start();
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<MeterBookBean_pb>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });

    }

    private void doSavePbMeter(List<MeterBookBean_pb> list) {
        // Each entry carries one customer, one meter and one ladder; splitting them into three
        // lists lets each type be written with a single saveAll. An empty list saves nothing but
        // still triggers the redraw.
        List<CustomerBean_pb> customerBeanList = new ArrayList<>();
        List<MeterBean_pb> meterBeanList = new ArrayList<>();
        List<LadderBean> ladderBeanList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            CustomerBean_pb customerBean = list.get(i).getCustomer();
            MeterBean_pb meterBean = list.get(i).getMeter();
            LadderBean ladderBean = list.get(i).getLadder();

            customerBeanList.add(customerBean);
            meterBeanList.add(meterBean);
            ladderBeanList.add(ladderBean);
        }

        LitePal.saveAll(customerBeanList);
        LitePal.saveAll(meterBeanList);
        LitePal.saveAll(ladderBeanList);
        // Message 1 asks the handler to redraw, so the new count and green icon appear once the
        // rows are stored.
        handler.sendEmptyMessage(1);
    }


    /**
     * The message code is never checked: 1 after saving and 2 after clearing both lead to a full
     * redraw. Built with the no-argument constructor, it runs on the looper of the thread that
     * created the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };


    /**
     * Only read when rows are bound, so the caller must refresh the list to see the change.
     */
    public void setAllCheck(boolean isAllSelect) {
        this.isAllSelect = isAllSelect;
    }

    /**
     * Decides checkbox visibility at the next bind; the caller must refresh the list for it to
     * show.
     */
    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    private String initParam_pb() {
        try {
            JSONObject object = new JSONObject();
            object.put("token", PrefUtils.getString("token"));
            object.put("sign", "");
            object.put("userName", PrefUtils.getString("user_name"));
            object.put("data", new JSONArray());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
