/*
 * Shows locally saved safety-check plan details that are still waiting for upload, and uploads
 * between one and four selected entries one after another. Pressing upload copies the checked rows
 * into checkedCustomerList and calls uploadImg. uploadImg checks that each entry has its required
 * photos and then starts that entry's image upload. When an ImgEventBean arrives at onEvent, the
 * detail's LitePal rows are built into JSON and posted with OkHttp. The server reply reaches the
 * Handler, which updates the local tables, reloads the list and calls uploadImg for the next
 * entry. The uploadPosition cursor and checkedCustomerList carry this chain across all the
 * asynchronous callbacks.
 */
package com.draledor.gas.check.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.bean.MyLocalMedia;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.adapter.BaseAdapter;
import com.draledor.gas.check.adapter.CheckPlanDetailAdapter;
import com.draledor.gas.check.bean.CheckItemBean_flag;
import com.draledor.gas.check.bean.ContractDataBean;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.bean.DeviceBean;
import com.draledor.gas.check.bean.ImgEventBean;
import com.draledor.gas.check.bean.MeterBean;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.ImgUploadUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.views.CommomDialog;
import com.draledor.gas.check.views.MyLinearLayoutManager;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Butter Knife fills the annotated view fields below from the ids in activity_security_query_2.
 * Clicks on four of those views are routed to onClick.
 */
public class SecurityQueryActivity_2 extends BaseActivity {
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
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Created in initRv over customerList. The code here changes customerList and then calls
     * notifyDataSetChanged, or reloads the list through selectPlanDetail.
     */
    private CheckPlanDetailAdapter adapter;
    /**
     * Holds the PlanDetailBean rows found by the last selectPlanDetail query. It is used only to
     * collect their codes.
     */
    private List<PlanDetailBean> list = new ArrayList<>();
    /**
     * Holds the rows the list shows, which are all CustomerBean rows linked to the pending plan
     * details. The positions passed to the click and long-click callbacks index into this list.
     */
    private List<CustomerBean> customerList = new ArrayList<>();
    /**
     * A snapshot of the rows that were checked when upload was pressed. uploadImg works through it
     * in order.
     */
    private List<CustomerBean> checkedCustomerList = new ArrayList<CustomerBean>();

