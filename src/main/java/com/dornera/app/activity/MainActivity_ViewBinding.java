/*
 * Binds the main screen's tab icons, tab containers, control view and unread counter from a root
 * view into the activity, and sends clicks on five tab containers to one handler, onClickViewed.
 * Binding happens entirely in the constructor and throws when a required id is missing or of the
 * wrong type. unbind clears the activity fields and removes every listener, and throws if called a
 * second time.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
	public MainActivity target;

	/**
	 * References to the clickable tabs, held so unbind can remove their listeners; tabs 2, 3 and 8
	 * exist only here, while tabs 6 and 7 also go into activity fields.
	 */
	public View tab6View;
	public View tab7View;
	public View tab2View;
	public View tab3View;
	public View tab8View;

	@UiThread
	public MainActivity_ViewBinding(final MainActivity target, View source) {
		this.target = target;

		View view;
		target.mControlView = Utils.findRequiredView(source, R.id.main_control, "field 'mControlView'");
		target.mTab6Icon = Utils.findRequiredViewAsType(source, R.id.main_tab6_icon, "field 'mTab6Icon'", ImageView.class);
		target.mTab7Icon = Utils.findRequiredViewAsType(source, R.id.main_tab7_icon, "field 'mTab7Icon'", ImageView.class);
		target.mTab2Icon = Utils.findRequiredViewAsType(source, R.id.main_tab2_icon, "field 'mTab2Icon'", ImageView.class);
		target.mTab3Icon = Utils.findRequiredViewAsType(source, R.id.main_tab3_icon, "field 'mTab3Icon'", ImageView.class);
		target.mTab8Icon = Utils.findRequiredViewAsType(source, R.id.main_tab8_icon, "field 'mTab8Icon'", ImageView.class);
		// Tab 6 fills mRtcRoomView and gets a listener from the same lookup, so the field and the
		// click source are one view.
		view = Utils.findRequiredView(source, R.id.main_tab6, "field 'mRtcRoomView' and method 'onClickViewed'");
		target.mRtcRoomView = view;
		tab6View = view;
		// All five tabs share onClickViewed, so that handler must branch on the clicked view; the
		// debouncing base class drops quick repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p) {
				target.onClickViewed(p);
			}
		});
		view = Utils.findRequiredView(source, R.id.main_tab7, "field 'mFriendView' and method 'onClickViewed'");
		target.mFriendView = view;
		tab7View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p) {
				target.onClickViewed(p);
			}
		});
		target.mUnreadCountTextView = Utils.findRequiredViewAsType(source, R.id.main_unread, "field 'mUnreadCountTextView'", TextView.class);
		// Only the click handler is bound for this tab; the activity keeps no field for it.
		view = Utils.findRequiredView(source, R.id.main_tab2, "method 'onClickViewed'");
		tab2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p) {
				target.onClickViewed(p);
			}
		});
		view = Utils.findRequiredView(source, R.id.main_tab3, "method 'onClickViewed'");
		tab3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p) {
				target.onClickViewed(p);
			}
		});
		view = Utils.findRequiredView(source, R.id.main_tab8, "method 'onClickViewed'");
		tab8View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p) {
				target.onClickViewed(p);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Nulling the stored target before clearing fields makes any later unbind fail the check
		// below.
		MainActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mControlView = null;
		target.mTab6Icon = null;
		target.mTab7Icon = null;
		target.mTab2Icon = null;
		target.mTab3Icon = null;
		target.mTab8Icon = null;
		target.mRtcRoomView = null;
		target.mFriendView = null;
		target.mUnreadCountTextView = null;

		tab6View.setOnClickListener(null);
		tab6View = null;
		tab7View.setOnClickListener(null);
		tab7View = null;
		tab2View.setOnClickListener(null);
		tab2View = null;
		tab3View.setOnClickListener(null);
		tab3View = null;
		tab8View.setOnClickListener(null);
		tab8View = null;
	}
}
