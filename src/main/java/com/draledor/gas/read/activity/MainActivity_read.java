/*
 * Home screen for meter reading. When the view is set up it requests five dictionary catalogs over
 * the network, and each successful response replaces that catalog's local LitePal table. It also
 * tests whether external storage can be written and, if so, creates a working folder. On every
 * resume it counts meter books, meter rows and charge amounts in the local database and shows them
 * in the summary widgets. Clicks either store a skip type in preferences and then open the book
 * list, or open another screen directly.
 */
package com.draledor.gas.read.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient;
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.DateUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.read.bean.ChargeBean;
import com.draledor.gas.read.bean.DictInfoBean_bcdyy;
import com.draledor.gas.read.bean.DictInfoBean_bjzt;
import com.draledor.gas.read.bean.DictInfoBean_cbqk;
import com.draledor.gas.read.bean.DictInfoBean_cdbz;
import com.draledor.gas.read.bean.DictInfoBean_sffs;
import com.draledor.gas.read.bean.MeterBean_pb;
import com.draledor.gas.read.bean.MeterBookInfoBean_pb;
import com.draledor.gas.read.views.DrawableDoubleTextView;
import com.draledor.gas.read.views.DrawableTextView;
import com.luck.picture.lib.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import retrofit2.Response;

public class MainActivity_read extends BaseActivity {
    /**
     * Assigned in initView so other code can reach the running screen; nothing in this class ever
     * clears it.
     */
    public static MainActivity_read instance;

    @BindView(R.id.tv_bjcb)
    DrawableTextView tvBjcb;
    @BindView(R.id.tv_cbcx)
    DrawableTextView tvCbcx;
    @BindView(R.id.tv_hbcx)
    DrawableTextView tvHbcx;
    @BindView(R.id.tv_cbtj)
    DrawableTextView tvCbtj;
    @BindView(R.id.tv_book_num)
    TextView tvBookNum;
    @BindView(R.id.tv_today_read)
    DrawableDoubleTextView tvTodayRead;
    @BindView(R.id.tv_today_charge)
    DrawableDoubleTextView tvTodayCharge;
    @BindView(R.id.tv_today_unpload)
    DrawableDoubleTextView tvTodayUnpload;
    @BindView(R.id.tv_today_unupload)
    DrawableDoubleTextView tvTodayUnupload;
    @BindView(R.id.tv_all_should)
    DrawableDoubleTextView tvAllShould;
    @BindView(R.id.tv_all_already)
    DrawableDoubleTextView tvAllAlready;
    @BindView(R.id.tv_all_unread)
    DrawableDoubleTextView tvAllUnread;
    @BindView(R.id.tv_all_charge)
    DrawableDoubleTextView tvAllCharge;
    @BindView(R.id.tv_all_upload)
    DrawableDoubleTextView tvAllUpload;
    @BindView(R.id.iv_myhome)
    ImageView ivMyhome;

    /**
     * sd卡是否可写
     */
    private boolean sdCardWritable;


