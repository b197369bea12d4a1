/*
 * Callbacks that parent rows use to make RecyclerAdapter show or hide their child row.
 */
package com.draledor.gas.check.expandablerecyclerview;

import com.draledor.gas.check.bean.DataBean;

public interface ItemClickListener {

    void onExpandChildren(DataBean bean);
    void onHideChildren(DataBean bean);

}
