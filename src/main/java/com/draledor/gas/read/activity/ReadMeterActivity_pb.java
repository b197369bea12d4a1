/*
 * Shows one ordinary-meter reading record at a time from a list read out of the local LitePal
 * database, lets the reader edit it, and sends readings, charge calculations and payments through
 * RestClient_read. initView loads list on a background thread, then handler shows the record at
 * position on the main thread; the up and down buttons move position only after a successful
 * upload. Text watchers and spinner listeners write each edit both to the bean in list and to the
 * database row with the same code, while changeListenerCount and the isFirst_* flags skip the
 * early callbacks caused by filling the views. A picture grid holds up to three chosen image
 * paths.
 */
package com.draledor.gas.read.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bumptech.glide.Glide;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.DateUtils;
import com.draledor.gas.check.utils.PopwindowUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.utils.SpinnerUtils;
import com.draledor.gas.read.adapter.SpinnerBeanAdapter_bcdyy;
import com.draledor.gas.read.adapter.SpinnerBeanAdapter_bjzt;
import com.draledor.gas.read.adapter.SpinnerBeanAdapter_cbqk;
import com.draledor.gas.read.adapter.SpinnerBeanAdapter_cdbz;
import com.draledor.gas.read.adapter.SpinnerBeanAdapter_sffs;
import com.draledor.gas.read.bean.AmountBean;
import com.draledor.gas.read.bean.ChargeBean;
import com.draledor.gas.read.bean.CustomerBean_pb;
import com.draledor.gas.read.bean.DictInfoBean_bcdyy;
import com.draledor.gas.read.bean.DictInfoBean_bjzt;
import com.draledor.gas.read.bean.DictInfoBean_cbqk;
import com.draledor.gas.read.bean.DictInfoBean_cdbz;
import com.draledor.gas.read.bean.DictInfoBean_sffs;
import com.draledor.gas.read.bean.ImgBean_pb;
import com.draledor.gas.read.bean.LadderBean;
import com.draledor.gas.read.bean.LadderBean_table;
import com.draledor.gas.read.bean.MeterBean_pb;
import com.draledor.gas.read.bean.MeterBookBean_pb;
import com.draledor.gas.read.bean.UploadBean;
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

import retrofit2.Response;

/**
 * 普表抄表界面
 */
public class ReadMeterActivity_pb extends BaseActivity {

