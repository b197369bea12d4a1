/*
 * Wires the fragment's layout into its fields: the constructor looks up each required view by id
 * in source, casts it to the declared widget type and stores it on target. Five of the views (the
 * date text, the send button, both sign buttons and the firer text) also get a debounced click
 * listener that forwards to target.onClick, and those views are kept here so unbind can detach
 * them later. unbind may be called once only; it nulls every bound field on target and removes the
 * five listeners.
 */
package com.draledor.gas.check.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draledor.gas.R;

public class EventsFragment_2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private EventsFragment_2 target;

    /**
     * These five fields hold the same views that get click listeners, because unbind needs them to
     * clear each listener after the target's fields are already nulled.
     */
    private View tvDateYhzgView;
    private View btnSendView;
    private View btnSignView;
    private View btnSignTwoView;
    private View tvFirerView;

    public EventsFragment_2_ViewBinding(final EventsFragment_2 target, View source) {
        this.target = target;

        target.etSum = Utils.findRequiredViewAsType(source, R.id.et_sum, "field 'etSum'", EditText.class);
        target.tvYinhuanPhoto = Utils.findRequiredViewAsType(source, R.id.tv_yinhuan_photo, "field 'tvYinhuanPhoto'", TextView.class);
        target.tvYinhuan = Utils.findRequiredViewAsType(source, R.id.tv_yinhuan, "field 'tvYinhuan'", TextView.class);
        // findRequiredView throws when the id is not in source, using the quoted description in
        // its message, so a layout missing this view fails at bind time instead of later.
        View view = Utils.findRequiredView(source, R.id.tv_date_yhzg, "field 'tvDateYhzg' and method 'onClick'");
        // castView throws if the found view is not a TextView, again naming the field in the
        // error.
        target.tvDateYhzg = Utils.castView(view, R.id.tv_date_yhzg, "field 'tvDateYhzg'", TextView.class);
        tvDateYhzgView = view;
        // The debouncing listener drops repeat clicks that arrive before the current one finishes,
        // so a quick double tap runs onClick once; all five listeners call the same onClick, which
        // must tell the views apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etOrderNum = Utils.findRequiredViewAsType(source, R.id.et_order_num, "field 'etOrderNum'", EditText.class);
        target.etTelNum = Utils.findRequiredViewAsType(source, R.id.et_tel_num, "field 'etTelNum'", EditText.class);
        // Bound as a plain View with no cast, so any widget type in the layout is accepted here.
        target.viewYinhuan = Utils.findRequiredView(source, R.id.view_yinhuan, "field 'viewYinhuan'");
        target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClick'");
        target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
        btnSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign_two, "field 'btnSignTwo' and method 'onClick'");
        target.btnSignTwo = Utils.castView(view, R.id.btn_sign_two, "field 'btnSignTwo'", Button.class);
        btnSignTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llFire = Utils.findRequiredViewAsType(source, R.id.ll_fire, "field 'llFire'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_firer, "field 'tvFirer' and method 'onClick'");
        target.tvFirer = Utils.castView(view, R.id.tv_firer, "field 'tvFirer'", TextView.class);
        tvFirerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // The eight RecyclerViews are only located here; adapters and layout managers must be set
        // by the fragment.
        target.rv_df = Utils.findRequiredViewAsType(source, R.id.rv_df, "field 'rv_df'", RecyclerView.class);
        target.rv_gas_pipe = Utils.findRequiredViewAsType(source, R.id.rv_gas_pipe, "field 'rv_gas_pipe'", RecyclerView.class);
        target.rv_device = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rv_device'", RecyclerView.class);
        target.rv_check_leakage = Utils.findRequiredViewAsType(source, R.id.rv_check_leakage, "field 'rv_check_leakage'", RecyclerView.class);
        target.rv_write = Utils.findRequiredViewAsType(source, R.id.rv_write, "field 'rv_write'", RecyclerView.class);
        target.rv_meter = Utils.findRequiredViewAsType(source, R.id.rv_meter, "field 'rv_meter'", RecyclerView.class);
        target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
        target.rv_yh = Utils.findRequiredViewAsType(source, R.id.rv_yh, "field 'rv_yh'", RecyclerView.class);
        target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local first lets the field be cleared before the fields are nulled;
        // a second unbind sees null and throws.
        EventsFragment_2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSum = null;
        target.tvYinhuanPhoto = null;
        target.tvYinhuan = null;
        target.tvDateYhzg = null;
        target.etOrderNum = null;
        target.etTelNum = null;
        target.viewYinhuan = null;
        target.tvYhxy = null;
        target.btnSend = null;
        target.btnSign = null;
        target.btnSignTwo = null;
        target.llFire = null;
        target.tvFirer = null;
        target.llContent = null;
        target.rv_df = null;
        target.rv_gas_pipe = null;
        target.rv_device = null;
        target.rv_check_leakage = null;
        target.rv_write = null;
        target.rv_meter = null;
        target.rv_order = null;
        target.rv_yh = null;
        target.ivSign = null;

        // Removing each listener drops the view's reference to the anonymous listener, which
        // captured target, so the fragment can be collected even if the views outlive it.
        tvDateYhzgView.setOnClickListener(null);
        tvDateYhzgView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        btnSignView.setOnClickListener(null);
        btnSignView = null;
        btnSignTwoView.setOnClickListener(null);
        btnSignTwoView = null;
        tvFirerView.setOnClickListener(null);
        tvFirerView = null;
    }
}
