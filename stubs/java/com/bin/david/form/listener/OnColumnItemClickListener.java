package com.bin.david.form.listener;

import com.bin.david.form.data.column.Column;

/** Stand-in for SmartTable's cell tap callback: the cell's text and value and its row's index. */
public interface OnColumnItemClickListener<T> {
    void onClick(Column<T> column, String value, T t, int position);
}
