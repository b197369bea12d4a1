/*
 * Holds the ck_item checkbox of a row, plus an isSelect flag that is stored separately from the
 * checkbox's own checked state.
 */
package com.draledor.gas.check.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;

public class ViewHolderType_item_check extends RecyclerView.ViewHolder {
   CheckBox ck;
   boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public ViewHolderType_item_check(View itemView) {
        super(itemView);
        ck = itemView.findViewById(R.id.ck_item);
    }
}
