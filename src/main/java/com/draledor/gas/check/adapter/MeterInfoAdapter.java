/*
 * Binds one editable row per meter, covering card and steel numbers, three new readings shown
 * against the previous ones, and six spinners for direction, type, brand, model, location and
 * purpose. Each bind looks up the row's views into shared fields, gives the spinners fresh
 * adapters, fills in the bean's values and then attaches listeners. Every text edit and spinner
 * choice is written straight into the MeterBean and saved with updateAll, keyed by its code and
 * plan detail code. A toggle shows or hides the extra details, and the scan icon saves the row
 * index and opens the capture screen through the fragment.
 */
package com.draledor.gas.check.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draledor.gas.R;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.bean.CheckDictionaryBean;
import com.draledor.gas.check.bean.MeterBean;
import com.draledor.gas.check.utils.PrefUtils;
import com.draledor.gas.check.utils.SpinnerUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.List;

/**
 * 表具信息列表适配器
 */

public class MeterInfoAdapter extends SimpleAdapter<MeterBean> {

    /**
     * Shared by every row, so each toggle first reads it from its own row's details view.
     */
    private boolean isHide = true;
    private Context context;

    private List<MeterBean> list;
    /**
     * These view fields hold the views of the row bound most recently, and each convert overwrites
     * them. All listeners are attached during the bind, and none of them reads these fields
     * afterwards.
     */
    private Spinner spDirection;
    private Spinner spType;
    private Spinner spBrand;
    private Spinner spModel;
    private Spinner spPosition;
    private Spinner spPurpose;
    /**
     * The scan is started through this fragment, so the result is delivered back to it.
     */
    private Fragment fragment;
    private ImageView ivScaning;

    private EditText etCardNum;
    private EditText etMeterNum;
    private EditText etCount;
    private EditText etSurplus;
    private EditText etMoney;
    private LinearLayout llController;

    public MeterInfoAdapter(Context context, int layoutId, List<MeterBean> meterBeanList, Fragment fragment) {
        super(context, layoutId, meterBeanList);
        this.context = context;
        list = meterBeanList;
        this.fragment = fragment;
    }

    /**
     * 设置文本框文本内容
     */
    @Override
    protected void convert(final BaseViewHolder viewHoder, final MeterBean meterBean) {
        // Order matters. initView must run first because every later step reads the view fields,
        // and the spinners need their adapters before initData selects entries in them.
        initView(viewHoder);
        initSpinnerAdapter();
        initData(meterBean);
        // Watchers are added after initData's setText calls, so filling the row does not fire this
        // bind's own watchers. Watchers left from earlier binds of a recycled row still fire and
        // are filtered in afterTextChanged.
        initEvent(viewHoder, meterBean);
    }

    private void initData(MeterBean meterBean)
    {
        etCardNum.setText(meterBean.getCard_number());
        etMeterNum.setText(meterBean.getSteel_number());
        // Hints show the previous readings; the text holds the new reading, or is cleared when it is empty.
        etCount.setHint("上次表累积量："+ meterBean.getTotal_num());
        etSurplus.setHint("上次表余量："+ meterBean.getSurplus_num());
        etMoney.setHint("上次剩余金额："+ meterBean.getSurplus_money());
        if(!"".equals(meterBean.getTotal_num_new())) {
            etCount.setText(meterBean.getTotal_num_new());
        } else {
            etCount.setText("");
        }
        if(!"".equals(meterBean.getSurplus_num_new())) {
            etSurplus.setText(meterBean.getSurplus_num_new());
        } else {
            etSurplus.setText("");
        }
        if(!"".equals(meterBean.getSurplus_money_new())) {
            etMoney.setText(meterBean.getSurplus_money_new());
        } else {
            etMoney.setText("");
        }
        // Direction is matched by its code, and the other five spinners by display name. A null or
        // empty name selects the 请选择 entry instead.
        SpinnerUtils.setSpinnerItemSelectedByCode(spDirection,meterBean.getDirection_flag());
        initSpinnerData(spType,(meterBean.getType_name()!=null&&!"".equals(meterBean.getType_name())?meterBean.getType_name():"请选择"));
        initSpinnerData(spBrand,(meterBean.getVender_name()!=null&&!"".equals(meterBean.getVender_name())?meterBean.getVender_name():"请选择"));
        initSpinnerData(spModel,(meterBean.getModel_name()!=null&&!"".equals(meterBean.getModel_name())?meterBean.getModel_name():"请选择"));
        initSpinnerData(spPosition,(meterBean.getLocation_name()!=null&&!"".equals(meterBean.getLocation_name())?meterBean.getLocation_name():"请选择"));
        initSpinnerData(spPurpose,(meterBean.getPurpose_name()!=null&&!"".equals(meterBean.getPurpose_name())?meterBean.getPurpose_name():"请选择"));

        // Selection listeners are attached after the initial selections are made, and each one
        // saves the chosen entry into this row's bean.
        setSpSelect(spDirection,meterBean);
        setSpSelect(spType,meterBean);
        setSpSelect(spBrand,meterBean);
        setSpSelect(spModel,meterBean);
        setSpSelect(spPosition,meterBean);
        setSpSelect(spPurpose,meterBean);
    }

