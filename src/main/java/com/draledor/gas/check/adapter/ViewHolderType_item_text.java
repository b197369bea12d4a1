/*
 * Holds the et_item edit text of a row, looked up once when the holder is created.
 */
package com.draledor.gas.check.adapter;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;

public class ViewHolderType_item_text extends RecyclerView.ViewHolder {
    EditText et;
    public ViewHolderType_item_text(View itemView) {
        super(itemView);
        et = itemView.findViewById(R.id.et_item);
    }
}
