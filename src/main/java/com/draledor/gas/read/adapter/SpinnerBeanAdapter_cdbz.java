/*
 * Fixes DictSpinnerAdapter to DictInfoBean_cdbz entries, so callers can name the adapter by its
 * catalog type.
 */
package com.draledor.gas.read.adapter;

import android.content.Context;

import com.draledor.gas.read.bean.DictInfoBean_cdbz;

import java.util.List;

public class SpinnerBeanAdapter_cdbz extends DictSpinnerAdapter<DictInfoBean_cdbz> {

    public SpinnerBeanAdapter_cdbz(Context context, List<DictInfoBean_cdbz> list) {
        super(context, list);
    }
}
