/*
 * Holds the tv_3 text view of a row, looked up once when the holder is created.
 */
package com.draledor.gas.check.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;

public class ViewHolderType_3 extends RecyclerView.ViewHolder {
    TextView tv_3;

    public ViewHolderType_3(View itemView) {
        super(itemView);
        this.tv_3 = itemView.findViewById(R.id.tv_3);
    }
}
