/*
 * Holds the rb_item radio button of a row, looked up once when the holder is created.
 */
package com.draledor.gas.check.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;

public class ViewHolderType_item_radio extends RecyclerView.ViewHolder {
    RadioButton rb;
    public ViewHolderType_item_radio(final View itemView) {
        super(itemView);
        rb = itemView.findViewById(R.id.rb_item);
    }
}
