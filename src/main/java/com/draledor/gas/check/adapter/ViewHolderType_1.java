/*
 * Holds the tv_1 text view of a row, looked up once when the holder is created.
 */
package com.draledor.gas.check.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;

public class ViewHolderType_1 extends RecyclerView.ViewHolder {
    TextView tv_1;

    public ViewHolderType_1(View itemView) {
        super(itemView);
        this.tv_1 = itemView.findViewById(R.id.tv_1);
    }
}
