/*
 * Shows meter-reading statistics per meter book as a scrollable table. initView sets the header
 * and copies the screen metrics into DisplayUtil's static fields, and initNet requests the
 * statistics for the stored user and token. When the reply's success field is "true", its data
 * rows become string rows under a fixed header. These rows are handed to LockTableView, which
 * draws the table inside contentView.
 */
package com.draledor.gas.read.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.read.bean.MeterStatisticsBean;
import com.luck.picture.lib.utils.ToastUtils;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 移动抄表 -->抄表统计
 */
public class ReadCountActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    private List<MeterStatisticsBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public void setContent() {
        setContentView(R.layout.activity_mstatistics);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("抄表统计");
        initDisplayOpinion();
    }

    @Override
    public void initNet() {
        // Statistics are loaded from initNet, separately from initView, which only prepares the
        // header and the display metrics.
        getMeterStatistics();
    }


    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }


    /**
     * 表格
     */
    private void initExcelDatas(List<MeterStatisticsBean.DataBean> dataBeanList) {
        // The table is a list of rows, each a list of cell strings; row 0 is the header and the
        // rest follow dataBeanList order.
        ArrayList<ArrayList<String>> tableDatas = new ArrayList<ArrayList<String>>();
        ArrayList<String> mTitleData = new ArrayList<>();
        mTitleData.add("表册号");
        mTitleData.add("客户代表");
        mTitleData.add("总表数");
        mTitleData.add("应抄表数");
        mTitleData.add("实抄表数");
        mTitleData.add("未抄表数");
        mTitleData.add("抄表率");
        mTitleData.add("出单表数");
        mTitleData.add("出单率");
        // The header has nine labels, so every data row below must also add nine cells in the same
        // column order.
        tableDatas.add(mTitleData);
        // For example, two statistics entries give three rows of nine cells, and an empty list
        // leaves just the header.
        for (int i = 0; i < dataBeanList.size(); i++) {
            ArrayList<String> mDatasItem = new ArrayList<>();
            mDatasItem.add(dataBeanList.get(i).getBookCode());
            mDatasItem.add(dataBeanList.get(i).getBookName());
            mDatasItem.add(dataBeanList.get(i).getTotalMeterNum());
            mDatasItem.add(dataBeanList.get(i).getTotalMeterNum());
            mDatasItem.add(dataBeanList.get(i).getAlreadyMeterNum());
            mDatasItem.add(dataBeanList.get(i).getNoreadyMeterNum());
            mDatasItem.add(dataBeanList.get(i).getReadyMeterRate());
            mDatasItem.add(dataBeanList.get(i).getBillNum());
            mDatasItem.add(dataBeanList.get(i).getBillRate());
            tableDatas.add(mDatasItem);
        }
        // 初始化列表
        LockTableView mLockTableView = new LockTableView(this, contentView, tableDatas);
        // The first row and first column stay fixed while the rest scrolls. Column widths stay
        // between 60 and 100 and row heights between 20 and 60 in the library's units, and null
        // cells show a single space. The scroll, edge, load, click and long-click listeners are
        // all empty, so the table reacts to none of those events.
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(100) //列最大宽度
                .setMinColumnWidth(60) //列最小宽度
                .setMinRowHeight(20)//行最小高度
                .setMaxRowHeight(60)//行最大高度
                .setTextViewSize(16) //单元格字体大小
                .setFristRowBackGroudColor(R.color.table_head)//表头背景色
                .setTableHeadTextColor(R.color.beijin) //表头字体颜色
                .setTableContentTextColor(R.color.border_color) //单元格字体颜色
                .setCellPadding(15)
                .setNullableString(" ")
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                })
                .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                    @Override
                    public void onLeft(HorizontalScrollView view) {
                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {
                    }
                })
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    @Override
                    public void onLoadMore(final XRecyclerView mXRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {


                    }

                    @Override
                    public void onRefresh(final XRecyclerView mXRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {


                    }
                })
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View item, int position) {

                    }
                })
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View item, int position) {

                    }
                }) .setOnItemSeletor(R.color.dashline_color)  //设置Item被选中颜色
                .show(); //显示表格,此方法必须调用
        // Pull-to-refresh and load-more are switched off on the table's scroll view after show(),
        // so the table shows only what one response returned.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);
        mLockTableView.getTableScrollView().setRefreshProgressStyle(4);
    }

    /**
     * Requests the statistics with the stored token and user name; a network error only shows a
     * toast and builds no table.
     */
    public void getMeterStatistics() {

        OkHttpUtils
                .get()
                .url(PrefUtils.getString(Constants.BASE_HOST_READ)+"/ShouFeiZJJ/api/AppApi/meterReadingStat")
                .addParams("token", PrefUtils.getString("token"))
                .addParams("userName", PrefUtils.getString("user_name"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(getApplicationContext(), "网络连接错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        MeterStatisticsBean statisticsBean = gson.fromJson(response, MeterStatisticsBean.class);
                        // Any other success value builds no table and shows no message.
                        if (statisticsBean.getSuccess().equals("true")) {
                            List<MeterStatisticsBean.DataBean> dataBeanList = statisticsBean.getData();
                            initExcelDatas(dataBeanList);

                        }
                    }
                });
    }



    /**
     * Copies the density, density dpi and screen size in pixels into DisplayUtil's static fields,
     * then the size in dip from px2dip; for example, a width of 1080 px at density 3.0 gives about
     * 360 dip. Because these fields are static, the values are shared by all code in the process
     * that reads them.
     */
    private void initDisplayOpinion() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);

    }

}
