/*
 * Holds the tv_2 text view of a row, looked up once when the holder is created.
 */
package com.draledor.gas.check.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;

public class ViewHolderType_2 extends RecyclerView.ViewHolder {
    TextView tv_2;

    public ViewHolderType_2(View itemView) {
        super(itemView);
        this.tv_2 = itemView.findViewById(R.id.tv_2);
    }
}
