/*
 * Shows parent and child rows from one flat DataBean list, where each bean's type picks the row: 0
 * for a parent, 1 for a child. Expanding a parent inserts a child bean right after it, and hiding
 * removes the item after it. Both steps find the parent by ID and notify RecyclerView of the
 * single change. An optional OnScrollListener is asked to scroll so the affected row stays in
 * view.
 */
package com.draledor.gas.check.expandablerecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;
import com.draledor.gas.check.bean.DataBean;
import com.draledor.gas.check.bean.MeterBean;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<DataBean> dataBeanList;
    private LayoutInflater mInflater;

    public RecyclerAdapter(Context context, List<DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.recycleview_item_parent, parent, false);
                holder = new ParentViewHolder(context, view);
                break;
            case 1:
                view = mInflater.inflate(R.layout.recycleview_item_child, parent, false);
                holder = new ChildViewHolder(context, view);
                break;
            default:
                view = mInflater.inflate(R.layout.recycleview_item_parent, parent, false);
                holder = new ParentViewHolder(context, view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each cast matches the holder that onCreateViewHolder built for the same type; parent
        // rows also receive the expand/hide listener.
        switch (getItemViewType(position)) {
            case 0:
                ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
                parentViewHolder.bindView(dataBeanList.get(position), position, itemClickListener);
                break;
            case 1:
                ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                childViewHolder.bindView(dataBeanList.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataBeanList.get(position).getType();
    }

    /**
     * The list is changed first and the matching notify call follows, which keeps RecyclerView's
     * positions in step with the data.
     */
    public void add(DataBean bean, int position) {
        dataBeanList.add(position, bean);
        notifyItemInserted(position);
    }

    protected void remove(int position) {
        dataBeanList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Scans the list, ignoring case, for the first bean with that ID. It returns -1 when none
     * matches, so an expand then inserts the child at index 0.
     */
    protected int getCurrentPosition(String uuid) {
        int position = -1;
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (uuid.equalsIgnoreCase(dataBeanList.get(i).getID())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Builds the child row from type 1, the parent's text and the parent's MeterBean.
     */
    private DataBean getChildDataBean(DataBean bean) {
        DataBean childDataBean = new DataBean();
        MeterBean childBean = bean.getChildBean();
        childDataBean.setType(1);
        childDataBean.setParentTxt(bean.getParentTxt());
        childDataBean.setChildBean(childBean);
        return childDataBean;
    }

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onExpandChildren(DataBean bean) {
            int currentPosition = getCurrentPosition(bean.getID());
            DataBean returnBean = getChildDataBean(bean);
            if (returnBean == null) {
                return;
            }
            add(returnBean, currentPosition + 1);
            // After the insert, currentPosition equal to size minus two means the new child is the
            // last row. For example, a parent at 4 in five items leaves size 6 and scrolls to 5.
            if (currentPosition == (dataBeanList.size() - 2)) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.scrollTo(currentPosition + 1);
                }
            }
        }

        @Override
        public void onHideChildren(DataBean bean) {
            int currentPosition = getCurrentPosition(bean.getID());
            if (bean.getChildBean() == null) {
                return;
            }
            // Removes the item right after the parent, where expand placed the child, then scrolls
            // back to the parent.
            remove(currentPosition + 1);
            if (mOnScrollListener != null) {
                mOnScrollListener.scrollTo(currentPosition);
            }
        }
    };

    private OnScrollListener mOnScrollListener;

    public interface OnScrollListener {
        void scrollTo(int pos);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;

    }

}