    /**
     * Left empty; the dictionary requests are started from initView instead.
     */
    @Override
    public void initNet() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler by looking up views in the
        // window, so the layout must already be set by this point or the required-view lookups
        // throw.
        ButterKnife.bind(this);
    }

    @Override
    public void setContent() {
        setContentView(R.layout.activity_main);

    }

    @Override
    public void initView() {
        // The field is set before the requests are enqueued, so it already points at this activity
        // when their callbacks run.
        instance = this;
        // Each of these calls only enqueues an asynchronous request, and the callbacks can arrive
        // in any order; each one rewrites only its own table, so the order between them does not
        // matter.
        initDictionary_cbqk();
        initDictionary_bjzt();
        initDictionary_bcdyy();
        initDictionary_cdbz();

        initDictionary_charge_type();
        //检测本地SD卡是否可写
        init_sdcard();
    }

    /**
     * 检测本地SD卡是否可写，可写则创建目录
     */
    private void init_sdcard() {
        // The result is stored, and the folder is created only when the write test succeeded; if
        // writing failed, no directory is attempted.
        sdCardWritable = checkSDCard();
        if (sdCardWritable) {
            createDir();
        }
    }


    protected boolean checkSDCard() {
        boolean isSuccess = false;
        try {
            // The name uses the current time in milliseconds, for example sdcard/<millis>.test, so
            // it does not collide with an earlier probe; createNewFile returns false if the file
            // already exists.
            String fileName = "sdcard/" + (new Date()).getTime() + ".test";
            File file = new File(fileName);
            isSuccess = file.createNewFile();
            // The probe file is removed again, so only the success flag remains; any exception,
            // such as an IOException, leaves the result false.
            file.delete();
        } catch (Exception e) {
            isSuccess = false;
        }
        return isSuccess;
    }

    // 创建路径的文件夹
    protected void createDir() {
        // mkdirs also creates any missing parent directories, and its return value is ignored.
        File dirfile = new File("/sdcard/A_smart_readMeter/");
        if (!dirfile.exists()) {
            dirfile.mkdirs();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counts are recomputed on every return to this screen, so readings and charges saved
        // in other screens show up without a restart.
        doSelectBottomData();

    }

    /**
     * 底部统计数据查询
     */
    private void doSelectBottomData() {
        //----------查询表册数据
        int bookNum_c = LitePal.count(MeterBookInfoBean_pb.class);
        //----------查询表数据
        //总应抄
        int total_c = LitePal.count(MeterBean_pb.class);
        //已抄
        int read_c = LitePal.where("localStatus != 0").count(MeterBean_pb.class);
        //未抄
        int unread_c = LitePal.where("localStatus = 0").count(MeterBean_pb.class);
        //总上传 (已上传,带审核状态)
        int uploaded_c = LitePal.where("localStatus = 2").count(MeterBean_pb.class);
        //总收费
        Double money_c = LitePal.sum(ChargeBean.class, "chargeAmount", double.class);
        //---------查询今日数据
        String today = DateUtils.getDayFromMills(System.currentTimeMillis());
        //本地今日抄表
        int nday_read = LitePal.where("localStatus != 0 and localReadMeterDate = ?", today).count(MeterBean_pb.class);
        //今日已传
        int nday_uploaded = LitePal.where("localStatus = 2 and localReadMeterDate = ?", today).count(MeterBean_pb.class);
        //今日未传 ：已抄-已传
        int nday_unload = nday_read - nday_uploaded;
        //收费
        double nday_charge = LitePal.where("chargeDate = ?", today).sum(ChargeBean.class, "chargeAmount", double.class);

        // Logs every counter together on one line so the values shown below can be checked against
        // the database.
        Log.i("kkk", "总表册：" + bookNum_c + " 总应抄" + total_c + " 总已抄" + read_c + " 总未抄" + unread_c + " 总上传" + uploaded_c + " 总收款" + money_c+" 今日已抄："+nday_read+" 今日上传："+nday_uploaded+" 今日未传："+nday_unload+" 今日收款："+nday_charge);

        // The book count is wrapped in bold coloured HTML, and Html.fromHtml turns that markup
        // into styled text for the TextView.
        String bookNum = "您当前有 <strong><font color= '#2197f3'>" + (bookNum_c) + "</font></strong> 个表册正在进行";
        tvBookNum.setText(Html.fromHtml(bookNum));

        // Today's unread-upload figure is derived as read minus uploaded; for example, 7 rows read
        // today with 3 uploaded shows 4. This holds because every localStatus = 2 row also matches
        // localStatus != 0 on the same date.
        tvTodayRead.setTextUp(nday_read + "");
        // Concatenating a double gives text such as 0.0 or 12.5, so the charge figure always has
        // one decimal or more.
        tvTodayCharge.setTextUp(nday_charge + "");
        tvTodayUnpload.setTextUp(nday_uploaded + "");
        tvTodayUnupload.setTextUp(nday_unload + "");

        tvAllShould.setTextUp(total_c + "");
        tvAllAlready.setTextUp(read_c + "");
        tvAllUnread.setTextUp(unread_c + "");
        // The all-time charge total is shown with the same decimal formatting as today's charge.
        tvAllCharge.setTextUp(money_c + "");
        tvAllUpload.setTextUp(uploaded_c + "");
    }

    /**
     * Six views share this one handler, and the view id chooses the branch.
     */
    @OnClick({R.id.iv_myhome, R.id.tv_bjcb, R.id.tv_hbcx, R.id.tv_cbtj, R.id.tv_cbcx, R.id.tv_book_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_myhome:
                startActivity(new Intent(this, MineActivity.class));
                break;
            // The book count and tv_cbcx share one branch. Both open the same list screen as
            // tv_bjcb; only the SKIP_TYPE value written to preferences before startActivity
            // differs.
            case R.id.tv_book_num:
            case R.id.tv_cbcx:
                PrefUtils.putString(Constants.SKIP_TYPE, Constants.TYPE_CBCX);
                startActivity(new Intent(this, MeterBookListActivity_pb.class));
                break;
            case R.id.tv_bjcb:
                PrefUtils.putString(Constants.SKIP_TYPE, Constants.TYPE_BJCB);
                startActivity(new Intent(this, MeterBookListActivity_pb.class));
                break;
            // tv_hbcx opens the same screen as the home icon.
            case R.id.tv_hbcx:
                startActivity(new Intent(this, MineActivity.class));
                break;
            case R.id.tv_cbtj:
                startActivity(new Intent(this, ReadCountActivity.class));
                break;
        }
    }

    //-----收费方式
    private void initDictionary_charge_type() {
        //用于存放请求字典的请求参数
        Map<String, Object> dictParas = new HashMap<>();
        // The stored token goes with every dictionary request, and catalogCode chooses which
        // catalog the server returns.
        dictParas.put("token", PrefUtils.getString("token"));
        dictParas.put("catalogCode", "fkfs");

        // Logs only whether the token is null and masks its value.
        Log.i("kkk", "token=" + (PrefUtils.getString("token") == null ? "null" : "***"));
        //请求收费方式字典
        RestClient.getClient().getDictInfo_sffs(dictParas).enqueue(new MyCallBack<ArrayList<DictInfoBean_sffs>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<DictInfoBean_sffs>>> response) {
                // The data list is handed straight to the save method, which returns without
                // changes on null.
                List<DictInfoBean_sffs> list = response.body().getData();
                doSaveData2Sql_sffs(list);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<DictInfoBean_sffs>>> response) {
                // On failure the server's message is shown as a toast, and the local table is left
                // unchanged.
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }

    /**
     * Replaces the whole charge-type table. A null list keeps the old rows, an empty list deletes
     * them all, and otherwise the old rows are deleted and each new item is saved in list order.
     */
    private void doSaveData2Sql_sffs(List<DictInfoBean_sffs> list_sffs) {
        if (list_sffs == null) {
            return;
        }
        // Rows are deleted only if there are any, so an empty table goes straight to the insert
        // loop.
        if (LitePal.findAll(DictInfoBean_sffs.class).size() > 0) {
            LitePal.deleteAll(DictInfoBean_sffs.class);
        }

        DictInfoBean_sffs dbean;
        for (int i = 0; i < list_sffs.size(); i++) {
            dbean = list_sffs.get(i);
            dbean.save();
            boolean saved = dbean.save();
            Log.i("kkk", "DictInfoBean_sffs保存：" + saved);
        }
    }

    //-----------处理数据缓存
    private void doSaveData2Sql_bjzt(List<DictInfoBean_bjzt> list_bjzt) {
        // Same replace-all rule for the bjzt table: null keeps the existing rows, and an empty
        // list clears them.
        if (list_bjzt == null) {
            return;
        }
        if (LitePal.findAll(DictInfoBean_bjzt.class).size() > 0) {
            LitePal.deleteAll(DictInfoBean_bjzt.class);
        }

        DictInfoBean_bjzt dbean;
        for (int i = 0; i < list_bjzt.size(); i++) {
            dbean = list_bjzt.get(i);
            dbean.save();
            boolean saved = dbean.save();
            Log.i("kkk", "DictInfoBean_bjzt保存：" + saved);
        }
    }

    /**
     * Same replace-all rule for the bcdyy table, including the placeholder row added by its
     * request callback.
     */
    private void doSaveData2Sql_bcdyy(List<DictInfoBean_bcdyy> list_bcdyy) {
        if (list_bcdyy == null) {
            return;
        }
        if (LitePal.findAll(DictInfoBean_bcdyy.class).size() > 0) {
            LitePal.deleteAll(DictInfoBean_bcdyy.class);
        }

        DictInfoBean_bcdyy dbean;
        for (int i = 0; i < list_bcdyy.size(); i++) {
            dbean = list_bcdyy.get(i);
            dbean.save();
            boolean saved = dbean.save();
            Log.i("kkk", "DictInfoBean_bcdyy保存：" + saved);
        }
    }

    /**
     * Same replace-all rule for the cdbz table.
     */
    private void doSaveData2Sql_cdbz(List<DictInfoBean_cdbz> list_cdbz) {
        if (list_cdbz == null) {
            return;
        }
        if (LitePal.findAll(DictInfoBean_cdbz.class).size() > 0) {
            LitePal.deleteAll(DictInfoBean_cdbz.class);
        }

        DictInfoBean_cdbz dbean;
        for (int i = 0; i < list_cdbz.size(); i++) {
            dbean = list_cdbz.get(i);
            dbean.save();
            boolean saved = dbean.save();
            Log.i("kkk", "DictInfoBean_cdbz保存：" + saved);
        }
    }

    /**
     * Same replace-all rule for the cbqk table.
     */
    private void doSaveData2Sql_cbqk(List<DictInfoBean_cbqk> list_cbqk) {
        if (list_cbqk == null) {
            return;
        }
        if (LitePal.findAll(DictInfoBean_cbqk.class).size() > 0) {
            LitePal.deleteAll(DictInfoBean_cbqk.class);
        }

        DictInfoBean_cbqk dbean;
        for (int i = 0; i < list_cbqk.size(); i++) {
            dbean = list_cbqk.get(i);
            dbean.save();
            boolean saved = dbean.save();
            Log.i("kkk", "DictInfoBean_cbqk保存：" + saved);
        }
    }

    //-----------请求异常上报参数
    private void initDictionary_bjzt() {
        //用于存放请求字典的请求参数
        Map<String, Object> dictParas = new HashMap<>();
        // Uses the same token and parameter pattern as the other dictionary requests, with
        // catalogCode bjzt.
        dictParas.put("token", PrefUtils.getString("token"));
        dictParas.put("catalogCode", "bjzt");
        //请求字典数据
        RestClient.getClient().getDictInfo_bjzt(dictParas).enqueue(new MyCallBack<ArrayList<DictInfoBean_bjzt>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<DictInfoBean_bjzt>>> response) {
                List<DictInfoBean_bjzt> list = response.body().getData();
                // A successful response replaces the local bjzt table.
                doSaveData2Sql_bjzt(list);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<DictInfoBean_bjzt>>> response) {
                // On failure a toast is shown and the cached rows stay in place.
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }

    private void initDictionary_bcdyy() {
        //用于存放请求字典的请求参数
        Map<String, Object> dictParas = new HashMap<>();
        dictParas.put("token", PrefUtils.getString("token"));
        dictParas.put("catalogCode", "bcdyy");
        //请求字典数据
        RestClient.getClient().getDictInfo_bcdyy(dictParas).enqueue(new MyCallBack<ArrayList<DictInfoBean_bcdyy>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<DictInfoBean_bcdyy>>> response) {
                List<DictInfoBean_bcdyy> list = response.body().getData();
                // Adds a placeholder entry with an empty code and the value 请选择 at index 0, so it
                // is saved before the server's entries. It is added only when the list is
                // non-null; a null list still reaches the save method, which then leaves the table
                // alone.
                DictInfoBean_bcdyy dbean = new DictInfoBean_bcdyy();
                dbean.setCode("");
                dbean.setValue("请选择");
                if (list != null) {
                    list.add(0, dbean);
                }
                doSaveData2Sql_bcdyy(list);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<DictInfoBean_bcdyy>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }

    private void initDictionary_cdbz() {
        //用于存放请求字典的请求参数
        Map<String, Object> dictParas = new HashMap<>();
        dictParas.put("token", PrefUtils.getString("token"));
        dictParas.put("catalogCode", "cdbz");
        //请求字典数据
        RestClient.getClient().getDictInfo_cdbz(dictParas).enqueue(new MyCallBack<ArrayList<DictInfoBean_cdbz>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<DictInfoBean_cdbz>>> response) {
                List<DictInfoBean_cdbz> list = response.body().getData();
                doSaveData2Sql_cdbz(list);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<DictInfoBean_cdbz>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }


    //----------请求抄表情况
    private void initDictionary_cbqk() {
        //用于存放请求字典的请求参数
        Map<String, Object> dictParas = new HashMap<>();
        dictParas.put("token", PrefUtils.getString("token"));
        dictParas.put("catalogCode", "cbqk");
        // Logs whether the token is present without showing its value.
        Log.i("kkk","token="+(PrefUtils.getString("token") == null ? "null" : "***"));
        //请求字典数据
        RestClient_read.getClient().getDictInfo_cbqk(dictParas).enqueue(new MyCallBack<ArrayList<DictInfoBean_cbqk>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<DictInfoBean_cbqk>>> response) {
                List<DictInfoBean_cbqk> list = response.body().getData();
                // A successful response replaces the local cbqk table.
                doSaveData2Sql_cbqk(list);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<DictInfoBean_cbqk>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }
}
