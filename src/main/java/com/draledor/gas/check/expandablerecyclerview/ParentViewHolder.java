package com.draledor.gas.check.expandablerecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draledor.gas.check.bean.DataBean;

/**
 * Parent row (the row view is a TextView): shows parentTxt; a click shows or hides the child row below it.
 */
public class ParentViewHolder extends BaseViewHolder {

    public ParentViewHolder(Context context, View itemView) {
        super(itemView);
    }

    /**
     * The click listener is set again on every bind, so a recycled row always toggles the bean it
     * was last bound to.
     */
    public void bindView(final DataBean dataBean, int position, final ItemClickListener listener) {
        ((TextView) itemView).setText(dataBean.getParentTxt());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener runs, so onHideChildren and
                // onExpandChildren both see the new state.
                if (dataBean.isExpand()) {
                    dataBean.setExpand(false);
                    listener.onHideChildren(dataBean);
                } else {
                    dataBean.setExpand(true);
                    listener.onExpandChildren(dataBean);
                }
            }
        });
    }
}
