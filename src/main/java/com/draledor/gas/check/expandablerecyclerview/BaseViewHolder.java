/*
 * Common holder type letting one adapter create and bind both parent and child rows.
 */
package com.draledor.gas.check.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

}
