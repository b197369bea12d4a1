package com.draledor.gas.check.adapter;

import android.content.Context;

import com.draledor.gas.base.adapter.TextSpinnerAdapter;
import com.draledor.gas.check.bean.CheckDictionaryBean;

import java.util.List;

/**
 * Spinner adapter over dictionary entries: each row shows the entry's name, getItem returns the entry.
 */
public class SpinnerBeanAdapter extends TextSpinnerAdapter<CheckDictionaryBean> {

    public SpinnerBeanAdapter(Context context, List<CheckDictionaryBean> list) {
        super(context, list);
    }

    @Override
    protected String text(CheckDictionaryBean item) {
        // A null name shows as an empty row, since TextView treats null text as empty.
        return item.getName();
    }
}
