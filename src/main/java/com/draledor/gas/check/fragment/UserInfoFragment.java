/*
 * Shows and edits one customer's details during a check visit. It reads the customer row and that
 * customer's meter rows from the local LitePal database, using the plan detail code and customer
 * code saved in PrefUtils. onCreateView binds the views, registers with EventBus, fills the form
 * and address fields, loads the meter list, and adds a listener that saves the owner phone on
 * every edit. Tapping a meter fetches its purchase totals over OkHttp and shows them in a dialog
 * through the handler. Tapping the blacklist icon runs two chained Retrofit queries. A
 * MessageEvent writes the form back to the customer row, posts a ResultUploadBean and finishes the
 * activity.
 */
package com.draledor.gas.check.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.adapter.BaseAdapter;
import com.draledor.gas.check.adapter.MeterInfoAdapter_show;
import com.draledor.gas.check.bean.CheckDictionaryBean;
import com.draledor.gas.check.bean.CheckDictionaryBean_address;
import com.draledor.gas.check.bean.CheckPlanBean;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.bean.MessageEvent;
import com.draledor.gas.check.bean.MeterBean;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.bean.ResultUploadBean;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.CheckUris;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.utils.SpinnerUtils;
import com.draledor.gas.check.views.MyLinearLayoutManager;
import com.draledor.gas.read.bean.QueryBean_meter;
import com.draledor.gas.read.bean.QueryBean_yh;
import com.luck.picture.lib.utils.ToastUtils;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 用户信息
 */

public class UserInfoFragment extends Fragment {


