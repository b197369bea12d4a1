/*
 * Fills a child row of the expandable list with one meter's details from a DataBean.
 * RecyclerAdapter creates it for view type 1 and calls bindView whenever the row is bound.
 * bindView looks up the row's fields and copies the MeterBean values into them. It also gives five
 * spinners fresh adapters that SpinnerUtils loads by key.
 */
package com.draledor.gas.check.expandablerecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.draledor.gas.R;
import com.draledor.gas.check.adapter.SpinnerBeanAdapter;
import com.draledor.gas.check.bean.DataBean;
import com.draledor.gas.check.utils.SpinnerUtils;

public class ChildViewHolder extends BaseViewHolder {

    EditText etCardNum, etMeterNum, etCount, etSurplus, etMoney;
    Spinner spDirection, spType, spBrand, spModel, spPosition, spPurpose;

    private Context context;
    private View view;

    /**
     * Keeps the context for building spinner adapters and keeps the inflated row so bindView can
     * find its fields.
     */
    public ChildViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.view = itemView;
    }

    /**
     * Views are looked up again on every bind. Every value comes from the bean's MeterBean, so
     * getChildBean must not return null.
     */
    public void bindView(final DataBean dataBean, int position) {
        etCardNum = view.findViewById(R.id.et_card_num);
        etMeterNum = view.findViewById(R.id.et_meter_num);
        etCount = view.findViewById(R.id.et_count);
        etSurplus = view.findViewById(R.id.et_surplus);
        etMoney = view.findViewById(R.id.et_money);
        spDirection = view.findViewById(R.id.sp_direction);
        spType = view.findViewById(R.id.sp_type);
        spBrand = view.findViewById(R.id.sp_brand);
        spModel = view.findViewById(R.id.sp_model);
        spPosition = view.findViewById(R.id.sp_position);
        spPurpose = view.findViewById(R.id.sp_purpose);

        etCardNum.setText(dataBean.getChildBean().getCard_number());
        etMeterNum.setText(dataBean.getChildBean().getSteel_number());
        // Appending to a string turns the number into text; an int passed alone would make setText
        // treat it as a string resource ID.
        etCount.setText(dataBean.getChildBean().getTotal_num() + "");
        etSurplus.setText(dataBean.getChildBean().getSurplus_num() + "");
        etMoney.setText(dataBean.getChildBean().getSurplus_money() + "");
        // A flag of "1" selects the second entry and any other value selects the first; the flag
        // must not be null, because equals is called on it.
        spDirection.setSelection(dataBean.getChildBean().getDirection_flag().equals("1") ? 1 : 0);
        // Each spinner gets a new adapter on every bind, filled by SpinnerUtils from the given
        // key.
        spType.setAdapter(new SpinnerBeanAdapter(context, SpinnerUtils.selectSpinnerData("base_meter_type")));
        spBrand.setAdapter(new SpinnerBeanAdapter(context, SpinnerUtils.selectSpinnerData("base_meter_vender")));
        spModel.setAdapter(new SpinnerBeanAdapter(context, SpinnerUtils.selectSpinnerData("base_meter_model")));
        spPosition.setAdapter(new SpinnerBeanAdapter(context, SpinnerUtils.selectSpinnerData("base_meter_location")));
        spPurpose.setAdapter(new SpinnerBeanAdapter(context, SpinnerUtils.selectSpinnerData("base_meter_purpose")));

        setSpSelect(spType);
        setSpSelect(spBrand);
        setSpSelect(spModel);
        setSpSelect(spPosition);
        setSpSelect(spPurpose);

    }

    /**
     * Attaches a listener that re-selects whatever position the user picks; clearing the selection
     * does nothing.
     */
    private void setSpSelect(final Spinner spinner){
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
