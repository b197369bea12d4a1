/*
 * Drives a single-choice category list in which each row shows an item's name. The one row whose
 * layout position equals the checked index is drawn black on white, and every other row is dimmed
 * on gray. setChecked moves the highlight and redraws the whole list. setToPosition finds a row by
 * name, highlights it and scrolls it into view, and does nothing while fromClick is set.
 */
package com.draledor.gas.check.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;
import com.draledor.gas.check.bean.CheckItemBean;

import java.util.List;

public class LeftAdapter extends SimpleAdapter<CheckItemBean> {

    private Context context;
    private List<CheckItemBean> datas;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * setChecked is called.
     */
    private int checked;

    public boolean fromClick;

    public LeftAdapter(Context context, int layoutId, List<CheckItemBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, CheckItemBean checkItemBean) {
        int position = viewHoder.getLayoutPosition();
        TextView tv = viewHoder.getTextView(R.id.tv);
        tv.setText(checkItemBean.getName());

        if (checked == position) {
            tv.setTextColor(ContextCompat.getColor(context,R.color.black));
            tv.setBackgroundResource(R.color.white);
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.black3));
            tv.setBackgroundResource(R.color.gray_s);
        }
    }

    public void setChecked(int position) {
        checked = position;
        notifyDataSetChanged();
    }

    public void setToPosition(final String catalogue, RecyclerView rvLeft) {
        if (fromClick) {
            return;
        }
        // Skips the search when the name is already the highlighted one, so repeated calls with
        // the same name cause no redraw or scroll.
        if (TextUtils.equals(catalogue, datas.get(checked).getName())) {
            return;
        }
        if (TextUtils.isEmpty(catalogue)) {
            return;
        }
        // The first row whose name matches wins; if no name matches, the highlight and scroll
        // position stay unchanged.
        for (int i = 0; i < datas.size(); i++) {
            String name = datas.get(i).getName();
            if (TextUtils.equals(name, catalogue)) {
                setChecked(i);
                moveToPosition(i,rvLeft);
                return;
            }
        }
    }

    /**
     * 滚动RecyclerView到指定位置
     */
    private void moveToPosition(int n, RecyclerView mRv) {
        int firstItem = ((LinearLayoutManager) mRv.getLayoutManager()).
                findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) mRv.getLayoutManager()).
                findLastVisibleItemPosition();
        // Scrolls only when n lies at or past either visible edge. With rows 3 to 9 visible, n = 5
        // leaves the list still, while n = 9 or n = 12 scrolls. The casts require the list to use
        // a LinearLayoutManager.
        if (n <= firstItem || n >= lastItem) {
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(n);
        }
    }
}
