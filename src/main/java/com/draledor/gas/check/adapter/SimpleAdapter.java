package com.draledor.gas.check.adapter;

import android.content.Context;

import java.util.List;

/**
 * BaseAdapter whose rows use the plain BaseViewHolder.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter<T, BaseViewHolder> {

    /**
     * Subclasses only supply convert; the list is used as given, not copied.
     */
    public SimpleAdapter(Context context, int layoutResId, List<T> datas) {
        super(context, layoutResId, datas);
    }
}
