/*
 * Passes the context straight to LinearLayoutManager, which defaults to a vertical list, and adds
 * nothing.
 */
package com.draledor.gas.check.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
