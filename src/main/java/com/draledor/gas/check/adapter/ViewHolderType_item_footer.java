/*
 * Wraps a footer row's view without looking up any of its children.
 */
package com.draledor.gas.check.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderType_item_footer extends RecyclerView.ViewHolder {
   public ViewHolderType_item_footer(final View itemView) {
        super(itemView);
    }
}
