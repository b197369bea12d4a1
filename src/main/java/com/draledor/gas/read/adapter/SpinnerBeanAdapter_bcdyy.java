/*
 * Fixes DictSpinnerAdapter to DictInfoBean_bcdyy entries, so callers can name the adapter by its
 * catalog type.
 */
package com.draledor.gas.read.adapter;

import android.content.Context;

import com.draledor.gas.read.bean.DictInfoBean_bcdyy;

import java.util.List;

public class SpinnerBeanAdapter_bcdyy extends DictSpinnerAdapter<DictInfoBean_bcdyy> {

    public SpinnerBeanAdapter_bcdyy(Context context, List<DictInfoBean_bcdyy> list) {
        super(context, list);
    }
}
