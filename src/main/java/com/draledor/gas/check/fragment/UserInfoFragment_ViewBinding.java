/*
 * Binds the user information form: the constructor finds twenty-two required views by id in
 * source, casts each to its widget type and assigns it to a field on target. No click listeners
 * are attached, so this class keeps only the target reference. unbind may run once; it nulls every
 * bound field so the fragment no longer references the destroyed view tree.
 */
package com.draledor.gas.check.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draledor.gas.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * The only state here; non-null until unbind, and null afterwards marks the bindings as
     * cleared.
     */
    private UserInfoFragment target;

    /**
     * Unlike the other bindings the target parameter is not final, since no listener captures it.
     */
    public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not an EditText,
        // naming the field in the message.
        target.etOwnName = Utils.findRequiredViewAsType(source, R.id.et_own_name, "field 'etOwnName'", EditText.class);
        target.etOwnPhone = Utils.findRequiredViewAsType(source, R.id.et_own_phone, "field 'etOwnPhone'", EditText.class);
        target.etTenantName = Utils.findRequiredViewAsType(source, R.id.et_tenant_name, "field 'etTenantName'", EditText.class);
        target.etTenantPhone = Utils.findRequiredViewAsType(source, R.id.et_tenant_phone, "field 'etTenantPhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etAddressRemark = Utils.findRequiredViewAsType(source, R.id.et_address_remark, "field 'etAddressRemark'", EditText.class);
        target.tvSelectSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_select_subsidy, "field 'tvSelectSubsidy'", TextView.class);
        // Field names need not match ids: tvManage comes from tv_manager, ivBlack from
        // iv_blacklist and rv from rv_list, so renaming an id must follow the id, not the field.
        target.tvManage = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManage'", TextView.class);
        target.tvHeating = Utils.findRequiredViewAsType(source, R.id.tv_heating, "field 'tvHeating'", TextView.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
        target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_blacklist, "field 'ivBlack'", ImageView.class);
        // The list is only located here; its adapter and layout manager are left to the fragment.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv'", RecyclerView.class);
        target.tvImportant = Utils.findRequiredViewAsType(source, R.id.tv_important, "field 'tvImportant'", TextView.class);
        target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
        target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'tvVillage'", TextView.class);
        target.etBuilding = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'etBuilding'", EditText.class);
        target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
        target.etHouse = Utils.findRequiredViewAsType(source, R.id.et_house, "field 'etHouse'", EditText.class);
        target.etMeterRead = Utils.findRequiredViewAsType(source, R.id.et_meter_read, "field 'etMeterRead'", EditText.class);
        target.etPhoneRemark = Utils.findRequiredViewAsType(source, R.id.et_phone_remark, "field 'etPhoneRemark'", EditText.class);
        target.tvUsedOrder = Utils.findRequiredViewAsType(source, R.id.tv_used_order, "field 'tvUsedOrder'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taking a local copy and clearing the field first makes a second unbind call throw rather
        // than run again.
        UserInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With no listeners to remove, nulling the fields is all the release work needed.
        target.etOwnName = null;
        target.etOwnPhone = null;
        target.etTenantName = null;
        target.etTenantPhone = null;
        target.etAddress = null;
        target.etAddressRemark = null;
        target.tvSelectSubsidy = null;
        target.tvManage = null;
        target.tvHeating = null;
        target.tvAgreement = null;
        target.ivCall = null;
        target.ivBlack = null;
        target.rv = null;
        target.tvImportant = null;
        target.tvStreet = null;
        target.tvVillage = null;
        target.etBuilding = null;
        target.etUnit = null;
        target.etHouse = null;
        target.etMeterRead = null;
        target.etPhoneRemark = null;
        target.tvUsedOrder = null;
    }
}
