/*
 * Lists plan detail entries through the customer each one carries, showing area and doorplate,
 * address, owner name and tenant name, each behind a fixed label. The adapter reads the caller's
 * list directly, so changes to that list appear once the caller notifies the adapter. A second
 * view type and holder exist for a footer with a progress bar, which getItemViewType selects for
 * the position just past the last entry.
 */
package com.draledor.gas.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.bean.PlanDetailBean;

import java.util.List;

public class NoPlanCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;
    private List<PlanDetailBean> listData;
    private Context context;

    /**
     * Holds the four text views of one entry, so they are looked up once per created view instead
     * of on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCell;
        TextView tvAddress;
        TextView tvTenant;
        TextView tvOwner;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCell = itemView.findViewById(R.id.tv_cell);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvOwner = itemView.findViewById(R.id.tv_owner);
            tvTenant = itemView.findViewById(R.id.tv_tenant);
        }
    }

    /**
     * Footer row; binding leaves it as inflated, with the progress bar from its layout.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {

        private ContentLoadingProgressBar progressBar;
        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pb_progress);
        }
    }


    public NoPlanCheckAdapter(Context context, List<PlanDetailBean> list) {
        this.context = context;
        listData = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always content, even when the list is empty. Past position 0, only the
        // position equal to the list size is the footer.
        if (position == 0) {
            return TYPE_CONTENT;
        } else if (position == listData.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(context).inflate(R.layout.activity_main_foot, parent, false);
            return new FootViewHolder(footerView);
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_taskdetail, parent, false);
        return new MyViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            return;
        }
        // Keeps the list read below from running on an empty list.
        if (listData.size() <= 0) {
            return;
        }

        MyViewHolder viewHolder = (MyViewHolder) holder;
        // getCustomer is used without a null check, so every entry must carry a customer.
        CustomerBean bean = listData.get(position).getCustomer();

        // Area name, block, unit and doorplate are joined with no separator. For example, A, 3, 2
        // and 101 give A32101 after the label.
        viewHolder.tvCell.setText("小区信息：" + bean.getArea_last_name() + bean.getArea_block_name()
                + bean.getArea_unit_name() + bean.getDoorplate());
        viewHolder.tvAddress.setText("用户地址：" + bean.getAddress());
        viewHolder.tvOwner.setText("房主姓名：" + bean.getName());

        // A missing tenant shows just the label instead of the text null.
        viewHolder.tvTenant.setText("租户姓名：" + (bean.getTenant_name() != null ? bean.getTenant_name() : ""));

    }

    @Override
    public int getItemCount() {
        // Counts only the entries themselves.
        return listData.size();
    }

}
