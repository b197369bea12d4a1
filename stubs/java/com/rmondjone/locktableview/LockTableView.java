// Stand-in for LockTableView (com.rmondjone.locktableview): a table of TextViews built from rows of strings (row 0 the titles).
package com.rmondjone.locktableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rmondjone.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LockTableView {
    private final Context context;
    private final ViewGroup container;
    private final ArrayList<ArrayList<String>> tableDatas;
    private boolean lockFristColumn, lockFristRow;
    private int maxColumnWidth = 100, minColumnWidth = 60, minRowHeight = 20, maxRowHeight = 60, cellPadding;
    private float textViewSize = 14;
    private int headBackColor = Color.LTGRAY, headTextColor = Color.BLACK, contentTextColor = Color.BLACK, selectorColor;
    private String nullableString = "";
    private OnTableViewListener tableViewListener;
    private OnTableViewRangeListener rangeListener;
    private OnLoadingListener loadingListener;
    private OnItemClickListenter itemClickListenter;
    private OnItemLongClickListenter itemLongClickListenter;
    private XRecyclerView tableScrollView;
    private int[] widths;
    private int scrollX;
    private int selectedPosition = -1;

    public LockTableView(Context context, ViewGroup container, ArrayList<ArrayList<String>> tableDatas) {
        this.context = context;
        this.container = container;
        this.tableDatas = tableDatas;
    }

    public interface OnTableViewListener {
        void onTableViewScrollChange(int x, int y);
    }

    public interface OnTableViewRangeListener {
        void onLeft(HorizontalScrollView view);

        void onRight(HorizontalScrollView view);
    }

    public interface OnLoadingListener {
        void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);

        void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);
    }

    public interface OnItemClickListenter {
        void onItemClick(View item, int position);
    }

    public interface OnItemLongClickListenter {
        void onItemLongClick(View item, int position);
    }

    public LockTableView setLockFristColumn(boolean lock) {
        lockFristColumn = lock;
        return this;
    }

    public LockTableView setLockFristRow(boolean lock) {
        lockFristRow = lock;
        return this;
    }

    public LockTableView setMaxColumnWidth(int dp) {
        maxColumnWidth = dp;
        return this;
    }

    public LockTableView setMinColumnWidth(int dp) {
        minColumnWidth = dp;
        return this;
    }

    public LockTableView setMinRowHeight(int dp) {
        minRowHeight = dp;
        return this;
    }

    public LockTableView setMaxRowHeight(int dp) {
        maxRowHeight = dp;
        return this;
    }

    public LockTableView setTextViewSize(int sp) {
        textViewSize = sp;
        return this;
    }

    public LockTableView setFristRowBackGroudColor(int colorRes) {
        headBackColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public LockTableView setTableHeadTextColor(int colorRes) {
        headTextColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public LockTableView setTableContentTextColor(int colorRes) {
        contentTextColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public LockTableView setCellPadding(int dp) {
        cellPadding = dp;
        return this;
    }

    public LockTableView setNullableString(String s) {
        nullableString = s;
        return this;
    }

    public LockTableView setTableViewListener(OnTableViewListener l) {
        tableViewListener = l;
        return this;
    }

    public LockTableView setTableViewRangeListener(OnTableViewRangeListener l) {
        rangeListener = l;
        return this;
    }

    public LockTableView setOnLoadingListener(OnLoadingListener l) {
        loadingListener = l;
        return this;
    }

    public LockTableView setOnItemClickListenter(OnItemClickListenter l) {
        itemClickListenter = l;
        return this;
    }

    public LockTableView setOnItemLongClickListenter(OnItemLongClickListenter l) {
        itemLongClickListenter = l;
        return this;
    }

    public LockTableView setOnItemSeletor(int colorRes) {
        selectorColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public XRecyclerView getTableScrollView() {
        return tableScrollView;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    private String cell(List<String> row, int i) {
        String s = i < row.size() ? row.get(i) : null;
        return s == null || s.isEmpty() ? nullableString : s;
    }

    public void show() {
        int columns = 0;
        for (List<String> row : tableDatas) {
            columns = Math.max(columns, row.size());
        }
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textViewSize, context.getResources().getDisplayMetrics()));
        widths = new int[columns];
        for (int c = 0; c < columns; c++) {
            float w = 0;
            for (List<String> row : tableDatas) {
                w = Math.max(w, paint.measureText(cell(row, c)));
            }
            widths[c] = Math.max(dp(minColumnWidth), Math.min(dp(maxColumnWidth), (int) w + 2 * dp(cellPadding)));
        }
        final LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        final List<ArrayList<String>> rows = lockFristRow && !tableDatas.isEmpty() ? tableDatas.subList(1, tableDatas.size()) : tableDatas;
        if (lockFristRow && !tableDatas.isEmpty()) {
            LinearLayout head = newRow();
            bindRow(head, tableDatas.get(0), true);
            table.addView(head);
        }
        tableScrollView = new XRecyclerView(context);
        tableScrollView.setLayoutManager(new LinearLayoutManager(context));
        tableScrollView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(newRow()) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                final LinearLayout row = (LinearLayout) holder.itemView;
                bindRow(row, rows.get(position), !lockFristRow && position == 0);
                row.setBackgroundColor(position == selectedPosition ? selectorColor : Color.TRANSPARENT);
                row.setOnClickListener(v -> {
                    selectedPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    if (itemClickListenter != null) {
                        itemClickListenter.onItemClick(v, selectedPosition);
                    }
                });
                row.setOnLongClickListener(v -> {
                    if (itemLongClickListenter != null) {
                        itemLongClickListenter.onItemLongClick(v, holder.getAdapterPosition());
                    }
                    return itemLongClickListenter != null;
                });
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        tableScrollView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (loadingListener != null) {
                    loadingListener.onRefresh(tableScrollView, tableDatas);
                }
            }

            @Override
            public void onLoadMore() {
                if (loadingListener != null) {
                    loadingListener.onLoadMore(tableScrollView, tableDatas);
                }
            }
        });
        table.addView(tableScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1));
        HorizontalScrollView scroll = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                scrollX = l;
                if (lockFristColumn) {
                    for (int i = 0; i < table.getChildCount(); i++) {
                        fixFirstCell(table.getChildAt(i));
                    }
                    for (int i = 0; i < tableScrollView.getChildCount(); i++) {
                        fixFirstCell(tableScrollView.getChildAt(i));
                    }
                }
                if (tableViewListener != null) {
                    tableViewListener.onTableViewScrollChange(l, t);
                }
                if (rangeListener != null && l == 0) {
                    rangeListener.onLeft(this);
                } else if (rangeListener != null && l + getWidth() >= table.getWidth()) {
                    rangeListener.onRight(this);
                }
            }
        };
        scroll.addView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.removeAllViews();
        container.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A locked first column: its cell is moved along with the horizontal scroll and drawn above the others. */
    private void fixFirstCell(View row) {
        if (row instanceof LinearLayout && ((LinearLayout) row).getChildCount() > 0) {
            View first = ((LinearLayout) row).getChildAt(0);
            first.setTranslationX(scrollX);
            first.setTranslationZ(1);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        for (int w : widths) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textViewSize);
            tv.setPadding(dp(cellPadding), dp(cellPadding) / 3, dp(cellPadding), dp(cellPadding) / 3);
            tv.setMinHeight(dp(minRowHeight));
            tv.setMaxHeight(dp(maxRowHeight));
            row.addView(tv, new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return row;
    }

    private void bindRow(LinearLayout row, List<String> data, boolean head) {
        for (int c = 0; c < row.getChildCount(); c++) {
            TextView tv = (TextView) row.getChildAt(c);
            tv.setText(cell(data, c));
            tv.setTextColor(head ? headTextColor : contentTextColor);
            tv.setBackgroundColor(head ? headBackColor : c == 0 && lockFristColumn ? Color.WHITE : Color.TRANSPARENT);
        }
        if (lockFristColumn) {
            fixFirstCell(row);
        }
    }
}
