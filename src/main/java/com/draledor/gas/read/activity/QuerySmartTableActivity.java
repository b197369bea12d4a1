/*
 * Shows one kind of customer record history in a SmartTable, chosen by the "query_type" intent
 * extra. initView reads that extra and "gs", then doRequestQueryData dispatches to one of eleven
 * request methods. Each request method builds the same five-key parameter map with its own "type"
 * code and enqueues a RestClient_read call. On success it rewrites the coded fields of every
 * returned row through CommonUtils.getDict_value and hands the list to the table. A null or empty
 * row list shows a no-data toast instead, and a failure shows the server message;
 * toDisplayText_huanbiao holds the replacement-row conversion as a static, package-visible helper.
 */
package com.draledor.gas.read.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.draledor.gas.MApplication;
import com.draledor.gas.R;
import com.draledor.gas.base.activity.BaseActivity;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.check.net.MyCallBack;
import com.draledor.gas.check.net.RestClient_read;
import com.draledor.gas.check.utils.CommonUtils;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.read.bean.QueryBean_bufei;
import com.draledor.gas.read.bean.QueryBean_buqi;
import com.draledor.gas.read.bean.QueryBean_caozuo;
import com.draledor.gas.read.bean.QueryBean_chaobiao;
import com.draledor.gas.read.bean.QueryBean_huanbiao;
import com.draledor.gas.read.bean.QueryBean_huanbiao_base;
import com.draledor.gas.read.bean.QueryBean_jiaofei;
import com.draledor.gas.read.bean.QueryBean_shebei;
import com.draledor.gas.read.bean.QueryBean_tuifei;
import com.draledor.gas.read.bean.QueryBean_yuexiugai;
import com.draledor.gas.read.bean.QueryBean_zengqi;
import com.draledor.gas.read.bean.QueryBean_zhangdan;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Work starts in initView and finishes asynchronously in the request callbacks, which run after
 * initView has returned.
 */
