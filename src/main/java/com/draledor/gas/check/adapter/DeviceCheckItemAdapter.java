/*
 * Shows the answer controls of one checklist group as radio buttons, checkboxes or text fields,
 * chosen by each item's type code, and stores answers as CheckItemBean_flag rows through LitePal.
 * Every saved row is keyed by item code together with the plan_detail_code currently held in
 * PrefUtils. An answer therefore belongs to whichever plan detail is active when its control is
 * bound or changed. Each bind re-reads the saved row to restore the control, and the control's
 * listener writes back through doChecked or deletes the row. Listeners are detached or replaced
 * before state is restored, so restoring never counts as an edit. setData must come before
 * binding.
 */
package com.draledor.gas.check.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.R;
import com.draledor.gas.check.bean.CheckItemBean;
import com.draledor.gas.check.bean.CheckItemBean_flag;
import com.draledor.gas.check.utils.PrefUtils;

import java.util.List;

import org.litepal.LitePal;

public class DeviceCheckItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CheckItemBean> list;
    /**
     * View type ids for the item type codes "11", "12" and "13"; unknown codes get the default
     * type and are inflated as text fields.
     */
    private int type_radio = 1;
    private int type_check = 2;
    private int type_text = 3;
    private Context context;
    private RecyclerView rv;

    private int index = -1;
    //底部view
    private View mFooterView;
    private int TYPE_HEADER = 0;
    private int TYPE_FOOTER = 4;
    private int TYPE_NORMAL = 2;
    //头部view
    private View mHeaderView;

    public void setData(List<CheckItemBean> list, Context context, RecyclerView rv) {
        this.list = list;
        this.context = context;
        this.rv = rv;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The supplied footer view is wrapped directly rather than inflated; without a footer
        // view, type 4 falls through to the text layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolderType_item_footer(mFooterView);
        }
        RecyclerView.ViewHolder holder;
        if (viewType == type_radio) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item_radio, parent, false);
            holder = new ViewHolderType_item_radio(v);
        } else if (viewType == type_check) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item_check, parent, false);
            holder = new ViewHolderType_item_check(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item_text, parent, false);
            holder = new ViewHolderType_item_text(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderType_item_radio) {
            radio_show((ViewHolderType_item_radio) holder, position);
        } else if (holder instanceof ViewHolderType_item_check) {
            checkBox_show((ViewHolderType_item_check) holder, position);
        } else if (holder instanceof ViewHolderType_item_footer) {

        } else {
            edittext_show((ViewHolderType_item_text) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a footer set, the last position is always the footer and never reads the item list.
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // A null type code makes this String switch throw NullPointerException.
        String type_code = list.get(position).getType_code();
        switch (type_code) {
            case "11":
                return type_radio;
            case "12":
                return type_check;
            case "13":
                return type_text;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Adds one position for each header or footer view that has been set; for example, 6 items
        // with only a footer give 7.
        if (mHeaderView == null && mFooterView == null) {
            return list.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;
        } else {
            return list.size() + 2;
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The field is set first, so getItemCount already includes the footer and getItemCount() -
        // 1 is the footer's position.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Radio behaviour: deletes this detail's saved answers with this item's parent code, saves this one as
     * "1", then rebinds all rows so the siblings show unchecked.
     */
    private void selectRadio(int position) {
        CheckItemBean checkItemBean = list.get(position);
        LitePal.deleteAll(CheckItemBean_flag.class, "parent_code = ? and plan_detail_code = ?", checkItemBean.getParent_code(),
                PrefUtils.getString("plan_detail_code"));
        doChecked(checkItemBean, "1");
        this.notifyDataSetChanged();
    }

    private void radio_show(ViewHolderType_item_radio holder, final int position) {
        final CheckItemBean checkItemBean = list.get(position);
        holder.rb.setText(checkItemBean.getName());
        // A radio is checked only when a saved row exists for its own code under the active plan
        // detail.
        List<CheckItemBean_flag> savedAnswers = LitePal.where("code = ? and plan_detail_code = ?",
                checkItemBean.getCode(), PrefUtils.getString("plan_detail_code")).find(CheckItemBean_flag.class);
        if (savedAnswers.size() > 0 && checkItemBean.getCode().equals(savedAnswers.get(0).getCode())) {
            holder.rb.setChecked(true);
        } else {
            holder.rb.setChecked(false);
        }
        // Uses a click listener rather than a checked-change listener, so the setChecked calls
        // above never save anything.
        holder.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time, and selectRadio reads the list at that
                // index.
                selectRadio(position);
            }
        });
    }

    private void edittext_show(final ViewHolderType_item_text holder, final int position) {
        final CheckItemBean checkItemBean = list.get(position);
        final List<CheckItemBean_flag> savedAnswers = LitePal.where("code = ? and plan_detail_code = ?",
                checkItemBean.getCode(), PrefUtils.getString("plan_detail_code")).find(CheckItemBean_flag.class);
        EditText et = holder.et;
        et.setHint(checkItemBean.getName());
        // The previous bind's watcher is kept in the tag and removed first; otherwise the setText
        // below would fire it and save or delete the answer of the item this field showed before.
        if (et.getTag() != null) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        if (savedAnswers.size() > 0 && checkItemBean.getCode().equals(savedAnswers.get(0).getCode())) {
            et.setText(savedAnswers.get(0).getValue());
        } else {
            // Clearing happens while no watcher is attached, so it deletes nothing.
            et.setText("");
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field deletes the saved answer, and the next edit saves a new one.
                if (TextUtils.isEmpty(s.toString())) {
                    LitePal.deleteAll(CheckItemBean_flag.class, "code = ? and plan_detail_code = ?",
                            checkItemBean.getCode(), PrefUtils.getString("plan_detail_code"));
                    savedAnswers.clear();
                } else {
                    // savedAnswers is the bind-time query, so until the next bind every edit of a new
                    // answer deletes and re-creates its row.
                    if (savedAnswers != null && savedAnswers.size() > 0) {
                        // When a row was found at bind time, only its value changes and it is
                        // saved in place.
                        savedAnswers.get(0).setValue(s.toString());
                        savedAnswers.get(0).save();
                    } else {
                        LitePal.deleteAll(CheckItemBean_flag.class, "code = ? and plan_detail_code = ?",
                                checkItemBean.getCode(), PrefUtils.getString("plan_detail_code"));
                        doChecked(checkItemBean, s.toString());
                    }
                }
            }
        };
        et.addTextChangedListener(textWatcher);
        // Stored so the next bind of this holder can detach it.
        et.setTag(textWatcher);
    }

    private void checkBox_show(final ViewHolderType_item_check holder, int position) {
        final CheckItemBean checkItemBean = list.get(position);
        // Alternating stripes: even positions black5, odd positions white.
        if (position % 2 == 0) {
            holder.ck.setBackgroundColor(context.getResources().getColor(R.color.black5));
        } else {
            holder.ck.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.ck.setText(checkItemBean.getName());
        final List<CheckItemBean_flag> savedAnswers = LitePal.where("code = ? and plan_detail_code = ?",
                checkItemBean.getCode(), PrefUtils.getString("plan_detail_code")).find(CheckItemBean_flag.class);
        // The listener is cleared before the checked state is restored, so a reused holder's old
        // listener cannot save or delete for the wrong item.
        holder.ck.setOnCheckedChangeListener(null);
        if (savedAnswers.size() > 0 && checkItemBean.getCode().equals(savedAnswers.get(0).getCode())) {
            holder.ck.setChecked(true);
        } else {
            holder.ck.setChecked(false);
        }
        holder.ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking saves the value "1"; unchecking deletes the row for this code and plan
                // detail, so an unchecked box leaves no record.
                if (isChecked) {
                    doChecked(checkItemBean, "1");
                } else {
                    LitePal.deleteAll(CheckItemBean_flag.class, "code = ? and plan_detail_code = ?", checkItemBean.getCode(), PrefUtils.getString("plan_detail_code"));
                }
            }
        });
    }

    /**
     * Builds a complete answer row from the item's danger, handling and measure details plus the
     * plan, customer and device codes in PrefUtils; rectifyType starts empty and check starts
     * false.
     */
    private void doChecked(CheckItemBean checkItemBean, String value) {
        CheckItemBean_flag flag = new CheckItemBean_flag();
        flag.setPlan_code(PrefUtils.getString("plan_code"));
        flag.setPlan_detail_code(PrefUtils.getString("plan_detail_code"));
        flag.setCustomer_code(PrefUtils.getString("customer_code"));
        flag.setDevice_code(PrefUtils.getString("device_code"));
        flag.setCode(checkItemBean.getCode());
        flag.setName(checkItemBean.getName());
        flag.setParent_code(checkItemBean.getParent_code());
        flag.setParent_name(checkItemBean.getParent_name());
        flag.setType(checkItemBean.getType_code());
        flag.setValue(value);
        flag.setCheck_danger_type_code(checkItemBean.getDanger_type_code());
        flag.setCheck_danger_type_name(checkItemBean.getDanger_type_name());
        flag.setCheck_danger_level_code(checkItemBean.getDanger_level_code());
        flag.setCheck_danger_level_name(checkItemBean.getDanger_level_name());
        flag.setRectifyType("");
        flag.setCheck(false);
        flag.setMeasure(checkItemBean.getMeasure());
        flag.setCheck_handle_type_code(checkItemBean.getHandle_type_code());
        flag.setCheck_handle_type_name(checkItemBean.getHandle_type_name());
        // saveOrUpdate updates any existing row with the same code and plan detail instead of
        // adding a second one, and inserts a new row when none matches.
        flag.saveOrUpdate("code=? and plan_detail_code=?", checkItemBean.getCode(), PrefUtils.getString("plan_detail_code"));
    }
}
