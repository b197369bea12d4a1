/*
 * A GridLayoutManager subclass that passes span count, orientation and the reverse flag straight
 * to the superclass and adds no behavior of its own.
 */
package com.draledor.gas.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
