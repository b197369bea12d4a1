/*
 * Connects RuralCheckActivity to its layout. Each annotated field is looked up in the given root
 * view and cast to its declared type, and the five clickable views are wired to the activity's
 * onClick through debouncing listeners. The constructor does all the wiring at once. unbind clears
 * every field and listener and can succeed only once: a second call throws.
 */
package com.draledor.gas.check.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draledor.gas.R;

public class RuralCheckActivity_ViewBinding implements Unbinder {
  private RuralCheckActivity target;

  /**
   * Clickable views are kept here as well, so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View ivLeftView;

  private View tvRightView;

  private View ivSearchView;

  private View ivScanView;

  private View ivScanNameView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public RuralCheckActivity_ViewBinding(RuralCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RuralCheckActivity_ViewBinding(final RuralCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The message names both the field
    // and the method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageButton.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores a second click delivered before the first has been
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view with no click method is found and cast in one step.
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
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etVillage = Utils.findRequiredViewAsType(source, R.id.et_village, "field 'etVillage'", EditText.class);
    target.etBuilding = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'etBuilding'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etHouse = Utils.findRequiredViewAsType(source, R.id.et_house, "field 'etHouse'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMeterNum = Utils.findRequiredViewAsType(source, R.id.et_meter_num, "field 'etMeterNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_name, "field 'ivScanName' and method 'onClick'");
    target.ivScanName = Utils.castView(view, R.id.iv_scan_name, "field 'ivScanName'", ImageView.class);
    ivScanNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The spinner is still required in the layout even though initView hides it.
    target.spinnerArrive = Utils.findRequiredViewAsType(source, R.id.spinner_arrive, "field 'spinnerArrive'", Spinner.class);
  }

  @Override
  public void unbind() {
    RuralCheckActivity target = this.target;
    // A second unbind throws instead of working on a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rv = null;
    target.etVillage = null;
    target.etBuilding = null;
    target.etUnit = null;
    target.etHouse = null;
    target.ivSearch = null;
    target.etMeterNum = null;
    target.ivScan = null;
    target.ivScanName = null;
    target.etName = null;
    target.spinnerArrive = null;

    // Listeners are removed through the kept views rather than the activity fields, because those
    // fields were set to null above.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivScanNameView.setOnClickListener(null);
    ivScanNameView = null;
  }
}
