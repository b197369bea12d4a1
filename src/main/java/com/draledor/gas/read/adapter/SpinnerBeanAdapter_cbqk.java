/*
 * Fixes DictSpinnerAdapter to DictInfoBean_cbqk entries, so callers can name the adapter by its
 * catalog type.
 */
package com.draledor.gas.read.adapter;

import android.content.Context;

import com.draledor.gas.read.bean.DictInfoBean_cbqk;

import java.util.List;

public class SpinnerBeanAdapter_cbqk extends DictSpinnerAdapter<DictInfoBean_cbqk> {

    public SpinnerBeanAdapter_cbqk(Context context, List<DictInfoBean_cbqk> list) {
        super(context, list);
    }
}
