// Stand-in for SmartTable's table data: a title, the row beans (the caller's own list) and the
// columns.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.Arrays;
import java.util.List;

public class TableData<T> {
    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;
    private Column sortColumn;
    private boolean showCount;

    public TableData(String tableName, List<T> t, Column... columns) {
        this.tableName = tableName;
        this.t = t;
        this.columns = Arrays.asList(columns);
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public Column getSortColumn() {
        return sortColumn;
    }

    /** Rows are kept sorted by this column's values, ascending. */
    public void setSortColumn(Column sortColumn) {
        this.sortColumn = sortColumn;
    }

    public boolean isShowCount() {
        return showCount;
    }

    /** Adds a last row holding the totals of the auto-count columns. */
    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }
}
