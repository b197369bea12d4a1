/*
 * Shows a centered popup list of text items, each paired with an integer id. The Builder collects
 * the ids and texts into two parallel lists, and a tap on row n reports the n-th id to the
 * listener.
 */
package com.draledor.gas.check.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择弹窗，点击某项回调该项的 id
 */
public class ListPopup extends PopupWindow {
    private Activity activity;
    private OnListPopupItemClickListener listener;

    /**
     * Private so instances come only from the Builder, which keeps ids and texts the same length.
     */
    private ListPopup(Context context, final List<Integer> ids, List<String> texts) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The context must be an Activity, since showPopupWindow anchors to its window; any other
        // context fails this cast.
        activity = (Activity) context;
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, texts));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so it may be set after build, or left null to
                // ignore taps.
                if (listener != null) {
                    listener.onItemClick(ids.get(position));
                }
            }
        });
        setContentView(listView);
        // Focusable lets the list take touches and, with outside touch enabled, dismisses the
        // popup when the user taps elsewhere.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnListPopupItemClickListener(OnListPopupItemClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public interface OnListPopupItemClickListener {
        void onItemClick(int what);
    }

    public static class Builder {
        private Context context;
        private List<Integer> ids = new ArrayList<>();
        private List<String> texts = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(int id, String text) {
            ids.add(id);
            texts.add(text);
            return this;
        }

        public ListPopup build() {
            return new ListPopup(context, ids, texts);
        }
    }
}
