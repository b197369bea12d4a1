/*
 * Wires SecurityTaskStartActivity's view fields to views found under a root view, and routes
 * clicks on six of them to the activity's onClick(View). All binding happens in the constructor.
 * unbind reverses it exactly once: it nulls the activity's fields, then detaches the click
 * listeners through the view references kept here. The activity must declare every bound field and
 * the layout must contain every listed id.
 */
package com.draledor.gas.check.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draledor.gas.R;
import com.draledor.gas.check.views.StateButton;

public class SecurityTaskStartActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings were already
     * released.
     */
    private SecurityTaskStartActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View ivLeftView;
    private View tvRightView;
    private View btnSaveView;
    private View btnUploadView;
    private View btnStartView;
    private View tvAgreementView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public SecurityTaskStartActivity_ViewBinding(SecurityTaskStartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SecurityTaskStartActivity_ViewBinding(final SecurityTaskStartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        // castView then checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageButton.class);
        ivLeftView = view;
        // Each listener forwards to the activity's onClick, which switches on the view id. The
        // debouncing base class ignores a click that arrives before the re-enable posted by the
        // previous handled click has run, so a fast double tap triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", StateButton.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
        target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", StateButton.class);
        btnUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
        target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
        btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These views have no click handler, so they are only found and cast to their field types.
        target.spinnerarrive = Utils.findRequiredViewAsType(source, R.id.spinnerarrive, "field 'spinnerarrive'", Spinner.class);
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", Spinner.class);
        target.lvArrive = Utils.findRequiredViewAsType(source, R.id.lv_arrive, "field 'lvArrive'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreeMent' and method 'onClick'");
        target.tvAgreeMent = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreeMent'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.rv_df = Utils.findRequiredViewAsType(source, R.id.rv_df, "field 'rv_df'", RecyclerView.class);
    }

    /**
     * Calling unbind a second time throws IllegalStateException instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        SecurityTaskStartActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;

        target.btnSave = null;
        target.btnUpload = null;
        target.btnStart = null;

        target.spinnerarrive = null;
        target.spinnerType = null;
        target.lvArrive = null;
        target.tvAgreeMent = null;

        target.llPic = null;
        target.llType = null;
        target.llBottom = null;

        target.etRemark = null;

        target.rv_df = null;

        // Listeners are removed and the references dropped so the views no longer hold the
        // activity through the anonymous listeners.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        btnUploadView.setOnClickListener(null);
        btnUploadView = null;
        btnStartView.setOnClickListener(null);
        btnStartView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
    }
}
