/*
 * Connects MainActivity_read's view fields and click handler to the views under a source view, and
 * undoes that later. The constructor looks up each id, casts the view to its field's type and
 * assigns it to the activity. The six clickable views also get a listener that forwards to
 * target.onClick, and they are kept in fields so unbind can detach those listeners later. unbind
 * clears every field and listener; it works once, and any later call throws.
 */
package com.draledor.gas.read.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draledor.gas.R;
import com.draledor.gas.read.views.DrawableDoubleTextView;
import com.draledor.gas.read.views.DrawableTextView;

public class MainActivity_read_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private MainActivity_read target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBjcb;

  private View viewCbcx;

  private View viewHbcx;

  private View viewCbtj;

  private View viewBookNum;

  private View viewMyhome;

  public MainActivity_read_ViewBinding(MainActivity_read target) {
    // Binds against the activity's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_read_ViewBinding(final MainActivity_read target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_bjcb, "field 'tvBjcb' and method 'onClick'");
    target.tvBjcb = Utils.castView(view, R.id.tv_bjcb, "field 'tvBjcb'", DrawableTextView.class);
    viewBjcb = view;
    // The debouncing listener ignores clicks that arrive before its reset runs, so a fast double
    // tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the view keeps the
        // activity reachable until the listener is removed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cbcx, "field 'tvCbcx' and method 'onClick'");
    target.tvCbcx = Utils.castView(view, R.id.tv_cbcx, "field 'tvCbcx'", DrawableTextView.class);
    viewCbcx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hbcx, "field 'tvHbcx' and method 'onClick'");
    target.tvHbcx = Utils.castView(view, R.id.tv_hbcx, "field 'tvHbcx'", DrawableTextView.class);
    viewHbcx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cbtj, "field 'tvCbtj' and method 'onClick'");
    target.tvCbtj = Utils.castView(view, R.id.tv_cbtj, "field 'tvCbtj'", DrawableTextView.class);
    viewCbtj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_num, "field 'tvBookNum' and method 'onClick'");
    target.tvBookNum = Utils.castView(view, R.id.tv_book_num, "field 'tvBookNum'", TextView.class);
    viewBookNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener, so they are looked up and cast in a single call without
    // storing the view.
    target.tvTodayRead = Utils.findRequiredViewAsType(source, R.id.tv_today_read, "field 'tvTodayRead'", DrawableDoubleTextView.class);
    target.tvTodayCharge = Utils.findRequiredViewAsType(source, R.id.tv_today_charge, "field 'tvTodayCharge'", DrawableDoubleTextView.class);
    target.tvTodayUnpload = Utils.findRequiredViewAsType(source, R.id.tv_today_unpload, "field 'tvTodayUnpload'", DrawableDoubleTextView.class);
    target.tvTodayUnupload = Utils.findRequiredViewAsType(source, R.id.tv_today_unupload, "field 'tvTodayUnupload'", DrawableDoubleTextView.class);
    target.tvAllShould = Utils.findRequiredViewAsType(source, R.id.tv_all_should, "field 'tvAllShould'", DrawableDoubleTextView.class);
    target.tvAllAlready = Utils.findRequiredViewAsType(source, R.id.tv_all_already, "field 'tvAllAlready'", DrawableDoubleTextView.class);
    target.tvAllUnread = Utils.findRequiredViewAsType(source, R.id.tv_all_unread, "field 'tvAllUnread'", DrawableDoubleTextView.class);
    target.tvAllCharge = Utils.findRequiredViewAsType(source, R.id.tv_all_charge, "field 'tvAllCharge'", DrawableDoubleTextView.class);
    target.tvAllUpload = Utils.findRequiredViewAsType(source, R.id.tv_all_upload, "field 'tvAllUpload'", DrawableDoubleTextView.class);
    // The home icon is bound last, with the same lookup, cast and forwarding listener as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.iv_myhome, "field 'ivMyhome' and method 'onClick'");
    target.ivMyhome = Utils.castView(view, R.id.iv_myhome, "field 'ivMyhome'", ImageView.class);
    viewMyhome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity_read target = this.target;
    // Guards against a second unbind call after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so any later call fails at the guard.
    this.target = null;

    // Nulling the activity's fields drops its references to views from the bound hierarchy.
    target.tvBjcb = null;
    target.tvCbcx = null;
    target.tvHbcx = null;
    target.tvCbtj = null;
    target.tvBookNum = null;
    target.tvTodayRead = null;
    target.tvTodayCharge = null;
    target.tvTodayUnpload = null;
    target.tvTodayUnupload = null;
    target.tvAllShould = null;
    target.tvAllAlready = null;
    target.tvAllUnread = null;
    target.tvAllCharge = null;
    target.tvAllUpload = null;
    target.ivMyhome = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target.
    viewBjcb.setOnClickListener(null);
    viewBjcb = null;
    viewCbcx.setOnClickListener(null);
    viewCbcx = null;
    viewHbcx.setOnClickListener(null);
    viewHbcx = null;
    viewCbtj.setOnClickListener(null);
    viewCbtj = null;
    viewBookNum.setOnClickListener(null);
    viewBookNum = null;
    viewMyhome.setOnClickListener(null);
    viewMyhome = null;
  }
}
