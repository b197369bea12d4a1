/*
 * Binds a list of meter books, showing each book's code, name and cycle and a progress count read
 * from the LitePal database, and lets the user download or re-download the book's customers and
 * meters. A first download saves the row's book and fetches its meters. A re-download first
 * fetches the user's book list, reconciles the local book with it, and then fetches the meters.
 * Meter lists are written to the database on a worker thread, and a Handler then redraws the list
 * on the thread that built the adapter. The adapter keeps its own reference to the datas list it
 * was given and removes or clears entries in it directly.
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
import com.draledor.gas.read.bean.CustomerBean_kb;
import com.draledor.gas.read.bean.MeterBean_kb;
import com.draledor.gas.read.bean.MeterBookBean_kb;
import com.draledor.gas.read.bean.MeterBookInfoBean_kb;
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

public class BookAdapter_kb extends SimpleAdapter<MeterBookInfoBean_kb>{
    private Context context;
    private List<MeterBookInfoBean_kb> datas;
    private boolean isAllSelect=false,isShow= false;


    public BookAdapter_kb(Context context, int layoutId, List<MeterBookInfoBean_kb> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the adapter. The message code is ignored and every message redraws all rows, which lets
     * doSaveKbMeter refresh the list from its worker thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BookAdapter_kb.this.notifyDataSetChanged();
        }
    };

    @Override
    protected void convert(BaseViewHolder viewHoder, final MeterBookInfoBean_kb item) {
        viewHoder.getTextView(R.id.tv_code).setText("表册编号:  " + item.getCode());
        viewHoder.getTextView(R.id.tv_name).setText("表册名称:  " + item.getName());
        viewHoder.getTextView(R.id.tv_cycle).setText("抄表周期:  " + item.getCycle());

        TextView tv_count = viewHoder.getTextView(R.id.tv_count);
        final ImageView iv_download = viewHoder.getImageView(R.id.iv_download);
        // Captured at bind time; the download dialog and the book request use it later to find
        // this row in datas.
        final int position =viewHoder.getLayoutPosition();

        // The customers stored for this book decide the row's mode. If any are present, the count
        // shows meters whose readMeterState is neither 新建 nor 已退回 over the customer count (3 such
        // meters and 10 customers give 3/10), the icon turns green, and a tap re-downloads. If
        // none are present, the count shows 无 and a tap downloads for the first time.
        final int countAll = LitePal.where("bookCode = ?",item.getCode()).count(CustomerBean_kb.class);
        if(countAll>0){
            tv_count.setText("抄表统计:  "+
                    LitePal.where("bookCode = ? and readMeterState != ? and readMeterState != ?",item.getCode(),"新建","已退回").count(MeterBean_kb.class)
                    +"/"+countAll);
            iv_download.setImageResource(R.drawable.download_green);
        }else{
            tv_count.setText("抄表统计:  无");
            iv_download.setImageResource(R.drawable.download_kb);
        }

        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // countAll is the value from the last bind, so the dialog chosen follows what was
                // stored when the row was drawn.
                if(countAll>0){
                    new CommomDialog(context, R.style.dialog, "重新下载表册会覆盖本地所有数据，确定重新下载?", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if(confirm){
                                dialog.dismiss();

                                doRequestBook_kb(item.getCode(),position);
                            }else{
                                dialog.dismiss();
                            }

                        }
                    }).setTitle("提示").show();
                }else{
                    new CommomDialog(context, R.style.dialog, "确定下载表册数据?", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if(confirm){
                                dialog.dismiss();
                                // The row's book is stored first, alongside the meters fetched
                                // next; no server book list is asked for on this path.
                                item.save();
                                doRequestKbMeter(item.getCode());
                            }else{
                                dialog.dismiss();
                            }

                        }
                    }).setTitle("提示").show();
                }
            }
        });

        CheckBox checkBox = (CheckBox) viewHoder.getView(R.id.ck);
        // The checkbox's visibility follows isShow as of this bind; setShow alone does not redraw
        // rows.
        checkBox.setVisibility(isShow?View.VISIBLE:View.GONE);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isAllSelect);
        checkBox.setChecked(item.isCheckedSelect());
        // The old listener was taken off above, so restoring state on a recycled row does not
        // write to the wrong item.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheckedSelect(isChecked);
            }
        });
    }

    /**
     * Asks the server for the user's book list and uses it to decide whether this book was
     * dropped, refreshed, or all local books must go. When offline it only shows a toast.
     */
    private void doRequestBook_kb(final String bookCode, final int position){
        if(!CommonUtils.isNetworkConnected(context)){
            ToastUtils.showToast(context,"无网络连接！");
            return;
        }

        // The body is a JSON object with the stored token, the user name and an empty data array,
        // sent as UTF-8 JSON.
        String param = initParam_kb();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),param);

        Call<ResultBean<ArrayList<MeterBookInfoBean_kb>>> call = RestClient_read.getClient().getMeterBooks_kb(requestBody);
        call.enqueue(new Callback<ResultBean<ArrayList<MeterBookInfoBean_kb>>>() {

            @Override
            public void onResponse(Call<ResultBean<ArrayList<MeterBookInfoBean_kb>>> call, Response<ResultBean<ArrayList<MeterBookInfoBean_kb>>> response) {
                if(response.isSuccessful() && response.body().isSuccess()){
                    ArrayList<MeterBookInfoBean_kb> bookInfoBeans = response.body().getData();
                    // the book no longer exists on the server: drop its local data and its row
                    if(bookInfoBeans != null && bookInfoBeans.size() > 0 && !bookInfoBeans.contains(datas.get(position))){
                        LitePal.deleteAll(MeterBookInfoBean_kb.class,"code = ?",bookCode);
                        LitePal.deleteAll(CustomerBean_kb.class,"bookCode = ?",bookCode);
                        LitePal.deleteAll(MeterBean_kb.class,"bookCode = ?",bookCode);
                        datas.remove(position);
                        BookAdapter_kb.this.notifyItemRemoved(position);
                        return;
                    }

                    // Only the entry whose code matches is saved, once the local data of this book
                    // is cleared (a failed request leaves it as it was), and its version is copied
                    // into the shown item before the meters are fetched.
                    if(bookInfoBeans != null && bookInfoBeans.size() > 0){
                        // Stops at the first entry with a matching code; if no entry matches,
                        // nothing is deleted or fetched.
                        for (int i = 0; i < bookInfoBeans.size(); i++) {
                            if (bookCode.equals(bookInfoBeans.get(i).getCode())) {
                                MeterBookInfoBean_kb bookInfoBean = bookInfoBeans.get(i);
                                LitePal.deleteAll(MeterBookInfoBean_kb.class,"code = ?",bookCode);
                                LitePal.deleteAll(CustomerBean_kb.class,"bookCode = ?",bookCode);
                                LitePal.deleteAll(MeterBean_kb.class,"bookCode = ?",bookCode);
                                bookInfoBean.save();
                                datas.get(position).setVersionNumber(bookInfoBean.getVersionNumber());
                                BookAdapter_kb.this.notifyItemChanged(position);

                                doRequestKbMeter(bookCode);
                                break;
                            }

                        }

                    }else{
                        // An empty list from the server wipes every book's local data and row, not
                        // only this one.
                        LitePal.deleteAll(MeterBookInfoBean_kb.class);
                        LitePal.deleteAll(CustomerBean_kb.class);
                        LitePal.deleteAll(MeterBean_kb.class);
                        datas.clear();

                        // Goes through the handler like the meter save does, which redraws every
                        // row now that datas is empty.
                        BookAdapter_kb.this.handler.sendEmptyMessage(2);
                    }
                }else{
                    // A failed HTTP response may have no body; its status message is shown then.
                    ToastUtils.showToast(MApplication.getContext(),
                            response.body() != null ? response.body().getMessage() : response.message());
                }

            }

            @Override
            public void onFailure(Call<ResultBean<ArrayList<MeterBookInfoBean_kb>>> call, Throwable t) {
                ToastUtils.showToast(MApplication.getContext(), t.getMessage() + "网络连接失败!");
            }
        });
    }

    /**
     * Fetches one book's customer and meter pairs using the stored token. On success the list goes
     * to doSaveKbMeter on a new thread, so the database writes stay off the thread running the
     * callback.
     */
    private void doRequestKbMeter(String bookCode){
        Map<String,Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("bookCode", bookCode);

        Call<ResultBean<ArrayList<MeterBookBean_kb>>> call = RestClient_read.getClient().getMeterInfos_kb(map);
        call.enqueue(new MyCallBack<ArrayList<MeterBookBean_kb>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<MeterBookBean_kb>>> response) {
                final List<MeterBookBean_kb> list = response.body().getData();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        doSaveKbMeter(list);
                    }
                }).start();


            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<MeterBookBean_kb>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }

    /**
     * Splits each entry into its customer and its meter, saves each list in one batch, and then
     * posts to the handler so every row's count is redrawn; an empty list saves nothing but still
     * refreshes. No rows are deleted here: the re-download path clears them before this runs, and
     * the first-download path runs only when no customers are stored.
     */
    private void doSaveKbMeter(List<MeterBookBean_kb> list){

        List<CustomerBean_kb> customers = new ArrayList<>();
        List<MeterBean_kb> meters = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            CustomerBean_kb customer = list.get(i).getCustomer();
            MeterBean_kb meter = list.get(i).getMeter();
            customers.add(customer);
            meters.add(meter);
        }

        LitePal.saveAll(customers);
        LitePal.saveAll(meters);
        handler.sendEmptyMessage(1);
    }

    /**
     * Only stores the flag, which rows pick up on their next bind; the list must be redrawn for
     * the change to show.
     */
    public void setAllCheck(boolean check){
        isAllSelect=check;
    }

    public void setShow(boolean show){
        isShow=show;

    }

    /**
     * On a JSONException the stack trace is printed and an empty string is returned, which
     * doRequestBook_kb still sends as the body.
     */
    private String initParam_kb(){
        try {
            JSONObject object = new JSONObject();
            object.put("token", PrefUtils.getString("token"));
            object.put("userName", PrefUtils.getString("user_name"));

            JSONArray array = new JSONArray();
            object.put("data",array);

            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }
}
