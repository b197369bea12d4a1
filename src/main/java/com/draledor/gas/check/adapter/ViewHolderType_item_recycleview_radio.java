/*
 * Holds a row whose content is a nested RecyclerView found by the rv id.
 */
package com.draledor.gas.check.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;

public class ViewHolderType_item_recycleview_radio extends RecyclerView.ViewHolder {
    RecyclerView rv;
    public ViewHolderType_item_recycleview_radio(View itemView) {
        super(itemView);
        rv = itemView.findViewById(R.id.rv);
    }
}
