/*
 * Fixes DictSpinnerAdapter to DictInfoBean_sffs entries, so callers can name the adapter by its
 * catalog type.
 */
package com.draledor.gas.read.adapter;

import android.content.Context;

import com.draledor.gas.read.bean.DictInfoBean_sffs;

import java.util.List;

public class SpinnerBeanAdapter_sffs extends DictSpinnerAdapter<DictInfoBean_sffs> {

    public SpinnerBeanAdapter_sffs(Context context, List<DictInfoBean_sffs> list) {
        super(context, list);
    }
}
