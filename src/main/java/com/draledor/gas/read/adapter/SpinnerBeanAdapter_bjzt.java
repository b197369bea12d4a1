/*
 * Fixes DictSpinnerAdapter to DictInfoBean_bjzt entries, so callers can name the adapter by its
 * catalog type.
 */
package com.draledor.gas.read.adapter;

import android.content.Context;

import com.draledor.gas.read.bean.DictInfoBean_bjzt;

import java.util.List;

public class SpinnerBeanAdapter_bjzt extends DictSpinnerAdapter<DictInfoBean_bjzt> {

    public SpinnerBeanAdapter_bjzt(Context context, List<DictInfoBean_bjzt> list) {
        super(context, list);
    }
}
