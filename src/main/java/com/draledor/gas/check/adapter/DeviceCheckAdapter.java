/*
 * Renders a hierarchical checklist in which the length of each CheckItemBean's parent code picks
 * one of four row layouts. Levels one to three only show the item name. A fourth-level row hosts a
 * nested RecyclerView with a DeviceCheckItemAdapter. That grid shows, in three columns, every item
 * whose eight-character code starts with the row's parent code. The flag field, shared across
 * binds, lets only the first of adjacent same-parent leaves draw the grid, so siblings must sit
 * next to each other in the list. setData must be called before the adapter is used, since
 * getItemCount reads the list directly.
 */
package com.draledor.gas.check.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;
import com.draledor.gas.check.bean.CheckItemBean;
import com.draledor.gas.check.views.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CheckItemBean> list;
    private Context context;
    /**
     * View type ids returned by getItemViewType; any other value, including the default from
     * super, is inflated as device_4.
     */
    private int type_1 = 1;
    private int type_2 = 2;
    private int type_3 = 3;
    private int type_4 = 4;
    /**
     * Set on each bind to type_4 for a leaf whose previous item is a leaf of the same group, so that
     * row returns without binding: the group's grid is drawn once, in its first row.
     */
    private int flag = 0;

    public void setData(List<CheckItemBean> list, Context context){
        this.list = list;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == type_1 ){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_1, parent, false);
            holder = new ViewHolderType_1(v);
        }else if (viewType == type_2 ){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_2, parent, false);
            holder = new ViewHolderType_2(v);
        }else if (viewType == type_3 ){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_3, parent, false);
            holder = new ViewHolderType_3(v);
        }else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_4, parent, false);
            holder = new ViewHolderType_4(v);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are never recycled, so a built grid row is never handed to another position
        // during scrolling.
        holder.setIsRecyclable(false);
        // Example: positions 5 and 6 both have parent code "010203" and are type_4, so position 6
        // gets flag type_4 and returns below, leaving its row empty.
        flag = position > 0 && getItemViewType(position) == type_4
                && TextUtils.equals(list.get(position - 1).getParent_code(), list.get(position).getParent_code()) ? type_4 : 0;
        if (holder instanceof ViewHolderType_1){
            if (flag==type_1){
                return;
            }
            ((ViewHolderType_1) holder).tv_1.setText(list.get(position).getName());
            flag=type_1;
        }else if (holder instanceof ViewHolderType_2){
            if (flag==type_2){
                return;
            }
            ((ViewHolderType_2) holder).tv_2.setText(list.get(position).getName());
            flag=type_2;
        }else if (holder instanceof ViewHolderType_3){
            if (flag==type_3){
                return;
            }
            ((ViewHolderType_3) holder).tv_3.setText(list.get(position).getName());
            flag=type_3;
        }else{
            if (flag==type_4){
                return;
            }
            recycleviewShow((ViewHolderType_4) holder, position);

        }
    }
    private void recycleviewShow(ViewHolderType_4 holder,int position) {
        List<CheckItemBean> list_item = new ArrayList<>();

        String parent_code = list.get(position).getParent_code();
        // 子项编码为8位，前6位与父编码一致
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getCode().length()==8&&list.get(j).getCode().substring(0,6).equals(parent_code)){
                list_item.add(list.get(j));
            }
        }
        // Gives up when the children cannot fit after this position: with 10 items, position 6 and
        // 5 children, 5 + 6 = 11 > 10, so no grid is built.
        if (list.size()<list_item.size()+position){
            return;
        }
        RecyclerView rv = holder.rv;
        // A new child adapter and grid manager are created on every bind, and the child saves
        // answers itself, so nothing is passed back here.
        DeviceCheckItemAdapter adapter = new DeviceCheckItemAdapter();
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyGridLayoutManager(context,3));
        adapter.setData(list_item,context,rv);
        flag=type_4;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: parent code "0102" has length 4 and becomes type_3; a null parent code or any
        // other length falls back to the default type.
        String parent_code = list.get(position).getParent_code();
        if (parent_code != null){
            switch (parent_code.length()){
                case 0:
                    return  type_1;
                case 2:
                    return  type_2;
                case 4:
                    return  type_3;
                case 6:
                    return  type_4;
            }
        }
        return super.getItemViewType(position);
    }
    @Override
    public int getItemCount() {
        // Throws if setData has not been called yet, since list starts out null.
        return list.size();
    }
}
