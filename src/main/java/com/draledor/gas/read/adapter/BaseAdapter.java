/*
 * Each holder is built with the click listener present at that moment, so setOnItemClickListener
 * must be called before rows are created; a later call does not reach holders that already exist.
 * Row count and row data are read from the caller's list on every call, so changes to it appear
 * after a notify.
 */
package com.draledor.gas.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over the caller's own list (kept by reference): one layout per row, bound by convert.
 */
public abstract class BaseAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private int layoutResId;
    private List<T> datas;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public BaseAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = datas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new BaseViewHolder(view, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // onCreateViewHolder always creates a plain BaseViewHolder, so the cast only holds when H
        // is BaseViewHolder itself, as in SimpleAdapter.
        convert((H) holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    protected abstract void convert(H viewHoder, T item);
}