    private void initSpinnerAdapter()
    {
        // Each bind creates a new adapter for every spinner. Direction uses its own list, while
        // the other five lists are loaded from SpinnerUtils by the given key.
        spDirection.setAdapter(new SpinnerBeanAdapter(context, SpinnerUtils.selectDirectionsSpinner()));
        spType.setAdapter(new SpinnerBeanAdapter(context, SpinnerUtils.selectSpinnerData("base_meter_type")));
        spBrand.setAdapter(new SpinnerBeanAdapter(context, SpinnerUtils.selectSpinnerData("base_meter_vender")));
        spModel.setAdapter(new SpinnerBeanAdapter(context, SpinnerUtils.selectSpinnerData("base_meter_model")));
        spPosition.setAdapter(new SpinnerBeanAdapter(context, SpinnerUtils.selectSpinnerData("base_meter_location")));
        spPurpose.setAdapter(new SpinnerBeanAdapter(context, SpinnerUtils.selectSpinnerData("base_meter_purpose")));
    }

    private void initEvent(final BaseViewHolder viewHoder, MeterBean meterBean)
    {
        // addTextChangedListener adds rather than replaces, so a recycled EditText keeps every
        // watcher from its earlier binds. Each watcher stays tied to the bean it was created for.
        etCardNum.addTextChangedListener(new EtWatcher(R.id.et_card_num, meterBean, viewHoder));
        etMeterNum.addTextChangedListener(new EtWatcher(R.id.et_meter_num, meterBean, viewHoder));
        etCount.addTextChangedListener(new EtWatcher(R.id.et_count, meterBean, viewHoder));
        etSurplus.addTextChangedListener(new EtWatcher(R.id.et_surplus, meterBean, viewHoder));
        etMoney.addTextChangedListener(new EtWatcher(R.id.et_money, meterBean, viewHoder));


        llController = (LinearLayout)viewHoder.getView(R.id.ll_controller);
        final TextView tvFlag = viewHoder.getTextView(R.id.tv_flag);
        final ImageView ivMore = viewHoder.getImageView(R.id.iv_more);
        final LinearLayout llHide=(LinearLayout)viewHoder.getView(R.id.ll_hide);
        llController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hidden details view, whether GONE or INVISIBLE, opens with the label 收起 and
                // the up arrow. A visible one closes with 更多 and the down arrow.
                isHide = llHide.getVisibility() != View.VISIBLE;
                llHide.setVisibility(isHide?View.VISIBLE:View.GONE);
                tvFlag.setText(isHide?"收起":"更多");
                ivMore.setImageResource(isHide?R.drawable.shangla:R.drawable.xiala);
                isHide=!isHide;
            }
        });
        // 扫描二维码
        ivScaning.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The row position is stored before the scan screen opens, so it is available when
                // the result returns under Constants.REQUEST_CODE.
                PrefUtils.putInt(Constants.METER_ITEM, viewHoder.getLayoutPosition());
                Intent intent=new Intent(context,CaptureActivity.class);
                // Starting an activity for result from a fragment that is not attached to an
                // activity throws, so the click is ignored in that state.
                if(fragment.isAdded()) {
                    fragment.startActivityForResult(intent, Constants.REQUEST_CODE);
                }
            }
        });
    }

    private void initView(final BaseViewHolder viewHoder)
    {
        ivScaning = viewHoder.getImageView(R.id.scaning);
        etCardNum = viewHoder.getEditText(R.id.et_card_num);
        etMeterNum = viewHoder.getEditText(R.id.et_meter_num);
        etCount = viewHoder.getEditText(R.id.et_count);
        etSurplus = viewHoder.getEditText(R.id.et_surplus);
        etMoney = viewHoder.getEditText(R.id.et_money);

        spDirection = (Spinner) viewHoder.getView(R.id.sp_direction);
        spType = (Spinner) viewHoder.getView(R.id.sp_type);
        spBrand= (Spinner) viewHoder.getView(R.id.sp_brand);
        spModel= (Spinner) viewHoder.getView(R.id.sp_model);
        spPosition= (Spinner) viewHoder.getView(R.id.sp_position);
        spPurpose= (Spinner) viewHoder.getView(R.id.sp_purpose);
    }



    private void initSpinnerData(Spinner spinner,String name)
    {
        SpinnerUtils.setSpinnerItemSelectedByValue(spinner, name);
    }

    private void setSpSelect(final Spinner spinner, final MeterBean meterBean) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner.setSelection(position);
                // The selected item is cast to CheckDictionaryBean, so every adapter set in
                // initSpinnerAdapter must hold those beans.
                CheckDictionaryBean dictionaryBean=(CheckDictionaryBean) spinner.getSelectedItem();
                // The switch keys on the spinner's view id, so one listener class serves all six
                // spinners. Direction stores only its code, and the other five store both code and
                // name.
                switch (spinner.getId()){
                    case R.id.sp_direction:
                        meterBean.setDirection_flag(dictionaryBean.getCode());
                        // updateAll writes the bean's changed values to every stored meter row
                        // with the same code and plan detail code, so each choice is saved at
                        // once.
                        meterBean.updateAll("code = ? and plan_detail_code = ?",meterBean.getCode(),meterBean.getPlan_detail_code());
                        break;
                    case R.id.sp_type:
                        meterBean.setType_code(dictionaryBean.getCode());
                        meterBean.setType_name(dictionaryBean.getName());
                        meterBean.updateAll("code = ? and plan_detail_code = ?",meterBean.getCode(),meterBean.getPlan_detail_code());
                        break;
                    case R.id.sp_brand:
                        meterBean.setVender_name(dictionaryBean.getName());
                        meterBean.setVender_code(dictionaryBean.getCode());
                        meterBean.updateAll("code = ? and plan_detail_code = ?",meterBean.getCode(),meterBean.getPlan_detail_code());
                        break;
                    case R.id.sp_model:
                        meterBean.setModel_name(dictionaryBean.getName());
                        meterBean.setModel_code(dictionaryBean.getCode());
                        meterBean.updateAll("code = ? and plan_detail_code = ?",meterBean.getCode(),meterBean.getPlan_detail_code());
                        break;
                    case R.id.sp_position:
                        meterBean.setLocation_name(dictionaryBean.getName());
                        meterBean.setLocation_code(dictionaryBean.getCode());
                        meterBean.updateAll("code = ? and plan_detail_code = ?",meterBean.getCode(),meterBean.getPlan_detail_code());
                        break;
                    case R.id.sp_purpose:
                        meterBean.setPurpose_name(dictionaryBean.getName());
                        meterBean.setPurpose_code(dictionaryBean.getCode());
                        meterBean.updateAll("code = ? and plan_detail_code = ?",meterBean.getCode(),meterBean.getPlan_detail_code());
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Saves one EditText's text into the bean the watcher was created with. editTextId picks the
     * field, using the same ids the views were looked up by.
     */
    public class EtWatcher implements TextWatcher {
        private BaseViewHolder viewHoder;
        private int editTextId;
        private MeterBean meterBean;

        public EtWatcher(int id, MeterBean meterBean, BaseViewHolder baseViewHolder) {
            editTextId = id;
            this.meterBean = meterBean;
            viewHoder=baseViewHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A recycled row keeps older watchers for beans shown there before. This check
            // compares the bean now at the holder's position with the watcher's bean by code and
            // drops the edit when they differ, so one meter's text is not saved into another
            // meter.
            if (!list.get(viewHoder.getLayoutPosition()).getCode().equals(meterBean.getCode()))
                return;
            switch (editTextId) {
                case R.id.et_meter_num:
                    meterBean.setSteel_number(editable.toString());
                    meterBean.updateAll("code = ? and plan_detail_code = ?",meterBean.getCode(),meterBean.getPlan_detail_code());
                    break;
                case R.id.et_card_num:
                    meterBean.setCard_number(editable.toString());
                    meterBean.updateAll("code = ? and plan_detail_code = ?",meterBean.getCode(),meterBean.getPlan_detail_code());
                    break;
                case R.id.et_count:
                    // An empty field is saved as an empty string, which initData later shows as a
                    // blank field with only the hint visible.
                    meterBean.setTotal_num_new(editable.toString().equals("") ? "" : editable.toString());
                    meterBean.updateAll("code = ? and plan_detail_code = ?",meterBean.getCode(),meterBean.getPlan_detail_code());
                    break;
                case R.id.et_surplus:
                    meterBean.setSurplus_num_new(editable.toString().equals("") ? "" : editable.toString());
                    meterBean.updateAll("code = ? and plan_detail_code = ?",meterBean.getCode(),meterBean.getPlan_detail_code());
                    break;
                case R.id.et_money:
                    meterBean.setSurplus_money_new(editable.toString().equals("") ? "" : editable.toString());
                    meterBean.updateAll("code = ? and plan_detail_code = ?",meterBean.getCode(),meterBean.getPlan_detail_code());
                    break;
            }
        }
    }

}
