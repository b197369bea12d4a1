/*
 * Spinner adapter that shows each entry of the caller's list as a single TextView, using the
 * platform's simple spinner layouts for the closed view and the drop-down rows. Subclasses supply
 * only the row text through text(T). The list is kept by reference, so changes to it show after
 * notifyDataSetChanged.
 */
package com.draledor.gas.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over the caller's list: each row shows the entry's text, getItem returns the entry.
 */
public abstract class TextSpinnerAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> list;

    public TextSpinnerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** The text a row shows for the entry. */
    protected abstract String text(T item);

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
        // IDs are just positions, so they change whenever entries are inserted or removed.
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

    /**
     * Reuses convertView when given, otherwise inflates the requested layout; the cast holds
     * because both platform spinner layouts have a TextView as their root view.
     */
    private View getRow(int position, View convertView, ViewGroup parent, int layout) {
        TextView tv = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        tv.setText(text(list.get(position)));
        return tv;
    }
}
