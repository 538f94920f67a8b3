/*
 * Looks up every view of the lovers home screen from a root view, stores each in a field of the
 * activity, and routes clicks on four of them to the activity's single onViewClick method. The
 * constructor does all lookups at once, so it must run after the layout holding these ids is
 * inflated; any missing id or wrong view type makes it throw. unbind reverses the work: it drops
 * the activity's view references and removes the four click listeners, and may run only once per
 * binding.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornera.app.widget.HeadwearLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoversHomeActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null value marks the binding as already released.
	 */
	public LoversHomeActivity target;

	/**
	 * Click-bearing views are kept here, apart from the activity's fields, so unbind can detach
	 * their listeners after the activity's references are nulled; blessView has no activity field
	 * at all.
	 */
	public View backView;
	public View rankView;
	public View ringView;
	public View blessView;

	@UiThread
	public LoversHomeActivity_ViewBinding(final LoversHomeActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is absent from source, naming the field in the message, so
		// the layout and these ids must stay in step.
		target.mHeartBg = Utils.findRequiredView(source, R.id.lovers_heart_bg, "field 'mHeartBg'");
		view = Utils.findRequiredView(source, R.id.lovers_back, "field 'mBackView' and method 'onViewClick'");
		target.mBackView = view;
		backView = view;
		// The debouncing listener skips rapid repeat clicks; every clickable view here shares
		// onViewClick, so that method has to tell them apart by the passed view, for example by
		// its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p) {
				target.onViewClick(p);
			}
		});
		target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lovers_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
		// The view is found once and then cast, so the same instance serves as the typed field and
		// as the click source; the cast throws if the layout element is not a TextView.
		view = Utils.findRequiredView(source, R.id.lovers_rank, "field 'mLoverRank' and method 'onViewClick'");
		target.mLoverRank = Utils.castView(view, R.id.lovers_rank, "field 'mLoverRank'", TextView.class);
		rankView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p) {
				target.onViewClick(p);
			}
		});
		target.mLoverHeadwearMale = Utils.findRequiredViewAsType(source, R.id.lovers_heart_avatar_l, "field 'mLoverHeadwearMale'", HeadwearLayout.class);
		target.mLoverHeadwearFemale = Utils.findRequiredViewAsType(source, R.id.lovers_heart_avatar_r, "field 'mLoverHeadwearFemale'", HeadwearLayout.class);
		target.mLoverSexMale = Utils.findRequiredViewAsType(source, R.id.lovers_heart_sex_l, "field 'mLoverSexMale'", ImageView.class);
		target.mLoverSexFemale = Utils.findRequiredViewAsType(source, R.id.lovers_heart_sex_r, "field 'mLoverSexFemale'", ImageView.class);
		target.mLoverDays = Utils.findRequiredViewAsType(source, R.id.lovers_heart_days, "field 'mLoverDays'", TextView.class);
		view = Utils.findRequiredView(source, R.id.lovers_heart_ring, "field 'mLoverRing' and method 'onViewClick'");
		target.mLoverRing = Utils.castView(view, R.id.lovers_heart_ring, "field 'mLoverRing'", ImageView.class);
		ringView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p) {
				target.onViewClick(p);
			}
		});
		target.mLoverNameMale = Utils.findRequiredViewAsType(source, R.id.lovers_heart_name_l, "field 'mLoverNameMale'", TextView.class);
		target.mLoverNameFemale = Utils.findRequiredViewAsType(source, R.id.lovers_heart_name_r, "field 'mLoverNameFemale'", TextView.class);
		target.mLoverLevel = Utils.findRequiredViewAsType(source, R.id.lovers_level, "field 'mLoverLevel'", TextView.class);
		target.mLoverLevelValue = Utils.findRequiredViewAsType(source, R.id.lovers_level_value, "field 'mLoverLevelValue'", TextView.class);
		target.mLoverLevelNextValue = Utils.findRequiredViewAsType(source, R.id.lovers_level_value_next, "field 'mLoverLevelNextValue'", TextView.class);
		target.mLoverProgressBg = Utils.findRequiredView(source, R.id.lovers_level_progress_bg, "field 'mLoverProgressBg'");
		target.mLoverProgress = Utils.findRequiredView(source, R.id.lovers_level_progress, "field 'mLoverProgress'");
		target.mLoverRingsNumber = Utils.findRequiredViewAsType(source, R.id.lovers_rings_number, "field 'mLoverRingsNumber'", TextView.class);
		target.mLoverRingsRecycler = Utils.findRequiredViewAsType(source, R.id.lovers_rings_recycler, "field 'mLoverRingsRecycler'", RecyclerView.class);
		target.mLoverGiftsRecycler = Utils.findRequiredViewAsType(source, R.id.lovers_gifts_recycler, "field 'mLoverGiftsRecycler'", RecyclerView.class);
		// This view is only wired for clicks; no activity field receives it.
		view = Utils.findRequiredView(source, R.id.lovers_bless, "method 'onViewClick'");
		blessView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p) {
				target.onViewClick(p);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reading into a local first lets the target be cleared before the fields reset, so a
		// second call hits the null check and throws instead of running twice.
		LoversHomeActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mHeartBg = null;
		target.mBackView = null;
		target.mSmartRefreshLayout = null;
		target.mLoverRank = null;
		target.mLoverHeadwearMale = null;
		target.mLoverHeadwearFemale = null;
		target.mLoverSexMale = null;
		target.mLoverSexFemale = null;
		target.mLoverDays = null;
		target.mLoverRing = null;
		target.mLoverNameMale = null;
		target.mLoverNameFemale = null;
		target.mLoverLevel = null;
		target.mLoverLevelValue = null;
		target.mLoverLevelNextValue = null;
		target.mLoverProgressBg = null;
		target.mLoverProgress = null;
		target.mLoverRingsNumber = null;
		target.mLoverRingsRecycler = null;
		target.mLoverGiftsRecycler = null;

		// The listeners hold the activity through the captured target, so removing them drops that
		// link from views that may outlive this binding.
		backView.setOnClickListener(null);
		backView = null;
		rankView.setOnClickListener(null);
		rankView = null;
		ringView.setOnClickListener(null);
		ringView = null;
		blessView.setOnClickListener(null);
		blessView = null;
	}
}
