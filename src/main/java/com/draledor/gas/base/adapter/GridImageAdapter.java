/*
 * Shows picked media as a grid of thumbnails loaded through GlideEngine, plus a trailing add cell
 * while fewer than selectMax items are held. A click on a thumbnail goes to the listener's
 * onItemClick with the holder's adapter position, and a click on the add cell calls openPicture.
 * The adapter works on its own copy of the caller's list, and getData returns that copy itself,
 * not a further copy.
 */
package com.draledor.gas.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;
import com.draledor.gas.base.util.GlideEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格，未选满时末尾显示添加项
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context context;
    private ArrayList<LocalMedia> list;
    /**
     * Defaults to nine; both the cell count and whether the add cell appears depend on it.
     */
    private int selectMax = 9;
    private OnItemClickListener listener;

    public GridImageAdapter(Context context, List<LocalMedia> list) {
        this.context = context;
        // The list is copied, so later changes to the caller's list are not seen here; changes
        // must go through getData followed by a notify call.
        this.list = new ArrayList<>(list);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public ArrayList<LocalMedia> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        // Example: with 3 items and selectMax 9 there are 4 cells, the last being the add cell;
        // with 9 items there are 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The add cell is the position just past the last item, which exists only while the list
        // is shorter than selectMax.
        final boolean isAdd = position == list.size();
        holder.tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.ivImage.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        if (!isAdd) {
            GlideEngine.createGlideEngine().loadGridImage(context, list.get(position).getAvailablePath(), holder.ivImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until setOnItemClickListener has been called.
                if (listener == null) {
                    return;
                }
                if (isAdd) {
                    listener.openPicture();
                } else {
                    // The position is read at click time, so it stays right if items moved after
                    // binding; RecyclerView reports NO_POSITION (-1) while the holder is being
                    // removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvAdd;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            tvAdd = view.findViewById(R.id.tv_add);
        }
    }
}