    /**
     * Seal number input; its watcher stores the text as sealNo on the meter.
     */
    @BindView(R.id.et_steel_number)
    EditText etSteelNumber;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_supply_number)
    TextView tvSupplyNumber;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_meter_address)
    TextView tvMeterAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_last_read)
    TextView tvLastRead;
    @BindView(R.id.tv_meter_nature)
    TextView tvMeterNature;
    @BindView(R.id.tv_meter_bore)
    TextView tvMeterBore;
    @BindView(R.id.tv_date_change)
    TextView tvDateChange;
    @BindView(R.id.tv_old_read)
    TextView tvOldRead;
    @BindView(R.id.tv_last_used)
    TextView tvLastUsed;
    @BindView(R.id.et_note)
    EditText etNote;
    /**
     * Picture grid backed by GridAdapter and allSelectedPicture.
     */
    @BindView(R.id.gv_status)
    GridView gvStatus;
    /**
     * Stop reading input, checked by isCheckedUsed and sent as stopDegree to the amount and pay
     * calls.
     */
    @BindView(R.id.et_used)
    EditText etUsed;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_steel_number)
    TextView tvSteelNum;
    @BindView(R.id.tv_water_count)
    TextView tvWaterCount;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.tv_this_pay)
    TextView tvThisPay;
    @BindView(R.id.tv_used)
    TextView tvUsed;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_charge)
    Button btnCharge;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_arrears)
    TextView tvArrears;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Reading-case spinner, filled from the cbqk dictionary.
     */
    @BindView(R.id.spinner_read_meter)
    Spinner spinnerReadMeter;
    @BindView(R.id.iv_level_look)
    Button ivLevelLook;
    @BindView(R.id.btn_down)
    Button btnDown;
    @BindView(R.id.btn_count)
    Button btnCount;
    @BindView(R.id.btn_up)
    Button btnUp;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_read_meter)
    LinearLayout llReadMeter;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.spinner_meter_status)
    Spinner spinnerMeterStatus;
    /**
     * Row holding the not-read reason spinner, shown only while the stop reading equals the last
     * reading.
     */
    @BindView(R.id.ll_meter_bcdyy)
    LinearLayout llMeterBcdyy;
    @BindView(R.id.spinner_meter_bcdyy)
    Spinner spinnerMeterBcdyy;
    @BindView(R.id.et_user_status)
    EditText etUserStatus;
    /**
     * Row holding the cdbz spinner, shown and hidden together with the not-read reason row.
     */
    @BindView(R.id.ll_meter_cdbz)
    LinearLayout llMeterCdbz;
    @BindView(R.id.spinner_meter_cdbz)
    Spinner spinnerMeterCdbz;
    @BindView(R.id.ll_meter_status)
    LinearLayout llMeterStatus;

    /**
     * 抄表起度
     */
    private double startMeasure;

    /**
     * Set to this activity in setContent; GridAdapter reads it in its constructor, so it must be
     * set before initGrid runs.
     */
    private Context context;

    /**
     * Both come from the launching Intent. bookCode limits every query to one meter book, and a
     * non-empty queryStr switches loading to the LIKE search.
     */
    private String bookCode, queryStr;
    /**
     * 抄表信息集合
     */
    private List<MeterBookBean_pb> list = new ArrayList<>();
    /**
     * 抄表的位置
     */
    private int position;

    /**
     * Each flag swallows the first onItemSelected callback of its spinner, so the selection made
     * when the adapter is first shown is not written back; the flags are never set back to true.
     */
    private boolean isFirst_cbqk = true, isFirst_bjzt = true, isFirst_bcdyy = true, isFirst_cdbz = true;

    /**
     * Counts afterTextChanged calls across all six watched inputs. initShowData sets text in six
     * of them, so calls 1 to 6 are skipped and from the seventh on every change is persisted;
     * doJump2Next and doJump2Previous reset it to 0 so the refills for another record are skipped
     * again.
     */
    private int changeListenerCount = 0;
    /**
     * Threshold for changeListenerCount: a watcher returns while the count is below 7, so the six
     * setText calls of one record display never reach the database.
     */
    private final int EDIT_COUNT = 7;
    /**
     * 应缴金额
     */
    private double shouldPayMoney;
    /**
     * The meter of the record now shown, set by initShowData; isCheckedUsed reads its bcdyy.
     */
    private MeterBean_pb meter;

    /**
     * Filter for doSelectData_all: 待上传, 已抄, 未抄 or any other value for all meters of the book; it
     * is not used when the skip type is TYPE_CBCX or a search string is given.
     */
    private String meterStatusName;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_read_meter);
        context = this;
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("普表抄表");
        // position is the starting index into list and defaults to 0.
        bookCode = getIntent().getStringExtra(Constants.BOOK_CODE);
        position = getIntent().getIntExtra(Constants.POSITION, 0);
        queryStr = getIntent().getStringExtra(Constants.QUERY_STR);
        meterStatusName = getIntent().getStringExtra(Constants.METER_STATUS_NAME);
        // Spinner adapters and listeners are installed before any record is shown, so initShowData
        // can select codes in them.
        initSpinner_cbqk();
        initSpinner_bjzt();
        initSpinner_bcdyy();
        initSpinner_cdbz();
        initGrid();
        initEvent();
        // The database queries run off the main thread; doSelectData reports back by posting to
        // handler, which dismisses this loading indicator.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                doSelectData();
            }
        }).start();
    }


    /**
     * 初始化图片网格
     */

    private void initGrid() {
        // The adapter starts with only the add tile, since allSelectedPicture is empty.
        gridAdapter = new GridAdapter();
        gvStatus.setAdapter(gridAdapter);
    }

    /**
     * 从数据库查询数据
     */
    private void doSelectData() {
        // A null or empty queryStr loads the book by status; otherwise the name, address and code
        // search is used.
        if (TextUtils.isEmpty(queryStr)) {
            doSelectData_all();
        } else {
            doSelectData_search();
        }
    }

    /**
     * 条件查询
     */
    private void doSelectData_search() {

        // Matches customers of this book whose name, address or code contains queryStr; for
        // example the query 12 becomes the pattern %12% for all three columns.
        List<CustomerBean_pb> customerList = LitePal.where("bookCode = ? and (name like ? or address like ? or code like ?)", bookCode, "%" + queryStr + "%", "%" + queryStr + "%", "%" + queryStr + "%").find(CustomerBean_pb.class);
        if (customerList != null && customerList.size() > 0) {
            for (int i = 0; i < customerList.size(); i++) {
                // When the skip type is TYPE_CBCX only meters in state 已录入 are taken, otherwise
                // every meter of the customer. Records are added in customer order, then meter
                // order, with no sort by reading code.
                List<MeterBean_pb> meterList = LitePal.where(Constants.TYPE_CBCX.equals(PrefUtils.getString(Constants.SKIP_TYPE))
                        ? new String[]{"customerCode = ? and readMeterState = ?", customerList.get(i).getCode(), "已录入"}
                        : new String[]{"customerCode = ?", customerList.get(i).getCode()}).find(MeterBean_pb.class);
                for (int j = 0; j < meterList.size(); j++) {
                    MeterBookBean_pb bookBean_pb = new MeterBookBean_pb();
                    bookBean_pb.setCustomer(customerList.get(i));
                    bookBean_pb.setMeter(meterList.get(j));
                    // Only the first ladder row for the meter is kept; a meter with none leaves
                    // ladder null, which initTableData reports as no ladder data.
                    List<LadderBean> ladderList = LitePal.where("meterCode = ?", meterList.get(j).getCode()).find(LadderBean.class);
                    if (ladderList != null && ladderList.size() > 0) {
                        bookBean_pb.setLadder(ladderList.get(0));
                    }
                    list.add(bookBean_pb);
                }
            }
        } else {
            // No matching customer: the toast message also dismisses the loading indicator, and
            // list stays empty so no record is shown.
            uploadResult("暂无数据！");
            return;
        }
        // Runs initShowData for position on the main thread through handler.
        handler.sendEmptyMessage(1);
    }

    /**
     * 查询全部数据
     */
    private void doSelectData_all() {
        List<MeterBean_pb> meterBeanList;
        // TYPE_CBCX mode shows only meters in state 已录入, in reading-code order, whatever
        // meterStatusName holds.
        if (Constants.TYPE_CBCX.equals(PrefUtils.getString(Constants.SKIP_TYPE))) {
            meterBeanList = LitePal.where("bookCode = ? and readMeterState = '已录入'", bookCode).order("readMeterCode asc").find(MeterBean_pb.class);

        } else {
            // Precondition: meterStatusName must be non-null here, since a switch on a null String
            // throws NullPointerException.
            switch (meterStatusName) {

                case "待上传":
                    meterBeanList = LitePal.where("bookCode = ? and readMeterState = ?", bookCode, "已录入").order("readMeterCode asc").find(MeterBean_pb.class);
                    break;
                case "已抄":
                    // 已抄 takes every state other than 新建 and 已退回, and 未抄 takes exactly those two,
                    // so the two filters split the book between them.
                    meterBeanList = LitePal.where("bookCode = ? and readMeterState != '新建' and readMeterState != '已退回'", bookCode).order("readMeterCode asc").find(MeterBean_pb.class);
                    break;
                case "未抄":
                    meterBeanList = LitePal.where("bookCode = ? and (readMeterState = ? or readMeterState = ?)", bookCode, "新建", "已退回").order("readMeterCode asc").find(MeterBean_pb.class);
                    break;
                default:
                    meterBeanList = LitePal.where("bookCode = ?", bookCode).order("readMeterCode asc").find(MeterBean_pb.class);

            }

        }
        if (meterBeanList != null && meterBeanList.size() > 0) {
            for (int i = 0; i < meterBeanList.size(); i++) {
                MeterBookBean_pb bookBean_pb = new MeterBookBean_pb();
                MeterBean_pb meterItem = meterBeanList.get(i);
                bookBean_pb.setMeter(meterItem);
                // A meter whose customer row is missing gets an empty CustomerBean_pb, so later
                // getter calls on the customer still have an object to work on.
                List<CustomerBean_pb> customerList = LitePal.where("code = ?", meterItem.getCustomerCode()).find(CustomerBean_pb.class);
                if (customerList != null && customerList.size() > 0) {
                    bookBean_pb.setCustomer(customerList.get(0));
                } else {
                    bookBean_pb.setCustomer(new CustomerBean_pb());
                }
                List<LadderBean> ladderList = LitePal.where("meterCode = ?", meterItem.getCode()).find(LadderBean.class);
                if (ladderList != null && ladderList.size() > 0) {
                    bookBean_pb.setLadder(ladderList.get(0));
                }
                list.add(bookBean_pb);
            }
            // Posted only when at least one meter was found.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * 数据展示在界面上
     *
     * @param position
     */
    private void initShowData(int position) {
        // position must be a valid index into list.
        MeterBookBean_pb bookBean_pb = list.get(position);
        // Fills every view from the record at position and keeps meter pointing at it. The setText
        // calls on the six watched inputs fire their watchers, which changeListenerCount absorbs.
        CustomerBean_pb customerBean = bookBean_pb.getCustomer();
        meter = bookBean_pb.getMeter();
        tvSupplyNumber.setText("表计编号：" + meter.getCode());
        tvCode.setText("抄表编码：" + meter.getReadMeterCode());
        tvMeterAddress.setText("用户地址：" + customerBean.getAddress());
        tvAddress.setText("表计位置：" + meter.getPosition());
        tvUserName.setText("用户名称：" + customerBean.getName());
        etName.setText(customerBean.getName());
        etPhone.setText(customerBean.getMobilePhone());
        etUserStatus.setText(customerBean.getUserReason());
        tvDateChange.setText("抄表日期：" + meter.getReadMeterDate());
        tvMeterBore.setText("表计口径：" + meter.getCaliber());
        tvMeterNature.setText("单价分类：" + meter.getPriceClassify());
        tvOldRead.setText("换表止度：" + meter.getReplaceMeterDate());
        tvLastRead.setText("上次抄表：" + meter.getLastMeterReadNum());
        tvLastUsed.setText("上次用量：");
        // A null or empty seal number shows as an empty field.
        etSteelNumber.setText(TextUtils.isEmpty(meter.getSealNo()) ? "" : meter.getSealNo());
        etNote.setText(meter.getReadMeterReason());
        // Missing codes fall back to 10 for reading case and meter state, empty for bcdyy and K
        // for cdbz before the spinners are positioned.
        SpinnerUtils.setSpinnerItemSelectedByCode_cbqk(spinnerReadMeter, meter.getReadMeterCase() == null ? "10" : meter.getReadMeterCase());
        SpinnerUtils.setSpinnerItemSelectedByCode_bjzt(spinnerMeterStatus, meter.getMeterState() != null ? meter.getMeterState() : "10");
        SpinnerUtils.setSpinnerItemSelectedByCode_bcdyy(spinnerMeterBcdyy, meter.getBcdyy() == null ? "" : meter.getBcdyy());
        SpinnerUtils.setSpinnerItemSelectedByCode_cdbz(spinnerMeterCdbz, meter.getCdbz() == null ? "K" : meter.getCdbz());
        // The not-read reason and cdbz rows appear only when this reading equals the last one, for
        // example both 120.0; the etUsed watcher applies the same rule while typing.
        if (meter.getThisMeterReadNum() == meter.getLastMeterReadNum()) {
            llMeterBcdyy.setVisibility(View.VISIBLE);
            llMeterCdbz.setVisibility(View.VISIBLE);
            spinnerMeterBcdyy.setEnabled(true);
        } else {
            llMeterBcdyy.setVisibility(View.GONE);
            llMeterCdbz.setVisibility(View.GONE);
            spinnerMeterBcdyy.setEnabled(false);
        }
        // The last reading is the start value that every stop-reading check compares against.
        startMeasure = meter.getLastMeterReadNum();
        tvStart.setText("抄表起度：" + startMeasure);
        // With start 0 a zero reading shows as 0 so it can be saved as is; with a nonzero start
        // such as 120 a zero reading shows an empty field for the reader to fill.
        if (startMeasure == 0) {
            etUsed.setText(meter.getThisMeterReadNum() == 0 ? "0" : meter.getThisMeterReadNum() + "");
        } else {
            etUsed.setText(meter.getThisMeterReadNum() == 0 ? "" : meter.getThisMeterReadNum() + "");
        }
        tvWaterCount.setText("本次用量：" + meter.getDosage());
        tvMoney.setText("本次金额：" + meter.getMoney());
        tvBalance.setText("当前余额：" + meter.getBalance());
        tvArrears.setText("历史欠费：" + meter.getArrears());
        // The amount due is held as a String on the meter; null counts as 0, giving 0.0.
        shouldPayMoney = Double.valueOf(meter.getShouldPayMoney() != null ? meter.getShouldPayMoney() : "0");
        // Html.fromHtml renders the amount due in bold red.
        String htmlAmount = "应缴金额： <strong><font color= '#FF0000'>" + shouldPayMoney + "</font></strong>";
        tvAmount.setText(Html.fromHtml(htmlAmount));
        String pay = meter.getRealPayMoney() != null ? meter.getRealPayMoney() : "";
        tvThisPay.setText("本次交费：" + pay);
        // Focus and cursor go to the end of the stop reading so the reader can type at once.
        etUsed.requestFocus();
        etUsed.setSelection(etUsed.getText().length());
        // Records in 已审核, 已收费 or 已换表 lock the stop reading and grey out and disable the upload
        // button; any other state re-enables both, which matters when paging on from a locked
        // record.
        if ("已审核".equals(meter.getReadMeterState()) || "已收费".equals(meter.getReadMeterState()) || "已换表".equals(meter.getReadMeterState())) {
            etUsed.setEnabled(false);
            btnUpload.setBackgroundColor(getResources().getColor(R.color.black4));
            btnUpload.setEnabled(false);

        } else {
            etUsed.setEnabled(true);
            btnUpload.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            btnUpload.setEnabled(true);
        }
    }


    /**
     * Created on the main thread, so handleMessage runs there. what 1 shows the record at position
     * after loading; what 2 toasts the String in obj and dismisses the loading indicator, letting
     * the loading thread and callbacks reach the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismissLoading();
                initShowData(position);
            } else if (msg.what == 2) {
                String result = (String) msg.obj;
                ToastUtils.showToast(getApplicationContext(), result);
                dismissLoading();
            }
        }

    };

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_left, R.id.btn_up, R.id.btn_down, R.id.btn_count, R.id.btn_upload, R.id.btn_charge, R.id.btn_save, R.id.iv_level_look})
    public void onClick(View view) {
        // btn_up passes -1 and btn_down passes 1 to doCountMoney, so after a successful upload
        // they move to the previous and the next record; btn_upload passes 0 to close the screen
        // afterwards and btn_count passes 100 to compute only.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_up:
                if (isCheckedUsed()) {
                    doCountMoney(-1);
                }
                break;
            case R.id.iv_level_look:
                doShowDialog_ladder();
                break;
            case R.id.btn_down:
                if (isCheckedUsed()) {
                    doCountMoney(1);
                }
                break;
            case R.id.btn_save:
                //起度不为0时，止度不能为空、不能以0开头且不能小于起度
                if (startMeasure != 0) {
                    // The || chain stops at the first true test, so Double.valueOf never sees an
                    // empty string. With start 120, 0125 and 119.5 are refused and 120 is
                    // accepted; with start 0 nothing is checked and an empty field is saved as 0.
                    if (TextUtils.isEmpty(etUsed.getText().toString())
                            || etUsed.getText().toString().startsWith("0")
                            || Double.valueOf(etUsed.getText().toString()) < Double.valueOf(startMeasure)) {
                        ToastUtils.showToast(this, "止度不能小于起度或为0！");
                        return;
                    }
                }
                // Saves locally without upload; the isNext value is not used when isUpload is
                // false.
                doSave_Upload_Data(false, 0);
                break;
            case R.id.btn_count:
                if (isCheckedUsed()) {
                    doCountMoney(100);
                }

                break;
            case R.id.btn_upload:
                if (isCheckedUsed()) {
                    doCountMoney(0);
                }

                break;
            case R.id.btn_charge:
                doShowDialog_charge();
                break;
        }
    }

    /**
     * 判断：止度是否有效
     *
     * @return
     */
    private boolean isCheckedUsed() {
        // Rules in order: not empty, not starting with a decimal point, no leading zero unless the
        // whole text is 0, and not below a nonzero start. For example 0 passes, while 0.5 and 012
        // fail the leading-zero test.
        if (TextUtils.isEmpty(etUsed.getText().toString())) {
            ToastUtils.showToast(this, "止度不能为空！");
            return false;
        }
        if (etUsed.getText().toString().startsWith(".")) {
            ToastUtils.showToast(this, "止度不能以小数点开头！");
            return false;
        }
        if (etUsed.getText().toString().length() > 1 && etUsed.getText().toString().startsWith("0")) {
            ToastUtils.showToast(this, "止度不能以0开头！");
            return false;
        }
        // With start 0 this test is skipped, so any reading passes it.
        if (startMeasure != 0) {
            if (Double.valueOf(etUsed.getText().toString()) < Double.valueOf(startMeasure)) {
                ToastUtils.showToast(this, "止度不能小于起度！");
                return false;
            }
        }
        // A stop reading equal to the start with no stored not-read reason preselects code 10 in
        // that spinner; once the spinner's first callback has been used up, its listener also
        // writes the code to the meter.
        if (startMeasure == Double.valueOf(etUsed.getText().toString()) && TextUtils.isEmpty(meter.getBcdyy())) {
            SpinnerUtils.setSpinnerItemSelectedByCode_bcdyy(spinnerMeterBcdyy, "10");
        }
        return true;

    }

    /**
     * Code of the payment method chosen in the charge popup: initSpinner_charge_type sets it to
     * the first dictionary entry, its listener updates it and doSubmitCharge sends it.
     */
    private String payMethod;
    /**
     * Latest path list returned by the picture picker; onActivityResult merges it into
     * allSelectedPicture.
     */
    private ArrayList<String> selectedPicture;

    /**
     * 保存或者上传数据 并判断是否需要跳转下一条或者上一条
     */
    private void doSave_Upload_Data(boolean isUpload, int isNext) {
        //保存数据到本地
        doSaveData();
        //上传数据
        if (isUpload) {
            // Only the upload path uses isNext; the move to another record happens in the upload
            // callback, after the server answers.
            doUploadData(isNext);
        } else {
            ToastUtils.showToast(this, "保存成功！");
        }
    }

    /**
     * 保存更改数据到数据库
     */
    private void doSaveData() {
        // Reads the four inputs and writes them both into the beans in list, which initParam later
        // reads for upload, and into the database rows matched by customer code and meter code.
        String nameStr = etName.getText().toString();
        String phoneStr = etPhone.getText().toString();
        String usedStr = etUsed.getText().toString();
        String noteStr = etNote.getText().toString();
        CustomerBean_pb customer = list.get(position).getCustomer();
        MeterBean_pb meterItem = list.get(position).getMeter();
        //修改内存中的数据
        customer.setName(nameStr);
        customer.setMobilePhone(phoneStr);
        // An empty stop reading becomes 0 in memory.
        meterItem.setThisMeterReadNum(TextUtils.isEmpty(usedStr) ? 0 : Double.valueOf(usedStr));
        meterItem.setReadMeterReason(noteStr);
        String customerCode = meterItem.getCustomerCode();
        String meterCode = meterItem.getCode();
        //修改数据库中的数据
        CustomerBean_pb customerBean = new CustomerBean_pb();
        customerBean.setName(nameStr);
        customerBean.setMobilePhone(phoneStr);

        // updateAll writes only the fields set on this fresh bean, here name and phone, to every
        // customer row with that code.
        customerBean.updateAll("code = ?", customerCode);
        MeterBean_pb meterBean = new MeterBean_pb();
        // LitePal's updateAll leaves fields at their default value untouched, so a reading of 0
        // here keeps the stored reading; the etUsed watcher calls setToDefault for that case.
        meterBean.setThisMeterReadNum(!TextUtils.isEmpty(usedStr) ? Double.valueOf(usedStr) : 0);
        meterBean.setReadMeterReason(noteStr);
        // Local status 1 with state 已录入 marks the row as entered, and the 待上传 filter lists exactly
        // the rows in that state; later stages set 2 with 已提交 and 3 with 已交费.
        meterBean.setLocalStatus("1");
        meterBean.setReadMeterState("已录入");
        // The local date is refreshed on every save, while the reading date is filled only when
        // the record has none.
        meterBean.setLocalReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
        if (TextUtils.isEmpty(meterItem.getReadMeterDate())) {
            meterBean.setReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
        }
        meterBean.updateAll("code = ?", meterCode);
    }

    /**
     * 上传数据到服务器
     *
     * @param isNext 上传成功后的操作 1表示下一条 -1表示上一条 0表示关闭界面
     */
    private void doUploadData(final int isNext) {
        // Shows the loading indicator, sends initParam's JSON as the request body and handles only
        // the first entry of the reply.
        showLoading();
        String json = initParam();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RestClient_read.getClient()
                .uploadMeterInfos(body)
                .enqueue(new MyCallBack<ArrayList<UploadBean>>() {
                    @Override
                    public void onSuccess(Response<ResultBean<ArrayList<UploadBean>>> response) {
                        dismissLoading();
                        // This local list is the server result and hides the field of the same
                        // name, hence ReadMeterActivity_pb.this.list below.
                        ArrayList<UploadBean> list = response.body().getData();
                        if (list != null && list.size() > 0) {
                            UploadBean bean = list.get(0);
                            MeterBean_pb meterBean = new MeterBean_pb();
                            meterBean.setReadMeterSid(bean.getReadMeterSid());
                            if (ReadMeterActivity_pb.this.list.get(position).getMeter().getThisMeterReadNum() == ReadMeterActivity_pb.this.list.get(position).getMeter().getLastMeterReadNum()) {
                                meterBean.setCdbz("K");
                            } else {
                                meterBean.setCdbz("I");
                            }
                            // The sid is also kept in memory so the next initParam for this record
                            // sends it.
                            ReadMeterActivity_pb.this.list.get(position).getMeter().setReadMeterSid(bean.getReadMeterSid());
                            // The server sid is stored in both branches. Only a "true" flag stores
                            // local status "2", moves the state to 已提交 and goes on to the next
                            // step, the previous record or closing.
                            if ("true".equals(bean.getFlag())) {
                                meterBean.setLocalStatus("2");
                                meterBean.setReadMeterState("已提交");
                                // The row is found by the meter code echoed in the reply, not by
                                // the one held in list.
                                meterBean.updateAll("code = ?", bean.getMeterCode());
                                uploadResult(bean.getMessageText());
                                if (isNext == 1) {
                                    doJump2Next();
                                } else if (isNext == -1) {
                                    doJump2Previous();
                                } else if (isNext == 0) {
                                    finish();
                                }
                            } else {
                                meterBean.updateAll("code = ?", bean.getMeterCode());
                                uploadResult(bean.getMessageText());
                            }


                        }
                    }

                    @Override
                    public void onFail(Response<ResultBean<ArrayList<UploadBean>>> response) {
                        // Failure messages go through uploadResult too, which dismisses the
                        // loading indicator.
                        uploadResult(response.body().getMessage());
                    }
                });
    }

    /**
     * 上传结果
     *
     * @param result
     */
    private void uploadResult(String result) {
        // Posts what 2 with the text to handler, so it can be called from the loading thread as
        // well as from callbacks; handler toasts it and hides the loading indicator.
        Message message = Message.obtain();
        message.what = 2;
        message.obj = result;
        handler.sendMessage(message);
    }


    /**
     * 跳转下一条
     */
    private void doJump2Next() {
        // Moves only while a later record exists; with 5 records at position 4 the screen closes
        // with a no-more-data toast. The counter reset makes the refills done by initShowData skip
        // the watchers again.
        if (position < list.size() - 1) {
            changeListenerCount = 0;
            initShowData(++position);
        } else {
            finish();
            ToastUtils.showToast(this, "没有更多数据！");
        }
    }

    /**
     * 跳转上一条
     */
    private void doJump2Previous() {
        // Mirror of doJump2Next: at position 0 the screen closes instead of moving.
        if (position > 0) {
            changeListenerCount = 0;
            initShowData(--position);
        } else {
            finish();
            ToastUtils.showToast(this, "没有更多数据！");
        }
    }

    /**
     * 封装请求参数
     *
     * @return
     */
    private String initParam() {
        // Builds the upload body from the in-memory beans at position, so doSaveData must run
        // first for the typed values to be sent; doSave_Upload_Data keeps that order.
        CustomerBean_pb customerBean = list.get(position).getCustomer();
        MeterBean_pb meterBean = list.get(position).getMeter();
        try {
            JSONObject jsonObject = new JSONObject();
            // Token and version number come from PrefUtils.
            jsonObject.put("token", PrefUtils.getString("token"));
            jsonObject.put("sign", "");
            jsonObject.put("bookCode", meterBean.getBookCode());
            jsonObject.put("versionNumber", PrefUtils.getString(Constants.VERSION_NUMBER));
            // data holds exactly one meter object, the record now shown.
            JSONArray jsonArray = new JSONArray();
            JSONObject meterJson = new JSONObject();
            meterJson.put("readMeterSid", meterBean.getReadMeterSid());
            meterJson.put("meterCode", meterBean.getCode());
            meterJson.put("readMeterCode", meterBean.getReadMeterCode());
            meterJson.put("customerCode", customerBean.getCode());
            meterJson.put("customerName", customerBean.getName());
            meterJson.put("mobile", customerBean.getMobilePhone());
            meterJson.put("lastMeterReadNum", meterBean.getLastMeterReadNum());
            meterJson.put("thisMeterReadNum", meterBean.getThisMeterReadNum());
            meterJson.put("readMeterCase", meterBean.getReadMeterCase());
            meterJson.put("readMeterReason", meterBean.getReadMeterReason());
            meterJson.put("meterState", meterBean.getMeterState());
            meterJson.put("bcdyy", meterBean.getBcdyy());
            meterJson.put("sealNo", meterBean.getSealNo());
            meterJson.put("userReason", customerBean.getUserReason());
            JSONArray accessoriesList = new JSONArray();
            // Each stored picture row for this meter is listed by its accessoriesSid and
            // deleteFlag, not by image content.
            List<ImgBean_pb> imgList = LitePal.where("meterCode = ?", meterBean.getCode()).find(ImgBean_pb.class);
            if (imgList != null && imgList.size() > 0) {
                for (int i = 0; i < imgList.size(); i++) {
                    JSONObject imgJson = new JSONObject();
                    imgJson.put("accessoriesSid", imgList.get(i).getAccessoriesSid());
                    imgJson.put("deleteFlag", imgList.get(i).getDeleteFlag());
                    accessoriesList.put(imgJson);
                }
            }
            meterJson.put("accessoriesList", accessoriesList);
            jsonArray.put(meterJson);
            jsonObject.put("data", jsonArray);
            Log.i("info", "上传json=" + jsonObject.toString());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 阶梯信息展示
     */
    private void doShowDialog_ladder() {
        // The popup is created only when initTableData returns rows; with no ladder the reader
        // sees only the toast from initTableData.
        List<LadderBean_table> tableData = initTableData();
        if (tableData != null && tableData.size() > 0) {
            View view = PopwindowUtils.getInstance().getPopView(this, R.layout.pop_ladder);
            SmartTable<LadderBean_table> smartTable = view.findViewById(R.id.table);
            smartTable.setData(tableData);
        }
    }

    /**
     * 加载表格数据
     *
     * @return
     */
    private List<LadderBean_table> initTableData() {
        // Turns the numbered stage fields of the record's ladder row into three table rows, with
        // name, top, used, unused and price for stages 1, 2 and 3; returns null after a toast when
        // the record has no ladder.
        LadderBean ladderBean = list.get(position).getLadder();
        if (ladderBean == null) {
            ToastUtils.showToast(this, "暂无阶梯数据！");
            return null;
        }
        List<LadderBean_table> dataList = new ArrayList<>();
        LadderBean_table table1 = new LadderBean_table();
        table1.setLadder(ladderBean.getStageName1());
        table1.setTop(ladderBean.getStageNumber1());
        table1.setUsed(ladderBean.getStageUse1());
        table1.setUnused(ladderBean.getStageNoUse1());
        table1.setPrice(ladderBean.getStagePrice1());
        LadderBean_table table2 = new LadderBean_table();
        table2.setLadder(ladderBean.getStageName2());
        table2.setTop(ladderBean.getStageNumber2());
        table2.setUsed(ladderBean.getStageUse2());
        table2.setUnused(ladderBean.getStageNoUse2());
        table2.setPrice(ladderBean.getStagePrice2());
        LadderBean_table table3 = new LadderBean_table();
        table3.setLadder(ladderBean.getStageName3());
        table3.setTop(ladderBean.getStageNumber3());
        table3.setUsed(ladderBean.getStageUse3());
        table3.setUnused(ladderBean.getStageNoUse3());
        table3.setPrice(ladderBean.getStagePrice3());
        dataList.add(table1);
        dataList.add(table2);
        dataList.add(table3);
        return dataList;
    }

    /**
     * 计算金额并更改Sql
     *
     * @param type 计算类型 1代表下一条 -1代表上一条 0代表上传后关闭界面 100代表只计算
     */
    private void doCountMoney(final int type) {
        // The raw etUsed text is sent as stopDegree; the button callers run isCheckedUsed first,
        // so this empty check is a second guard.
        if (TextUtils.isEmpty(etUsed.getText().toString())) {
            ToastUtils.showToast(this, "请输入止度计算！");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString("token"));
        params.put("meterCode", list.get(position).getMeter().getCode());
        params.put("stopDegree", etUsed.getText().toString());
        RestClient_read.getClient()
                .getMeterAmount(params)
                .enqueue(new MyCallBack<AmountBean>() {
                    @Override
                    public void onSuccess(Response<ResultBean<AmountBean>> response) {
                        // Reply values replace the shown arrears, usage, amount, balance and
                        // amount due, then countChargeRefreshSql stores them.
                        AmountBean amountBean = response.body().getData();
                        tvArrears.setText("历史欠费：" + amountBean.getArrears());
                        tvWaterCount.setText("本次用量：" + amountBean.getDosage());
                        tvMoney.setText("本次金额：" + amountBean.getMoney());
                        tvBalance.setText("当前余额：" + amountBean.getBalance());
                        // shouldPayMoney is parsed from the reply string and later sets the floor
                        // for the charge popup.
                        shouldPayMoney = Double.valueOf(amountBean.getShouldPayMoney());
                        String htmlAmount = "应缴金额： <strong><font color= '#FF0000'>" + shouldPayMoney + "</font></strong>";
                        tvAmount.setText(Html.fromHtml(htmlAmount));
                        countChargeRefreshSql(amountBean);
                        // Types 1, -1 and 0 go on to save and upload; 100 stops here. For example
                        // btn_count gives 100, and 100 < 10 is false, so only the amounts change.
                        if (type < 10) {
                            doSave_Upload_Data(true, type);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFail(Response<ResultBean<AmountBean>> response) {
                        ToastUtils.showToast(ReadMeterActivity_pb.this, response.body().getMessage());
                        dismissLoading();
                    }
                });
    }

    /**
     * 计算后更新Sql数据
     *
     * @param amountBean
     */
    private void countChargeRefreshSql(AmountBean amountBean) {
        // Copies the six money fields of the reply into the in-memory meter and, through a fresh
        // bean, into the database row with the same meter code, so both hold the same values.
        MeterBean_pb meterBean = list.get(position).getMeter();
        meterBean.setArrears(amountBean.getArrears());
        meterBean.setDosage(amountBean.getDosage());
        meterBean.setMoney(amountBean.getMoney());
        meterBean.setBalance(amountBean.getBalance());
        meterBean.setShouldPayMoney(amountBean.getShouldPayMoney());
        meterBean.setRealPayMoney(amountBean.getRealPayMoney());
        MeterBean_pb meterUpdate = new MeterBean_pb();
        meterUpdate.setArrears(amountBean.getArrears());
        meterUpdate.setDosage(amountBean.getDosage());
        meterUpdate.setMoney(amountBean.getMoney());
        meterUpdate.setBalance(amountBean.getBalance());
        meterUpdate.setShouldPayMoney(amountBean.getShouldPayMoney());
        meterUpdate.setRealPayMoney(amountBean.getRealPayMoney());
        meterUpdate.updateAll("code = ?", list.get(position).getMeter().getCode());
    }

    /**
     * 展示收费弹窗
     */
    private void doShowDialog_charge() {
        // Opens the charge popup with the amount field prefilled with shouldPayMoney, for example
        // 36.5, and the cursor at its end.
        View view = PopwindowUtils.getInstance().getPopView(this, R.layout.pop_charge);
        final EditText etMoney = view.findViewById(R.id.et_money);
        etMoney.setText(shouldPayMoney + "");
        etMoney.setSelection(etMoney.length());
        Spinner spinnerSffs = view.findViewById(R.id.spinner_charge_type);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        // Also sets payMethod to the first payment dictionary code.
        initSpinner_charge_type(spinnerSffs);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String chargeMoney = etMoney.getText().toString();
                // An empty amount or one below the amount due is refused; with 36.5 due, 30 is
                // refused and 40 is submitted, and the prefilled value passes.
                if (TextUtils.isEmpty(chargeMoney) || Double.valueOf(chargeMoney) < shouldPayMoney) {
                    ToastUtils.showToast(ReadMeterActivity_pb.this, "收费金额不得少于应缴金额");
                } else {
                    doSubmitCharge(chargeMoney, payMethod);
                }
            }
        });
    }

    /**
     * 提交收费信息
     *
     * @param chargeMoney    收费金额
     * @param chargeMethodSp 收费方式
     */
    private void doSubmitCharge(final String chargeMoney, String chargeMethodSp) {

        // Sends the current stop reading with the amount and payment method to the pay call.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString("token"));
        params.put("userName", PrefUtils.getString("user_name"));
        params.put("meterCode", list.get(position).getMeter().getCode());
        params.put("stopDegree", etUsed.getText().toString());
        params.put("money", chargeMoney);
        params.put("payMethod", chargeMethodSp);
        RestClient_read.getClient()
                .pay(params)
                .enqueue(new MyCallBack<AmountBean>() {
                    @Override
                    public void onSuccess(Response<ResultBean<AmountBean>> response) {
                        AmountBean amountBean = response.body().getData();
                        tvArrears.setText("历史欠费：" + amountBean.getArrears());
                        tvWaterCount.setText("本次用量：" + amountBean.getDosage());
                        tvMoney.setText("本次金额：" + amountBean.getMoney());
                        tvBalance.setText("当前余额：" + amountBean.getBalance());
                        tvThisPay.setText("本次交费：" + amountBean.getRealPayMoney());
                        shouldPayMoney = Double.valueOf(amountBean.getShouldPayMoney());
                        String htmlAmount = "应缴金额： <strong><font color= '#FF0000'>" + shouldPayMoney + "</font></strong>";
                        tvAmount.setText(Html.fromHtml(htmlAmount));
                        // On success the meter row gets local status 3 and state 已交费, and the
                        // reading date is filled only if empty.
                        MeterBean_pb meterBean = new MeterBean_pb();
                        meterBean.setLocalStatus("3");
                        meterBean.setReadMeterState("已交费");
                        meterBean.setLocalReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                        if (TextUtils.isEmpty(list.get(position).getMeter().getReadMeterDate())) {
                            meterBean.setReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                        }
                        meterBean.updateAll("code = ?", list.get(position).getMeter().getCode());

                        // One ChargeBean row is saved per successful payment, with today's date
                        // and the typed amount rather than an amount from the reply.
                        ChargeBean chargeBeanTable = new ChargeBean();
                        chargeBeanTable.setBookCode(bookCode);
                        chargeBeanTable.setMeterCode(amountBean.getMeterCode());
                        chargeBeanTable.setChargeDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                        chargeBeanTable.setChargeAmount(Double.valueOf(chargeMoney));
                        chargeBeanTable.save();

                        //更新数据库记录
                        countChargeRefreshSql(amountBean);
                        ToastUtils.showToast(ReadMeterActivity_pb.this, "提交成功！");
                        dismissLoading();
                        // The popup closes only on success; after a failure it stays open for
                        // another try.
                        PopwindowUtils.getInstance().dismissPopwindow();

                    }

                    @Override
                    public void onFail(Response<ResultBean<AmountBean>> response) {
                        ToastUtils.showToast(ReadMeterActivity_pb.this, response.body().getMessage());
                        dismissLoading();
                    }
                });
    }


    /**
     * 初始化抄表情况列表
     */
    private void initSpinner_cbqk() {
        // Loads all reading-case dictionary rows; a null result leaves the spinner without adapter
        // or listener.
        final List<DictInfoBean_cbqk> list_cbqk = LitePal.findAll(DictInfoBean_cbqk.class);
        if (list_cbqk == null) {
            return;
        }
        SpinnerBeanAdapter_cbqk cbqkAdapter = new SpinnerBeanAdapter_cbqk(this, list_cbqk);
        spinnerReadMeter.setAdapter(cbqkAdapter);
        spinnerReadMeter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback, from the spinner's initial selection, is skipped; later ones
                // store the chosen code on the shown meter in memory and in the database.
                if (isFirst_cbqk) {
                    isFirst_cbqk = false;
                } else {
                    spinnerReadMeter.setSelection(position);
                    ReadMeterActivity_pb.this.list.get(ReadMeterActivity_pb.this.position).getMeter().setReadMeterCase(list_cbqk.get(position).getCode());
                    MeterBean_pb meterBean = new MeterBean_pb();
                    meterBean.setReadMeterCase(list_cbqk.get(position).getCode());
                    meterBean.updateAll("code = ?", ReadMeterActivity_pb.this.list.get(ReadMeterActivity_pb.this.position).getMeter().getCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 初始化表计状态列表
     */
    private void initSpinner_bjzt() {
        // Same pattern as the reading-case spinner, but it also stores the state's display value
        // as meterState_name.
        final List<DictInfoBean_bjzt> list_bjzt = LitePal.findAll(DictInfoBean_bjzt.class);
        if (list_bjzt == null) {
            return;
        }
        SpinnerBeanAdapter_bjzt bjztAdapter = new SpinnerBeanAdapter_bjzt(this, list_bjzt);
        spinnerMeterStatus.setAdapter(bjztAdapter);
        spinnerMeterStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isFirst_bjzt) {
                    isFirst_bjzt = false;
                } else {
                    spinnerMeterStatus.setSelection(position);
                    ReadMeterActivity_pb.this.list.get(ReadMeterActivity_pb.this.position).getMeter().setMeterState(list_bjzt.get(position).getCode());
                    MeterBean_pb meterBean = new MeterBean_pb();
                    meterBean.setMeterState(list_bjzt.get(position).getCode());
                    meterBean.setMeterState_name(list_bjzt.get(position).getValue());
                    meterBean.updateAll("code = ?", ReadMeterActivity_pb.this.list.get(ReadMeterActivity_pb.this.position).getMeter().getCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 初始化抄表否
     */
    private void initSpinner_cdbz() {
        // The cdbz spinner is filled but disabled and its listener does nothing, so its shown
        // value comes only from initShowData.
        final List<DictInfoBean_cdbz> list_cdbz = LitePal.findAll(DictInfoBean_cdbz.class);
        if (list_cdbz == null) {
            return;
        }
        SpinnerBeanAdapter_cdbz cdbzAdapter = new SpinnerBeanAdapter_cdbz(this, list_cdbz);
        spinnerMeterCdbz.setAdapter(cdbzAdapter);
        spinnerMeterCdbz.setEnabled(false);
        spinnerMeterCdbz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 初始化 不抄的原因 数据
     */
    private void initSpinner_bcdyy() {
        // Dictionary for the not-read reason; the spinner is enabled only while the stop reading
        // equals the last reading.
        final List<DictInfoBean_bcdyy> list_bcdyy = LitePal.findAll(DictInfoBean_bcdyy.class);
        if (list_bcdyy == null) {
            return;
        }
        SpinnerBeanAdapter_bcdyy bcdyyAdapter = new SpinnerBeanAdapter_bcdyy(this, list_bcdyy);
        spinnerMeterBcdyy.setAdapter(bcdyyAdapter);
        spinnerMeterBcdyy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isFirst_bcdyy) {
                    isFirst_bcdyy = false;
                } else {
                    spinnerMeterBcdyy.setSelection(position);
                    ReadMeterActivity_pb.this.list.get(ReadMeterActivity_pb.this.position).getMeter().setBcdyy(list_bcdyy.get(position).getCode());
                    MeterBean_pb meterBean = new MeterBean_pb();
                    meterBean.setBcdyy(list_bcdyy.get(position).getCode());
                    meterBean.updateAll("code = ?", ReadMeterActivity_pb.this.list.get(ReadMeterActivity_pb.this.position).getMeter().getCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 初始化收费 支付方式
     *
     * @param spinner
     */
    private void initSpinner_charge_type(Spinner spinner) {
        // An empty or missing payment dictionary leaves the popup spinner empty and payMethod at
        // its previous value.
        final List<DictInfoBean_sffs> list_sffs = LitePal.findAll(DictInfoBean_sffs.class);
        if (list_sffs == null || list_sffs.size() <= 0) {
            return;
        }
        SpinnerBeanAdapter_sffs sffsAdapter = new SpinnerBeanAdapter_sffs(this, list_sffs);
        spinner.setAdapter(sffsAdapter);
        payMethod = list_sffs.get(0).getCode();//默认第一项
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                payMethod = list_sffs.get(position).getCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 事件监听
     */
    private void initEvent() {
        // Each watcher first bumps the shared changeListenerCount and returns while it is below
        // EDIT_COUNT. Name, phone and user reason go to the customer row by customer code, and
        // every watcher also marks the meter row as entered with local status 1 and a fresh local
        // date.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeListenerCount++;
                if (changeListenerCount < EDIT_COUNT)
                    return;

                String nameStr = s.toString();
                CustomerBean_pb customer = list.get(position).getCustomer();
                MeterBean_pb meterItem = list.get(position).getMeter();
                customer.setName(nameStr);

                String customerCode = meterItem.getCustomerCode();
                String meterCode = meterItem.getCode();

                CustomerBean_pb customerBean = new CustomerBean_pb();
                customerBean.setName(nameStr);

                // Only the name is set on this bean, so updateAll changes just the name of the
                // matching customer rows.
                customerBean.updateAll("code = ?", customerCode);
                MeterBean_pb meterBean = new MeterBean_pb();
                meterBean.setLocalStatus("1");
                meterBean.setReadMeterState("已录入");
                meterBean.setLocalReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                if (TextUtils.isEmpty(meterItem.getReadMeterDate())) {
                    meterBean.setReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                }
                meterBean.updateAll("code = ?", meterCode);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeListenerCount++;
                if (changeListenerCount < EDIT_COUNT)
                    return;

                String phoneStr = s.toString();
                CustomerBean_pb customer = list.get(position).getCustomer();
                MeterBean_pb meterItem = list.get(position).getMeter();
                customer.setMobilePhone(phoneStr);

                String customerCode = meterItem.getCustomerCode();
                String meterCode = meterItem.getCode();

                CustomerBean_pb customerBean = new CustomerBean_pb();
                customerBean.setMobilePhone(phoneStr);

                customerBean.updateAll("code = ?", customerCode);
                MeterBean_pb meterBean = new MeterBean_pb();
                meterBean.setLocalStatus("1");
                meterBean.setReadMeterState("已录入");
                meterBean.setLocalReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                if (TextUtils.isEmpty(meterItem.getReadMeterDate())) {
                    meterBean.setReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                }
                meterBean.updateAll("code = ?", meterCode);
            }
        });
        // Empty text or text starting with a decimal point is skipped, so partial input such as a
        // lone point never reaches Double.valueOf.
        etUsed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                changeListenerCount++;
                if (changeListenerCount < EDIT_COUNT)
                    return;

                String usedStr = s.toString();
                if (TextUtils.isEmpty(usedStr)) {
                    return;
                }
                if (usedStr.startsWith(".")) {
                    return;
                }
                MeterBean_pb meterItem = list.get(position).getMeter();
                meterItem.setThisMeterReadNum(Double.valueOf(usedStr));
                // Same visibility rule as initShowData; when the reading moves away from the last
                // one the reason spinner is also reset to its first entry and disabled. With last
                // reading 120, typing 120 shows the rows and 125 hides them.
                if (Double.valueOf(usedStr) == meterItem.getLastMeterReadNum()) {
                    //本次止度与上次抄表相等时，显示不抄的原因和抄表否
                    llMeterBcdyy.setVisibility(View.VISIBLE);
                    llMeterCdbz.setVisibility(View.VISIBLE);
                    spinnerMeterBcdyy.setEnabled(true);
                } else {
                    llMeterBcdyy.setVisibility(View.GONE);
                    llMeterCdbz.setVisibility(View.GONE);
                    spinnerMeterBcdyy.setSelection(0);
                    spinnerMeterBcdyy.setEnabled(false);
                }

                String meterCode = meterItem.getCode();

                MeterBean_pb meterBean_pb = new MeterBean_pb();
                // A zero reading needs setToDefault, since updateAll skips default values; without
                // it the old stored reading would stay.
                if (Double.valueOf(usedStr) == 0) {
                    meterBean_pb.setToDefault("thisMeterReadNum");//本次抄表止度恢复默认值
                } else {
                    meterBean_pb.setThisMeterReadNum(Double.valueOf(usedStr));
                }
                meterBean_pb.setLocalStatus("1");
                meterBean_pb.setReadMeterState("已录入");

                // When the reading differs from the start, the not-read reason is cleared in
                // memory and in the database; with start 120, reading 125 clears it and reading
                // 120 keeps it.
                if (startMeasure != Double.valueOf(usedStr)) {
                    meterItem.setBcdyy(null);
                    meterBean_pb.setToDefault("bcdyy");//止度不等于起度时，不抄的原因置空
                }
                meterBean_pb.setLocalReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                if (TextUtils.isEmpty(meterItem.getReadMeterDate())) {
                    meterBean_pb.setReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                }

                meterBean_pb.updateAll("code = ?", meterCode);
            }
        });
        // The note and seal number watchers write only the meter row, not the customer row.
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeListenerCount++;
                if (changeListenerCount < EDIT_COUNT)
                    return;

                String reasonStr = s.toString();
                MeterBean_pb meterItem = list.get(position).getMeter();
                meterItem.setReadMeterReason(reasonStr);

                String meterCode = meterItem.getCode();
                MeterBean_pb meterBean = new MeterBean_pb();
                meterBean.setReadMeterReason(reasonStr);

                meterBean.setLocalStatus("1");
                meterBean.setReadMeterState("已录入");
                meterBean.setLocalReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                if (TextUtils.isEmpty(meterItem.getReadMeterDate())) {
                    meterBean.setReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                }
                meterBean.updateAll("code = ?", meterCode);
            }
        });
        etUserStatus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeListenerCount++;
                if (changeListenerCount < EDIT_COUNT)
                    return;

                String userReasonStr = s.toString();
                CustomerBean_pb customer = list.get(position).getCustomer();
                MeterBean_pb meterItem = list.get(position).getMeter();
                customer.setUserReason(userReasonStr);

                String customerCode = meterItem.getCustomerCode();
                String meterCode = meterItem.getCode();

                CustomerBean_pb customerBean = new CustomerBean_pb();
                customerBean.setUserReason(userReasonStr);

                customerBean.updateAll("code = ?", customerCode);
                MeterBean_pb meterBean = new MeterBean_pb();
                meterBean.setLocalStatus("1");
                meterBean.setReadMeterState("已录入");
                meterBean.setLocalReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                if (TextUtils.isEmpty(meterItem.getReadMeterDate())) {
                    meterBean.setReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                }
                meterBean.updateAll("code = ?", meterCode);
            }
        });
        etSteelNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeListenerCount++;
                if (changeListenerCount < EDIT_COUNT)
                    return;

                String sealNoStr = s.toString();
                MeterBean_pb meterItem = list.get(position).getMeter();
                meterItem.setSealNo(sealNoStr);

                String meterCode = meterItem.getCode();
                MeterBean_pb meterBean = new MeterBean_pb();
                meterBean.setSealNo(sealNoStr);

                meterBean.setLocalStatus("1");
                meterBean.setReadMeterState("已录入");
                meterBean.setLocalReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                if (TextUtils.isEmpty(meterItem.getReadMeterDate())) {
                    meterBean.setReadMeterDate(DateUtils.getDayFromMills(System.currentTimeMillis()));
                }
                meterBean.updateAll("code = ?", meterCode);
            }
        });

    }


    /**
     * Local file paths of the chosen pictures; GridAdapter shows one cell per path plus the add
     * tile, and selectClick passes the list to the picker.
     */
    private ArrayList<String> allSelectedPicture = new ArrayList();

    /**
     * Holds the image and delete button of one grid cell, kept as the cell view's tag so recycled
     * cells skip findViewById.
     */
    public class ViewHolder {
        public ImageView image;
        public Button btn;
    }

    /**
     * 图片上传适配器
     */
    class GridAdapter extends BaseAdapter {
        public LayoutInflater layoutInflater;

        /**
         * Uses context, so context must be set before the adapter is made.
         */
        public GridAdapter() {
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // One extra cell for the add tile; two pictures give three cells.
            return allSelectedPicture.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Items are identified by position only.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // New cells are inflated and tagged with a holder; recycled cells reuse the holder
            // from their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.childgrid_item, null);
                holder.image = convertView.findViewById(R.id.child_iv);
                holder.btn = convertView.findViewById(R.id.child_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Data is bound only when parent.getChildCount() equals position; other getView calls
            // return the cell as it is.
            if (parent.getChildCount() == position) {
                doShowData(holder, position);
            }
            return convertView;
        }

        /**
         * 展示数据
         *
         * @param holder
         * @param position
         */
        private void doShowData(ViewHolder holder, final int position) {
            // The cell after the last picture is the add tile, which opens the picker; it is
            // hidden when it falls at position 6, the seventh cell.
            if (position == allSelectedPicture.size()) {
                Log.i("kkk", "1111pos = " + position + ",allSelectedPicture.size()=" + allSelectedPicture.size());
                holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.add));
                holder.btn.setVisibility(View.GONE);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectClick();
                    }
                });
                if (position == 6) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                Log.i("kkk", "2222pos = " + position + "allSelectedPicture.size()=" + allSelectedPicture.size());
                Glide.with(context).load("file://" + allSelectedPicture.get(position)).into(holder.image);
                holder.btn.setVisibility(View.VISIBLE);
                holder.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the picture at this cell's index and redraws the grid, which
                        // shifts later pictures down by one.
                        allSelectedPicture.remove(position);
                        gridAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }


    /**
     * 拍照选择监听
     */
    private void selectClick() {
        // Opens SelectPictureActivity with a limit of 3 and the current paths; with 3 paths
        // already chosen the add tile opens nothing.
        Intent intent = new Intent();
        intent.putExtra(Constants.INTENT_MAX_NUM, 3);
        intent.setClass(context, SelectPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("allSelectedPicture", allSelectedPicture);
        intent.putExtras(bundle);
        if (allSelectedPicture.size() < 3) {
            startActivityForResult(intent, Constants.REQUEST_PICK);
        }
    }

    /**
     * Set by initGrid; the delete buttons and onActivityResult redraw the grid through it.
     */
    private GridAdapter gridAdapter;

    /**
     * 图片展示处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; returned paths are appended unless already present, so [a, b]
        // plus [b, c] gives [a, b, c].
        if (resultCode == RESULT_OK) {
            selectedPicture = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
            for (String path : selectedPicture) {
                if (!allSelectedPicture.contains(path)) {
                    allSelectedPicture.add(path);
                }
            }
            gridAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Nothing is loaded here; every network call in this screen starts from a button action.
     */
    @Override
    public void initNet() {

    }


}