public class QuerySmartTableActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from the layout set in setContent; they must be bound before
     * initView runs, or the calls there would hit null fields.
     */
    @BindView(R.id.table)
    SmartTable table;
    @BindView(R.id.iv_left)
    ImageButton ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read once in initView; only the eleven Chinese labels listed in doRequestQueryData start a
     * request.
     */
    private String queryType;
    /**
     * Sent as arg1 by every request except the 附属设备 one; kept in a field so each doRequest_ method
     * can read it without parameters.
     */
    private String gs;

    /**
     * Supplies the layout that holds the table, back button and title bound above.
     */
    @Override
    public void setContent() {
        setContentView(R.layout.activity_smart_table);
    }

    /**
     * Shows the back button, sets the fixed title, captures both extras and then starts the single
     * request for this screen; the extras must be stored before doRequestQueryData, because its
     * switch and the request maps read these fields.
     */
    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("综合查询");

        queryType = getIntent().getStringExtra("query_type");
        gs = getIntent().getStringExtra("gs");

        // Called last so the switch sees the query type just read.
        doRequestQueryData();
    }

    /**
     * Left empty: the network call is started from initView instead, once the query type is known.
     */
    @Override
    public void initNet() {
    }

    /**
     * Bound to the back button made visible in initView; it only finishes the activity.
     */
    @OnClick({R.id.iv_left})
    public void onClick() {
        finish();
    }

    /**
     * The label must match a case exactly; a value matching none starts no request, shows no
     * loading indicator and leaves the table empty.
     */
    private void doRequestQueryData() {
        switch (queryType) {
            case "账单":
                doRequest_zhangdan();
                break;
            case "交费":
                doRequest_jiaofei();
                break;
            case "退费":
                doRequest_tuifei();
                break;
            case "补气":
                doRequest_buqi();
                break;
            case "补费":
                doRequest_bufei();
                break;
            case "操作":
                doRequest_caozuo();
                break;
            case "抄表":
                doRequest_chaobiao();
                break;
            case "换表":
                doRequest_huanbiao();
                break;
            case "余额":
                doRequest_yue();
                break;
            case "赠气":
                doRequest_zengqi();
                break;
            case "附属设备":
                doRequest_shebei();
                break;
        }
    }

    //附属设备
    private void doRequest_shebei() {
        // The indicator is shown before enqueueing; both callback methods below dismiss it, so a
        // filled table, an empty result and a failure all clear it.
        showLoading();

        // Parameter shape shared by every query: the stored token, a "type" code that picks the
        // query on the server, arg1 carrying the key, and arg2 to arg4 sent as empty strings
        // rather than left out.
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("type", "HB_OTHERSB");
        // Unlike the other queries, this one keys on the "sid" extra, read straight from the
        // intent at call time rather than from the gs field.
        map.put("arg1", getIntent().getStringExtra("sid"));
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");
        // enqueue returns at once; the callback receives the ResultBean wrapper, whose data is the
        // row list.
        RestClient_read.getClient().query_shebei(map).enqueue(new MyCallBack<ArrayList<QueryBean_shebei>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<QueryBean_shebei>>> response) {
                // Dismissed before the empty check so the indicator also clears on the early
                // no-data return.
                dismissLoading();
                // getData() unwraps the ResultBean; for this query the payload is the row list
                // itself.
                ArrayList<QueryBean_shebei> rows = response.body().getData();
                // Null and empty lists are treated alike: a toast appears and setData is never
                // called, so the table shows nothing for this screen.
                if (rows == null || rows.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                    return;
                }

                // Rows are converted in place: each coded field is read, passed with a dictionary
                // name to CommonUtils.getDict_value, and the result is written back into the same
                // bean.
                for (int i = 0; i < rows.size(); i++) {
                    QueryBean_shebei queryBean_shebei = rows.get(i);
                    queryBean_shebei.setOPTID(CommonUtils.getDict_value(queryBean_shebei.getOPTID(), "yonghuxxb"));
                    queryBean_shebei.setYYZD(CommonUtils.getDict_value(queryBean_shebei.getYYZD(), "yyzd"));
                }
                // setData runs only after the loop, so the table never receives half-converted
                // rows.
                table.setData(rows);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<QueryBean_shebei>>> response) {
                // The message comes from the ResultBean in the failed response's body; the loading
                // indicator is cleared after the toast.
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    //赠气
    private void doRequest_zengqi() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("type", "HB_RNBTBQ");
        // From here on, every query passes the gs extra as arg1.
        map.put("arg1", gs);
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");
        RestClient_read.getClient().query_zengqi(map).enqueue(new MyCallBack<ArrayList<QueryBean_zengqi>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<QueryBean_zengqi>>> response) {
                dismissLoading();
                ArrayList<QueryBean_zengqi> rows = response.body().getData();
                if (rows == null || rows.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                    return;
                }

                for (int i = 0; i < rows.size(); i++) {
                    QueryBean_zengqi queryBean_zengqi = rows.get(i);
                    // The operator column here is ZS_OPTID rather than OPTID, but it is resolved
                    // against the same "yonghuxxb" dictionary as the other operator columns.
                    queryBean_zengqi.setZS_OPTID(CommonUtils.getDict_value(queryBean_zengqi.getZS_OPTID(), "yonghuxxb"));
                    queryBean_zengqi.setYYZD(CommonUtils.getDict_value(queryBean_zengqi.getYYZD(), "yyzd"));
                }
                table.setData(rows);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<QueryBean_zengqi>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    //余额修改
    private void doRequest_yue() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        // The rows get the same OPTID and YYZD lookups as the 附属设备 query.
        map.put("type", "HB_YUE_TSF");
        map.put("arg1", gs);
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");
        RestClient_read.getClient().query_yuexiugai(map).enqueue(new MyCallBack<ArrayList<QueryBean_yuexiugai>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<QueryBean_yuexiugai>>> response) {
                dismissLoading();
                ArrayList<QueryBean_yuexiugai> rows = response.body().getData();
                if (rows == null || rows.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                    return;
                }

                for (int i = 0; i < rows.size(); i++) {
                    QueryBean_yuexiugai queryBean_yuexiugai = rows.get(i);
                    queryBean_yuexiugai.setOPTID(CommonUtils.getDict_value(queryBean_yuexiugai.getOPTID(), "yonghuxxb"));
                    queryBean_yuexiugai.setYYZD(CommonUtils.getDict_value(queryBean_yuexiugai.getYYZD(), "yyzd"));
                }
                table.setData(rows);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<QueryBean_yuexiugai>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    //换表
    private void doRequest_huanbiao() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("type", "HB_SBZK_REPLACE");
        map.put("arg1", gs);
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");
        // This endpoint wraps its rows in QueryBean_huanbiao_base, so the callback's type
        // parameter is that wrapper rather than a list.
        RestClient_read.getClient().query_huanbiao(map).enqueue(new MyCallBack<QueryBean_huanbiao_base>() {
            @Override
            public void onSuccess(Response<ResultBean<QueryBean_huanbiao_base>> response) {
                dismissLoading();
                // The rows come from getRows() on the wrapper, one level deeper than the other
                // queries' getData().
                List<QueryBean_huanbiao> rows = response.body().getData().getRows();
                if (rows == null || rows.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                    return;
                }

                // Conversion goes through the shared static helper, which mutates this same list
                // before it is shown.
                toDisplayText_huanbiao(rows);
                table.setData(rows);
            }

            @Override
            public void onFail(Response<ResultBean<QueryBean_huanbiao_base>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    //抄表
    private void doRequest_chaobiao() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("type", "HB_SC");
        map.put("arg1", gs);
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");
        RestClient_read.getClient().query_chaobiao(map).enqueue(new MyCallBack<ArrayList<QueryBean_chaobiao>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<QueryBean_chaobiao>>> response) {
                dismissLoading();
                ArrayList<QueryBean_chaobiao> rows = response.body().getData();
                if (rows == null || rows.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                    return;
                }

                for (int i = 0; i < rows.size(); i++) {
                    QueryBean_chaobiao queryBean_chaobiao = rows.get(i);
                    // STATE is looked up in the "meterReadingState" dictionary.
                    queryBean_chaobiao.setSTATE(CommonUtils.getDict_value(queryBean_chaobiao.getSTATE(), "meterReadingState"));
                    String bb = queryBean_chaobiao.getBB();
                    // BB is split on "-" and only the first segment is tested: "I-3" gives
                    // ["I","3"], so the row shows 出单, and a plain "I" with no dash also gives 出单;
                    // any other first segment, such as "N-3", shows 不出单.
                    boolean billed = "I".equals(bb.split("-")[0]);
                    queryBean_chaobiao.setBB(billed ? "出单" : "不出单");
                    queryBean_chaobiao.setSHOPTID(CommonUtils.getDict_value(queryBean_chaobiao.getSHOPTID(), "yonghuxxb"));
                }
                table.setData(rows);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<QueryBean_chaobiao>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    //操作
    private void doRequest_caozuo() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("type", "HB_ICCARD_OPERATION");
        map.put("arg1", gs);
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");
        RestClient_read.getClient().query_caozuo(map).enqueue(new MyCallBack<ArrayList<QueryBean_caozuo>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<QueryBean_caozuo>>> response) {
                dismissLoading();
                ArrayList<QueryBean_caozuo> rows = response.body().getData();
                if (rows == null || rows.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                    return;
                }

                for (int i = 0; i < rows.size(); i++) {
                    QueryBean_caozuo queryBean_caozuo = rows.get(i);
                    // TYPE uses the "kczlx" dictionary and PERSON the "yonghuxxb" operator
                    // dictionary, so three columns change here instead of two.
                    queryBean_caozuo.setTYPE(CommonUtils.getDict_value(queryBean_caozuo.getTYPE(), "kczlx"));
                    queryBean_caozuo.setPERSON(CommonUtils.getDict_value(queryBean_caozuo.getPERSON(), "yonghuxxb"));
                    queryBean_caozuo.setYYZD(CommonUtils.getDict_value(queryBean_caozuo.getYYZD(), "yyzd"));
                }
                table.setData(rows);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<QueryBean_caozuo>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    //补费
    private void doRequest_bufei() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("type", "HB_ICCARD_BUFEI");
        map.put("arg1", gs);
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");
        RestClient_read.getClient().query_bufei(map).enqueue(new MyCallBack<ArrayList<QueryBean_bufei>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<QueryBean_bufei>>> response) {
                dismissLoading();
                ArrayList<QueryBean_bufei> rows = response.body().getData();
                if (rows == null || rows.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                    return;
                }

                for (int i = 0; i < rows.size(); i++) {
                    QueryBean_bufei queryBean_bufei = rows.get(i);
                    // TYPE and USE_NATURE are captured into locals before the setters run, so each
                    // field's code is read before its converted value overwrites it.
                    String type = queryBean_bufei.getTYPE();
                    String use_nature = queryBean_bufei.getUSE_NATURE();
                    // "sqType" serves TYPE and "djkfl" serves USE_NATURE; the same "djkfl"
                    // dictionary also converts DJFL in the 账单 and 换表 rows.
                    queryBean_bufei.setTYPE(CommonUtils.getDict_value(type, "sqType"));
                    queryBean_bufei.setUSE_NATURE(CommonUtils.getDict_value(use_nature, "djkfl"));
                    queryBean_bufei.setCREATE_PERSON(CommonUtils.getDict_value(queryBean_bufei.getCREATE_PERSON(), "yonghuxxb"));
                    queryBean_bufei.setYYZD(CommonUtils.getDict_value(queryBean_bufei.getYYZD(), "yyzd"));
                }
                table.setData(rows);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<QueryBean_bufei>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    //补气
    private void doRequest_buqi() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("type", "HB_ICCARD_BUQI");
        map.put("arg1", gs);
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");
        RestClient_read.getClient().query_buqi(map).enqueue(new MyCallBack<ArrayList<QueryBean_buqi>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<QueryBean_buqi>>> response) {
                dismissLoading();
                ArrayList<QueryBean_buqi> rows = response.body().getData();
                if (rows == null || rows.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                    return;
                }

                for (int i = 0; i < rows.size(); i++) {
                    QueryBean_buqi queryBean_buqi = rows.get(i);
                    String type = queryBean_buqi.getTYPE();
                    String state = queryBean_buqi.getSTATE();
                    queryBean_buqi.setTYPE(CommonUtils.getDict_value(type, "sqType"));
                    // STATE here resolves through "iccardBillState", unlike the 抄表 STATE, which
                    // uses "meterReadingState".
                    queryBean_buqi.setSTATE(CommonUtils.getDict_value(state, "iccardBillState"));
                    queryBean_buqi.setCREATE_PERSON(CommonUtils.getDict_value(queryBean_buqi.getCREATE_PERSON(), "yonghuxxb"));
                    queryBean_buqi.setYYZD(CommonUtils.getDict_value(queryBean_buqi.getYYZD(), "yyzd"));
                }
                table.setData(rows);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<QueryBean_buqi>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    //账单
    private void doRequest_zhangdan() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        // The bill query uses the code FP_DZ; every other type code in this class begins with HB_.
        map.put("type", "FP_DZ");
        map.put("arg1", gs);
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");
        RestClient_read.getClient().query_zhangdan(map).enqueue(new MyCallBack<ArrayList<QueryBean_zhangdan>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<QueryBean_zhangdan>>> response) {
                dismissLoading();
                ArrayList<QueryBean_zhangdan> rows = response.body().getData();
                if (rows == null || rows.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                    return;
                }

                for (int i = 0; i < rows.size(); i++) {
                    QueryBean_zhangdan queryBean_zhangdan = rows.get(i);
                    // All four codes are read before any setter runs, so each conversion below
                    // starts from the server value.
                    String sblx_bean_zhangdan = queryBean_zhangdan.getSBLX();
                    String jffs_bean_zhangdan = queryBean_zhangdan.getJFFS();
                    String djfl_bean_zhangdan = queryBean_zhangdan.getDJFL();
                    String charge_state_bean_zhangdan = queryBean_zhangdan.getCHARGE_STATE();
                    queryBean_zhangdan.setSBLX(CommonUtils.getDict_value(sblx_bean_zhangdan, "sblx"));
                    queryBean_zhangdan.setJFFS(CommonUtils.getDict_value(jffs_bean_zhangdan, "fkfs"));
                    queryBean_zhangdan.setDJFL(CommonUtils.getDict_value(djfl_bean_zhangdan, "djkfl"));
                    // CHARGE_STATE is not looked up in a dictionary: exactly "0" shows 正常, and any
                    // other value, including null or "1", shows 作废.
                    queryBean_zhangdan.setCHARGE_STATE(("0".equals(charge_state_bean_zhangdan)) ? "正常" : "作废");
                    queryBean_zhangdan.setZS_OPTID(CommonUtils.getDict_value(queryBean_zhangdan.getZS_OPTID(), "yonghuxxb"));
                    queryBean_zhangdan.setYYZD(CommonUtils.getDict_value(queryBean_zhangdan.getYYZD(), "yyzd"));
                }
                table.setData(rows);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<QueryBean_zhangdan>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    //退费
    private void doRequest_tuifei() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("type", "HB_JFJL_TSF");
        map.put("arg1", gs);
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");
        RestClient_read.getClient().query_tuifei(map).enqueue(new MyCallBack<ArrayList<QueryBean_tuifei>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<QueryBean_tuifei>>> response) {
                dismissLoading();
                ArrayList<QueryBean_tuifei> rows = response.body().getData();
                if (rows == null || rows.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                    return;
                }

                for (int i = 0; i < rows.size(); i++) {
                    QueryBean_tuifei queryBean_tuifei = rows.get(i);
                    queryBean_tuifei.setTSF_OPTID(CommonUtils.getDict_value(queryBean_tuifei.getTSF_OPTID(), "yonghuxxb"));
                    // BCTF is filled by copying BCJF for each row, with no dictionary lookup.
                    queryBean_tuifei.setBCTF(queryBean_tuifei.getBCJF());
                    queryBean_tuifei.setYYZD(CommonUtils.getDict_value(queryBean_tuifei.getYYZD(), "yyzd"));
                }
                table.setData(rows);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<QueryBean_tuifei>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    //交费
    private void doRequest_jiaofei() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString("token"));
        map.put("type", "HB_JFJL");
        map.put("arg1", gs);
        map.put("arg2", "");
        map.put("arg3", "");
        map.put("arg4", "");
        RestClient_read.getClient().query_jiaofei(map).enqueue(new MyCallBack<ArrayList<QueryBean_jiaofei>>() {
            @Override
            public void onSuccess(Response<ResultBean<ArrayList<QueryBean_jiaofei>>> response) {
                dismissLoading();
                ArrayList<QueryBean_jiaofei> rows = response.body().getData();
                if (rows == null || rows.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "暂无查询到相关数据！");
                    return;
                }

                for (int i = 0; i < rows.size(); i++) {
                    QueryBean_jiaofei queryBean_jiaofei = rows.get(i);
                    // TYPE uses "jfjlType" and JFFS uses "fkfs", the same dictionary that converts
                    // JFFS in the 账单 rows.
                    queryBean_jiaofei.setTYPE(CommonUtils.getDict_value(queryBean_jiaofei.getTYPE(), "jfjlType"));
                    queryBean_jiaofei.setJFFS(CommonUtils.getDict_value(queryBean_jiaofei.getJFFS(), "fkfs"));
                    queryBean_jiaofei.setZS_OPTID(CommonUtils.getDict_value(queryBean_jiaofei.getZS_OPTID(), "yonghuxxb"));
                    queryBean_jiaofei.setYYZD(CommonUtils.getDict_value(queryBean_jiaofei.getYYZD(), "yyzd"));
                }
                table.setData(rows);
            }

            @Override
            public void onFail(Response<ResultBean<ArrayList<QueryBean_jiaofei>>> response) {
                ToastUtils.showToast(MApplication.getContext(), response.body().getMessage());
                dismissLoading();
            }
        });
    }

    /**
     * 换表记录的字典值转换为显示文本（也用于 ReplaceQueryActivity）
     */
    static void toDisplayText_huanbiao(List<QueryBean_huanbiao> rows) {
        // Works in place on the caller's list and expects it to be non-null, as doRequest_huanbiao
        // ensures with its empty check before calling.
        for (int i = 0; i < rows.size(); i++) {
            QueryBean_huanbiao queryBean_huanbiao = rows.get(i);
            String hblx = queryBean_huanbiao.getHBLX();
            String sblx = queryBean_huanbiao.getSBLX();
            String newsblx = queryBean_huanbiao.getNEWSBLX();
            String djfl = queryBean_huanbiao.getDJFL();
            // AUDITSTATE arrives as a numeric string; it is parsed as a double and then truncated
            // by the int cast, so "1.0" becomes 1 and "2.9" becomes 2.
            double auditstate_num = Double.parseDouble(queryBean_huanbiao.getAUDITSTATE());
            int auditstate = (int) auditstate_num;
            //字典值转换为显示文本
            queryBean_huanbiao.setHBLX(CommonUtils.getDict_value(hblx, "hblx"));
            queryBean_huanbiao.setSBLX(CommonUtils.getDict_value(sblx, "sblx"));
            // Old and new meter types share the "sblx" dictionary.
            queryBean_huanbiao.setNEWSBLX(CommonUtils.getDict_value(newsblx, "sblx"));
            queryBean_huanbiao.setDJFL(CommonUtils.getDict_value(djfl, "djkfl"));

            // Only 0, 1 and 2 map to labels; any other value, such as 3, leaves AUDITSTATE as the
            // original server string.
            switch (auditstate) {
                case 0:
                    queryBean_huanbiao.setAUDITSTATE("新建");
                    break;
                case 1:
                    queryBean_huanbiao.setAUDITSTATE("已审核");
                    break;
                case 2:
                    queryBean_huanbiao.setAUDITSTATE("已作废");
                    break;
            }
        }
    }
}
