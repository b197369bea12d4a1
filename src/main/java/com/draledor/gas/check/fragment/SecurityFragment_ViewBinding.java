/*
 * Binds the fragment's task dashboard views: the constructor finds each required view by id in
 * source, casts it and assigns it to target. Seven of them, six LinearLayout entries plus the
 * right-hand title text, get a debounced click listener that forwards to target.onClick, and each
 * of those views is also stored here. The remaining four text views are bound without listeners.
 * unbind, allowed only once, nulls all eleven fields on target and then clears the seven listeners
 * through the stored views.
 */
package com.draledor.gas.check.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draledor.gas.R;

public class SecurityFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * released.
     */
    private SecurityFragment target;

    /**
     * One field per clickable view, kept only so unbind can remove its listener; they are
     * independent of the target's own fields, which unbind nulls first.
     */
    private View tasktodoView;
    private View taskqueryView;
    private View tasktodoNoView;
    private View llPlanSearchView;
    private View vitaskView;
    private View llCountView;
    private View tvRightView;

    public SecurityFragment_ViewBinding(final SecurityFragment target, View source) {
        this.target = target;

        // Throws at bind time, naming the field and method in the message, if the layout has no
        // view with this id.
        View view = Utils.findRequiredView(source, R.id.tasktodo, "field 'tasktodo' and method 'onClick'");
        // castView throws if the view is not a LinearLayout, so a layout change to another
        // container type fails here.
        target.tasktodo = Utils.castView(view, R.id.tasktodo, "field 'tasktodo'", LinearLayout.class);
        tasktodoView = view;
        // All seven listeners call the same target.onClick, which has to branch on the clicked
        // view; debouncing ignores a second click arriving before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.taskquery, "field 'taskquery' and method 'onClick'");
        target.taskquery = Utils.castView(view, R.id.taskquery, "field 'taskquery'", LinearLayout.class);
        taskqueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tasktodo_no, "field 'tasktodoNo' and method 'onClick'");
        target.tasktodoNo = Utils.castView(view, R.id.tasktodo_no, "field 'tasktodoNo'", LinearLayout.class);
        tasktodoNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_plan_search, "field 'llPlanSearch' and method 'onClick'");
        target.llPlanSearch = Utils.castView(view, R.id.ll_plan_search, "field 'llPlanSearch'", LinearLayout.class);
        llPlanSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vitask, "field 'vitask' and method 'onClick'");
        target.vitask = Utils.castView(view, R.id.vitask, "field 'vitask'", LinearLayout.class);
        vitaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onClick'");
        target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
        llCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvTitle has no listener, so it is bound with findRequiredViewAsType in one step instead
        // of find plus cast.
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
        // These three text views only display values and have no click handling; the fragment
        // fills them itself.
        target.secTaskNum = Utils.findRequiredViewAsType(source, R.id.sec_task_num, "field 'secTaskNum'", TextView.class);
        target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tvTaskCount'", TextView.class);
        target.tvWaitUpload = Utils.findRequiredViewAsType(source, R.id.tv_wait_upload, "field 'tvWaitUpload'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy allows the field to be nulled up front, so calling unbind twice throws
        // instead of touching released views.
        SecurityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tasktodo = null;
        target.taskquery = null;
        target.tasktodoNo = null;
        target.llPlanSearch = null;
        target.vitask = null;
        target.llCount = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.secTaskNum = null;
        target.tvTaskCount = null;
        target.tvWaitUpload = null;

        // Listeners are cleared after the target fields because the stored views are separate
        // references; each view drops its listener, which held target.
        tasktodoView.setOnClickListener(null);
        tasktodoView = null;
        taskqueryView.setOnClickListener(null);
        taskqueryView = null;
        tasktodoNoView.setOnClickListener(null);
        tasktodoNoView = null;
        llPlanSearchView.setOnClickListener(null);
        llPlanSearchView = null;
        vitaskView.setOnClickListener(null);
        vitaskView = null;
        llCountView.setOnClickListener(null);
        llCountView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
