/*
 * Shows, in a RecyclerView, the local 普表 meters picked by condition(), one row per meter read from
 * the LitePal database. onCreateView inflates the layout and binds rv, onActivityCreated then
 * fills dataBeanList before handing it to the adapter, and onDestroyView releases the binding.
 * Each row joins the meter with its customer and turns the reading-case code into its dictionary
 * text.
 */
package com.draledor.gas.read.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draledor.gas.R;
import com.draledor.gas.check.views.MyLinearLayoutManager;
import com.draledor.gas.read.adapter.BaseAdapter;
import com.draledor.gas.read.adapter.MeterQueryAdapter;
import com.draledor.gas.read.bean.CustomerBean_pb;
import com.draledor.gas.read.bean.DictInfoBean_cbqk;
import com.draledor.gas.read.bean.MeterBean_pb;
import com.draledor.gas.read.bean.MeterQueryBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MReportedFragment extends Fragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;

    /**
     * Created empty with the fragment. initData refills it each time the view is created.
     */
    List<MeterQueryBean.DataBean> dataBeanList = new ArrayList<>();
    String mTitle;

    /**
     * Sets mTitle directly on the new instance rather than through fragment arguments.
     */
    public static MReportedFragment getInstance(String title) {
        MReportedFragment sf = new MReportedFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_query_list, null);
        // ButterKnife fills rv from the inflated view; rv stays null until this runs, and unbinder
        // is kept so onDestroyView can release the binding.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rv is already bound when initRv uses it.
        initViews();
    }


    private void initViews() {
        initData();
        // initData must come first so the list is filled before the adapter wraps it.
        initRv();
    }

    /**
     * The local meters this tab lists, as a condition and its values: those whose readings were
     * uploaded and taken (a refused upload keeps localStatus 1 and stays 已录入).
     */
    String[] condition() {
        // Not private, so a subclass can override it to list another set of meters. Example: a
        // meter with localStatus "2" and any state other than "已录入" is listed; one with "2" and
        // "已录入" is not.
        return new String[]{"localStatus = ? and readMeterState != ?", "2", "已录入"};
    }

    /**
     * Lists a row for each local 普表 meter that matches the condition.
     */
    private void initData() {
        // Clearing first stops rows from doubling when the view is created again and this
        // fragment-held list is refilled.
        dataBeanList.clear();
        List<MeterBean_pb> meterList = LitePal.where(condition()).order("readMeterCode asc").find(MeterBean_pb.class);
        for (MeterBean_pb meter : meterList) {
            MeterQueryBean.DataBean dataBean = new MeterQueryBean.DataBean();
            dataBean.setMeterCode(meter.getCode());
            dataBean.setReadMeterCode(meter.getReadMeterCode());
            dataBean.setDate(meter.getReadMeterDate());
            // One extra query per meter; with no matching customer the row's name and address stay
            // unset instead of failing.
            CustomerBean_pb customer = LitePal.where("code = ?", meter.getCustomerCode()).findFirst(CustomerBean_pb.class);
            if (customer != null) {
                dataBean.setCustomerName(customer.getName());
                dataBean.setAddress(customer.getAddress());
            }
            // Concatenating with "" turns each numeric value into its text form for the row.
            dataBean.setLastMeterReadNum(meter.getLastMeterReadNum() + "");
            dataBean.setThisMeterReadNum(meter.getThisMeterReadNum() + "");
            String readMeterCase = meter.getReadMeterCase();
            // A null or empty code is passed through as is; otherwise the code is replaced by its
            // dictionary value, and an unknown code falls back to itself, so code "03" with no
            // DictInfoBean_cbqk entry still shows "03".
            if (!TextUtils.isEmpty(readMeterCase)) {
                DictInfoBean_cbqk cbqk = LitePal.where("code = ?", readMeterCase).findFirst(DictInfoBean_cbqk.class);
                readMeterCase = cbqk != null ? cbqk.getValue() : readMeterCase;
            }
            dataBean.setReadMeterCase(readMeterCase);
            dataBean.setReadMeterState(meter.getReadMeterState());
            dataBean.setBalance(meter.getBalance() + "");
            dataBean.setArrears(meter.getArrears() + "");
            dataBean.setDosage(meter.getDosage() + "");
            dataBean.setMoney(meter.getMoney() + "");
            dataBeanList.add(dataBean);
        }
    }

    private void initRv() {
        MeterQueryAdapter adapter = new MeterQueryAdapter(getActivity(), R.layout.item_query, dataBeanList);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings so the fragment keeps no reference to the destroyed view; rv
        // must not be used after this.
        unbinder.unbind();
    }

}
