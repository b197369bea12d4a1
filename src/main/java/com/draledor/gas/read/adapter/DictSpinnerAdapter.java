package com.draledor.gas.read.adapter;

import android.content.Context;

import com.draledor.gas.base.adapter.TextSpinnerAdapter;
import com.draledor.gas.read.bean.DictInfoBean_common;

import java.util.List;

/**
 * Spinner adapter over dictionary entries: each row shows the entry's value, getItem returns the entry.
 */
public class DictSpinnerAdapter<T extends DictInfoBean_common> extends TextSpinnerAdapter<T> {

    public DictSpinnerAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /**
     * Only the value is shown; two entries with the same value look identical in the spinner.
     */
    @Override
    protected String text(T item) {
        return item.getValue();
    }
}
