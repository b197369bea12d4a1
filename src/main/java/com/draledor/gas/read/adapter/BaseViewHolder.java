/*
 * Row holder for a RecyclerView that passes taps on the whole row to the adapter's item listeners,
 * along with the row's layout position. It hands out child views by id, looking each one up once
 * and caching it for later binds of the same recycled row.
 */
package com.draledor.gas.read.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        private BaseAdapter.OnItemClickListener  mOnItemClickListener;
        private BaseAdapter.OnItemLongClickListener mOnItemLongClickListener;
        private SparseArray<View> views;

        /**
         * Registers only a click listener, so rows built this way report no long presses.
         */
        public BaseViewHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener) {
            super(itemView);
            itemView.setOnClickListener(this);
            mOnItemClickListener = onItemClickListener;
            views = new SparseArray<>();
        }

        public BaseViewHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnItemLongClickListener onItemLongClickListener) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            mOnItemClickListener = onItemClickListener;
            mOnItemLongClickListener = onItemLongClickListener;
            views = new SparseArray<>();
        }

        /**
         * The cast is unchecked: asking for an id as the wrong view type fails with
         * ClassCastException where the caller assigns the result. A missing id caches null, so it
         * is looked up again and null is returned each time.
         */
        protected <T extends View> T retrieveView(int viewId){
            View view = views.get(viewId);
            if(view == null){
                view = itemView.findViewById(viewId);
                views.put(viewId,view);
            }
            return (T)view;
        }


        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true even when no long-click listener is set, which consumes the long press
            // so the row's click does not also fire.
            if (mOnItemLongClickListener != null)
                mOnItemLongClickListener.onItemLongClick(v, getLayoutPosition());
            return true;
        }

        public View getView(int viewId){
            return retrieveView(viewId);
        }

        public TextView getTextView(int viewId){
            return retrieveView(viewId);
        }

        public Button getButton(int viewId){
            return retrieveView(viewId);
        }

        public ImageView getImageView(int viewId){
            return retrieveView(viewId);
        }

        public EditText getEditText(int viewId){
            return retrieveView(viewId);
        }
    }