    /**
     * Holds the codes of the pending plan details, in the same order as list.
     */
    private List<String> listDetailCode = new ArrayList<String>();
    /**
     * Index into checkedCustomerList of the next entry uploadImg will handle. It is reset to 0
     * each time upload is pressed.
     */
    private int uploadPosition = 0;
    private int plan_detail_count = 0;
    private int plan_detail_count_event = 0;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_security_query_2);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvTitle.setText("待上传明细");
        // initRv has to run first, because selectPlanDetail calls methods on the adapter that
        // initRv creates.
        initRv();
        selectPlanDetail();
    }

    private void initRv() {
        adapter = new CheckPlanDetailAdapter(this, R.layout.item_taskdetail, customerList);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The Intent carries no extras. The tapped row's plan code, detail code, customer
                // code and station name are passed on only through these preference keys.
                PrefUtils.putString("plan_code", customerList.get(position).getPlan_code());
                PrefUtils.putString("plan_detail_code", customerList.get(position).getPlan_detail_code());
                PrefUtils.putString("customer_code", customerList.get(position).getCode());
                PrefUtils.putString("customer_station_name", customerList.get(position).getStation_name());
                Intent intent = new Intent(SecurityQueryActivity_2.this, SecurityTaskStartActivity.class);
                startActivity(intent);
            }
        });

        adapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, final int position) {
                // An entry with a non-empty plan code is not deleted from the database. Only its
                // isAbnormalUploaded flag is set to "false", and since selectPlanDetail requires
                // "true", the entry drops out of later reloads. An entry without a plan code goes
                // through afterSuccessUpload_deleteSql instead, which marks it uploaded and
                // deletes its media.
                if (customerList.get(position).getPlan_code() != null && !"".equals(customerList.get(position).getPlan_code()) ) {
                    new CommomDialog(SecurityQueryActivity_2.this, R.style.dialog, "确定删除该条目?", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                // A fresh bean with a single field set is passed to LitePal's
                                // updateAll, so only that column changes on the rows matching the
                                // code.
                                PlanDetailBean bean=new PlanDetailBean();
                                bean.setIsAbnormalUploaded("false");
                                bean.updateAll("code = ?",customerList.get(position).getPlan_detail_code());
                                // The position captured at long-press time is used to remove the
                                // row by index once the dialog is confirmed.
                                customerList.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }).setTitle("提示").show();
                } else {
                    new CommomDialog(SecurityQueryActivity_2.this, R.style.dialog, "确定删除该条目?", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                // afterSuccessUpload_deleteSql removes the matching row from
                                // customerList itself, so only a refresh is needed here.
                                afterSuccessUpload_deleteSql(customerList.get(position).getPlan_detail_code());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }).setTitle("提示").show();
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.btn_edit, R.id.btn_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // The right-hand label doubles as the edit-mode state. Entering or leaving edit
                // mode always clears every checkbox, and the beans' flags that upload reads.
                for (CustomerBean customer : customerList) {
                    customer.setCheckSelect(false);
                }
                if (tvRight.getText().toString().equals("编辑")) {
                    ll.setVisibility(View.VISIBLE);
                    tvRight.setText("取消");
                    adapter.setShow(true);
                    adapter.setAllCheck(false);
                    adapter.notifyDataSetChanged();
                } else {
                    ll.setVisibility(View.GONE);
                    tvRight.setText("编辑");
                    adapter.setShow(false);
                    adapter.setAllCheck(false);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_edit:
                // The button label doubles as the select-all state. A press while it reads "全选"
                // checks every row and switches the label, and the next press unchecks them all.
                String text = btnEdit.getText().toString();
                boolean isAllCheck = text.equals("全选");
                adapter.setAllCheck(isAllCheck);
                for (CustomerBean customer : customerList) {
                    customer.setCheckSelect(isAllCheck);
                }
                btnEdit.setText(isAllCheck ? "取消全选" : "全选");
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_upload:
                if (!CommonUtils.isFastClick(btnUpload)) return;
                // Clearing the cursor and the snapshot first keeps a previous run's leftovers out
                // of this run.
                uploadPosition = 0;
                checkedCustomerList.clear();

                boolean isConnected = CommonUtils.isNetworkConnected(this);
                if (!isConnected) {
                    ToastUtils.showToast(SecurityQueryActivity_2.this, "网络不可用");
                    return;
                }
                // Checked rows are collected in display order, and that is the order in which they
                // are uploaded.
                if (customerList.size() > 0) {
                    for (int i = 0; i < customerList.size(); i++) {
                        if (customerList.get(i).isCheckSelect()) {
                            checkedCustomerList.add(customerList.get(i));
                        }
                    }
                    // Between one and four checked rows are accepted. For example, with 0 or 5
                    // checked, the toast shows and nothing uploads, while 3 checked starts
                    // uploadImg.
                    if (!(checkedCustomerList.size() > 4 || checkedCustomerList.size() < 1)) {
                        uploadImg();
                        return;
                    } else {
                        ToastUtils.showToast(SecurityQueryActivity_2.this, "请选择1-4个明细上传！");
                        dismissLoading();
                        return;
                    }
                } else {
                    ToastUtils.showToast(SecurityQueryActivity_2.this, "没有可上传的安检明细");
                    return;
                }
        }
    }

    /**
     * Example with three selected rows where the second has no signature: row 0 starts its upload
     * and the cursor becomes 1. Once its callback calls back here, row 1 fails the check, the
     * cursor becomes 2, and the recursive call starts row 2 and moves the cursor to 3. After that
     * callback, 3 is not below the size, so loading is dismissed.
     */
    private void uploadImg() {
        showLoading();
        if (checkedCustomerList.size() > uploadPosition) {
            CustomerBean customerBean = checkedCustomerList.get(uploadPosition);
            if (null == customerBean) { //如果位置空，则处理下一个上传
                uploadPosition++;
                uploadImg();
            }
            // A true result means every required photo and field check passed for this detail.
            boolean isCheckImgEmpty = checkImgEmpty(customerBean.getPlan_detail_code());
            if (isCheckImgEmpty) { //如果图片资料齐全，则上传图片，否则处理下一个上传
                ImgUploadUtils.doUploadImg_multi(customerBean.getPlan_detail_code(), customerBean.getCode(),true);
            } else {
                // When the check fails, the cursor moves on and the next row is tried at once. The
                // return keeps the trailing increment from running a second time on this path.
                uploadPosition++;
                uploadImg();
                return;
            }

        } else {
            dismissLoading();
        }
        // Runs after an upload starts or the list ends, so the cursor has already advanced by the
        // time the asynchronous callback calls uploadImg again.
        uploadPosition++;
    }


    /**
     * 检查图片资料是否齐全
     */
    private boolean checkImgEmpty(String plan_detail_code) {
        // The visit name comes from the detail's own PlanDetailBean. The two visit names tested
        // here skip every check below and go straight to returning true.
        String visitName = LitePal.where("code = ?", plan_detail_code).findFirst(PlanDetailBean.class).getVisit_name();
        if(!"拒绝签字".equals(visitName) && !"不会写字".equals(visitName)){
            //1.是否已上传业主或客户签名图片
            List<MyLocalMedia> accessory_confirm = LitePal.where("plan_detail_code = ? and img_type_code = ?", plan_detail_code, "accessory_confirm").find(MyLocalMedia.class);
            // A photo category counts as present only if rows exist and CommonUtils.checkFileCount
            // returns a positive count for them. The checks run in a fixed order, and the first
            // failure shows its toast and stops, so the user sees one missing item at a time.
            if (accessory_confirm == null || accessory_confirm.size() <= 0 || CommonUtils.checkFileCount(accessory_confirm)<= 0) {
                ToastUtils.showToast(getApplicationContext(), "请先上传签名");
                return false;
            }
            //2.是否已上传到访图片
            List<MyLocalMedia> accessory_photo = LitePal.where("plan_detail_code = ? and img_type_code = ?", plan_detail_code, "accessory_photo").find(MyLocalMedia.class);
            if (accessory_photo == null || accessory_photo.size() <= 0|| CommonUtils.checkFileCount(accessory_photo)<= 0) {
                ToastUtils.showToast(getApplicationContext(), "请先上传到访图片");
                return false;
            }
            //3.是否已上传燃气管道图片
            List<MyLocalMedia> accessory_extend1 = LitePal.where("plan_detail_code = ? and img_type_code = ?", plan_detail_code, "accessory_extend1").find(MyLocalMedia.class);
            if (accessory_extend1 == null || accessory_extend1.size() <= 0|| CommonUtils.checkFileCount(accessory_extend1)<= 0) {
                ToastUtils.showToast(getApplicationContext(), "请先上传燃气管道图片");
                return false;
            }
            //4.是否已上传设备图片
            List<MyLocalMedia> accessory_extend2 = LitePal.where("plan_detail_code = ? and img_type_code = ?", plan_detail_code, "accessory_extend2").find(MyLocalMedia.class);
            if (accessory_extend2 == null || accessory_extend2.size() <= 0|| CommonUtils.checkFileCount(accessory_extend2)<= 0) {
                ToastUtils.showToast(getApplicationContext(), "请先上传设备图片");
                return false;
            }
            //5.是否已上传检漏图片
            List<MyLocalMedia> accessory_extend3 = LitePal.where("plan_detail_code = ? and img_type_code = ?", plan_detail_code, "accessory_extend3").find(MyLocalMedia.class);

            if (accessory_extend3 == null || accessory_extend3.size() <= 0|| CommonUtils.checkFileCount(accessory_extend3)<= 0) {
                ToastUtils.showToast(getApplicationContext(), "请先上传检漏图片");
                return false;
            }
            //6.检查是否有隐患项目
            int haveHidden = LitePal.where("plan_detail_code = ? and check_danger_type_code != ?", plan_detail_code, "00").count(CheckItemBean_flag.class);
            if (haveHidden > 0) {    //有隐患项目
                List<MyLocalMedia> accessory_danger = LitePal.where("plan_detail_code = ? and img_type_code = ?", plan_detail_code, "accessory_danger").find(MyLocalMedia.class);

                if (accessory_danger == null || accessory_danger.size() <= 0|| CommonUtils.checkFileCount(accessory_danger)<= 0) {
                    ToastUtils.showToast(getApplicationContext(), "请先上传隐患图片");
                    return false;
                }
                PlanDetailBean pdb = LitePal.where("code = ?", plan_detail_code).findFirst(PlanDetailBean.class);
                if (null != pdb) {
                    // An empty date, or either form of the placeholder date, counts as not chosen.
                    // If no PlanDetailBean is found, the date check is skipped.
                    if (TextUtils.isEmpty(pdb.getRepeat_end_datetime()) || "0001-01-01T00:00:00".equals(pdb.getRepeat_end_datetime())
                            || "0001-01-01 00:00:00".equals(pdb.getRepeat_end_datetime())) {  // 有隐患项目，需要有隐患整改日期
                        ToastUtils.showToast(getApplicationContext(), "请选择隐患整改日期！");
                        return false;
                    }
                }
            }
            //7.检查是否已选点火人
            PlanDetailBean pdb = LitePal.where("code = ? and plan_check_type_code = ?", plan_detail_code, "11").findFirst(PlanDetailBean.class);
            if (null != pdb) {
                if (TextUtils.isEmpty(pdb.getFire_person_code())) {  // 点火项目时，需要选择点火人
                    ToastUtils.showToast(getApplicationContext(), "请先选择点火人！");
                    return false;
                }
            }
        }
        return true;
    }

    //处理上传任务的事件
    @Subscribe
    public void onEvent(ImgEventBean event) {
        // Events whose isWait flag is false are ignored. The rest report how one entry's image
        // upload ended.
        if (!event.isWait()) return;
        if (event.isSuccess()) {
            String jsonData = doReadyData2Json(event.getPlan_detail_code(), event.getCustomer_code());
            // A copy of the payload is written through CommonUtils before it is posted.
            CommonUtils.writeDetailJson_SDTxt(jsonData);
            postForm(jsonData, event.getPlan_detail_code());
        } else {
            dismissLoading();
            ToastUtils.showToast(SecurityQueryActivity_2.this, event.getMessage());
            // After a failed image upload the chain moves on to the next selected row. The cursor
            // was already advanced when this row's upload started.
            uploadImg();
        }
    }

    /**
     * Receives results sent from OkHttp's background callback, so the database work, the toasts
     * and the list reload run on the thread that created the activity. Each result then drives the
     * next step of the upload chain.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String plan_detail_code=(String) msg.obj;
            // A value of 1 means the server accepted the detail. For the visit names "正常", "拒绝签字"
            // and "不会写字", the detail is marked uploaded and its media are deleted.
            if (msg.what == 1) {
                PlanDetailBean pdb = LitePal.where("code = ? ", plan_detail_code).findFirst(PlanDetailBean.class);
                if(null==pdb)return;
                if(pdb.getVisit_name().equals("正常")|| pdb.getVisit_name().equals("拒绝签字")|| pdb.getVisit_name().equals("不会写字")){
                    afterSuccessUpload_deleteSql(plan_detail_code);//上传成功后标记为已上传并删除本地附件
                }else{
                    // For any other visit name, the media files and rows are still deleted, but
                    // the record is reset rather than marked uploaded. Its interrupt count goes
                    // up, its remark and times are cleared, and isAbnormalUploaded becomes
                    // "false", so it leaves this screen's query.
                    if(null!=pdb){
                        List<MyLocalMedia> medias = LitePal.select("realPath").where("plan_detail_code = ? ", plan_detail_code).find(MyLocalMedia.class);
                        for(int j=0;j<medias.size();j++){
                            ImgUploadUtils.deleteImage(SecurityQueryActivity_2.this,medias.get(j).getRealPath());
                        }
                        LitePal.deleteAll(MyLocalMedia.class,"plan_detail_code = ?",plan_detail_code);
                        // The interrupt count is stored as a string and bumped by one, for example
                        // "2" becomes "3". A count never set counts as 0.
                        pdb.setInterrupt_count(""+((TextUtils.isEmpty(pdb.getInterrupt_count()) ? 0 : Integer.valueOf(pdb.getInterrupt_count()))+1));
                        pdb.setRemark("");
                        pdb.setIsAbnormalUploaded("false");
                        pdb.setStart_datetime("");
                        pdb.setFirst_save_datetime("");
                        pdb.updateAll("code = ?",plan_detail_code);
                    }
                }
                // The list is reloaded from the database, so rows changed above drop out of the
                // display.
                selectPlanDetail();
            }
            // A value of 2 carries the server's own message text in obj rather than a detail code.
            if (msg.what == 2) {
                ToastUtils.showToast(SecurityQueryActivity_2.this, (String) msg.obj);
            }
            // A value of 3 means the server returned code "SC-1001". The local record is left
            // unchanged and the list is reloaded.
            if (msg.what == 3) {
                ToastUtils.showToast(SecurityQueryActivity_2.this, "计划明细已经被完成-重复安检！");
                selectPlanDetail();
            }
            // Whatever the result, the chain continues with the next selected row.
            uploadImg();
        }
    };

    private void postForm(String json, final String plan_detail_code) {
        if(null==json){return;}
        // The body is the JSON text from doReadyData2Json, sent with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);


        // A new client is built for each post.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        // The address joins the host stored under Constants.BASE_HOST, a fixed API path and the
        // stored token as a query parameter.
        Request req =
                new Request.Builder()
                        .url(PrefUtils.getString(Constants.BASE_HOST)+ "/GasSafeCheck/api/AppApi/UploadPlanDetail?Token=" + PrefUtils.getString("token"))
                        .post(body)
                        .build();
        // enqueue runs the request off the main thread, and OkHttp calls these callbacks on its
        // own worker thread.
        client.newCall(req).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure also moves the chain on to the next selected row.
                uploadImg();
                ToastUtils.showToast(SecurityQueryActivity_2.this, "上传失败,onFailure,e=" + e.getMessage());
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole response body as text before parsing it.
                String strOrgData = response.body().string();
                try {
                    JSONObject objDetail = new JSONObject(strOrgData);
                    // Android's JSONObject.getString converts a boolean to its text, so "true"
                    // matches whether the server sends true as a boolean or as a string. A missing
                    // key throws and lands in the catch below.
                    String success = objDetail.getString("success");
                    String code = objDetail.getString("code");
                    String message = objDetail.getString("message");
                    // Success takes priority over the code field. Only a failed reply with code
                    // "SC-1001" is handled as a repeat check.
                    if ("true".equals(success)) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = plan_detail_code;
                        handler.sendMessage(msg);
                    } else if ("SC-1001".equals(code)) {//表示计划明细已经被完成-重复安检
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = plan_detail_code;
                        handler.sendMessage(msg);
                    }else {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = message;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Marks the detail uploaded by setting isUpload to "1", which selectPlanDetail's isUpload =
     * "0" filter then excludes. It also deletes each media file and its rows, and removes the
     * detail's first row from customerList. It does not refresh the adapter, so callers do that
     * themselves.
     */
    private void afterSuccessUpload_deleteSql(String plan_detail_code) {
        PlanDetailBean pdb = new PlanDetailBean();
        pdb.setIsUpload("1");
        pdb.updateAll("code = ?", plan_detail_code);
        // Only the realPath column is loaded, which is all the file deletion needs.
        List<MyLocalMedia> medias = LitePal.select("realPath").where("plan_detail_code = ? ", plan_detail_code).find(MyLocalMedia.class);
        for(int i=0;i<medias.size();i++){
            ImgUploadUtils.deleteImage(this,medias.get(i).getRealPath());
        }
        LitePal.deleteAll(MyLocalMedia.class,"plan_detail_code = ?",plan_detail_code);
        for (int i = 0; i < customerList.size(); i++) {
            if (plan_detail_code.equals(customerList.get(i).getPlan_detail_code())) {
                customerList.remove(i);
                // Only the first matching row is removed. A detail with several customer rows
                // keeps the others on screen until the next reload.
                return;
            }
        }
    }

    /**
     * Builds the upload payload from the first PlanDetailBean with this code, and returns null
     * when there is none. Customer, meter, device and check-item rows are read from their own
     * LitePal tables and nested under "customer".
     */
    public String doReadyData2Json(String plan_detail_code, String customer_code) {
        List<PlanDetailBean> listPlanDetail = LitePal.where("code = ? ", plan_detail_code).find(PlanDetailBean.class);
        if (null == listPlanDetail || listPlanDetail.size() <= 0) {
            return null;
        }
        PlanDetailBean planDetailBean = listPlanDetail.get(0);
        JSONObject objDetail = new JSONObject();
        try {
            objDetail.put("plan_code", planDetailBean.getPlan_code());
            objDetail.put("code", planDetailBean.getCode());
            objDetail.put("remark",planDetailBean.getRemark());
            objDetail.put("visit_code",planDetailBean.getVisit_code());
            objDetail.put("visit_name",planDetailBean.getVisit_name());
            objDetail.put("execute_datetime",planDetailBean.getFirst_save_datetime());
            objDetail.put("order_number", planDetailBean.getOrder_number());
            objDetail.put("confirm_phone", planDetailBean.getConfirm_phone());
            objDetail.put("plan_check_type_code", planDetailBean.getPlan_check_type_code());
            // The type name is derived from the code: "11" becomes "通气点火" and any other value
            // becomes "年检".
            objDetail.put("plan_check_type_name", "11".equals(planDetailBean.getPlan_check_type_code()) ? "通气点火" : "年检");
            objDetail.put("METERREADNUM", planDetailBean.getMETERREADNUM());
            objDetail.put("plan_area_flag", planDetailBean.getPlan_area_flag());
            // The fire-person fields are sent only for type "11", the same type that checkImgEmpty
            // requires a fire person for.
            if ("11".equals(planDetailBean.getPlan_check_type_code())) {   //点火安检
                objDetail.put("fire_person_code", planDetailBean.getFire_person_code());
                objDetail.put("fire_person_name",planDetailBean.getFire_person_name());
            }

            // Java evaluates the arguments left to right, so the meter array is built before the
            // device array. While it builds the device array, doReadyData_device can also write
            // repeat_end_datetime into objDetail.
            JSONObject customerObj = doReadyData_customer(planDetailBean, customer_code, doReadyData_meter(plan_detail_code), doReadyData_device(plan_detail_code, objDetail, planDetailBean));

            // If doReadyData_customer returned null, org.json's put with a null value leaves the
            // "customer" key out.
            objDetail.put("customer", customerObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("上传json", objDetail.toString());
        return objDetail.toString();
    }

    /**
     * 客户设备
     * @param plan_detail_code
     * @return
     * @throws JSONException
     */
    private JSONArray doReadyData_device(String plan_detail_code, JSONObject objDetail, PlanDetailBean planDetailBean) throws JSONException {
        // Builds one object per DeviceBean of the detail. Each object nests that device's check
        // items as app_check_item_list, and a device with no items gets an empty list.
        List<DeviceBean> listDevice = LitePal.where("plan_detail_code = ?", plan_detail_code).find(DeviceBean.class);
        JSONArray deviceArray = new JSONArray();
        if (listDevice.size() > 0) {
            for (int k = 0; k < listDevice.size(); k++) {
                DeviceBean deviceBean = listDevice.get(k);
                List<CheckItemBean_flag> itemList = LitePal.where("plan_detail_code = ? and device_code = ?", plan_detail_code, deviceBean.getCode()).find(CheckItemBean_flag.class);
                // repeat_end_datetime is written again for each device that has items, each time
                // with the same value taken from planDetailBean.
                if (null != itemList && itemList.size() > 0) { //有检查项时写入整改日期
                    // The key is written only when some device has check items. A real date gets "
                    // 23:59:59" appended, for example "2020-05-01" becomes "2020-05-01 23:59:59".
                    // Otherwise, as for either form of the placeholder, the "T" placeholder is sent.
                    if (!TextUtils.isEmpty(planDetailBean.getRepeat_end_datetime()) && !"0001-01-01T00:00:00".equals(planDetailBean.getRepeat_end_datetime())
                            && !"0001-01-01 00:00:00".equals(planDetailBean.getRepeat_end_datetime())) {
                        objDetail.put("repeat_end_datetime", planDetailBean.getRepeat_end_datetime() + " 23:59:59");
                    } else {
                        objDetail.put("repeat_end_datetime", "0001-01-01T00:00:00");
                    }
                }
                // The item array is built for every device, including those whose query found no
                // items.
                JSONArray itemArray = new JSONArray();
                for (int j = 0; j < itemList.size(); j++) {
                    CheckItemBean_flag check_itemBean = itemList.get(j);
                    JSONObject checkItemObj = new JSONObject();
                    checkItemObj.put("code", check_itemBean.getCode());
                    checkItemObj.put("name", check_itemBean.getName());
                    checkItemObj.put("parent_code", check_itemBean.getParent_code());
                    checkItemObj.put("parent_name", check_itemBean.getParent_name());
                    checkItemObj.put("value", check_itemBean.getValue());
                    checkItemObj.put("check_danger_type_code", check_itemBean.getCheck_danger_type_code());
                    checkItemObj.put("check_danger_type_name", check_itemBean.getCheck_danger_type_name());
                    checkItemObj.put("check_handle_type_code", check_itemBean.getCheck_handle_type_code());
                    checkItemObj.put("check_handle_type_name", check_itemBean.getCheck_handle_type_name());
                    checkItemObj.put("measure", check_itemBean.getMeasure());
                    checkItemObj.put("check_danger_level_code", check_itemBean.getCheck_danger_level_code());
                    checkItemObj.put("check_danger_level_name", check_itemBean.getCheck_danger_level_name());
                    itemArray.put(checkItemObj);
                }
                JSONObject objDevice = new JSONObject();
                objDevice.put("code", deviceBean.getCode());
                objDevice.put("name", deviceBean.getName());
                objDevice.put("operate_flag", deviceBean.getOperate_flag());
                objDevice.put("app_check_item_list", itemArray);
                deviceArray.put(objDevice);
            }
        }
        return deviceArray;
    }
    /**
     * 客户档案
     *
     * @param planDetailBean
     * @param customer_code
     * @param meterArray
     * @return
     * @throws JSONException
     */
    private JSONObject doReadyData_customer(PlanDetailBean planDetailBean, String customer_code, JSONArray meterArray, JSONArray deviceArray) throws JSONException {
        // Matches on both the customer code and this detail's code, so the same customer under
        // another plan detail is not picked. Returns null when nothing matches.
        List<CustomerBean> listCustomer = LitePal.where("code = ? and plan_detail_code = ?", customer_code, planDetailBean.getCode()).find(CustomerBean.class);
        if (listCustomer.size() <= 0) {
            return null;
        }
        CustomerBean customerBean = listCustomer.get(0);
        JSONObject objCustomer = new JSONObject();
        objCustomer.put("code", customerBean.getCode());
        objCustomer.put("name", customerBean.getName());
        objCustomer.put("phone", customerBean.getPhone());
        objCustomer.put("tenant_name", customerBean.getTenant_name());
        objCustomer.put("tenant_phone", customerBean.getTenant_phone());
        objCustomer.put("subsidy_flag", customerBean.getSubsidy_flag());
        objCustomer.put("ignition_flag", customerBean.getIgnition_flag());
        objCustomer.put("longitude", customerBean.getLongitude());
        objCustomer.put("latitude", customerBean.getLatitude());
        objCustomer.put("ApplicationId", customerBean.getApplicationId());
        objCustomer.put("flag_contract", customerBean.getFlag_contract());
        objCustomer.put("important_code",customerBean.getImportant_code());
        objCustomer.put("important_name",customerBean.getImportant_name());
        // important_datetime takes the plan detail's first save time, the same value sent as
        // execute_datetime.
        objCustomer.put("important_datetime",planDetailBean.getFirst_save_datetime());
        //区
        objCustomer.put("area_part_code", customerBean.getArea_part_code());
        objCustomer.put("area_part_name", customerBean.getArea_part_name());
        //街道
        objCustomer.put("area_last_code", customerBean.getArea_last_code());
        objCustomer.put("area_last_name", customerBean.getArea_last_name());
        //小区名
        objCustomer.put("area_block_name", customerBean.getArea_block_name());
        //小区单元
        objCustomer.put("area_unit_name", customerBean.getArea_unit_name());
        //门牌号
        objCustomer.put("doorplate", customerBean.getDoorplate());
        //详细地址
        objCustomer.put("address", customerBean.getAddress());
        //从本地合同表中获取客户对应的合同号
        List<ContractDataBean> listContract = LitePal.where("customer_type_code = ?", customerBean.getType_code()).find(ContractDataBean.class);
        if (listContract != null && listContract.size() > 0) {
            objCustomer.put("code_contract", listContract.get(0).getCode());
        } else {
            objCustomer.put("code_contract", "");
        }
        objCustomer.put("address_remark", customerBean.getAddress_remark());

        // The meter and device arrays are built by the caller and attached here unchanged.
        objCustomer.put("meter_list", meterArray);
        objCustomer.put("device_list", deviceArray);
        return objCustomer;
    }
    /**
     * 客户燃气表
     *
     * @param plan_detail_code
     * @return
     * @throws JSONException
     */
    private JSONArray doReadyData_meter(String plan_detail_code) throws JSONException {
        // Returns one object per MeterBean linked to the detail, or an empty array when there are
        // none.
        List<MeterBean> listMeter = LitePal.where("plan_detail_code = ?", plan_detail_code).find(MeterBean.class);
        JSONArray meterArray = new JSONArray();
        if (listMeter.size() > 0) {
            for (int j = 0; j < listMeter.size(); j++) {
                MeterBean meterBean = listMeter.get(j);
                JSONObject objMeter = new JSONObject();
                objMeter.put("code", meterBean.getCode());
                objMeter.put("direction_flag", meterBean.getDirection_flag());
                objMeter.put("card_number", meterBean.getCard_number());
                objMeter.put("steel_number", meterBean.getSteel_number());
                objMeter.put("type_code", meterBean.getType_code());
                objMeter.put("type_name", meterBean.getType_name());
                objMeter.put("vender_code", meterBean.getVender_code());
                objMeter.put("vender_name", meterBean.getVender_name());
                objMeter.put("location_code", meterBean.getLocation_code());
                objMeter.put("location_name", meterBean.getLocation_name());
                objMeter.put("model_code", meterBean.getModel_code());
                objMeter.put("model_name", meterBean.getModel_name());
                objMeter.put("purpose_code", meterBean.getPurpose_code());
                objMeter.put("purpose_name", meterBean.getPurpose_name());
                objMeter.put("total_num_new", meterBean.getTotal_num_new());
                objMeter.put("surplus_num_new", meterBean.getSurplus_num_new());
                objMeter.put("surplus_money_new", meterBean.getSurplus_money_new());
                objMeter.put("operate_flag", meterBean.getOperate_flag());
                objMeter.put("meter_latitude", meterBean.getMeter_latitude());
                objMeter.put("meter_longitude", meterBean.getMeter_longitude());
                meterArray.put(objMeter);
            }
        }
        return meterArray;
    }
    @Override
    public void onResume() {
        // Nothing is reloaded on resume. The list refreshes only through selectPlanDetail, which
        // runs from initView and from the Handler.
        super.onResume();
    }
    /**
     * 重新查询计划明细表
     */
    private void selectPlanDetail() {
        // Clears and refills the same list objects rather than replacing them.
        if (customerList != null && customerList.size() > 0) {
            customerList.clear();
        }
        if (list != null && list.size() > 0) {
            list.clear();
        }
        if (listDetailCode != null && listDetailCode.size() > 0) {
            listDetailCode.clear();
        }
        // Pending details are those saved after checking, marked "true" for isAbnormalUploaded and
        // not yet uploaded. All three values are compared as strings.
        List<PlanDetailBean> querys = LitePal.where("isCheckSaved = ? and isAbnormalUploaded = ? and isUpload = ?", "true", "true", "0").find(PlanDetailBean.class);


        if (querys != null && querys.size() > 0) {
            list.addAll(querys);
        }

        for (int i = 0; i < list.size(); i++) {
            listDetailCode.add(list.get(i).getCode());
        }
        // Every CustomerBean row of each pending detail is added, grouped in the order the details
        // were found.
        for (int i = 0; i < listDetailCode.size(); i++) {
            List<CustomerBean> customerBeanList = LitePal.where("plan_detail_code = ?", listDetailCode.get(i)).find(CustomerBean.class);
            customerList.addAll(customerBeanList);
        }
        // The select-all label and adapter flag are reset, but the edit-mode label in tvRight is
        // left as it was.
        btnEdit.setText("全选");
        adapter.setAllCheck(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * No network setup runs when the screen opens. Requests are made only from postForm during an
     * upload.
     */
    @Override
    public void initNet() {

    }
}
