/*
 * Shows and edits the closing page of one inspection record, the one whose code is stored under
 * "plan_detail_code" in PrefUtils. The page loads the plan detail, hazard items, image grids and
 * the signature image from LitePal, and it writes each text edit, chosen date and igniter choice
 * straight back with updateAll. While its view exists it listens on EventBus for hazard changes,
 * picked dates and picked images. It can also post a repair work order over HTTP, built from the
 * hazard items, the plan detail and the customer row.
 */
package com.draledor.gas.check.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.king.signature.PaintActivity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.adapter.GridImageAdapter;
import com.draledor.gas.base.bean.MyLocalMedia;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.activity.SignActivity_two;
import com.draledor.gas.check.bean.CheckDictionaryBean_fire;
import com.draledor.gas.check.bean.CheckItemBean_flag;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.bean.ImgInitBean;
import com.draledor.gas.check.bean.MessageEvent_yinhuan;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.bean.SelectDateBean;
import com.draledor.gas.check.net.CheckUris;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.ImgUploadUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.utils.SelectDateDialogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 注意：使用了事件总线
 */

public class EventsFragment_2 extends Fragment {

    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_sign_two)
    Button btnSignTwo;
    private Context context;
    /**
     * Each call to newInstance overwrites this with the latest instance.
     */
    private static EventsFragment_2 fragment;
    /**
     * One builder is made per view and reused every time the igniter dialog opens. Each opening
     * sets its items and buttons again.
     */
    private AlertDialog.Builder builder;
    @BindView(R.id.et_sum)
    EditText etSum;
    @BindView(R.id.et_order_num)
    EditText etOrderNum;
    @BindView(R.id.et_tel_num)
    EditText etTelNum;
    @BindView(R.id.tv_date_yhzg)
    TextView tvDateYhzg;
    /**
     * Holds the last date that arrived from a SelectDateBean event. The dispatch check reads the
     * stored record instead of this field.
     */
    private String date_yhzg = "";
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.tv_yinhuan)
    TextView tvYinhuan;
    @BindView(R.id.view_yinhuan)
    View viewYinhuan;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.rv_device)
    RecyclerView rv_device;
    @BindView(R.id.rv_meter)
    RecyclerView rv_meter;//流量计
    @BindView(R.id.rv_gas_pipe)
    RecyclerView rv_gas_pipe;//燃气管线
    @BindView(R.id.rv_yh)
    RecyclerView rv_yh;//隐患
    @BindView(R.id.rv_df)
    RecyclerView rv_df;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;//工单资料
    @BindView(R.id.rv_check_leakage)
    RecyclerView rv_check_leakage;//检察漏点

    @BindView(R.id.rv_write)
    RecyclerView rv_write;
    @BindView(R.id.tv_yinhuan_photo)
    TextView tvYinhuanPhoto;
    /**
     * Hazard items for the current record, refilled from the database by setYinhuanStr on each
     * refresh.
     */
    private List<CheckItemBean_flag> list_yinhuan = new ArrayList<CheckItemBean_flag>();
    /**
     * Shared by the igniter dialog and tvSetData_firer. The dialog flips isCheck on these same
     * objects, and tvSetData_firer reads those flags back.
     */
    private List<CheckDictionaryBean_fire> list_firer = new ArrayList<CheckDictionaryBean_fire>();

    private int maxSelectNum = 6;// 图片最大可选数量

    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.ll_fire)
    LinearLayout llFire;
    @BindView(R.id.tv_firer)
    TextView tvFirer;

    public static EventsFragment_2 newInstance() {
        fragment = new EventsFragment_2();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initView runs, because every step in initView uses a bound view.
        View view = inflater.inflate(R.layout.fragment_events_2, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;

    }

    private void initView() {
        // Must be set before the dialog builder below is created from it.
        context = getActivity();
        EventBus.getDefault().register(this);//在onCreateView()中注册事件 在onDestroyView()中取消事件注册 防止内存泄漏

        // Saved values are loaded before the text watchers are attached at 157–159. Because of
        // this order, filling the fields does not write the same values straight back to the
        // database.
        initData();

        builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择:");
        //隐患信息的填充
        setYinhuanStr();
        setCheckConfirmStr();

        initEdittextChange(etSum, "1");
        initEdittextChange(etOrderNum, "2");
        initEdittextChange(etTelNum, "3");

        // Each call fills a grid with the images saved under that type code. A false result stops
        // the rest of the setup, so later grids and the signature image stay empty. The order of
        // these calls therefore decides what still loads.
        if (!ImgUploadUtils.initImgData("accessory_photo", rv_df, getActivity())) {
            return;
        }
        //燃气管线
        if (!ImgUploadUtils.initImgData("accessory_extend1", rv_gas_pipe, getActivity())) {
            return;
        }
        if (!ImgUploadUtils.initImgData("accessory_extend2", rv_device, getActivity())) {
            return;
        }
        //检查漏点
        if (!ImgUploadUtils.initImgData("accessory_extend3", rv_check_leakage, getActivity())) {
            return;
        }
        if (!ImgUploadUtils.initImgData("wontsignphoto", rv_write, getActivity())) {
            return;
        }

        //流量计
        if (!ImgUploadUtils.initImgData("accessory_meter", rv_meter, getActivity())) {
            return;
        }

        //工单资料
        if (!ImgUploadUtils.initImgData("accessory_paper", rv_order, getActivity())) {
            return;
        }

        //隐患
        if (!ImgUploadUtils.initImgData("accessory_danger", rv_yh, getActivity())) {
            return;
        }

        // Runs only when all eight image grids loaded.
        doShowSignImg();
    }

    /**
     * 点火人 展示
     */
    private void initFirer() {

        //查询点火人
        List<CheckDictionaryBean_fire> fires = LitePal.findAll(CheckDictionaryBean_fire.class);
        // The list is cleared and refilled on every tap, so each dialog starts from freshly
        // queried objects. Any flags toggled before are dropped.
        list_firer.clear();
        list_firer.addAll(fires);
        if (null != list_firer && list_firer.size() != 0) {
            // The dialog opens only when the table has rows; an empty table shows a prompt to log
            // in again.
            showSelectDialog_firer(list_firer);
        } else {
            ToastUtils.showToast(getActivity(), "未获取到点火人信息，请重新登录！");
        }

    }

    /**
     * 用户信息的显示
     */
    private void initData() {
        // Only the first matching row is used. With no row, every field keeps its layout default.
        List<PlanDetailBean> details = LitePal.where("code = ?",
                PrefUtils.getString("plan_detail_code")).find(PlanDetailBean.class);
        if (null != details && details.size() > 0) {
            PlanDetailBean planDetailBean = details.get(0);
            etSum.setText(planDetailBean.getRemark());
            etOrderNum.setText(planDetailBean.getOrder_number());
            etTelNum.setText(planDetailBean.getConfirm_phone());

            // An empty value or the placeholder "0001-01-01T00:00:00" counts as no date, so only
            // the label is shown.
            if (TextUtils.isEmpty(planDetailBean.getRepeat_end_datetime()) || ("0001-01-01T00:00:00".equals(planDetailBean.getRepeat_end_datetime()))) {
                tvDateYhzg.setText("隐患整改日期：");
            } else {
                tvDateYhzg.setText("隐患整改日期：" + planDetailBean.getRepeat_end_datetime());
            }
            //检查类型为11时显示点火人，客户类型不是01时显示手写签字
            String plan_check_type_code_request = planDetailBean.getPlan_check_type_code();
            // The igniter row is shown only for check type "11". The second sign button changes
            // visibility only inside this branch, so for other types it keeps its layout state.
            if ("11".equals(plan_check_type_code_request)) {
                llFire.setVisibility(View.VISIBLE);
                if ("01".equals(planDetailBean.getCustomer_type_code())) {
                    btnSignTwo.setVisibility(View.GONE);
                } else {
                    btnSignTwo.setVisibility(View.VISIBLE);
                }
            } else {
                llFire.setVisibility(View.GONE);
            }
            // The saved igniter name is shown whether or not the row is visible.
            tvFirer.setText(planDetailBean.getFire_person_name());

        }
    }

    /**
     * 输入框的监听 并保存更改数据
     *
     * @param et
     * @param type 1：备注、2：订单号、3：确认电话
     */
    private void initEdittextChange(final EditText et, final String type) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // A fresh bean gets only the one field for this input. The update then relies on
                // LitePal writing just the fields assigned here, leaving the rest of the row
                // alone. Each keystroke causes one write; typing "abc" writes three times.
                PlanDetailBean planDetailBean = new PlanDetailBean();
                switch (type) {
                    case "1":
                        planDetailBean.setRemark(s);
                        break;
                    case "2":
                        planDetailBean.setOrder_number(s);
                        break;
                    case "3":
                        planDetailBean.setConfirm_phone(s);
                        break;
                    default:
                        break;
                }
                planDetailBean.updateAll("code = ?", PrefUtils.getString("plan_detail_code"));
            }
        });
    }

    /**
     * 设置隐患信息,加载隐患选择的数据
     */
    private void setYinhuanStr() {
        // Clearing first stops repeated refreshes (from events or updateEvent) from piling up
        // duplicates.
        list_yinhuan.clear();
        String yh_str = "";

        //查询隐患选择的数据
        List<CheckItemBean_flag> more_select = LitePal.where("plan_detail_code = ? and check_danger_type_code != ?"
                , PrefUtils.getString("plan_detail_code"), "00").find(CheckItemBean_flag.class);
        list_yinhuan.addAll(more_select);

        //在页面显示出来
        for (int i = 0; i < list_yinhuan.size(); i++) {
            // Each item takes two indented lines: its name (with ":" and its value only when its
            // type is "13"), then its measure in blue, or a placeholder when it has none. Example:
            // name "A", type "13", value "5", no measure gives "A:5" over "(暂无整改措施)".
            yh_str = yh_str + "<font> &emsp <font/>" + list_yinhuan.get(i).getName() +
                    ("13".equals(list_yinhuan.get(i).getType()) ? (":" + list_yinhuan.get(i).getValue()) : "") +
                    "<br/>" + "<font> &emsp <font/><font color=\"#2769dc\">(" + (TextUtils.isEmpty(list_yinhuan.get(i).getMeasure()) ? "暂无整改措施" : ("整改建议：" + list_yinhuan.get(i).getMeasure())) +
                    "</font>)<br/>";
        }
        tvYinhuan.setText(Html.fromHtml(yh_str));
        // The string is empty only when there are no items. In that case the whole hazard block is
        // hidden, including the date label and the hazard photo grid.
        if (TextUtils.isEmpty(yh_str)) {
            tvYinhuan.setVisibility(View.GONE);
            viewYinhuan.setVisibility(View.GONE);
            tvYinhuanPhoto.setVisibility(View.GONE);
            tvDateYhzg.setVisibility(View.GONE);
            rv_yh.setVisibility(View.GONE);
        } else {
            tvYinhuan.setVisibility(View.VISIBLE);
            viewYinhuan.setVisibility(View.VISIBLE);
            tvYinhuanPhoto.setVisibility(View.VISIBLE);
            tvDateYhzg.setVisibility(View.VISIBLE);
            rv_yh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 监听返修选择数据的回调，来展示隐患选择的数据
     *
     * @param messageEvent_yinhuan
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent_yinhuan messageEvent_yinhuan) {
        // Rebuilds the hazard text from the database, so changes saved elsewhere show up at once.
        setYinhuanStr();

    }

    /**
     * 监听隐患日期选择的回调，显示选择的隐患日期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectDateBean selectDateBean) {
        date_yhzg = selectDateBean.getDate();
        tvDateYhzg.setText("隐患整改日期：" + date_yhzg);

        // The date is written to the record as well as shown. doSendOrder later reads it from the
        // database to decide whether a date is still missing.
        PlanDetailBean planDetailBean = new PlanDetailBean();
        planDetailBean.setRepeat_end_datetime(date_yhzg);
        planDetailBean.updateAll("code = ?", PrefUtils.getString("plan_detail_code"));

    }

    /**
     * 监听选择的图片回调
     *
     * @param imgInitBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImgInitBean imgInitBean) {
        GridImageAdapter mAdapter = imgInitBean.getmAdapter();
        List<LocalMedia> mediaList = imgInitBean.getResult();
        //选择数量达到上限时，移除的条目数多算一条
        boolean needDelete = mediaList.size() == mAdapter.getSelectMax();
        int length = mAdapter.getData().size();
        if (needDelete) {
            length = length + 1;
        }
        //移除旧条目后插入新选择的结果
        mAdapter.notifyItemRangeRemoved(0, length);
        // The adapter's own data list is replaced in place, so the adapter keeps the same list
        // object.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(mediaList);
        mAdapter.notifyItemRangeInserted(0, mediaList.size());
    }

    @OnClick({R.id.tv_date_yhzg, R.id.btn_send, R.id.btn_sign, R.id.btn_sign_two, R.id.tv_firer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date_yhzg:
                //隐患整改日期
                SelectDateDialogUtils.showDateDialog(getActivity());
                break;
            case R.id.btn_send:
                //派发工单
                doSendOrder();
                break;
            case R.id.btn_sign:
                //电子签字
                Intent intent = new Intent(getActivity(), PaintActivity.class);
                // These extras ask the paint screen for a cropped PNG. It returns the file path
                // under "path".
                intent.putExtra("crop", true);
                intent.putExtra("format", "PNG");
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_sign_two:
                //手写签字
                Intent intent_sign_two = new Intent(getActivity(), SignActivity_two.class);
                // Started without a result, so nothing from this screen comes back here.
                startActivity(intent_sign_two);
                break;
            case R.id.tv_firer:
                //点火人
                initFirer();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The path is saved before decoding. If decoding yields null, the record still holds
            // the path but the image view is left unchanged.
            String path = data.getStringExtra("path");

            /**
             * 将路径数据存到数据库，展示图片出来
             */
            addImg2Sql(path);

            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                ivSign.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 将路径数据存到数据库
     *
     * @param path
     */
    private void addImg2Sql(String path) {
        // Removing the old signature row for this record first means the save below finds no match
        // and inserts, so at most one row per record keeps this type code.
        LitePal.deleteAll(MyLocalMedia.class, "plan_detail_code = ? and img_type_code = ?",
                PrefUtils.getString("plan_detail_code"), "accessory_confirm");

        //得到一条图片数据实体类，装载需要保存图片路径的类
        MyLocalMedia mLocalMedia = new MyLocalMedia();
        mLocalMedia.setPlan_code(PrefUtils.getString("plan_code"));
        mLocalMedia.setPlan_detail_code(PrefUtils.getString("plan_detail_code"));
        mLocalMedia.setCustomer_code(PrefUtils.getString("customer_code"));
        mLocalMedia.setImg_type_code("accessory_confirm");

        // The one signature file path is stored as the compressed, real and sandbox path alike.
        mLocalMedia.setCompressPath(path);
        mLocalMedia.setRealPath(path);
        mLocalMedia.setSandboxPath(path);
        mLocalMedia.saveOrUpdate("plan_detail_code = ? and img_type_code = ?",
                PrefUtils.getString("plan_detail_code"), "accessory_confirm");
    }

    /**
     * 展示签字照片
     */
    private void doShowSignImg() {
        // The match uses plan_code as well as plan_detail_code, while addImg2Sql deletes by
        // plan_detail_code alone.
        MyLocalMedia myLocalMedia = LitePal.where("plan_code = ? and plan_detail_code = ? and img_type_code = ?",
                PrefUtils.getString("plan_code"),
                PrefUtils.getString("plan_detail_code"),
                "accessory_confirm")
                .findFirst(MyLocalMedia.class);

        if (null != myLocalMedia) {
            //有，展示
            ivSign.setVisibility(View.VISIBLE);
            // A file that fails to decode gives null, and setting null clears the image view.
            Bitmap bitmap = BitmapFactory.decodeFile(myLocalMedia.getCompressPath());

            ivSign.setImageBitmap(bitmap);
        }
    }

    /**
     * 提交工单
     */
    private void doSendOrder() {
        // Builds the comma-separated hazard text sent as GSZGYHX. It uses only items with handle
        // type "2" whose danger type is not "00".
        String gd_str = "";
        //加载隐患选择的数据
        List<CheckItemBean_flag> more_select = LitePal.where("plan_detail_code = ? and check_handle_type_code = ? and check_danger_type_code != ?"
                , PrefUtils.getString("plan_detail_code"), "2", "00").find(CheckItemBean_flag.class);

        if (null != more_select && more_select.size() > 0) {
            //拼工单
            for (int j = 0; j < more_select.size(); j++) {
                // A value of "1" adds just the name; any other value adds "name:value". Example:
                // ("A","1") and ("B","3") give "A,B:3,".
                if ("1".equals(more_select.get(j).getValue())) {
                    gd_str = gd_str + more_select.get(j).getName() + ",";
                } else {
                    gd_str = gd_str + more_select.get(j).getName()
                            + ":" + more_select.get(j).getValue() + ",";
                }
            }
        }

        // When no leakage-location entry was added above, the item of that name is looked up in
        // any state. If it has a value, that value is appended. If no such item exists, a
        // rectification date is required. An item that exists with an empty value skips both
        // steps.
        if (!gd_str.contains("泄漏部位")) {
            List<CheckItemBean_flag> more_select_xlbw = LitePal.where("plan_detail_code = ? and name = ?"
                    , PrefUtils.getString("plan_detail_code"), "泄漏部位").find(CheckItemBean_flag.class);
            if (null != more_select_xlbw && more_select_xlbw.size() > 0) {
                String value = more_select_xlbw.get(0).getValue();
                if (!TextUtils.isEmpty(value)) {
                    gd_str = gd_str + more_select_xlbw.get(0).getName() + ":" + value + ",";
                }
            } else {
                PlanDetailBean planDetailBean = LitePal.select("repeat_end_datetime")
                        .where("code = ?", PrefUtils.getString("plan_detail_code")).findFirst(PlanDetailBean.class);
                //获取隐患时间 如果隐患整改时间为空，提醒用户选择
                if (TextUtils.isEmpty(planDetailBean.getRepeat_end_datetime()) || ("0001-01-01T00:00:00".equals(planDetailBean.getRepeat_end_datetime())) || ("0001-01-01 00:00:00".equals(planDetailBean.getRepeat_end_datetime()))) {
                    ToastUtils.showToast(getActivity(), "请选择隐患整改日期！");
                    return;
                }
            }
        }


        // Every append ends in a comma, so a comma means text exists and the last character is a
        // trailing comma. Example: "A,B:3," becomes "A,B:3".
        if (gd_str.contains(",")) {
            gd_str = gd_str.substring(0, gd_str.length() - 1);
        }


        List<PlanDetailBean> details = LitePal.where("code = ?",
                PrefUtils.getString("plan_detail_code")).find(PlanDetailBean.class);

        List<CustomerBean> customers = LitePal.
                where("plan_detail_code = ?", PrefUtils.getString("plan_detail_code")).find(CustomerBean.class);

        // Dispatch needs both the plan detail row and a customer row for this record; without
        // either, only a toast is shown.
        if (null != details && details.size() > 0 && null != customers && customers.size() > 0) {
            PlanDetailBean planDetailBean = details.get(0);
            CustomerBean customerBean = customers.get(0);
            //有，则开始派单
            String add_order_url;
            // A host stored in preferences takes precedence over the built-in constant.
            if (TextUtils.isEmpty(PrefUtils.getString(Constants.BASE_HOST_WORKFLOW_PUSH))) {
                add_order_url = CheckUris.BASE_HOST_WORKFLOW_PUSH;
            } else {
                add_order_url = PrefUtils.getString(Constants.BASE_HOST_WORKFLOW_PUSH);
            }

            /**
             * checkId //任务编号
             * areaLastName   //所属中心
             * areaLastCode   //所属中心code
             * CustomerNo      //客户编号
             * userPhone      //客户电话
             * address       //地址
             * OUName       //商推编号
             * customerName //用户名称
             *
             * OrderType //工单类型
             * account //操作人账号
             * accountName //操作人名称
             */

            String username = PrefUtils.getString("user_name");
            // Finds the igniter whose code equals the logged-in user name. Its name becomes
            // accountName, and the user name is used when there is no match.
            CheckDictionaryBean_fire checkDictionaryBean_fire = LitePal.where("FIRE_PERSON_CODE= ?", username).findFirst(CheckDictionaryBean_fire.class);

            // Writes a local log line about the dispatch before the request is sent.
            CommonUtils.writeDetailJson_SDTxt("派发工单：username=" + username
                    + ",checkId=" + PrefUtils.getString("plan_detail_code")
                    + ",customerName=" + (TextUtils.isEmpty(planDetailBean.getCustomer_name()) ? "无" : planDetailBean.getCustomer_name())
                    + ",userPhone=" + (!TextUtils.isEmpty(customerBean.getPhone()) ? customerBean.getPhone() : "无"));

            // Optional fields are sent as empty strings, never null, when the record lacks them.
            OkHttpUtils.post().url(add_order_url + "/YZModules/CallCenter/Service/TableData_YQ.ashx")
                    .addParams("sign", "YOUR_SIGN_KEY")
                    .addParams("Method", "SaveData")
                    .addParams("OrderType", "报修")
                    .addParams("account", username)
                    .addParams("accountName", null != checkDictionaryBean_fire ? checkDictionaryBean_fire.getFIRE_PERSON_NAME() : username)
                    .addParams("GSZGYHX", gd_str)
                    .addParams("checkId", PrefUtils.getString("plan_detail_code"))
                    .addParams("OUName", TextUtils.isEmpty(planDetailBean.getApplicationId()) ? "" : planDetailBean.getApplicationId())
                    .addParams("address", TextUtils.isEmpty(planDetailBean.getCustomer_address()) ? "" : planDetailBean.getCustomer_address())
                    .addParams("areaLastName", TextUtils.isEmpty(planDetailBean.getCustomer_area_last_name()) ? "" : planDetailBean.getCustomer_area_last_name())
                    .addParams("areaLastCode", TextUtils.isEmpty(planDetailBean.getCustomer_area_last_code()) ? "" : planDetailBean.getCustomer_area_last_code())
                    .addParams("customerName", TextUtils.isEmpty(planDetailBean.getCustomer_name()) ? "" : planDetailBean.getCustomer_name())
                    .addParams("CustomerNo", TextUtils.isEmpty(planDetailBean.getCustomer_code()) ? "" : planDetailBean.getCustomer_code())
                    .addParams("userPhone", !TextUtils.isEmpty(customerBean.getPhone()) ? customerBean.getPhone() : "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The reply may come after the user has left the screen, so no call here
                            // needs the fragment's activity.
                            ToastUtils.showToast(MApplication.getContext(), e.getMessage() + ",network error");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Expects a JSON object with a Boolean "success" and a string "Msg".
                            // The values are cast directly from the parsed map.
                            Map parse = JSON.parseObject(response, Map.class);
                            boolean success = (Boolean) parse.get("success");
                            String msg = (String) parse.get("Msg");
                            if (success) {
                                ToastUtils.showToast(MApplication.getContext(), "工单指派成功！");
                                // Disabling the button stops this view from sending the same order
                                // again after a success.
                                btnSend.setEnabled(false);
                                btnSend.setBackgroundColor(btnSend.getResources().getColor(R.color.black4));
                            } else {
                                ToastUtils.showToast(MApplication.getContext(), "工单指派失败！" + msg);
                            }
                        }
                    });
        } else {
            ToastUtils.showToast(getActivity(), "用户信息获取失败，无法派单！");
        }
    }

    /**
     * 点火人选择弹出框
     *
     * @param firerList 数据
     */
    public void showSelectDialog_firer(final List<CheckDictionaryBean_fire> firerList) {
        // Names and check flags are built as parallel arrays, so index i in the dialog matches
        // element i of the list.
        final String[] items = new String[firerList.size()];
        boolean[] checkedItems = new boolean[firerList.size()];
        for (int i = 0; i < firerList.size(); i++) {
            items[i] = firerList.get(i).getFIRE_PERSON_NAME();
            checkedItems[i] = firerList.get(i).isCheck();
        }

        builder.setMultiChoiceItems(items, checkedItems,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {
                        // Writes the toggle into the list element at the same index. Because the
                        // caller passes list_firer, tvSetData_firer sees these flags.
                        firerList.get(which).setCheck(isChecked);
                    }
                });
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvSetData_firer();
                    }
                });
        // Cancel does nothing, so flags toggled before cancelling stay set in list_firer until
        // initFirer reloads it.
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // The dialog can be closed only through its two buttons.
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * 显示选中的点火人并保存
     */
    private void tvSetData_firer() {
        String single_name = "";
        String single_code = "";

        // Each checked entry is added after a leading comma, which is then stripped. Example: X
        // (code 1) and Y (code 2) checked give ",X,Y", which becomes "X,Y", and codes "1,2".
        for (int i = 0; i < list_firer.size(); i++) {
            if (list_firer.get(i).isCheck()) {
                single_name = single_name + "," + list_firer.get(i).getFIRE_PERSON_NAME();
                single_code = single_code + "," + list_firer.get(i).getFIRE_PERSON_CODE();
            }
        }
        // With nothing checked, the text view keeps its old name, but the empty strings are still
        // passed to the update below.
        if (!TextUtils.isEmpty(single_name)) {
            single_name = single_name.substring(1);
            single_code = single_code.substring(1);
            tvFirer.setText(single_name);
        }

        PlanDetailBean planDetailBean = new PlanDetailBean();
        planDetailBean.setFire_person_code(single_code);
        planDetailBean.setFire_person_name(single_name);
        planDetailBean.updateAll("code = ?", PrefUtils.getString("plan_detail_code"));
    }

    /**
     * 刷新隐患选项
     */
    public void updateEvent() {
        // Lets outside callers trigger the same refresh that the hazard event does.
        setYinhuanStr();
    }

    /**
     * 显示确认须知文本
     */
    private void setCheckConfirmStr() {
        String yhxy_yq = getResources().getString(R.string.yhxy_yq);
        String yhxy_yq_1 = getResources().getString(R.string.yhxy_yq_1);
        String yhxy_yq_2 = getResources().getString(R.string.yhxy_yq_2);
        String yhxy_yq_3 = getResources().getString(R.string.yhxy_yq_3);
        String yhxy_yq_4 = getResources().getString(R.string.yhxy_yq_4);
        // Joins the five instruction strings, one per line.
        tvYhxy.setText(yhxy_yq + "\n" + yhxy_yq_1 + "\n" + yhxy_yq_2 + "\n" + yhxy_yq_3 + "\n" + yhxy_yq_4);
    }

    /**
     * 消除事件注册
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so each new view registers once and is removed
        // here.
        EventBus.getDefault().unregister(this);
    }

}
