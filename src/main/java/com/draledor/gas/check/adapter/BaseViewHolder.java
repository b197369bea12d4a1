/*
 * A RecyclerView holder that forwards item clicks and, optionally, long clicks to adapter
 * listeners with the item's layout position. It caches child views by id in a SparseArray so each
 * lookup walks the item view only once. The typed getters all go through retrieveView, and the
 * cast to the requested view type happens at the call site.
 */
package com.draledor.gas.check.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private BaseAdapter.OnItemClickListener mOnItemClickListener;
    private BaseAdapter.OnItemLongClickListener mOnItemLongClickListener;
    private SparseArray<View> views;

    /**
     * 单击事件的BaseViewHolder
     */
    public BaseViewHolder(View itemView, BaseAdapter.OnItemClickListener mOnItemClickListener) {
        super(itemView);
        // Only the click listener is attached here, so onLongClick is never triggered by this item
        // view.
        itemView.setOnClickListener(this);
        this.mOnItemClickListener = mOnItemClickListener;
        views = new SparseArray<View>();
    }


    /**
     * 单击和长按事件的BaseViewHolder
     */
    public BaseViewHolder(View itemView, BaseAdapter.OnItemClickListener mOnItemClickListener, BaseAdapter.OnItemLongClickListener mOnItemLongClickListener) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        this.mOnItemClickListener = mOnItemClickListener;
        this.mOnItemLongClickListener = mOnItemLongClickListener;
        views = new SparseArray<View>();
    }


    /**
     * Looks in the cache first and falls back to findViewById. A missing id stores null, so later
     * calls search again. A wrong requested type fails with a ClassCastException where the result
     * is assigned.
     */
    protected <T extends View> T retrieveView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // getLayoutPosition gives the position as currently laid out, which can differ from
            // the adapter position while updates are pending.
            mOnItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener.onItemLongClick(v, getLayoutPosition());
        }
        // Always returns true to consume the long press, even with no listener, so a normal click
        // does not also fire.
        return true;
    }

    /**
     * 获取视图
     * @param id 控件id
     * @return 视图
     */
    public View getView(int id) {
        return retrieveView(id);
    }

    /**
     * 获取TextView
     * @param id 控件id
     * @return TextView
     */
    public TextView getTextView(int id) {
        return retrieveView(id);
    }

    /**
     * 获取Button
     * @param id 控件id
     * @return Button
     */
    public Button getButton(int id) {
        return retrieveView(id);
    }

    /**
     * 获取ImageView
     * @param id 控件id
     * @return ImageView
     */
    public ImageView getImageView(int id) {
        return retrieveView(id);
    }

    /**
     * 获取EditText
     * @param id 控件id
     * @return EditText
     */
    public EditText getEditText(int id) {
        return retrieveView(id);
    }
}
