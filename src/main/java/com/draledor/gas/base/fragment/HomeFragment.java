/*
 * Runs the meter-reading home screen. Creating the view downloads dictionary catalogs into
 * LitePal, probes the SD card, builds a SmartTable with one row per meter book and a total row,
 * and subscribes to EventBus. On each resume, and on a "true" LoadMeterBookEvent, updateTableData
 * clears the rows and recounts them from the local database on a shared single background thread.
 * It then posts HANDLE_TABLE_DATA to the handler, which sets the summary counters on the main
 * thread and posts DialogDismissEvent. The initReadMeterData path downloads books for the _pb and
 * _kb kinds in a thread pool, compares each book's version, stores meters, and tallies finished
 * books in doDataCount until the handler can start a recount.
 */
package com.draledor.gas.base.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;
import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.activity.WorkFlowActivity;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.DateUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.read.activity.MeterBookListActivity_kb;
import com.draledor.gas.read.activity.MeterBookListActivity_pb;
import com.draledor.gas.read.activity.MeterDetailListActivity_kb;
import com.draledor.gas.read.activity.MeterDetailListActivity_pb;
import com.draledor.gas.read.activity.MineActivity;
import com.draledor.gas.read.activity.QueryListActivity;
import com.draledor.gas.read.activity.ReplaceQueryActivity;
import com.draledor.gas.read.bean.ChargeBean;
import com.draledor.gas.read.bean.CustomerBean_kb;
import com.draledor.gas.read.bean.CustomerBean_pb;
import com.draledor.gas.read.bean.DialogDismissEvent;
import com.draledor.gas.read.bean.DictInfoBean_bcdyy;
import com.draledor.gas.read.bean.DictInfoBean_bjzt;
import com.draledor.gas.read.bean.DictInfoBean_cbqk;
import com.draledor.gas.read.bean.DictInfoBean_cdbz;
import com.draledor.gas.read.bean.DictInfoBean_sffs;
import com.draledor.gas.read.bean.LadderBean;
import com.draledor.gas.read.bean.LoadMeterBookEvent;
import com.draledor.gas.read.bean.MeterBean_kb;
import com.draledor.gas.read.bean.MeterBean_pb;
import com.draledor.gas.read.bean.MeterBookBean_kb;
import com.draledor.gas.read.bean.MeterBookBean_pb;
import com.draledor.gas.read.bean.MeterBookInfoBean_kb;
import com.draledor.gas.read.bean.MeterBookInfoBean_pb;
import com.draledor.gas.read.bean.TableCountBean;
import com.draledor.gas.read.views.DrawableDoubleTextView;
import com.draledor.gas.read.views.DrawableTextView;
import com.luck.picture.lib.utils.ToastUtils;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * Values for Message.what that the handler switches on. Background and network code sends them
     * so that view work runs on the handler's thread.
     */
    private static final int HANDLE_TABLE_DATA = 1;
    private static final int HANDLE_READ_DATA_COMPLETE = 2;
    private static final int HANDLE_LOAD_FAILED = 3;

    @BindView(R.id.iv_myhome)
    ImageView ivMyhome;
    @BindView(R.id.tv_book_num)
    TextView tvBookNum;
    @BindView(R.id.tv_cbcx)
    DrawableTextView tvCbcx;
    @BindView(R.id.tv_bjcb)
    DrawableTextView tvBjcb;
    @BindView(R.id.tv_kbcb)
    DrawableTextView tvKbcb;
    @BindView(R.id.tv_kbsc)
    DrawableTextView tv_kbsc;
    @BindView(R.id.tv_hbcx)
    DrawableTextView tvHbcx;
    @BindView(R.id.tv_hbjl)
    DrawableTextView tvHbjl;
    @BindView(R.id.tv_cbtj)
    DrawableTextView tvCbtj;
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
    @BindView(R.id.table)
    SmartTable table;

    /**
     * Set only through getInstance and kept only in this field, not in fragment arguments, so an
     * instance the framework recreates itself starts with null here.
     */
    private String mTitle;

    /**
     * Result of the SD card probe in init_sdcard. It decides whether the export directory is
     * created.
     */
    private boolean fileread;
    private Unbinder unbinder;
    /**
     * Handed to TableData as its row list. Rows added with table.addData land here, and the column
     * click listeners index into it by row position.
     */
    private List<TableCountBean> listTable = new ArrayList<>();//集合类对象
    // one recount at a time: two at once would both append to the cleared list
    private static final ExecutorService tableLoader = Executors.newSingleThreadExecutor();
    private Column<String> meterType;
    private Column<String> bookCode;
    private Column<Integer> shouldCount;
    private Column<Integer> readCount;
    private Column<Integer> waitCount;
    private Column<Integer> unReadCount;
    private TableData<TableCountBean> tableData;
    private boolean isFirst = true; // 第一次加载
    private SpotsDialog mDialog;

    /**
     * Each flag is set once the book list for its kind comes back successful. doDataCount waits
     * for both, so the tally cannot finish while one kind's book total is still unknown.
     */
    private boolean isLoadFinished_pb = false;
    private boolean isLoadFinished_kb = false;

    // 多线程相关
    private ThreadPoolExecutor fixedThreadPool;
    /**
     * bookCount counts books whose handling has ended and bookCountAll adds up the book list sizes
     * from both kinds. The handler resets both to zero after a completed round.
     */
    private int bookCount;
    private int bookCountAll;

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment. Background recounts and network callbacks post here to reach the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLE_TABLE_DATA) {
                // An empty recount hides the whole table, including its total row, instead of
                // showing only headers.
                if (listTable.size() <= 0) {
                    table.setVisibility(View.GONE);
                } else {
                    table.setVisibility(View.VISIBLE);
                }
                // The summary queries run here, on the handler's thread, after the row recount has
                // finished.
                doSelectBottomData();
                EventBus.getDefault().post(new DialogDismissEvent());
            } else if (msg.what == HANDLE_READ_DATA_COMPLETE) {
                // A finished download round triggers a row recount. Zeroing the counters
                // afterwards lets a later call to initReadMeterData start its tally from scratch.
                updateTableData();
                bookCount = 0;
                bookCountAll = 0;
            } else if (msg.what == HANDLE_LOAD_FAILED) {
                ToastUtils.showToast(getActivity(), (String) msg.obj);
            }
        }
    };

    /**
     * Builds the fragment with its title already set. No Bundle arguments are used.
     */
    public static HomeFragment getInstance(String title) {
        HomeFragment sf = new HomeFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root gets no layout params from the
        // container.
        View view = inflater.inflate(R.layout.activity_main_read, null);
        // Binding must come before initView, because the table setup there uses the bound
        // SmartTable field.
        unbinder = ButterKnife.bind(this, view);
        try {
            // Any exception thrown during setup is printed and the view is still returned. Because
            // EventBus registration is the last step of initView, an earlier exception leaves the
            // fragment unsubscribed.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {
        // 加载各字典库
        initDictionary_cbqk();
        initDictionary_bjzt();
        initDictionary_bcdyy();
        initDictionary_cdbz();
        // 收费方式字典
        initDictionary_charge_type();
        // 初始化SDCard
        init_sdcard();
        // 初始化智能表格相关配置、列项内容、列项统计监听等
        initSmartTable_Setting();
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadMeterBookEvent event) {
        String loadMessage = event.getLoadMessage();
        Log.i("info", "接收到消息 = " + loadMessage.toString());
        if ("true".equals(loadMessage)) {
            updateTableData();
        } else {
            ToastUtils.showToast(getActivity(), loadMessage);
            dismissLoading();
        }
    }

    /**
     * Does nothing before the views are bound. Clears the rows on the calling thread, then
     * recounts from the local database on the loader thread, so the table is briefly empty.
     */
    public void updateTableData() {
        if (table == null) {
            return;
        }
        // Clearing and notifying on the calling thread makes the table redraw empty right away,
        // before the background recount refills it.
        listTable.clear();
        table.notifyDataChanged();
        Runnable recountTask = new Runnable() {
            @Override
            public void run() {
                // a recount queued behind another starts from an empty list too
                listTable.clear();
                initTableAndData();
            }
        };
        // tableLoader is static, so recounts requested by any HomeFragment instance run one after
        // another on the same thread.
        tableLoader.execute(recountTask);
    }

    private void initTableAndData() {
        // Rows for "普表" books are added before rows for "卡表" books, which sets the order of
        // listTable before any sorting the table applies.
        initSmartTable_Data_pb();
        initSmartTable_Data_kb();
        // Sent only after both kinds have been added, so the handler sees the complete row list.
        handler.sendEmptyMessage(HANDLE_TABLE_DATA);
    }

    private void initSmartTable_Data_kb() {
        // Books are read in ascending code order and each adds one row. With no books stored, no
        // rows are added.
        List<MeterBookInfoBean_kb> bookList = LitePal.order("code asc").find(MeterBookInfoBean_kb.class);
        for (int i = 0; i < bookList.size(); i++) {
            String code = bookList.get(i).getCode();
            addTableBean_kb(code);
        }
    }

    private void initSmartTable_Data_pb() {
        List<MeterBookInfoBean_pb> bookList = LitePal.order("code asc").find(MeterBookInfoBean_pb.class);
        for (int i = 0; i < bookList.size(); i++) {
            String code = bookList.get(i).getCode();
            addTableBean_pb(code);
        }
    }

    private void addTableBean_kb(String bookCode) {
        // Example: 10 meters in the book, 3 in state '已录入', 4 in states outside '新建', '已录入' and
        // '已退回', and 3 in '新建' give readCount 3, uploadCount 4 and unReadCount 10 - 4 - 3 = 3.
        int shouldCount = LitePal.where("bookCode = ?", bookCode).count(MeterBean_kb.class);
        int readCount = LitePal.where("bookCode = ? and readMeterState = '已录入'", bookCode)
                .count(MeterBean_kb.class);
        int uploadCount = LitePal.where("bookCode = ? and readMeterState != '新建'"
                + " and readMeterState != '已录入' and readMeterState != '已退回'", bookCode)
                .count(MeterBean_kb.class);
        // The unread figure is whatever is left after the two counted groups. SQL != comparisons
        // never match a NULL readMeterState, so such meters also count as unread.
        int unReadCount = shouldCount - uploadCount - readCount;
        // The arguments go in the order label, book code, should, upload, read, unread. The upload
        // count comes before the read count.
        TableCountBean book = new TableCountBean("卡表", bookCode, shouldCount, uploadCount, readCount, unReadCount);
        List<TableCountBean> tableDataList = new ArrayList<>();
        tableDataList.add(book);
        // Each book is added as its own one-element list.
        table.addData(tableDataList, true);
    }

    private void addTableBean_pb(String bookCode) {
        // Same counting as addTableBean_kb, applied to MeterBean_pb rows and labeled "普表".
        int shouldCount = LitePal.where("bookCode = ?", bookCode).count(MeterBean_pb.class);
        int readCount = LitePal.where("bookCode = ? and readMeterState = '已录入'", bookCode)
                .count(MeterBean_pb.class);
        int uploadCount = LitePal.where("bookCode = ? and readMeterState != '新建'"
                + " and readMeterState != '已录入' and readMeterState != '已退回'", bookCode)
                .count(MeterBean_pb.class);
        int unReadCount = shouldCount - uploadCount - readCount;
        TableCountBean book = new TableCountBean("普表", bookCode, shouldCount, uploadCount, readCount, unReadCount);
        List<TableCountBean> tableDataList = new ArrayList<>();
        tableDataList.add(book);
        table.addData(tableDataList, true);
    }

    private void initSmartTable_Setting() {
        // 初始化列项
        initTableColumn();
        // listTable is shared with TableData here, so later changes to listTable, followed by
        // notifyDataChanged, change what the table draws.
        tableData = new TableData<>("统计表", listTable, meterType, bookCode,
                shouldCount, readCount, waitCount, unReadCount);
        tableData.setSortColumn(bookCode);
        // The total row adds up the columns that have auto-count turned on in initTableColumn.
        tableData.setShowCount(true); // 最后一行数据显示为统计行数据
        table.setSortColumn(bookCode, false);
        table.setTableData(tableData);
    }

    private void initTableColumn() {
        // Each second argument names the TableCountBean field the column reads its values from.
        meterType = new Column<>("表计类型", "meterType");
        bookCode = new Column<>("表册编号", "bookCode");
        shouldCount = new Column<>("应抄", "shouldCount");
        waitCount = new Column<>("待上传", "waitCount");
        readCount = new Column<>("已抄", "readCount");
        unReadCount = new Column<>("未抄", "unReadCount");
        // 设置单列自动统计，最后一排相对应的列项则自动统计数据
        bookCode.setAutoCount(true);
        // 设置列项是否固定，如果固定，则会在左侧
        bookCode.setFixed(true);
        bookCode.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
            @Override
            public void onClick(Column<String> column, String value,
                                String o, int position) {
                // The column's display name is passed as the status, so a click on a book code
                // passes "表册编号".
                String status = column.getColumnName();
                // position indexes listTable, which relies on the list being in the same row order
                // the table displays.
                TableCountBean bean = listTable.get(position);
                doJump2MeterList(status, bean);
            }
        });
        // The four count columns share one listener setup. Each passes its own column name, such
        // as "未抄", to the detail screen.
        initColumnListener(shouldCount);
        initColumnListener(waitCount);
        initColumnListener(readCount);
        initColumnListener(unReadCount);
        // 各部分字体样式
        table.getConfig().setContentStyle(new FontStyle(60, Color.BLACK));
        table.getConfig().setCountStyle(new FontStyle(60, Color.BLUE));
        table.getConfig().setYSequenceStyle(new FontStyle(60, Color.GRAY));
        table.getConfig().setYSequenceStyle(new FontStyle(60, Color.GRAY));
        table.getConfig().setColumnTitleStyle(new FontStyle(60, Color.GRAY));
        table.getConfig().setTableTitleStyle(new FontStyle(60, Color.GRAY));
        table.getConfig().setFixedTitle(true);
        table.getConfig().setVerticalPadding(40);
        table.getConfig().setHorizontalPadding(50);
        table.getConfig().setShowXSequence(false);//是否显示X序号
        table.getConfig().setShowYSequence(false);//是否显示Y序号
        table.getConfig().setFixedCountRow(true);//是否固定统计栏
        table.getConfig().setShowTableTitle(false);//是否显示表格标题
        table.getConfig().setFixedTitle(true);//不随着表格的上下滑动而滑动
    }


    // 当用户点击表册详情中的数字时，跳转相关信息
    private void doJump2MeterList(String status, TableCountBean bean) {
        String meterType = bean.getMeterType();
        String bookCode = bean.getBookCode();

        // SKIP_TYPE is set to TYPE_BJCB before the meter type is checked, so it changes even when
        // the type matches neither branch and no screen opens.
        PrefUtils.putString(Constants.SKIP_TYPE, Constants.TYPE_BJCB);
        if ("普表".equals(meterType)) {
            // 先查询当前表册的版本号
            List<MeterBookInfoBean_pb> infoBean =
                    LitePal.select("versionNumber")
                            .where("code = ?", bookCode)
                            .find(MeterBookInfoBean_pb.class);
            // If the book is missing locally, VERSION_NUMBER keeps whatever value it held before.
            if (infoBean != null && infoBean.size() > 0) {
                PrefUtils.putString(Constants.VERSION_NUMBER, infoBean.get(0).getVersionNumber());
            }
            Intent intent = new Intent(getActivity(), MeterDetailListActivity_pb.class);
            intent.putExtra(Constants.BOOK_CODE, bookCode);
            // Passes the clicked column's name as METER_STATUS_NAME.
            intent.putExtra("METER_STATUS_NAME", status);
            startActivity(intent);
        } else if ("卡表".equals(meterType)) {
            // 先查询当前表册的版本号
            List<MeterBookInfoBean_kb> infoBean =
                    LitePal.select("versionNumber")
                            .where("code = ?", bookCode)
                            .find(MeterBookInfoBean_kb.class);
            if (infoBean != null && infoBean.size() > 0) {
                PrefUtils.putString(Constants.VERSION_NUMBER, infoBean.get(0).getVersionNumber());
            }
            Intent intent = new Intent(getActivity(), MeterDetailListActivity_kb.class);
            intent.putExtra(Constants.BOOK_CODE, bookCode);
            intent.putExtra("METER_STATUS_NAME", status);
            startActivity(intent);
        }
    }


    private void initColumnListener(Column<Integer> column) {
        // Auto-count adds this column to the total row set up by setShowCount.
        column.setAutoCount(true);
        column.setOnColumnItemClickListener(new OnColumnItemClickListener<Integer>() {
            @Override
            public void onClick(Column<Integer> column, String value,
                                Integer o, int position) {
                String status = column.getColumnName();
                TableCountBean bean = listTable.get(position);
                doJump2MeterList(status, bean);
            }
        });
    }


    // 加载表计状态字典库 bjzt
    private void initDictionary_bjzt() {
        final Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("catalogCode", "bjzt");
        RestClient_read.getClient().getDictInfo_bjzt(map).enqueue(new MyCallBack<ArrayList<DictInfoBean_bjzt>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<DictInfoBean_bjzt>>> response) {
                // A null data list is ignored by doSaveData2Sql_bjzt, so the stored dictionary
                // stays as it was.
                ArrayList<DictInfoBean_bjzt> list_bjzt = response.body().getData();
                doSaveData2Sql_bjzt(list_bjzt);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<DictInfoBean_bjzt>>> response) {
                // Failures only show a toast. The previously saved dictionary rows stay in place.
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }

    private void doSaveData2Sql_bjzt(List<DictInfoBean_bjzt> list_bjzt) {
        // A null list keeps the local rows. An empty list still deletes them all and saves
        // nothing.
        if (list_bjzt == null) return;
        // 如果已有本地字典，先删除表
        List<DictInfoBean_bjzt> dict = LitePal.findAll(DictInfoBean_bjzt.class);
        if (dict.size() > 0) {
            LitePal.deleteAll(DictInfoBean_bjzt.class);
        }
        // 再保存
        LitePal.saveAll(list_bjzt);
    }


    // 加载字典库 bcdyy，首项为“请选择”
    private void initDictionary_bcdyy() {
        final Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("catalogCode", "bcdyy");
        RestClient_read.getClient().getDictInfo_bcdyy(map).enqueue(new MyCallBack<ArrayList<DictInfoBean_bcdyy>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<DictInfoBean_bcdyy>>> response) {
                ArrayList<DictInfoBean_bcdyy> list_bcdyy = response.body().getData();
                // A placeholder with an empty code and the value "请选择" is put at index 0, ahead of
                // the server entries, so it is the first row saved.
                DictInfoBean_bcdyy bcdyy = new DictInfoBean_bcdyy();
                bcdyy.setCode("");
                bcdyy.setValue("请选择");
                // When the server returns no list, no placeholder is added and nothing is saved.
                if (list_bcdyy != null) list_bcdyy.add(0, bcdyy);
                doSaveData2Sql_bcdyy(list_bcdyy);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<DictInfoBean_bcdyy>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }

    private void doSaveData2Sql_bcdyy(List<DictInfoBean_bcdyy> list_bcdyy) {
        // Same replace rule as doSaveData2Sql_bjzt: null keeps the local rows, empty clears them.
        if (list_bcdyy == null) return;
        // 如果已有本地字典，先删除表
        List<DictInfoBean_bcdyy> dict = LitePal.findAll(DictInfoBean_bcdyy.class);
        if (dict.size() > 0) {
            LitePal.deleteAll(DictInfoBean_bcdyy.class);
        }
        // 再保存
        LitePal.saveAll(list_bcdyy);
    }

    // 加载字典库 cdbz
    private void initDictionary_cdbz() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("catalogCode", "cdbz");
        RestClient_read.getClient().getDictInfo_cdbz(map).enqueue(new MyCallBack<ArrayList<DictInfoBean_cdbz>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<DictInfoBean_cdbz>>> response) {
                ArrayList<DictInfoBean_cdbz> list_cdbz = response.body().getData();
                doSaveData2Sql_cdbz(list_cdbz);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<DictInfoBean_cdbz>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }

    private void doSaveData2Sql_cdbz(List<DictInfoBean_cdbz> list_cdbz) {
        // Same replace rule: null keeps the local rows, an empty list clears them.
        if (list_cdbz == null) return;
        // 如果已有本地字典，先删除表
        List<DictInfoBean_cdbz> dict = LitePal.findAll(DictInfoBean_cdbz.class);
        if (dict.size() > 0) {
            LitePal.deleteAll(DictInfoBean_cdbz.class);
        }
        // 再保存
        LitePal.saveAll(list_cdbz);
    }

    // 加载抄表情况字典 cbqk
    private void initDictionary_cbqk() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("catalogCode", "cbqk");
        RestClient_read.getClient().getDictInfo_cbqk(map).enqueue(new MyCallBack<ArrayList<DictInfoBean_cbqk>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<DictInfoBean_cbqk>>> response) {
                ArrayList<DictInfoBean_cbqk> list_cbqk = response.body().getData();
                doSaveData2Sql_cbqk(list_cbqk);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<DictInfoBean_cbqk>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }

    private void doSaveData2Sql_cbqk(List<DictInfoBean_cbqk> list_cbqk) {
        // Same replace rule: null keeps the local rows, an empty list clears them.
        if (list_cbqk == null) return;
        // 如果已有本地字典，先删除表
        List<DictInfoBean_cbqk> dict = LitePal.findAll(DictInfoBean_cbqk.class);
        if (dict.size() > 0) {
            LitePal.deleteAll(DictInfoBean_cbqk.class);
        }
        // 再保存
        LitePal.saveAll(list_cbqk);
    }


    // 加载收费方式字典
    private void initDictionary_charge_type() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        // The catalog code sent here is "fkfs", even though the results are stored as
        // DictInfoBean_sffs rows.
        map.put("catalogCode", "fkfs");
        RestClient_read.getClient().getDictInfo_sffs(map).enqueue(new MyCallBack<ArrayList<DictInfoBean_sffs>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<DictInfoBean_sffs>>> response) {
                ArrayList<DictInfoBean_sffs> list_sffs = response.body().getData();
                doSaveData2Sql_sffs(list_sffs);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<DictInfoBean_sffs>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }

    private void doSaveData2Sql_sffs(List<DictInfoBean_sffs> list_sffs) {
        // Same replace rule: null keeps the local rows, an empty list clears them.
        if (list_sffs == null) return;
        // 如果已有本地字典，先删除表
        List<DictInfoBean_sffs> dict = LitePal.findAll(DictInfoBean_sffs.class);
        if (dict.size() > 0) {
            LitePal.deleteAll(DictInfoBean_sffs.class);
        }
        // 再保存
        LitePal.saveAll(list_sffs);
    }

    private void doSelectBottomData() {
        // 总表册
        int bookTotal = LitePal.count(MeterBookInfoBean_pb.class);
        int shouldTotal = LitePal.count(MeterBean_pb.class);
        // localStatus 0 counts as unread and any other value counts as read; the value 2 counts as
        // uploaded. Read plus unread equals shouldTotal unless some rows hold NULL.
        int readTotal = LitePal.where("localStatus != 0").count(MeterBean_pb.class);
        int unreadTotal = LitePal.where("localStatus = 0").count(MeterBean_pb.class);
        int uploadTotal = LitePal.where("localStatus = 2").count(MeterBean_pb.class);
        Double chargeTotal = LitePal.sum(ChargeBean.class, "chargeAmount", double.class);
        // 今日数据
        String today = DateUtils.getDayFromMills(System.currentTimeMillis());
        int todayRead = LitePal.where("localStatus != 0 and localReadMeterDate = ?"
                , today).count(MeterBean_pb.class);
        int todayUpload = LitePal.where("localStatus = 2 and localReadMeterDate = ?"
                , today).count(MeterBean_pb.class);
        // Example: 12 meters read today, 5 of them with localStatus 2, gives 7 not yet uploaded.
        int todayUnupload = todayRead - todayUpload;
        double todayCharge = LitePal.where("chargeDate = ?", today).
                sum(ChargeBean.class, "chargeAmount", double.class).doubleValue();

        Log.i("kkk", "总表册：" + bookTotal
                + " 总应抄" + shouldTotal
                + " 总已抄" + readTotal
                + " 总未抄" + unreadTotal
                + " 总上传" + uploadTotal
                + " 总收款" + chargeTotal
                + " 今日已抄：" + todayRead
                + " 今日上传：" + todayUpload
                + " 今日未传：" + todayUnupload
                + " 今日收款：" + todayCharge);

        // The book count is wrapped in HTML so it shows bold and colored; Html.fromHtml turns the
        // markup into styled text.
        String bookNum = "您当前有 <strong><font color= '#2197f3'>" + bookTotal + "</font></strong>" + " 个表册正在进行";
        tvBookNum.setText(Html.fromHtml(bookNum));
        tvTodayRead.setTextUp("" + todayRead);
        tvTodayCharge.setTextUp("" + todayCharge);
        tvTodayUnpload.setTextUp("" + todayUpload);
        tvTodayUnupload.setTextUp("" + todayUnupload);
        tvAllShould.setTextUp("" + shouldTotal);
        tvAllAlready.setTextUp("" + readTotal);
        tvAllUnread.setTextUp("" + unreadTotal);
        tvAllCharge.setTextUp("" + chargeTotal);
        tvAllUpload.setTextUp("" + uploadTotal);
    }


    /**
     * 初始化sd卡
     */
    private void init_sdcard() {
        // The directory is created only when the probe write succeeds.
        fileread = checkSDCard();
        if (fileread) {
            createDir();
        }
    }

    protected boolean checkSDCard() {
        boolean flag = false;
        try {
            // The probe name uses the current time in milliseconds, so each probe picks a fresh
            // name.
            String fileStr = "sdcard/" + new Date().getTime() + ".test";
            File file = new File(fileStr);
            // Returns true only when createNewFile creates a new file. Any exception, such as a
            // permission error, yields false, and the probe file is deleted afterwards.
            flag = file.createNewFile();
            file.delete();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    protected void createDir() {
        File sdcardDir = new File("/sdcard/A_smart_readMeter/");
        if (!sdcardDir.exists()) {
            // The result of mkdirs is not checked, so a failure here goes unnoticed.
            sdcardDir.mkdirs();
        }
    }

    @OnClick({R.id.tv_cbcx, R.id.tv_bjcb, R.id.tv_book_num, R.id.tv_kbcb, R.id.tv_kbsc,
            R.id.tv_hbcx, R.id.tv_hbjl, R.id.tv_cbtj, R.id.iv_myhome})
    public void onClick(View view) {
        // The SKIP_TYPE preference is written before a list screen starts. tv_cbcx, tv_book_num
        // and tv_kbsc store TYPE_CBCX, while tv_bjcb and tv_kbcb store TYPE_BJCB. The other
        // entries leave it unchanged.
        switch (view.getId()) {
            case R.id.tv_cbcx:// 抄表查询 普表/卡表
            case R.id.tv_book_num:
                PrefUtils.putString(Constants.SKIP_TYPE, Constants.TYPE_CBCX);
                startActivity(new Intent(getActivity(), MeterBookListActivity_pb.class));
                break;
            case R.id.tv_bjcb:// 表计抄表
                PrefUtils.putString(Constants.SKIP_TYPE, Constants.TYPE_BJCB);
                startActivity(new Intent(getActivity(), MeterBookListActivity_pb.class));
                break;
            case R.id.tv_kbcb:// 卡表抄表
                PrefUtils.putString(Constants.SKIP_TYPE, Constants.TYPE_BJCB);
                startActivity(new Intent(getActivity(), MeterBookListActivity_kb.class));
                break;
            case R.id.tv_kbsc:// 卡表上传
                PrefUtils.putString(Constants.SKIP_TYPE, Constants.TYPE_CBCX);
                startActivity(new Intent(getActivity(), MeterBookListActivity_kb.class));
                break;
            case R.id.tv_hbcx:// 换表查询
                startActivity(new Intent(getActivity(), WorkFlowActivity.class));
                break;
            case R.id.tv_hbjl:// 换表流程
                startActivity(new Intent(getActivity(), ReplaceQueryActivity.class));
                break;
            case R.id.tv_cbtj:// 抄表统计
                startActivity(new Intent(getActivity(), QueryListActivity.class));
                break;
            case R.id.iv_myhome:
                startActivity(new Intent(getActivity(), MineActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts every time the fragment resumes, so figures changed on other screens appear
        // when the user returns.
        updateTableData();
    }

    private void showLoading() {
        if (mDialog == null) {
            // Whichever showLoading overload runs first creates mDialog. Its context and message
            // stay for later calls, which only show it again.
            mDialog = new SpotsDialog(getActivity().getApplicationContext(), "loading...");
        }
        // The dialog is not shown while the activity is finishing.
        if (!getActivity().isFinishing()) {
            mDialog.show();
        }
    }

    private void showLoading(String msg) {
        if (mDialog == null) {
            mDialog = new SpotsDialog(getActivity(), msg);
        }
        // Unlike the other overload, this one shows the dialog without checking whether the
        // activity is finishing.
        mDialog.show();
    }

    public void dismissLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            // Dismissal is skipped while the activity is finishing, and the dialog stays in its
            // current state.
            if (getActivity().isFinishing()) {
                return;
            }
            mDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done at the end of initView.
        EventBus.getDefault().unregister(this);
    }


    // ***************************************************多线程加载表册相关*******************************************************************************


    private void initReadMeterData() {
        // The pool is created lazily and reused across calls.
        if (fixedThreadPool == null) {
            // 允许的最大线程数：这里定义的是可以启动多少个线程同时执行
            // 设置无边界的线程数，任务被提交到池中，可以启动的线程数基本上是无界限制的。
            int maximumPoolSize = Integer.MAX_VALUE;
            // 线程空闲的存活时间
            int keepAliveTime = 1;
            // 任务队列
            LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(50);
            // Core size is 5 and the queue holds 50 tasks. ThreadPoolExecutor adds threads beyond
            // the core size only when the queue is full. Example: 80 tasks submitted at once give
            // 5 running, 50 queued, and 25 extra threads.
            fixedThreadPool = new ThreadPoolExecutor(5, maximumPoolSize,
                    keepAliveTime, TimeUnit.SECONDS, workQueue);
        }

        Runnable doRequestBook_pb = new Runnable() {
            @Override
            public void run() {
                doRequestBook_pb();
            }
        };
        // The two book requests are submitted to the pool; each then only enqueues an asynchronous
        // HTTP call.
        fixedThreadPool.execute(doRequestBook_pb);

        Runnable doRequestBook_kb = new Runnable() {
            @Override
            public void run() {
                doRequestBook_kb();
            }
        };
        fixedThreadPool.execute(doRequestBook_kb);
    }

//*****************************************普表请求加载相关************************************************************************************************

    // 1.请求普表抄表册
    private void doRequestBook_pb() {
        // initParam_pb returns an empty string if JSON building fails, and that empty body is
        // still sent.
        String params = initParam_pb();

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, params);

        RestClient_read.getClient().getMeterBooks(body).enqueue(new Callback<ResultBean<ArrayList<MeterBookInfoBean_pb>>>() {
            @Override
            public void onResponse(Call<ResultBean<ArrayList<MeterBookInfoBean_pb>>> call, Response<ResultBean<ArrayList<MeterBookInfoBean_pb>>> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // The flag is set before the list size is added to bookCountAll.
                    isLoadFinished_pb = true;

                    List<MeterBookInfoBean_pb> beanList = response.body().getData();
                    // The size is added to the shared total before the books are handed out, so
                    // doDataCount calls from this kind are measured against it.
                    bookCountAll += beanList.size();
                    if (beanList != null && beanList.size() > 0) {
                        CommonUtils.deleteLocalMeterBook_pb(beanList);
                        // 查询本地数据库中是否有这个表册，如果没有则添加并请求表数据，
                        // 如果有则比对版本号，一致则计数，不一致则先删除表册、用户和表，再添加并请求
                        for (int i = 0; i < beanList.size(); i++) {
                            MeterBookInfoBean_pb bookInfoBean = beanList.get(i);
                            Runnable initCompareMeter_pb = new Runnable() {
                                @Override
                                public void run() {
                                    initCompareMeter_pb(bookInfoBean);
                                }
                            };
                            // Each book is compared and loaded as its own pool task, so books
                            // finish in no fixed order.
                            fixedThreadPool.execute(initCompareMeter_pb);
                        }
                    } else {
                        // 如果请求不到表册，则删除本地普表的表册、用户、表及阶梯数据
                        LitePal.deleteAll(MeterBookInfoBean_pb.class);
                        LitePal.deleteAll(CustomerBean_pb.class);
                        LitePal.deleteAll(MeterBean_pb.class);
                        LitePal.deleteAll(LadderBean.class);
                        doDataCount();
                    }
                } else {
                    ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultBean<ArrayList<MeterBookInfoBean_pb>>> call, Throwable t) {
                // A transport failure only shows a toast. isLoadFinished_pb stays unchanged, so
                // the tally cannot complete in this round.
                ToastUtils.showToast(MApplication.getContext(), t.getMessage() + "网络连接失败!");
            }
        });
    }

    // 2.比对表册列表，有就比较版本号，不同则删除重载，没有则新下
    private void initCompareMeter_pb(MeterBookInfoBean_pb bookInfoBean) {
        String bookCode = bookInfoBean.getCode();
        // The local lookup reads only versionNumber; the rest of the stored book is not needed for
        // the comparison.
        List<MeterBookInfoBean_pb> bookLiteData = LitePal.select("versionNumber").where("code = ?", bookCode).find(MeterBookInfoBean_pb.class);

        if (bookLiteData.size() > 0) {// 如果有表册
            String versionNumber = bookLiteData.get(0).getVersionNumber(); // 数据库版本号
            String versionNumber_net = bookInfoBean.getVersionNumber(); // 网络访问版本号
            // Example: local version "3" against server version "4" removes the book's book,
            // customer, meter and ladder rows, saves the new book, and then requests its meters.
            if (!versionNumber.equals(versionNumber_net)) {// 如果版本不一致，则删除重载
                // 删除表册、用户、表数据
                LitePal.deleteAll(MeterBookInfoBean_pb.class, "code = ?", bookCode);
                LitePal.deleteAll(CustomerBean_pb.class, "bookCode = ?", bookCode);
                LitePal.deleteAll(MeterBean_pb.class, "bookCode = ?", bookCode);
                LitePal.deleteAll(LadderBean.class, "bookCode = ?", bookCode);

                // 首先存普表
                bookInfoBean.save();

                // 再重载表数据
                doRequestMeter_pb(bookCode);
            } else {
                // An unchanged book counts as finished at once, with no meter request.
                doDataCount();
            }
        } else {// 没有表册直接下载
            // 首先存普表
            bookInfoBean.save();
            // 再重载表数据
            doRequestMeter_pb(bookCode);
        }
    }

    // 3.加载表数据
    private void doRequestMeter_pb(final String bookCode) {

        Map<String, Object> params = new HashMap<>();
        // The request parameters are the stored token and the book code.
        params.put("token", PrefUtils.getString("token"));
        params.put("bookCode", bookCode);

        RestClient_read.getClient().getMeterInfos_pb(params).enqueue(new MyCallBack<ArrayList<MeterBookBean_pb>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<MeterBookBean_pb>>> response) {
                List<MeterBookBean_pb> entries = response.body().getData();
                doSaveMeter_pb(entries, bookCode);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<MeterBookBean_pb>>> response) {
                // A failed meter request shows its message through the handler and does not call
                // doDataCount, so this round's tally stops short of bookCountAll.
                String message = response.body().getMessage();
                Message msg = Message.obtain();
                msg.what = HANDLE_LOAD_FAILED;
                msg.obj = message;
                handler.sendMessage(msg);
            }
        });
    }

    // 4.数据存储本地数据库
    private void doSaveMeter_pb(List<MeterBookBean_pb> entries, String bookCode) {
        // The customer, meter and ladder of each entry are saved one after another.
        for (int i = 0; i < entries.size(); i++) {
            CustomerBean_pb customer = entries.get(i).getCustomer();
            MeterBean_pb meter = entries.get(i).getMeter();
            LadderBean ladder = entries.get(i).getLadder();
            customer.save();
            meter.save();
            ladder.save();
        }
        // Called once per book after all its entries are saved, not once per entry.
        doDataCount();
    }

    // 请求参数：本地已有表册的编号及版本号，本地没有表册则传空
    private String initParam_pb() {
        List<MeterBookInfoBean_pb> booklist = LitePal.findAll(MeterBookInfoBean_pb.class);
        try {
            JSONObject json = new JSONObject();
            json.put("token", PrefUtils.getString("token"));
            json.put("sign", "");
            json.put("userName", PrefUtils.getString("user_name"));

            // Example body: {"token":..., "sign":"", "userName":..., "data":[{"code":...,
            // "versionNumber":...}]}. With no local books, data is an empty array.
            if (booklist != null && booklist.size() > 0) {
                JSONArray jsonArray = new JSONArray();//创建JSONArray对象
                for (int i = 0; i < booklist.size(); i++) {
                    JSONObject item = new JSONObject();
                    item.put("code", booklist.get(i).getCode());
                    item.put("versionNumber", booklist.get(i).getVersionNumber());
                    jsonArray.put(item);
                    // Putting the same array under data on every pass leaves one data entry
                    // holding the full array.
                    json.put("data", jsonArray);
                }
            } else {
                json.put("data", new JSONArray());
            }
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

//*****************************************卡表请求加载相关************************************************************************************************

    // 1.请求卡表抄表册
    private void doRequestBook_kb() {
        // The _kb request always sends an empty data array and no sign field. See initParam_kb.
        String params = initParam_kb();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, params);
        RestClient_read.getClient().getMeterBooks_kb(body).enqueue(new Callback<ResultBean<ArrayList<MeterBookInfoBean_kb>>>() {
            @Override
            public void onResponse(Call<ResultBean<ArrayList<MeterBookInfoBean_kb>>> call, Response<ResultBean<ArrayList<MeterBookInfoBean_kb>>> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // As for the _pb list, the flag is set before the size is added to
                    // bookCountAll.
                    isLoadFinished_kb = true;

                    ArrayList<MeterBookInfoBean_kb> beanList = response.body().getData();
                    bookCountAll += beanList.size();

                    // Called before the null and empty check, unlike the _pb path, so it also
                    // receives an empty or null list.
                    CommonUtils.deleteLocalMeterBook_kb(beanList);

                    if (beanList != null && beanList.size() > 0) {
                        // 查询本地数据库中是否有这个表册，如果没有则添加并请求表数据，
                        // 如果有则比对版本号，一致则计数，不一致则先删除表册、用户和表，再添加并请求
                        for (int i = 0; i < beanList.size(); i++) {
                            MeterBookInfoBean_kb bookInfoBean = beanList.get(i);
                            Runnable initCompareMeter_kb = new Runnable() {
                                @Override
                                public void run() {
                                    initCompareMeter_kb(bookInfoBean);
                                }
                            };
                            fixedThreadPool.execute(initCompareMeter_kb);
                        }
                    } else {
                        // 如果请求不到表册，则删除本地卡表的表册、用户、表数据
                        LitePal.deleteAll(MeterBookInfoBean_kb.class);
                        LitePal.deleteAll(CustomerBean_kb.class);
                        LitePal.deleteAll(MeterBean_kb.class);

                        doDataCount();
                    }
                } else {
                    ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultBean<ArrayList<MeterBookInfoBean_kb>>> call, Throwable t) {
                // A transport failure only shows a toast, and isLoadFinished_kb stays unchanged.
                ToastUtils.showToast(MApplication.getContext(), t.getMessage() + "网络连接失败!");
            }
        });
    }

    // 比对表册列表，有就比较版本号，不同则删除重载，没有则新下
    private void initCompareMeter_kb(MeterBookInfoBean_kb bookInfoBean) {
        String bookCode = bookInfoBean.getCode();
        List<MeterBookInfoBean_kb> bookLiteData = LitePal.select("versionNumber").where("code = ?", bookCode).find(MeterBookInfoBean_kb.class);

        if (bookLiteData.size() > 0) {// 如果有表册
            String versionNumber = bookLiteData.get(0).getVersionNumber(); // 数据库版本号
            String versionNumber_net = bookInfoBean.getVersionNumber(); // 网络访问版本号
            // A version mismatch deletes only the book, customer and meter rows for this code,
            // then saves the new book and requests its meters.
            if (!versionNumber.equals(versionNumber_net)) {// 如果版本不一致，则删除重载
                // 删除表册、用户、表数据
                LitePal.deleteAll(MeterBookInfoBean_kb.class, "code = ?", bookCode);
                LitePal.deleteAll(CustomerBean_kb.class, "bookCode = ?", bookCode);
                LitePal.deleteAll(MeterBean_kb.class, "bookCode = ?", bookCode);

                // 首先存卡表
                bookInfoBean.save();
                // 再重载表数据
                doRequestMeter_kb(bookCode);
            } else {
                // An up-to-date book counts as finished without a meter request.
                doDataCount();
            }
        } else {// 没有表册直接下载
            // 首先存卡表
            bookInfoBean.save();
            // 再重载表数据
            doRequestMeter_kb(bookCode);
        }
    }

    // 2.参数设置
    private String initParam_kb() {
        try {
            JSONObject json = new JSONObject();
            json.put("token", PrefUtils.getString("token"));
            json.put("userName", PrefUtils.getString("user_name"));
            // 传空
            json.put("data", new JSONArray());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 3.加载表数据
    private void doRequestMeter_kb(String bookCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("bookCode", bookCode);
        RestClient_read.getClient().getMeterInfos_kb(map).enqueue(new MyCallBack<ArrayList<MeterBookBean_kb>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<MeterBookBean_kb>>> response) {
                // 存储表数据
                List<MeterBookBean_kb> entries = response.body().getData();
                doSaveMeter_kb(entries);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<MeterBookBean_kb>>> response) {
                // As on the _pb side, a failure is reported through the handler and no unit is
                // counted.
                String message = response.body().getMessage();
                Message msg = Message.obtain();
                msg.what = HANDLE_LOAD_FAILED;
                msg.obj = message;
                handler.sendMessage(msg);
            }
        });
    }

    // 4.数据存储本地数据库
    private void doSaveMeter_kb(List<MeterBookBean_kb> entries) {
        // Only customer and meter are saved per entry; the _kb entries carry no ladder.
        for (int i = 0; i < entries.size(); i++) {
            CustomerBean_kb customer = entries.get(i).getCustomer();
            MeterBean_kb meter = entries.get(i).getMeter();
            customer.save();
            meter.save();
        }
        // One count per book, after all its entries are saved.
        doDataCount();
    }

//********************************表计或卡表计入集合，做进度显示****************************************************************************************

    /**
     * 由于卡表普表是多线程同时处理，需要来一个进行逻辑计算，最后两个同时数量完成时才进行操作
     */
    private void doDataCount() {
        bookCount++;
        // Example: 3 _pb books and 2 _kb books give bookCountAll 5, and the fifth call posts the
        // message once both flags are set. >= rather than == covers the empty-list branch, which
        // counts one unit that is not part of bookCountAll.
        if (isLoadFinished_pb && isLoadFinished_kb && bookCount >= bookCountAll) {
            handler.sendEmptyMessage(HANDLE_READ_DATA_COMPLETE);
        }
    }

}
