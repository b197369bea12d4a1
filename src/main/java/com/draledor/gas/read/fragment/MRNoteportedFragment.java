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
import com.draledor.gas.read.adapter.MeterQueryAdapter;
import com.draledor.gas.read.bean.CustomerBean_pb;
import com.draledor.gas.read.bean.DictInfoBean_cbqk;
import com.draledor.gas.read.bean.MeterBean_pb;
import com.draledor.gas.read.bean.MeterQueryBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 未上报：本地已录入、尚未上传的普表抄表记录
 */
public class MRNoteportedFragment extends Fragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;

    List<MeterQueryBean.DataBean> dataBeanList = new ArrayList<>();
    private String mTitle;

    public static MRNoteportedFragment getInstance(String title) {
        MRNoteportedFragment sf = new MRNoteportedFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_query_list, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        rv.setAdapter(new MeterQueryAdapter(getActivity(), R.layout.item_query, dataBeanList));
        rv.setLayoutManager(new MyLinearLayoutManager(getActivity()));
    }

    private void initData() {
        dataBeanList.clear();
        fill(dataBeanList, "readMeterState = ?", "已录入");
    }

    /** Adds a row for each local 普表 meter that matches the condition, shared with the 已上报 tab. */
    static void fill(List<MeterQueryBean.DataBean> dataBeanList, String where, String value) {
        List<MeterBean_pb> meterList = LitePal.where(where, value).order("readMeterCode asc").find(MeterBean_pb.class);
        for (MeterBean_pb meter : meterList) {
            MeterQueryBean.DataBean dataBean = new MeterQueryBean.DataBean();
            dataBean.setMeterCode(meter.getCode());
            dataBean.setReadMeterCode(meter.getReadMeterCode());
            dataBean.setDate(meter.getReadMeterDate());
            CustomerBean_pb customer = LitePal.where("code = ?", meter.getCustomerCode()).findFirst(CustomerBean_pb.class);
            if (customer != null) {
                dataBean.setCustomerName(customer.getName());
                dataBean.setAddress(customer.getAddress());
            }
            dataBean.setLastMeterReadNum(meter.getLastMeterReadNum() + "");
            dataBean.setThisMeterReadNum(meter.getThisMeterReadNum() + "");
            String readMeterCase = meter.getReadMeterCase();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
