/*
 * Drives the first screen for checking one plan detail, the record whose code sits in the
 * plan_detail_code preference; methods reload it and its customer, meter, device and image rows
 * from LitePal rather than keep them in fields. The visit-state spinner sets visitName and
 * visitCode, which pick the visible buttons and photo grid, the checks applied and the data
 * written or sent. Start opens the contract or report screen by the customer's contract flag.
 * Upload sends images through ImgUploadUtils first; an ImgEventBean then triggers doSaveSql(true),
 * which posts the detail JSON with OkHttp, and the handler turns the reply into cleanup, a reset
 * or a local save.
 */
package com.draledor.gas.check.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.adapter.GridImageAdapter;
import com.draledor.gas.base.bean.MyLocalMedia;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.adapter.SpinnerBeanAdapter;
import com.draledor.gas.check.bean.CheckDictionaryBean;
import com.draledor.gas.check.bean.CheckItemBean_flag;
import com.draledor.gas.check.bean.CompressImgFinish;
import com.draledor.gas.check.bean.ContractDataBean;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.bean.DeviceBean;
import com.draledor.gas.check.bean.ImageBean;
import com.draledor.gas.check.bean.ImgEventBean;
import com.draledor.gas.check.bean.ImgInitBean;
import com.draledor.gas.check.bean.MeterBean;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.bean.ResultUploadBean;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.DateUtils;
import com.draledor.gas.check.utils.Gps;
import com.draledor.gas.check.utils.ImgUploadUtils;
import com.draledor.gas.check.utils.PositionUtil;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.utils.SpinnerUtils;
import com.draledor.gas.check.views.CommomDialog;
import com.draledor.gas.check.views.StateButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class SecurityTaskStartActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.spinnerarrive)
    Spinner spinnerarrive;
    @BindView(R.id.lv_arrive)
    LinearLayout lvArrive;
    @BindView(R.id.btn_save)
    StateButton btnSave;
    @BindView(R.id.btn_upload)
    StateButton btnUpload;
    @BindView(R.id.tv_agreement)
    TextView tvAgreeMent;

    @BindView(R.id.btn_start)
    Button btnStart;

    /**
     * Backs the visit-state spinner adapter, which is built on this same list object, so
     * initSpinner clears and refills it rather than assigning a new list.
     */
    private List<CheckDictionaryBean> listSpinner = new ArrayList<>();
    /**
     * Holds the plan detail rows found by initData or doSaveSql; while it is empty,
     * updateVisitType writes nothing, so a spinner change only reaches the database once the
     * detail has been saved at least once.
     */
    private List<PlanDetailBean> listDetail = new ArrayList<>();
    private Context context;

    /**
     * Taken from the first customer row on each start click; null or "0" makes the start click ask
     * about signing a contract first.
     */
    private String flagContract;
    /**
     * Mirror of the current visit-state selection, read by the upload checks, doSaveSql, the JSON
     * builder and the handler; both stay empty strings until a spinner selection or a saved record
     * fills them.
     */
    private String visitName = "", visitCode = "";

    @BindView(R.id.rv_df)
    RecyclerView rv_df;

    @Override
    public void setContent() {
        setContentView(R.layout.security_task_start);
        context = SecurityTaskStartActivity.this;
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        // The right-hand text stays hidden, yet onClick still handles it exactly like btnStart.
        tvRight.setVisibility(View.GONE);
        tvRight.setText("开始安检");

        // The record must exist here: its check type picks the titles and its area flag seeds the
        // type spinner in initSpinner_type.
        PlanDetailBean planDetailBean = LitePal.where("code = ?", PrefUtils.getString("plan_detail_code")).findFirst(PlanDetailBean.class);
        // Type "11" gives the 通气点火 titles; any other value, null included, gives 入户安检, while the
        // JSON built later names the non-"11" case 年检.
        if("11".equals(planDetailBean.getPlan_check_type_code())){
            tvTitle.setText("通气点火");
            btnStart.setText("开始通气点火");
        } else {
            tvTitle.setText("入户安检");
            btnStart.setText("开始安检");
        }

        // Order matters: initData selects by name in the adapter that initSpinner sets up, and
        // initRemark adds its watcher only after initData has restored the remark, so restoring
        // the text does not write it straight back.
        initSpinner();
        initData();
        initRemark();
        initShow();

        // Only the presence of the extra counts, not its value; it has to be set before
        // initSpinner_type, which reads it.
        is_no_plan = getIntent().hasExtra("noplan");
        initSpinner_type(planDetailBean);
        // At startup a selected visit item with code "10" hides the bottom area; the spinner
        // listener can show it again when another state is chosen.
        CheckDictionaryBean selectedVisit = (CheckDictionaryBean) spinnerarrive.getSelectedItem();
        if ("10".equals(selectedVisit.getCode())) {
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * True when the screen was opened with the "noplan" extra: the house-type row is shown and
     * save and upload both refuse the 未检 visit state up front.
     */
    private boolean is_no_plan;
    @BindView(R.id.spinner_type)
    Spinner spinnerType;
    @BindView(R.id.ll_type)
    LinearLayout llType;

    /**
     * 小区房屋
     * @param planDetailBean
     */
    private void initSpinner_type(final PlanDetailBean planDetailBean) {
        // Without a plan the stored flag is ignored and the row opens at position 0 for the user
        // to choose.
        if(is_no_plan){

            llType.setVisibility(View.VISIBLE);
            spinnerType.setSelection(0);
        } else {

            // The flag holds the position as text: "0" selects 小区 (position 0) and anything else
            // position 1. The listener stores the position back the same way.
            if("0".equals(planDetailBean.getPlan_area_flag())){
                spinnerType.setSelection(0);
            } else {
                spinnerType.setSelection(1);
            }
            // The row is hidden but its selection was still set, so the listener below keeps the
            // flag in step with it.
            llType.setVisibility(View.GONE);
        }

        /*
         * 选中的数据设置
         */
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored as text, so a stored flag such as "2", shown at position
                // 1, is saved back as "1" as soon as a selection event fires for it.
                planDetailBean.setPlan_area_flag(""+position);
                planDetailBean.updateAll("code = ?", planDetailBean.getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 数据自动保存
     */
    private void initRemark() {
        // Every edit of the remark is written at once, so nothing typed is lost if the screen is
        // left without saving.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A fresh bean carrying only the remark is used, so LitePal's updateAll writes
                // just that column on every row with the current code and leaves the visit fields
                // alone.
                PlanDetailBean planDetailBean = new PlanDetailBean();
                planDetailBean.setRemark(s.toString());
                planDetailBean.updateAll("code = ?", PrefUtils.getString("plan_detail_code"));
            }
        });
    }

    /**
     * Shows how many interrupted uploads the detail already had; the handler raises this count
     * each time a non-normal visit is uploaded.
     */
    private void initShow() {
        List<PlanDetailBean> listPlanDetail = LitePal.where("code = ?", PrefUtils.getString("plan_detail_code")).find(PlanDetailBean.class);
        if (listPlanDetail != null && listPlanDetail.size() > 0) {
            if (listPlanDetail.get(0).getInterrupt_count() == null) {
                return;
            }
            String interrupt_count = listPlanDetail.get(0).getInterrupt_count();
            // A count of "0" stays silent; for example "2" shows 当前计划明细已经上传过(2)次.
            if (Integer.valueOf(interrupt_count) != 0) {
                ToastUtils.showToast(SecurityTaskStartActivity.this, "当前计划明细已经上传过("+interrupt_count+")次");
            }
        }
    }

    private void initData() {
        //更新界面和历史数据
        List<PlanDetailBean> savedDetails = LitePal.where("code = ? and isCheckSaved = ?", PrefUtils.getString("plan_detail_code"), "true").find(PlanDetailBean.class);
        if (savedDetails.size() > 0) {
            PlanDetailBean planDetailBean = savedDetails.get(0);
            // The spinner item is matched by the stored visit name through SpinnerUtils, not by
            // its code.
            SpinnerUtils.setSpinnerItemSelectedByValue(spinnerarrive, planDetailBean.getVisit_name());
            visitName = planDetailBean.getVisit_name();
            visitCode = planDetailBean.getVisit_code();
            etRemark.setText(planDetailBean.getRemark());
        }
        // When nothing was saved the list stays empty, which makes the updateVisitType call below
        // do nothing.
        listDetail.addAll(savedDetails);
        updateVisitType();
    }

    /**
     * Copies the current spinner item into the first saved detail and writes it back, so after a
     * first save each visit-state change is persisted at once; called from initData and from every
     * spinner selection.
     */
    private void updateVisitType() {
        if (listDetail.size() > 0) {
            PlanDetailBean planDetailBean = listDetail.get(0);
            planDetailBean.setVisit_code(((CheckDictionaryBean) spinnerarrive.getSelectedItem()).getCode());
            planDetailBean.setVisit_name(((CheckDictionaryBean) spinnerarrive.getSelectedItem()).getName());
            // Setting isCheckSaved again keeps the record restorable by initData the next time the
            // screen opens.
            planDetailBean.setIsCheckSaved("true");

            planDetailBean.updateAll("code = ?", PrefUtils.getString("plan_detail_code"));

            visitName = planDetailBean.getVisit_name();
            visitCode = planDetailBean.getVisit_code();
        }
    }

    @Override
    public void initNet() {

    }

    /**
     * Back closes the screen; the contract link opens ContractActivity; save, start and upload
     * first refresh the stored coordinates through getLatLng.
     */
    @OnClick({R.id.iv_left, R.id.btn_upload, R.id.btn_save, R.id.btn_start, R.id.tv_right, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                SecurityTaskStartActivity.this.finish();
                break;
            case R.id.tv_agreement:
                doContract();
                break;
            case R.id.btn_save:
                // 重复点击
                if (!CommonUtils.isFastClick(btnSave)) {
                    return;
                }
                // Coordinates are written to the customer and meter rows before the save so they
                // are part of the stored data.
                getLatLng();
                doSaveSql(false);
                // The screen closes even when doSaveSql stopped early on the 未检 state; only its
                // toast tells the user.
                finish();
                break;
            case R.id.tv_right:
            case R.id.btn_start:
                getLatLng();
                // The first customer row of the detail supplies the station name, stored under
                // customer_station_name, and the contract flag.
                List<CustomerBean> listCus = LitePal.where("plan_detail_code = ?", PrefUtils.getString("plan_detail_code")).find(CustomerBean.class);
                if(listCus != null && listCus.size() > 0) {
                    PrefUtils.putString("customer_station_name", listCus.get(0).getStation_name());
                    CustomerBean customerBean = listCus.get(0);
                    flagContract = customerBean.getFlag_contract();
                }
                // A missing or "0" contract flag only asks; the dialog still lets the user go on
                // to the report screen without signing.
                if (flagContract == null || "0".equals(flagContract)) {

                    showDialogAll(SecurityTaskStartActivity.this, "提示", "您还未签订安检合同，是否去签合同?");
                } else {
                    Intent intent = new Intent(SecurityTaskStartActivity.this, SecurityTaskReportActivity.class);

                    // Only the visit name is handed on; the report screen gets no visit code from
                    // here.
                    intent.putExtra(Constants.VISIT_NAME, visitName);
                    startActivity(intent);
                }
                break;
            case R.id.btn_upload:
                // 重复点击
                if (!CommonUtils.isFastClick(btnUpload)) {
                    return;
                }
                getLatLng();
                doUploadCheckData();
                break;
        }
    }

    /**
     * Last position converted by getLatLng; it stays null until preferences hold a usable
     * latitude.
     */
    Gps gps;

    /**
     * Reads the latitude and longitude strings from preferences, passes them through
     * PositionUtil.gcj_To_Gps84 and writes the getWgLat and getWgLon results onto every customer
     * and meter row of the current detail.
     */
    private void getLatLng() {
        String lat = PrefUtils.getString("lat");
        String lng = PrefUtils.getString("lng");
        // An empty latitude or one equal to "0.0" skips the update, so rows keep their earlier
        // coordinates; the longitude is not checked on its own.
        if (!TextUtils.isEmpty(lat) && !"0.0".equals(lat)) {
            gps = PositionUtil.gcj_To_Gps84(Double.valueOf(lat), Double.valueOf(lng));
            // Fresh beans carry only the coordinate fields, so updateAll changes those columns on
            // all matching rows and nothing else.
            CustomerBean customerBean = new CustomerBean();
            customerBean.setLatitude(gps.getWgLat());
            customerBean.setLongitude(gps.getWgLon());
            customerBean.updateAll("plan_detail_code = ?", PrefUtils.getString("plan_detail_code"));
            MeterBean meterBean = new MeterBean();
            meterBean.setMeter_latitude(gps.getWgLat());
            meterBean.setMeter_longitude(gps.getWgLon());
            meterBean.updateAll("plan_detail_code = ?", PrefUtils.getString("plan_detail_code"));
            Log.i("info", "kkk---" + customerBean.getLatitude() + "," + customerBean.getLongitude());
        }
    }

    /**
     * 上传数据
     */
    private void doUploadCheckData() {
        // For a planned detail 未检 is not rejected here; doSaveSql, reached after the image upload,
        // stops on it instead.
        if(is_no_plan && "未检".equals(visitName)){
            ToastUtils.showToast(MApplication.getContext(), "请选择到访状态");
            return;
        }
        if (checked_img()) { // 拒绝签字、不会写字不用先传图片
        } else {
            ToastUtils.showToast(SecurityTaskStartActivity.this, "请先上传到访图片");
            return;
        }
        // The loading indicator stays up until onEvent(ImgEventBean), doSaveSql or the HTTP
        // callback dismisses it; the image upload's result arrives as an ImgEventBean, and only a
        // successful one goes on to upload the detail.
        showLoading();
        ImgUploadUtils.doUploadImg_multi(PrefUtils.getString("plan_detail_code"),
                PrefUtils.getString("customer_code"), false);
    }

    /**
     * Other states than 拒绝签字/不会写字 need at least one existing "accessory_photo" file, as
     * counted by checkFileCount.
     */
    private boolean checked_img() {
        // The check goes by visit name, so only the names 拒绝签字 and 不会写字 skip the photo
        // requirement; every other state, 正常 included, needs a photo.
        boolean isNotFill = "拒绝签字".equals(visitName) || "不会写字".equals(visitName);
        if (isNotFill) {// 拒绝签字、不会写字不用先传图片
            return true;
        } else {
            List<MyLocalMedia> lists = LitePal.where("plan_detail_code = ? and img_type_code = ?", PrefUtils.getString("plan_detail_code"), "accessory_photo").find(MyLocalMedia.class);
            if(null != lists && lists.size() > 0 && CommonUtils.checkFileCount(lists) > 0){
                return true;
            }
            ToastUtils.showToast(getApplicationContext(), "请先上传到访图片");
            return false;
        }
    }

    /**
     * 签订安检合同
     *
     * @param context
     * @param title
     * @param desc
     */
    public void showDialogAll(Context context, String title, String desc) {
        // Confirming opens ContractActivity through doContract; declining goes straight to the
        // report screen, passing the visit name as the start button does; either way the dialog is
        // dismissed.
        new CommomDialog(context, R.style.dialog, desc, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    doContract();
                } else {
                    Intent intent = new Intent(SecurityTaskStartActivity.this, SecurityTaskReportActivity.class);
                    intent.putExtra(Constants.VISIT_NAME, visitName);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        }).setNegativeButton("继续安检").setPositiveButton("去签合同").setTitle(title).show();
    }

    /**
     * 跳转到签订合同
     */
    private void doContract() {
        String customerTypeCode = "";
        List<PlanDetailBean> details = LitePal.where("code = ?", PrefUtils.getString("plan_detail_code")).find(PlanDetailBean.class);
        if (details != null && details.size() > 0) {
            // The customer type code of the detail is passed on so the contract screen can pick
            // the matching contract; with no detail row only a toast is shown.
            customerTypeCode = details.get(0).getCustomer_type_code();
            Intent intent = new Intent(SecurityTaskStartActivity.this, ContractActivity.class);
            intent.putExtra(Constants.CUSTOMER_TYPE_CODE, customerTypeCode);
            startActivity(intent);
        } else {
            ToastUtils.showToast(getApplicationContext(), "暂无协议数据！");
        }
    }

    /**
     * Created with the default constructor while the activity is built on the main thread, so it
     * runs on the main looper; the OkHttp callbacks post here. what 1 is full success, 2 the
     * SC-1001 reply and 4 a failure or refusal.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                ToastUtils.showToast(SecurityTaskStartActivity.this, "上传成功");

                // These three states count as a finished visit: UPLOAD_TYPE becomes "1" and the
                // detail is marked uploaded. Every other state is an interrupted visit:
                // UPLOAD_TYPE "2", local images removed and the detail reset for another attempt.
                if("正常".equals(visitName) || "拒绝签字".equals(visitName) || "不会写字".equals(visitName)) {
                    PrefUtils.putString(Constants.UPLOAD_TYPE, "1");
                    afterSuccessUpload_deleteSql();
                } else {
                    PrefUtils.putString(Constants.UPLOAD_TYPE, "2");
                    // 删除图片文件和图片记录
                    List<MyLocalMedia> localMedia = LitePal.select("realPath")
                            .where("plan_detail_code = ? ", PrefUtils.getString("plan_detail_code")).find(MyLocalMedia.class);
                    // Files are deleted before their rows because the rows are the only place
                    // their paths are kept.
                    for (int i = 0; i < localMedia.size(); i++) {
                        ImgUploadUtils.deleteImage(SecurityTaskStartActivity.this, localMedia.get(i).getRealPath());
                    }
                    LitePal.deleteAll(MyLocalMedia.class, "plan_detail_code = ?", PrefUtils.getString("plan_detail_code"));

                    // 中断次数加一，重置明细状态
                    List<PlanDetailBean> listBean = LitePal.where("code = ?", PrefUtils.getString("plan_detail_code")).find(PlanDetailBean.class);
                    if(listBean != null && listBean.size() > 0){
                        PlanDetailBean detailBean = listBean.get(0);
                        // A count never set counts as 0. The incremented count is what initShow
                        // later reports as the number of earlier uploads.
                        detailBean.setInterrupt_count(""+((TextUtils.isEmpty(detailBean.getInterrupt_count()) ? 0 : Integer.valueOf(detailBean.getInterrupt_count()))+1));
                        // Remark, start time and first-save time are blanked and
                        // isAbnormalUploaded set to "false"; isCheckSaved and the visit fields are
                        // left as they were.
                        detailBean.setRemark("");
                        detailBean.setIsAbnormalUploaded("false");
                        detailBean.setStart_datetime("");
                        detailBean.setFirst_save_datetime("");
                        detailBean.updateAll("code = ?", PrefUtils.getString("plan_detail_code"));
                    }
                }


                // Both success branches close the screen after cleanup.
                SecurityTaskStartActivity.this.finish();
            } else if (msg.what == 2) {
                // The server's own message is shown, and the detail is then cleaned up and marked
                // uploaded just as a full success of a finished visit would be.
                ToastUtils.showToast(SecurityTaskStartActivity.this, (String) msg.obj);
                afterSuccessUpload_deleteSql();

                SecurityTaskStartActivity.this.finish();
            } else if (msg.what == 4) {
                // On failure or refusal the data is kept locally with isUpload "0", the loading
                // indicator is dismissed inside doSaveSql, and the screen stays open for another
                // try.
                doSaveSql(false);
                ToastUtils.showToast(SecurityTaskStartActivity.this, (String) msg.obj);
            }
        }
    };

    /**
     * 成功上传后，删除沙盒的图片、中间表，更改状态
     */
    private void afterSuccessUpload_deleteSql() {
        // Only the realPath column is loaded, which is all the deletion loop needs.
        List<MyLocalMedia> localMedia = LitePal.select("realPath")
                .where("plan_detail_code = ? ", PrefUtils.getString("plan_detail_code")).find(MyLocalMedia.class);
        for (int i = 0; i < localMedia.size(); i++) {
            ImgUploadUtils.deleteImage(SecurityTaskStartActivity.this, localMedia.get(i).getRealPath());
        }
        //删除图片上传表所有记录
        LitePal.deleteAll(MyLocalMedia.class, "plan_detail_code = ?", PrefUtils.getString("plan_detail_code"));

        // A fresh bean carries only the visit code and isUpload "1", so updateAll leaves every
        // other column of the detail untouched.
        PlanDetailBean planDetailBeanByDetail = new PlanDetailBean();
        planDetailBeanByDetail.setVisit_code(visitCode);
        planDetailBeanByDetail.setIsUpload("1");
        planDetailBeanByDetail.updateAll("code = ?", PrefUtils.getString("plan_detail_code"));
    }

    /**
     * @param isUpload 是否是上传的保存
     */
    private void doSaveSql(boolean isUpload) {
        // The log line is written before any check, so attempts rejected below are recorded too.
        CommonUtils.writeDetailJson_SDTxt("操作记录："+(isUpload?"上传":"保存")+",plan_detail_code="+PrefUtils.getString("plan_detail_code"));
        if(is_no_plan && "未检".equals(visitName)){
            ToastUtils.showToast(MApplication.getContext(), "请选择到访状态");
            return;
        }
        // A 未检 visit state stops here with a toast, before any row is written or JSON built; a
        // plan without a plan is already stopped by the check above.
        if("未检".equals(visitName)){
            ToastUtils.showToast(MApplication.getContext(), "请选择到访状态");
            return;
        }
        List<PlanDetailBean> details = LitePal.where("code = ?", PrefUtils.getString("plan_detail_code")).find(PlanDetailBean.class);
        if (details.size() > 0) {
            PlanDetailBean planDetailBean = details.get(0);
            planDetailBean.setVisit_code(visitCode);
            planDetailBean.setVisit_name(visitName);
            // Overwritten with the current time on every call, so execute_datetime and
            // important_datetime in the upload carry the latest save, not the first.
            planDetailBean.setFirst_save_datetime(DateUtils.getDateFromMills(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            planDetailBean.setIsCheckSaved("true");
            // isUpload stays "0" until afterSuccessUpload_deleteSql sets "1" after the server
            // accepts the detail.
            planDetailBean.setIsAbnormalUploaded("true");
            planDetailBean.setIsUpload("0");
            planDetailBean.updateAll("code = ?", PrefUtils.getString("plan_detail_code"));
        }

        // The list now holds the saved detail, so from here on updateVisitType persists each
        // spinner change.
        listDetail.clear();
        listDetail.addAll(details);
        if (isUpload) { // 走接口上传
            // The JSON is read back from the database after the update above, so it reflects
            // exactly what was just stored; it is also written to the detail log.
            String jsonU = doReadyData2Json();
            CommonUtils.writeDetailJson_SDTxt(jsonU);
            doUploadDetail(jsonU);
        } else {
            // A local save ends here with UPLOAD_TYPE "2" and no request.
            dismissLoading();
            PrefUtils.putString(Constants.UPLOAD_TYPE, "2");
        }
    }

    /**
     * 上传明细数据
     *
     * @param jsonU
     */
    private void doUploadDetail(String jsonU) {
        // Guards the only input; no request is made and the loading indicator is not shown.
        if (jsonU == null) {
            return;
        }
        showLoading();
        // The detail goes as a JSON POST to the UploadPlanDetail path under BASE_HOST, with the
        // token from preferences as a query parameter.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonU);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder()
                .url(PrefUtils.getString(Constants.BASE_HOST) + "/GasSafeCheck/api/AppApi/UploadPlanDetail" + "?Token=" + PrefUtils.getString("token"))
                .post(body)
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread and reach the UI
        // through handler messages.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                //连接失败
                dismissLoading();
                // The exception message becomes the toast text, and handler case 4 then saves the
                // detail locally.
                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = e.getMessage();
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //连接成功
                String result = response.body().string();
                try {
                    dismissLoading();
                    // getString throws if success, code or message is missing, and a body that is
                    // not JSON throws as well; both cases fall into the catch below.
                    JSONObject jsonObject = new JSONObject(result);
                    String success = jsonObject.getString("success"); //返回布尔值,true 上传成功
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // getString turns a JSON boolean into text, so a reply with success true
                    // matches "true" here.
                    if ("true".equals(success)) {
                        handler.sendEmptyMessage(1);
                    } else {

                        // Any other failing code goes to case 4 and keeps the data local for a
                        // retry.
                        if ("SC-1001".equals(code)) { // 表示异常上传成功
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = message;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 4;
                            msg.obj = message;
                            handler.sendMessage(msg);
                        }
                    }


                } catch (JSONException e) {
                    // Here only the loading indicator is dismissed: no handler message is sent, so
                    // nothing is saved, cleaned up or closed.
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        });
    }

    /**
     * 初始化Spinner
     */
    private void initSpinner() {
        // Clearing first keeps a repeated call from listing each visit state twice.
        if (listSpinner.size() > 0) {
            listSpinner.clear();
        }
        // The items are the dictionary entries of type plan_detail_visit returned by SpinnerUtils.
        List<CheckDictionaryBean> checkBeans = SpinnerUtils.selectSpinnerData("plan_detail_visit", true);
        listSpinner.addAll(checkBeans);
        SpinnerBeanAdapter adapter = new SpinnerBeanAdapter(SecurityTaskStartActivity.this, listSpinner);
        spinnerarrive.setAdapter(adapter);

        // Each selection updates visitCode and visitName, switches the visible parts of the screen
        // and, once a saved detail exists, persists the choice.
        spinnerarrive.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerarrive.setSelection(position);

                CheckDictionaryBean checkDictionaryBean = (CheckDictionaryBean) spinnerarrive.getSelectedItem();
                visitCode = checkDictionaryBean.getCode();
                visitName = checkDictionaryBean.getName();

                // 正常 shows only the start button; 拒绝签字 and 不会写字 also show the bottom area; any
                // other state hides start and shows the photo grid and bottom area.
                if ("正常".equals(visitName)) { //-> 到访 正常
                    btnStart.setVisibility(View.VISIBLE);
                    llPic.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                } else if("拒绝签字".equals(visitName) || "不会写字".equals(visitName)){
                    btnStart.setVisibility(View.VISIBLE);
                    llPic.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    // The grid is filled with this detail's accessory_photo images, the same type
                    // checked_img counts before an upload.
                    btnStart.setVisibility(View.GONE);
                    llPic.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    ImgUploadUtils.initImgData("accessory_photo", rv_df, SecurityTaskStartActivity.this);
                }
                // Before the detail has been saved this changes only the fields above, since
                // listDetail is still empty.
                updateVisitType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 正常 is the default whenever the dictionary has it; the return skips the fallback below.
        for (int j = 0; j < listSpinner.size(); j++) {
            if ("正常".equals(listSpinner.get(j).getName())) {
                spinnerarrive.setSelection(j);
                return;
            }
        }
        // Without a 正常 entry the fields take the adapter's current item so they are not left
        // empty; with an empty list they stay as they were.
        CheckDictionaryBean checkDictionaryBean = (CheckDictionaryBean) spinnerarrive.getSelectedItem();
        if (checkDictionaryBean != null) {
            visitName = checkDictionaryBean.getName();
            visitCode = checkDictionaryBean.getCode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /*********************************************
     * EventBus
     **************************************************/
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    /**
     * With the default thread mode this runs on the thread that posts the event; the coordinates
     * are refreshed before anything is saved or sent.
     */
    @Subscribe
    public void onEvent(ResultUploadBean resultBean) {
        getLatLng();
        boolean isUpload = resultBean.isUpload();
        // Offline, the result is saved locally even when isUpload asks for an upload, and the
        // toast says it was not sent.
        if(!CommonUtils.isNetworkConnected(SecurityTaskStartActivity.this)){
            doSaveSql(false);
            ToastUtils.showToast(SecurityTaskStartActivity.this, "保存成功，网络异常未上传！");
            return;
        }
        if(isUpload){ // true -> 保存并上传
            doUploadCheckData();
        } else {
            doSaveSql(false);
        }
    }

    /**
     * Priority 10 places this subscriber ahead of lower-priority subscribers to the same event; it
     * continues the upload that doUploadCheckData began.
     */
    @Subscribe(priority = 10)
    public void onEvent(ImgEventBean imgEventBean) {
        // Only a successful image upload goes on to build and post the detail JSON; a failure
        // dismisses the loading indicator and shows the message.
        if(imgEventBean.isSuccess()){
            doSaveSql(true);
        } else {
            dismissLoading();
            ToastUtils.showToast(SecurityTaskStartActivity.this,imgEventBean.getMessage()+"");
        }
    }

    /**
     * 从数据库本地准备要传输到服务的数据参数
     */
    public String doReadyData2Json() {
        // Builds the detail object, then nests the customer object holding the meter and device
        // arrays; on a JSONException the object built so far is still returned.
        PlanDetailBean planDetailBean = LitePal.where("code = ?", PrefUtils.getString("plan_detail_code")).findFirst(PlanDetailBean.class);

        JSONObject objDetail = new JSONObject(); // 计划明细对象
        try {
            objDetail.put("plan_code", planDetailBean.getPlan_code()); // 计划编码
            objDetail.put("code", planDetailBean.getCode()); // 明细编码
            objDetail.put("remark", planDetailBean.getRemark());// 明细备注，本地明细表获取
            objDetail.put("visit_code", visitCode); // 到访状态code
            objDetail.put("visit_name", visitName); // 到访状态名称
            objDetail.put("execute_datetime", planDetailBean.getFirst_save_datetime()); // 首次保存时间

            objDetail.put("order_number", planDetailBean.getOrder_number());// 工单编号
            objDetail.put("confirm_phone", planDetailBean.getConfirm_phone()); // 确认电话号码
            objDetail.put("plan_check_type_code", planDetailBean.getPlan_check_type_code()); // 计划类型code
            // The type name is derived, not stored: "11" maps to 通气点火 and every other code to 年检.
            objDetail.put("plan_check_type_name", "11".equals(planDetailBean.getPlan_check_type_code())?"通气点火":"年检"); // 计划类型名称
            objDetail.put("METERREADNUM", planDetailBean.getMETERREADNUM());
            objDetail.put("plan_area_flag", planDetailBean.getPlan_area_flag());

            // Fire person fields are sent only for type "11" and are absent for other types.
            if ("11".equals(planDetailBean.getPlan_check_type_code())) { // code为 11通气点火
                objDetail.put("fire_person_code", planDetailBean.getFire_person_code());
                objDetail.put("fire_person_name", planDetailBean.getFire_person_name());
            }
            // Both arrays are built first because the customer object holds them; building the
            // device array can also add repeat_end_datetime to the detail object.
            JSONArray jsonArrayMeter = doReadyData_meter();
            JSONArray jsonArrayDevice = doReadyData_device(objDetail, planDetailBean);
            // When no customer row matches, the builder returns null and JSONObject.put with a
            // null value leaves the customer key out.
            objDetail.put("customer", doReadyData_customer(planDetailBean, jsonArrayMeter, jsonArrayDevice));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("上传json", objDetail.toString());
        return objDetail.toString();
    }

    /**
     * The customer row must match both its own code and the current detail code; the first match
     * is used.
     */
    private JSONObject doReadyData_customer(PlanDetailBean planDetailBean, JSONArray jsonArrayMeter, JSONArray jsonArrayDevice) throws JSONException {

        List<CustomerBean> customerBeanList = LitePal.where("code = ? and plan_detail_code = ?", planDetailBean.getCustomer_code(), PrefUtils.getString("plan_detail_code")).find(CustomerBean.class);
        if (customerBeanList.size() > 0) {
            CustomerBean customerBean = customerBeanList.get(0);

            JSONObject objCustomer = new JSONObject();

            objCustomer.put("code", customerBean.getCode()); // 客户号
            objCustomer.put("name", customerBean.getName()); // 客户名称，本地客户表获取
            objCustomer.put("phone", customerBean.getPhone());// 客户电话，本地客户表获取
            objCustomer.put("tenant_name", customerBean.getTenant_name());// 租户姓名，本地客户表获取
            objCustomer.put("tenant_phone", customerBean.getTenant_phone());// 租户电话，本地客户表获取
            objCustomer.put("subsidy_flag", customerBean.getSubsidy_flag()); // 客户补贴标志
            objCustomer.put("ignition_flag", customerBean.getIgnition_flag()); // 通气点火标志
            objCustomer.put("longitude", customerBean.getLongitude());
            objCustomer.put("latitude", customerBean.getLatitude());
            objCustomer.put("ApplicationId", customerBean.getApplicationId());
            objCustomer.put("flag_contract", customerBean.getFlag_contract());
            objCustomer.put("important_code", customerBean.getImportant_code());
            objCustomer.put("important_name", customerBean.getImportant_name());
            // The important date comes from the detail's last save time rather than from a
            // customer field.
            objCustomer.put("important_datetime", planDetailBean.getFirst_save_datetime());

            objCustomer.put("area_part_code", customerBean.getArea_part_code());
            objCustomer.put("area_part_name", customerBean.getArea_part_name());
            objCustomer.put("area_last_code",customerBean.getArea_last_code());
            objCustomer.put("area_last_name",customerBean.getArea_last_name());
            objCustomer.put("area_block_name",customerBean.getArea_block_name());
            objCustomer.put("area_unit_name",customerBean.getArea_unit_name());
            objCustomer.put("doorplate",customerBean.getDoorplate());
            objCustomer.put("address",customerBean.getAddress());

            // The contract code is that of the first contract for the customer's type code, or an
            // empty string when there is none.
            List<ContractDataBean> listContract = LitePal.where("customer_type_code = ?", customerBean.getType_code()).find(ContractDataBean.class);
            if(listContract != null && listContract.size() > 0){
                objCustomer.put("code_contract",listContract.get(0).getCode());
            } else {
                objCustomer.put("code_contract","");
            }
            objCustomer.put("datetime_contract",customerBean.getDatetime_contract());
            objCustomer.put("address_remark",customerBean.getAddress_remark());

            objCustomer.put("meter_list", jsonArrayMeter);
            objCustomer.put("device_list", jsonArrayDevice);

            return objCustomer;
        }
        return null;
    }

    private JSONArray doReadyData_img_contract() throws JSONException {
        List<ImageBean> imageBeans = LitePal.where(
                "plan_detail_code = ? and device_code = ?",
                PrefUtils.getString("plan_detail_code"),
                "-4"
        ).find(ImageBean.class);
        JSONArray jsonArrayImgC = new JSONArray();
        if(imageBeans != null && imageBeans.size() > 0){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("delete_flag","0");
            jsonObject.put("code",imageBeans.get(0).getCode());
            jsonArrayImgC.put(jsonObject);
        }
        return jsonArrayImgC;
    }

    /**
     * Each device of the detail becomes an object with its check items; devices without items are
     * still sent, with an empty item array.
     */
    private JSONArray doReadyData_device(JSONObject objDetail, PlanDetailBean planDetailBean) throws JSONException {
        List<DeviceBean> deviceList = LitePal.where("plan_detail_code = ?", PrefUtils.getString("plan_detail_code")).find(DeviceBean.class);
        JSONArray jsonA = new JSONArray();
        if (deviceList.size() > 0) {
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceBean deviceBean = deviceList.get(i);
                String deviceCode = deviceBean.getCode();
                List<CheckItemBean_flag> checkItemBeans = LitePal.where("plan_detail_code = ? and device_code = ?", PrefUtils.getString("plan_detail_code"), deviceCode).find(CheckItemBean_flag.class);
                // repeat_end_datetime is put on the detail object only if some device has check
                // items, and each such device writes the same value again.
                if (checkItemBeans != null && checkItemBeans.size() > 0) {
                    //计划明细,如果有检查项目,参数
                    if (TextUtils.isEmpty(planDetailBean.getRepeat_end_datetime()) || "0001-01-01T00:00:00".equals(planDetailBean.getRepeat_end_datetime())
                            || "0001-01-01 00:00:00".equals(planDetailBean.getRepeat_end_datetime())) { // 不重复
                        objDetail.put("repeat_end_datetime", "0001-01-01T00:00:00"); // 重复结束时间,无值为不重复
                    } else {
                        // A real end date gets " 23:59:59" appended so the whole last day counts;
                        // the empty value and both zero-date placeholders checked above are all
                        // sent as the one placeholder used there.
                        objDetail.put("repeat_end_datetime", planDetailBean.getRepeat_end_datetime() + " 23:59:59"); // 重复结束时间,结束日期加上 23:59:59
                    }

                }
                // Items keep the order LitePal returned them in, along with their danger, handling
                // and measure fields.
                JSONArray jsonAItem = new JSONArray();
                for (int j = 0; j < checkItemBeans.size(); j++) {
                    CheckItemBean_flag checkItemBean = checkItemBeans.get(j);
                    JSONObject jsonOItem = new JSONObject();

                    jsonOItem.put("code", checkItemBean.getCode());
                    jsonOItem.put("name", checkItemBean.getName());
                    jsonOItem.put("parent_code", checkItemBean.getParent_code());
                    jsonOItem.put("parent_name", checkItemBean.getParent_name());
                    jsonOItem.put("value", checkItemBean.getValue());

                    jsonOItem.put("check_danger_type_code", checkItemBean.getCheck_danger_type_code());
                    jsonOItem.put("check_danger_type_name", checkItemBean.getCheck_danger_type_name());
                    jsonOItem.put("check_handle_type_code", checkItemBean.getCheck_handle_type_code());
                    jsonOItem.put("check_handle_type_name", checkItemBean.getCheck_handle_type_name());
                    jsonOItem.put("measure", checkItemBean.getMeasure());
                    jsonOItem.put("check_danger_level_code", checkItemBean.getCheck_danger_level_code());
                    jsonOItem.put("check_danger_level_name", checkItemBean.getCheck_danger_level_name());
                    jsonAItem.put(jsonOItem);
                }
                // The device object takes its code, name and operate flag from the device row,
                // plus the item array built above.
                JSONObject jsonODevice = new JSONObject();
                jsonODevice.put("code", deviceBean.getCode());
                jsonODevice.put("name", deviceBean.getName());
                jsonODevice.put("operate_flag", deviceBean.getOperate_flag());
                jsonODevice.put("app_check_item_list", jsonAItem);
                jsonA.put(jsonODevice);
            }
        }
        return jsonA;
    }

    /**
     * Every meter row of the detail is sent, including the coordinates written earlier by
     * getLatLng.
     */
    private JSONArray doReadyData_meter() throws JSONException {
        List<MeterBean> meterBeans = LitePal.where("plan_detail_code = ?", PrefUtils.getString("plan_detail_code")).find(MeterBean.class);
        JSONArray jsonA = new JSONArray();
        if (meterBeans.size() > 0) {
            for (int i = 0; i < meterBeans.size(); i++) {
                MeterBean meterBean = meterBeans.get(i);
                JSONObject jsonO = new JSONObject();

                jsonO.put("code", meterBean.getCode()); // 主键
                jsonO.put("direction_flag", meterBean.getDirection_flag()); // 表方向
                jsonO.put("card_number", meterBean.getCard_number());// 表前卡号
                jsonO.put("steel_number", meterBean.getSteel_number()); // 钢印号

                jsonO.put("type_code", meterBean.getType_code()); // 表类型
                jsonO.put("type_name", meterBean.getType_name()); // 表类型名称
                jsonO.put("vender_code", meterBean.getVender_code()); // 厂商
                jsonO.put("vender_name", meterBean.getVender_name()); // 厂商名称
                jsonO.put("location_code", meterBean.getLocation_code()); // 使用区域
                jsonO.put("location_name", meterBean.getLocation_name()); // 使用区域名称
                jsonO.put("model_code", meterBean.getModel_code()); // 表型号
                jsonO.put("model_name", meterBean.getModel_name()); // 表型号名称
                jsonO.put("purpose_code", meterBean.getPurpose_code());// 用途
                jsonO.put("purpose_name", meterBean.getPurpose_name()); // 用途名称
                jsonO.put("total_num_new", meterBean.getTotal_num_new()); // 表头读数
                jsonO.put("surplus_num_new", meterBean.getSurplus_num_new()); // 余量
                jsonO.put("surplus_money_new", meterBean.getSurplus_money_new()); // 余额

                jsonO.put("operate_flag", meterBean.getOperate_flag()); // 操作标志
                jsonO.put("meter_latitude", meterBean.getMeter_latitude()); // 纬度
                jsonO.put("meter_longitude", meterBean.getMeter_longitude()); // 经度
                jsonA.put(jsonO);
            }
        }
        return jsonA;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImgInitBean imgInitBean) {
        // 用新的图片列表刷新适配器，已选满时多移除一项
        GridImageAdapter mAdapter = imgInitBean.getmAdapter();
        ArrayList<LocalMedia> images = imgInitBean.getResult();
        // Fullness is judged on the new list: with selectMax 9 and 4 items now shown, 9 new images
        // remove positions 0 to 4, five items, then insert 9.
        final boolean isFull = images.size() == mAdapter.getSelectMax();
        int dataCount = mAdapter.getData().size();
        int itemCount = isFull ? dataCount + 1 : dataCount;
        mAdapter.notifyItemRangeRemoved(0, itemCount);
        mAdapter.getData().clear();
        mAdapter.getData().addAll(images);
        mAdapter.notifyItemRangeInserted(0, images.size());
    }

    /**
     * Reacts only while this screen is in front: a finished rebuild closes it with a request to
     * reopen, an unfinished one shows a blocking loading message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CompressImgFinish compressImgFinish) {
        if (compressImgFinish.isFinish() && isTopActivity()) {
            ToastUtils.showToast(this, "重新生成安检图片已完成，请重新打开该页面");
            dismissLoading();
            finish();
        } else if (isTopActivity()) {
            showLoading("图片丢失，正在重新生成图片");
        }
    }
    /**
     * Compares the top activity of the first task returned by getRunningTasks with this class; no
     * tasks or no top activity gives false.
     */
    public boolean isTopActivity() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no limit on the list; on newer Android versions this call returns
        // only the caller's own tasks, which is all the comparison needs.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(Integer.MAX_VALUE);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            if (runningTaskInfo.topActivity != null) {
                // Only the class name is compared, so another instance of this screen on top also
                // counts as true.
                if (runningTaskInfo.topActivity.getClassName().equals(SecurityTaskStartActivity.class.getName())) {
                    System.out.println(runningTaskInfo.topActivity.getPackageName() + ":前台");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
