/*
 * Connects a HomeFragment to the views under a given root. Each required view is looked up by id
 * and cast into a field of the fragment. Nine of these views also get a debouncing click listener
 * that forwards to the fragment's onClick, and the other ten, including the table, are
 * display-only. unbind reverses all of this by nulling every field and detaching every listener,
 * and it may run only once.
 */
package com.draledor.gas.base.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.draledor.gas.R;
import com.draledor.gas.read.views.DrawableDoubleTextView;
import com.draledor.gas.read.views.DrawableTextView;

public class HomeFragment_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind, so a null value marks the bindings as already released.
	 */
	private HomeFragment target;

	/**
	 * Each ...ClickView field keeps a view that received a listener so that unbind can detach it
	 * later. These nine references are kept apart from the fragment's own fields.
	 */
	private View kbcbClickView;
	private View kbscClickView;
	private View bjcbClickView;
	private View cbcxClickView;
	private View hbcxClickView;
	private View cbtjClickView;
	private View hbjlClickView;
	private View bookNumClickView;
	private View myhomeClickView;

	/**
	 * Every lookup goes through findRequiredView or findRequiredViewAsType. A missing id or a
	 * wrong view type therefore fails here, with the quoted field name in the message, instead of
	 * leaving a null field.
	 */
	public HomeFragment_ViewBinding(final HomeFragment target, View source) {
		this.target = target;

		View view;
		// The view is stored as a plain View, cast for the field, and then kept for listener
		// removal. The same three steps repeat for each clickable view below.
		view = Utils.findRequiredView(source, R.id.tv_kbcb, "field 'tvKbcb' and method 'onClick'");
		target.tvKbcb = Utils.castView(view, R.id.tv_kbcb, "field 'tvKbcb'", DrawableTextView.class);
		kbcbClickView = view;
		// DebouncingOnClickListener ignores further clicks until the main thread has handled the
		// current one, so rapid taps reach onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All clickable views share the fragment's single onClick, which receives the
				// tapped view to tell them apart.
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_kbsc, "field 'tv_kbsc' and method 'onClick'");
		target.tv_kbsc = Utils.castView(view, R.id.tv_kbsc, "field 'tv_kbsc'", DrawableTextView.class);
		kbscClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_bjcb, "field 'tvBjcb' and method 'onClick'");
		target.tvBjcb = Utils.castView(view, R.id.tv_bjcb, "field 'tvBjcb'", DrawableTextView.class);
		bjcbClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_cbcx, "field 'tvCbcx' and method 'onClick'");
		target.tvCbcx = Utils.castView(view, R.id.tv_cbcx, "field 'tvCbcx'", DrawableTextView.class);
		cbcxClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_hbcx, "field 'tvHbcx' and method 'onClick'");
		target.tvHbcx = Utils.castView(view, R.id.tv_hbcx, "field 'tvHbcx'", DrawableTextView.class);
		hbcxClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_cbtj, "field 'tvCbtj' and method 'onClick'");
		target.tvCbtj = Utils.castView(view, R.id.tv_cbtj, "field 'tvCbtj'", DrawableTextView.class);
		cbtjClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_hbjl, "field 'tvHbjl' and method 'onClick'");
		target.tvHbjl = Utils.castView(view, R.id.tv_hbjl, "field 'tvHbjl'", DrawableTextView.class);
		hbjlClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_book_num, "field 'tvBookNum' and method 'onClick'");
		// Unlike the clickable entries above, this field is a plain TextView.
		target.tvBookNum = Utils.castView(view, R.id.tv_book_num, "field 'tvBookNum'", TextView.class);
		bookNumClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// These display-only views get no listener, so unbind only has to null their fields.
		target.tvTodayRead = Utils.findRequiredViewAsType(source, R.id.tv_today_read, "field 'tvTodayRead'", DrawableDoubleTextView.class);
		target.tvTodayCharge = Utils.findRequiredViewAsType(source, R.id.tv_today_charge, "field 'tvTodayCharge'", DrawableDoubleTextView.class);
		target.tvTodayUnpload = Utils.findRequiredViewAsType(source, R.id.tv_today_unpload, "field 'tvTodayUnpload'", DrawableDoubleTextView.class);
		target.tvTodayUnupload = Utils.findRequiredViewAsType(source, R.id.tv_today_unupload, "field 'tvTodayUnupload'", DrawableDoubleTextView.class);
		target.tvAllShould = Utils.findRequiredViewAsType(source, R.id.tv_all_should, "field 'tvAllShould'", DrawableDoubleTextView.class);
		target.tvAllAlready = Utils.findRequiredViewAsType(source, R.id.tv_all_already, "field 'tvAllAlready'", DrawableDoubleTextView.class);
		target.tvAllUnread = Utils.findRequiredViewAsType(source, R.id.tv_all_unread, "field 'tvAllUnread'", DrawableDoubleTextView.class);
		target.tvAllCharge = Utils.findRequiredViewAsType(source, R.id.tv_all_charge, "field 'tvAllCharge'", DrawableDoubleTextView.class);
		target.tvAllUpload = Utils.findRequiredViewAsType(source, R.id.tv_all_upload, "field 'tvAllUpload'", DrawableDoubleTextView.class);
		view = Utils.findRequiredView(source, R.id.iv_myhome, "field 'ivMyhome' and method 'onClick'");
		target.ivMyhome = Utils.castView(view, R.id.iv_myhome, "field 'ivMyhome'", ImageView.class);
		myhomeClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Like the views just above, the SmartTable is bound without a click listener.
		target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
	}

	@Override
	public void unbind() {
		HomeFragment target = this.target;
		// A second call to unbind throws rather than silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the steps below means any later call is rejected, even if one of
		// those steps throws.
		this.target = null;

		// Drops the fragment's references to every bound view.
		target.tvKbcb = null;
		target.tv_kbsc = null;
		target.tvBjcb = null;
		target.tvCbcx = null;
		target.tvHbcx = null;
		target.tvCbtj = null;
		target.tvHbjl = null;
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
		target.table = null;

		// Each listener is removed before its view reference is dropped, so the view no longer
		// holds an anonymous listener that captures the fragment.
		kbcbClickView.setOnClickListener(null);
		kbcbClickView = null;
		kbscClickView.setOnClickListener(null);
		kbscClickView = null;
		bjcbClickView.setOnClickListener(null);
		bjcbClickView = null;
		cbcxClickView.setOnClickListener(null);
		cbcxClickView = null;
		hbcxClickView.setOnClickListener(null);
		hbcxClickView = null;
		cbtjClickView.setOnClickListener(null);
		cbtjClickView = null;
		hbjlClickView.setOnClickListener(null);
		hbjlClickView = null;
		bookNumClickView.setOnClickListener(null);
		bookNumClickView = null;
		myhomeClickView.setOnClickListener(null);
		myhomeClickView = null;
	}
}