    @BindView(R.id.et_own_phone)
    EditText etOwnPhone;
    @BindView(R.id.et_tenant_name)
    EditText etTenantName;
    @BindView(R.id.et_tenant_phone)
    EditText etTenantPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_select_subsidy)
    TextView tvSelectSubsidy;
    @BindView(R.id.et_address_remark)
    EditText etAddressRemark;

    @BindView(R.id.et_building)
    EditText etBuilding;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_house)
    EditText etHouse;
    @BindView(R.id.tv_important)
    TextView tvImportant;
    @BindView(R.id.rv_list)
    RecyclerView rv;
    @BindView(R.id.tv_used_order)
    TextView tvUsedOrder;
    @BindView(R.id.et_own_name)
    EditText etOwnName;
    /**
     * getInstance and newInstance both use this field. newInstance always replaces it, while
     * getInstance only creates a fragment when the field is null, so getInstance returns the
     * fragment that newInstance built most recently.
     */
    private static UserInfoFragment fragment;
    /**
     * initRv replaces this adapter each time it runs, and onActivityResult calls
     * notifyDataSetChanged on it after a scan changes a meter.
     */
    public  MeterInfoAdapter_show adapter;
    /**
     * The adapter is given this same list object, so item-click positions and the saved METER_ITEM
     * position in onActivityResult both index into it; initMeterList clears it and refills it.
     */
    private List<MeterBean> list =  new ArrayList();//表具list
    @BindView(R.id.iv_blacklist)
    ImageView ivBlack;
    private BaseActivity baseActivity;
    @BindView(R.id.iv_call)
    ImageView ivCall;

    @BindView(R.id.tv_street)
    TextView tvStreet;
    @BindView(R.id.tv_village)
    TextView tvVillage;
    @BindView(R.id.et_phone_remark)
    EditText etPhoneRemark;

    /**
     * initAddress only replaces these lists when a dictionary lookup returns entries; an empty or
     * null lookup leaves the earlier contents in place.
     */
    private List<CheckDictionaryBean_address> streetList = new ArrayList<>();
    private List<CheckDictionaryBean_address> villageList = new ArrayList<>();

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_heating)
    TextView tvHeating;
    @BindView(R.id.tv_manager)
    TextView tvManage;
    /**
     * initAddress copies these from the customer row. area_last_name decides whether
     * setAddressInfo puts a village prefix before the address.
     */
    private String area_part_code = "",area_part_name = "",area_last_code = "",area_last_name = "";
    private int spinnerCount = 0;//spinner下拉框数量
    /**
     * The OkHttp callback in initMeterState writes these three fields from the first returned row,
     * and showMeterState reads them after the handler message. An sblx of "30" selects the amount
     * view instead of the money view.
     */
    String totalAmount = "";
    String totalMoney = "";
    String sblx = "";
    /**
     * Results from the meter-state request arrive on an OkHttp worker thread; this handler is
     * bound to the thread that created the fragment, so what=1 is how showMeterState gets back
     * onto the UI thread to build its dialog, unless the screen has been left meanwhile.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1 && isAdded()){
                showMeterState(totalAmount,totalMoney);
            }
        }

    };
    /**
     * Each edit to this field is written straight to the PlanDetailBean rows by the watcher that
     * initAddress adds.
     */
    @BindView(R.id.et_meter_read)
    EditText etMeterRead;

    /**
     * Creates the fragment lazily and caches it. Unlike newInstance, it sets no arguments bundle.
     */
    public static UserInfoFragment getInstance() {
        if (fragment == null) {
            fragment = new UserInfoFragment();
        }
        return fragment;
    }

    /**
     * Stores the bean in the arguments under "CheckPlanBean"; nothing in this class reads that
     * argument back.
     */
    public static UserInfoFragment newInstance(CheckPlanBean bean){
        fragment = new UserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CheckPlanBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userinfo, container, false);
        // The bind must come before initView, initMeterList and initCustomerPhoneEvent, because
        // all three set text or listeners on bound views.
        ButterKnife.bind(this, view);
        //注册event bus
        EventBus.getDefault().register(this);
        initView();
        initMeterList();
        initCustomerPhoneEvent();
        return view;
    }

    /**
     * Fills the street and village labels from the customer's stored codes and names and disables
     * them, so the area cannot be changed here. Building, unit and house stay editable, and any
     * edit to one of them rebuilds the address line.
     */
    private void initAddress(CustomerBean customerBean) {
        this.area_part_code = customerBean.getArea_part_code();
        this.area_part_name = customerBean.getArea_part_name();
        this.area_last_code = customerBean.getArea_last_code();
        this.area_last_name = customerBean.getArea_last_name();

        // "root" returns the top-level street entries; the village lookup below is keyed by the
        // street code.
        final List<CheckDictionaryBean_address> streets = SpinnerUtils.getSpinnerNormal_address("root");
        if (streets != null && streets.size() > 0){
            streetList.clear();
            streetList.addAll(streets);
        }

        tvStreet.setText(area_part_name);
        // The tag holds the code next to the displayed name.
        tvStreet.setTag(area_part_code);
        tvStreet.setEnabled(false);


        final List<CheckDictionaryBean_address> villages = SpinnerUtils.getSpinnerNormal_address(this.area_part_code);
        if (villages != null && villages.size() > 0) {
            villageList.clear();
            villageList.addAll(villages);
        }


        tvVillage.setText(area_last_name);
        tvVillage.setTag(area_last_code);
        tvVillage.setEnabled(false);


        // The isEmpty check turns a null value into "" before setText.
        etBuilding.setText(TextUtils.isEmpty(customerBean.getArea_block_name())? "" : customerBean.getArea_block_name());

        etUnit.setText(TextUtils.isEmpty(customerBean.getArea_unit_name())? "" : customerBean.getArea_unit_name());

        etHouse.setText(TextUtils.isEmpty(customerBean.getDoorplate())? "" : customerBean.getDoorplate());


        // The watchers are added after the setText calls above, so filling the fields does not run
        // setAddressInfo. etAddress keeps the stored address until the user edits building, unit
        // or house.
        etBuilding.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setAddressInfo();
            }
        });

        etUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setAddressInfo();
            }
        });

        etHouse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setAddressInfo();
            }
        });

        etMeterRead.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The new bean carries only the meter reading. updateAll applies it to the plan
                // detail rows whose code matches the saved plan_detail_code.
                PlanDetailBean planDetailBean = new PlanDetailBean();
                planDetailBean.setMETERREADNUM(s.toString());

                planDetailBean.updateAll("code = ?",PrefUtils.getString("plan_detail_code"));
            }
        });
    }


    /**
     * Builds the address as village-building-unit-house. When the village is missing or the
     * placeholder "请选择", its part and dash are dropped, e.g. "3-2-501" rather than "请选择-3-2-501".
     */
    private void setAddressInfo() {
        // Example: village "Elm", building "3", unit "2", house "501" gives "Elm-3-2-501". Blank
        // fields keep their dashes, so with no village and all three fields blank the result is
        // "--".
        String address = (area_last_name == null || area_last_name.equals("请选择") ? "" : area_last_name + "-") + etBuilding.getText().toString() + "-" + etUnit.getText().toString() + "-" + etHouse.getText().toString();
        etAddress.setText(address);
    }


    private void initMeterList() {
        list.clear();
        // The query filters by the current plan detail and customer codes from PrefUtils. The
        // clear above keeps a repeated call from duplicating rows.
        List<MeterBean> meterList = LitePal.where("plan_detail_code = ? and customer_code = ?",
                PrefUtils.getString("plan_detail_code"),PrefUtils.getString("customer_code")).find(MeterBean.class);
        list.addAll(meterList);
        initRv();
    }

    private void initRv() {
        // The adapter receives the same list reference, so a change to a MeterBean in list shows
        // once notifyDataSetChanged runs.
        adapter = new MeterInfoAdapter_show(getActivity(),R.layout.item_meter_info_show,list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(getActivity()));

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the shared list, and that meter's code becomes the gs
                // parameter of the state query.
                MeterBean bean = list.get(position);
                initMeterState(bean.getCode());
            }
        });
    }

    /**
     * Shows the fragment's loading dialog, then sends a GET with the token and meter code as query
     * parameters. The reply is parsed on an OkHttp worker thread into totalAmount, totalMoney and
     * sblx, and message 1 hands control to showMeterState on the UI thread.
     */
    private void initMeterState(String meterCode) {
        showLoading();
        // A new client is built on every tap; nothing is shared between requests.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // A host saved under Constants.BASE_HOST_READ takes priority; when it is empty, the
        // CheckUris default is used.
        String baseHost = TextUtils.isEmpty(PrefUtils.getString(Constants.BASE_HOST_READ)) ?
                CheckUris.BASE_HOST_READ : PrefUtils.getString(Constants.BASE_HOST_READ);
        Request request = new Request.Builder()
                .url(baseHost+"/GBOSS/HB_Sbzk/getSbzkListJson"+"?Token="+PrefUtils.getString("token")+"&gs="+meterCode)
                .get()
                .build();
        Call meterStateCall = okHttpClient.newCall(request);
        meterStateCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network-level failure closes the loading dialog and shows a toast; no dialog
                // follows.
                dismissLoading();
                ToastUtils.showToast(MApplication.getContext(), "获取表具信息失败");
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Closing the loading dialog first means it ends whatever the parse below finds.
                dismissLoading();
                // A non-2xx status closes loading without any message.
                if(response.isSuccessful()){
                    String body = response.body().string();
                    try {
                        JSONObject json_object = new JSONObject(body);
                        // The reply must be an object holding a ReturnMsg with a boolean State,
                        // plus a rows array. A missing key throws JSONException, which is only
                        // printed.
                        JSONObject returnMsg = json_object.getJSONObject("ReturnMsg");
                        boolean state = returnMsg.getBoolean("State");
                        if(state){
                            JSONArray json_rows = json_object.getJSONArray("rows");
                            // Only the first row is used. An empty rows array ends silently after
                            // loading closes.
                            if(json_rows != null && json_rows.length()>0)
                            {
                                JSONObject json_row = json_rows.getJSONObject(0);
                                totalAmount = json_row.getString("TOTAL_AMOUNT");
                                totalMoney = json_row.getString("THIS_MONEY");
                                sblx = json_row.getString("SBLX");
                                // The fields are assigned before the message is sent, so
                                // handleMessage on the UI thread reads the values from this reply.
                                handler.sendEmptyMessage(1);
                            }
                        }else {
                            ToastUtils.showToast(MApplication.getContext(),"未查询到表信息");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds a one-button dialog. Both text lines are filled, but only one is visible: the amount
     * for sblx "30", the money otherwise. The title changes to match. sblx is read from the field;
     * the two totals come in as parameters.
     */
    private void showMeterState(String totalAmount, String totalMoney) {
        View view = View.inflate(getActivity(), R.layout.dialog_meter_state, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .create();
        TextView tv_total_amount = view.findViewById(R.id.tv_total_amount);
        TextView tv_total_money = view.findViewById(R.id.tv_total_money);
        // Example: sblx "30" shows the cumulative quantity line; "10", null or "" shows the
        // cumulative money line.
        if(!TextUtils.isEmpty(sblx) && sblx.equals("30")){
            alertDialog.setTitle("累计购买量信息");
            tv_total_amount.setVisibility(View.VISIBLE);
            tv_total_money.setVisibility(View.GONE);
        }else {
            alertDialog.setTitle("累计购买金额信息");
            tv_total_amount.setVisibility(View.GONE);
            tv_total_money.setVisibility(View.VISIBLE);
        }
        tv_total_amount.setText("累计购买量: " + totalAmount);
        tv_total_money.setText("累计购买金额: " + totalMoney);

        alertDialog.show();
    }

    /**
     * Fills the form from the first customer row that matches the saved plan detail and customer
     * codes. With no match, the fields stay empty and the address, blacklist and important-spinner
     * setup is skipped, but the call and used-order listeners are still set.
     */
    private void initView() {
        // The host activity must be a BaseActivity, or this cast throws. Its loading dialog is
        // used in step one of the blacklist check.
        baseActivity = (BaseActivity) getActivity();
        List<CustomerBean> customerBeanList = LitePal.where("plan_detail_code = ? and code = ?",
                PrefUtils.getString("plan_detail_code"), PrefUtils.getString("customer_code")).find(CustomerBean.class);
        if(customerBeanList != null && customerBeanList.size()>0){
            CustomerBean customerBean = customerBeanList.get(0);

            etOwnName.setText(customerBean.getName());
            etOwnPhone.setText(customerBean.getPhone());
            tvImportant.setText(customerBean.getImportant_name());
            tvImportant.setTag(customerBean.getImportant_code());

            initSpinnerImportant(customerBean);//初始化重点用户下拉框
            etTenantName.setText(customerBean.getTenant_name());
            etTenantPhone.setText(customerBean.getTenant_phone());
            etAddress.setText(customerBean.getAddress());
            // A subsidy flag of "1" shows 是; any other value, null included, shows 否. The raw flag
            // goes into the tag, and onEvent saves the tag back.
            tvSelectSubsidy.setText(customerBean.getSubsidy_flag() != null && customerBean.getSubsidy_flag().equals("1") ? "是" : "否");
            tvSelectSubsidy.setTag(customerBean.getSubsidy_flag());
            etAddressRemark.setText(customerBean.getAddress_remark());

            // These three flags show 是 for any non-null value other than "0". For example, "2"
            // gives 是, while "0" or null gives 否.
            tvManage.setText(customerBean.getFlag_control() != null && !"0".equals(customerBean.getFlag_control()) ? "是" : "否");
            tvHeating.setText(customerBean.getFlag_subsidy() != null && !"0".equals(customerBean.getFlag_subsidy()) ? "是" : "否");
            tvAgreement.setText(customerBean.getFlag_contract() != null && !"0".equals(customerBean.getFlag_contract()) ? "是" : "否");

            // This runs after etAddress has been set from the stored address, and its watchers are
            // added later, so the stored address stays visible at first.
            initAddress(customerBean);

            initBlackList(customerBean);
        }

        initCallPhone();
        //已用订单号
        tvUsedOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list != null){
                    list.size();
                }

            }
        });
    }


    /**
     * The listener captures the customer bean loaded in initView, so its code is the one searched
     * on each tap.
     */
    private void initBlackList(final CustomerBean customerBean) {
        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearchBlackList(customerBean);

            }
        });
    }
    /**
     * 查找是否为黑名单用户
     */
    private void doSearchBlackList(CustomerBean customerBean) {
        // The network check comes before any loading dialog, so an offline tap only shows a toast.
        if (!CommonUtils.isNetworkConnected(MApplication.getContext())) {
            ToastUtils.showToast(MApplication.getContext(), "无网络连接！");
            return;
        }
        // Step one uses the activity's loading dialog. Step two also opens the fragment's own
        // dialog, and step two's success closes both.
        baseActivity.showLoading();
        String userCode = customerBean.getCode();
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString("token"));
        params.put("type", "HB_YONGHU");
        params.put("arg1", userCode);//客户编号
        params.put("arg2", "");
        params.put("arg3", "");
        params.put("arg4", "");
        // 请求数据
        RestClient_read.getClient().queryAll(params).enqueue(new MyCallBack<ArrayList<QueryBean_yh>>() {
            @Override
            public void onSuccess(retrofit2.Response<ResultBean<ArrayList<QueryBean_yh>>> response) {
                // A screen left before this reply has no activity to show the second step's loading on.
                if (!isAdded()) {
                    return;
                }
                // Only the first record's YHBH is used. An empty or null list closes loading and
                // reports a wrong user code.
                List<QueryBean_yh> list = response.body().getData();
                if (list != null && list.size() > 0) {
                    QueryBean_yh bean = list.get(0);
                    String yhbh = bean.getYHBH();
                    doRequestMeterData(yhbh);
                }else {
                    baseActivity.dismissLoading();
                    ToastUtils.showToast(MApplication.getContext(), "用户编号有误，请联系管理员！");
                }
            }

            @Override
            public void onFail(retrofit2.Response<ResultBean<ArrayList<QueryBean_yh>>> response) {
                baseActivity.dismissLoading();
                // The message shown comes from the error body's ResultBean.
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }

    // 查询表数据
    private void doRequestMeterData(String yhbh) {
        // Step two of the blacklist check is the HB_SBZKS query keyed by the YHBH from step one.
        // Its first record's HMDBZ flag decides the result.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString("token"));
        params.put("type", "HB_SBZKS");
        params.put("arg1", yhbh);// 用户编号
        params.put("arg2", "");
        params.put("arg3", "");
        params.put("arg4", "");
        // 请求数据
        RestClient_read.getClient().queryMeter(params).enqueue(new MyCallBack<ArrayList<QueryBean_meter>>() {
            @Override
            public void onSuccess(retrofit2.Response<ResultBean<ArrayList<QueryBean_meter>>> response) {
                dismissLoading();
                // Both dialogs close here: the fragment's own one from above and the activity's
                // one from step one.
                baseActivity.dismissLoading();
                List<QueryBean_meter> meterList = response.body().getData();
                if (meterList != null && meterList.size() > 0) {
                    QueryBean_meter bean_meter = meterList.get(0);
                    String hmdbz = bean_meter.getHMDBZ();
                    // Any non-empty HMDBZ other than "0" counts as blacklisted. For example, "1"
                    // swaps the icon and turns the owner name red, while "" or "0" only shows
                    // "正常用户". The red mark is not saved anywhere.
                    if(!TextUtils.isEmpty(hmdbz) && !("0".equals(hmdbz))){
                        ToastUtils.showToast(MApplication.getContext(), "黑名单用户！！！");
                        ivBlack.setImageResource(R.drawable.blackuser_2);
                        etOwnName.setTextColor(etOwnName.getResources().getColor(R.color.red));
                    }else {
                        ToastUtils.showToast(MApplication.getContext(), "正常用户");
                    }
                }else {
                    ToastUtils.showToast(MApplication.getContext(), "未查询到相关数据，请联系管理员！");
                }
            }

            @Override
            public void onFail(retrofit2.Response<ResultBean<ArrayList<QueryBean_meter>>> response) {
                dismissLoading();
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
            }
        });
    }

    /**
     * initSpinnerImportant fills this list from the "important" dictionary entries.
     */
    private List<CheckDictionaryBean> listSpinner = new ArrayList<>();
    private String important_code = "";
    private String important_name = "";

    /**
     * Reloads the "important" dictionary into listSpinner, clearing it first so repeated calls do
     * not duplicate entries. It sets the tag again only when the customer has a code, so a blank
     * code leaves the tag from initView.
     */
    private void initSpinnerImportant(final CustomerBean customerBean) {
        if(listSpinner.size() > 0){
            listSpinner.clear();
        }
        List<CheckDictionaryBean> list = SpinnerUtils.selectSpinnerData("important",false);
        listSpinner.addAll(list);
        String important_code = customerBean.getImportant_code();
        if(!TextUtils.isEmpty(important_code)){
            tvImportant.setTag(important_code);
        }

    }

    private void initCallPhone() {
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is read at tap time, so an edited number is dialled, and an empty one
                // does nothing.
                if(TextUtils.isEmpty(etOwnPhone.getText().toString())){
                    return;
                }
                Intent phoneIntent = new Intent(
                        "android.intent.action.DIAL",
                        Uri.parse("tel:"
                                + etOwnPhone.getText().toString()));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without the CALL_PHONE grant, the tap returns without opening the dialer.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(phoneIntent);
            }
        });
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        Log.i("kkk","收到消息");
            // This save runs on the main thread when a MessageEvent arrives. It copies the current
            // form values into the customer row, updates every row that matches the plan detail
            // and customer codes, and then leaves the screen. With no matching row, it only shows
            // a toast and nothing is saved.
            String ownPhone = etOwnPhone.getText().toString();
            String tenantPhone = etTenantPhone.getText().toString();

            List<CustomerBean> customerList = LitePal.where("plan_detail_code = ? and code = ?",
                    PrefUtils.getString("plan_detail_code"), PrefUtils.getString("customer_code")).find(CustomerBean.class);

            if(customerList != null && customerList.size() > 0){
                CustomerBean customerBean = customerList.get(0);
                customerBean.setName(etOwnName.getText().toString());//用户名称
                customerBean.setPhone(ownPhone);//用户电话
                customerBean.setTenant_name(etTenantName.getText().toString());
                customerBean.setTenant_phone(tenantPhone);
                // The tag holds the raw subsidy flag set in initView; a null tag is saved as "".
                customerBean.setSubsidy_flag(tvSelectSubsidy.getTag() != null ? tvSelectSubsidy.getTag().toString() : "");
                customerBean.setAddress_remark(etAddressRemark.getText().toString());
                customerBean.setArea_block_name(etBuilding.getText().toString());
                customerBean.setArea_unit_name(etUnit.getText().toString());
                customerBean.setDoorplate(etHouse.getText().toString());
                // etAddress holds either the stored address or the one setAddressInfo rebuilt from
                // the edited fields.
                customerBean.setAddress(etAddress.getText().toString());
                customerBean.updateAll("plan_detail_code = ? and code = ?",
                        PrefUtils.getString("plan_detail_code"), PrefUtils.getString("customer_code"));

                // The ResultUploadBean carries the event's album flag and is posted before finish,
                // so subscribers receive it while this screen closes.
                EventBus.getDefault().post(new ResultUploadBean(event.isAlbum()));
                getActivity().finish();//关闭页面
            }else {
                ToastUtils.showToast(getActivity(), "安检数据存在错误，请重新安检！");
            }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //反注册event bus
        EventBus.getDefault().unregister(this);
    }

    //接收扫描二维码传来的信息
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a scan result. result_type 1 carries a steel number for the meter at the saved
        // METER_ITEM position, and result_type 2 means decoding failed. A null Intent or null
        // extras ends here with no message.
        super.onActivityResult(requestCode, resultCode, data);

        if( requestCode == Constants.REQUEST_CODE && data != null){
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");//钢表编号
                // PrefUtils' METER_ITEM value is used as a position in list; a value outside
                // 0..size-1 throws IndexOutOfBoundsException.
                MeterBean meterBean = list.get(PrefUtils.getInt(Constants.METER_ITEM));
                meterBean.setSteel_number(result);
                // The update is keyed by this meter's code and plan detail code, so only its rows
                // change, and notifyDataSetChanged then redraws the same list object.
                meterBean.updateAll("code = ? and plan_detail_code = ?",meterBean.getCode(),meterBean.getPlan_detail_code());
                adapter.notifyDataSetChanged();
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void initCustomerPhoneEvent() {
        // This watcher is added after initView has filled the phone, so the initial fill writes
        // nothing; every later edit saves the phone right away, separate from the save in onEvent.
        etOwnPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // This runs on every keystroke; with no customer row there is nothing to save.
            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                Log.i("info","onTextChanged() returned: " + "2222");
                // findFirst returns null when no row matches, which the check below handles.
                CustomerBean customerBean = LitePal.where("plan_detail_code = ? and code = ?",
                        PrefUtils.getString("plan_detail_code"), PrefUtils.getString("customer_code")).findFirst(CustomerBean.class);
                if (customerBean == null) {
                    return;
                }
                customerBean.setPhone(phone);
                // The new phone goes to every row matching both codes, not only the row that was
                // found.
                customerBean.updateAll("plan_detail_code = ? and code = ?",
                        PrefUtils.getString("plan_detail_code"), PrefUtils.getString("customer_code"));
            }
        });
    }


    //此变量作为属性声明，便于操控（终止）
    private SpotsDialog mDialog;


    public void showLoading() {
        // The dialog is created once, against the current activity, and reused afterwards.
        if (mDialog == null) {
            mDialog = new SpotsDialog(getActivity(), "loading....");
        }

        // The isShowing check means repeated calls do not stack dialogs; both network flows call
        // this before their requests.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    /**
     * 隐藏进度条
     */
    public void dismissLoading() {
        // When the dialog was never created or is already hidden, nothing happens.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loading dialog still showing when the fragment is destroyed, such as after finish
        // during a request, is closed here.
        dismissLoading();
    }


}
