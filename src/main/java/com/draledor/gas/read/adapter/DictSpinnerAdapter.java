package com.draledor.gas.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draledor.gas.read.bean.DictInfoBean_common;

import java.util.List;

/**
 * Spinner adapter over dictionary entries: each row shows the entry's value, getItem returns the entry.
 */
public class DictSpinnerAdapter<T extends DictInfoBean_common> extends android.widget.BaseAdapter {

    private Context context;
    private List<T> list;

    public DictSpinnerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View getRow(int position, View convertView, ViewGroup parent, int layout) {
        TextView tv = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        tv.setText(list.get(position).getValue());
        return tv;
    }
}
