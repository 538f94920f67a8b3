/*
 * Shows two notification switches, one for dispatch messages and one for message points, and keeps
 * them in step with the server and a local JSON cache. On start it first fills the switches from
 * the cache, then asks the server for the current list, writes it to the cache and fills them
 * again. Toggling a switch sends the new state to the server; on success the cached list is
 * updated and a toast shown, and on failure the switch is flipped back with its listener detached
 * so the reset does not send another request. The dispatch state is also copied to the shared
 * Constants.dispatchMsgIsOpen.
 */
package com.dornera.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.UserSwitchEntity;
import com.wangcheng.olive.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.http.RequestHelper;
import app.http.UserApi;
import app.user.UserSettings;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.view.toolbar.XToolBar;

public class MessageSettingActivity extends BaseActivity {
	/**
	 * In-memory copy of the cached switch list; bindSwitches makes it non-null, and saveSwitch
	 * walks it on success, so bindSwitches must run before any save.
	 */
	public List<UserSwitchEntity> userSwitches;

	@BindView(R.id.switch_dispatch_point)
	public Switch mSwitchDispatch;
	@BindView(R.id.switch_message_point)
	public Switch mSwitchMessagePoint;
	@BindView(R.id.message_text)
	public TextView mTvMessage;

	public static void start(Context context) {
		context.startActivity(new Intent(context, MessageSettingActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_setting);
		ButterKnife.bind(this);
		initViews();
		init();
		initClicks();
	}

	private void onDispatchCheckChanged(CompoundButton compoundButton, boolean isToggle) {
		// Maps the toggle to 1 or 0, then updates the shared flag and posts the refresh event
		// right away, before the server has answered.
		saveSwitch(Constants.SwitchType.DISPATCH_MSG, isToggle ? 1 : 0);
		Constants.dispatchMsgIsOpen = isToggle;
		EventBus.getDefault().post(new XEvent("REFRESH_DISPATCH_MSG",null));
	}

	private void onMessagePointCheckChanged(CompoundButton compoundButton, boolean isToggle) {
		saveSwitch(Constants.SwitchType.MESSAGE, isToggle ? 1 : 0);
	}

	public final void setSwitchListeners() {
		mSwitchDispatch.setOnCheckedChangeListener(this::onDispatchCheckChanged);
		mSwitchMessagePoint.setOnCheckedChangeListener(this::onMessagePointCheckChanged);
	}

	public final void clearSwitchListeners() {
		mSwitchDispatch.setOnCheckedChangeListener(null);
		mSwitchMessagePoint.setOnCheckedChangeListener(null);
	}

	/**
	 * Sets the switch for type to switchStatus, where 1 means on; for the dispatch type the shared
	 * flag follows it. Callers detach listeners first, since setChecked would otherwise fire a
	 * save.
	 */
	public final void restoreSwitchState(final int type, final int switchStatus) {
		if (type == Constants.SwitchType.DISPATCH_MSG) {
			mSwitchDispatch.setChecked(switchStatus == 1);
			Constants.dispatchMsgIsOpen = (switchStatus == 1);
		} else if (type == Constants.SwitchType.MESSAGE) {
			mSwitchMessagePoint.setChecked(switchStatus == 1);
		}
	}

	public final void saveSwitch(final int type, final int switchStatus) {
		// The request sends the new status of one switch type; the result decides whether the
		// local state is kept or reverted.
		RequestHelper.request(mContext, ApiClient.createService(UserApi.class).updateUserSwitch(type, switchStatus, null))
				.subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
					@Override
					public void onNext(ResultEntity resultEntity) {
						if (resultEntity.isSuccess()) {
							// Every cached entry with the matching type takes the new status, then
							// the whole list is written back to the cache as JSON.
							for (UserSwitchEntity userSwitch : userSwitches) {
								if (type == userSwitch.getType()) {
									userSwitch.setSwitchStatus(switchStatus);
								}
							}
							showSwitchToast(type, switchStatus);
							UserSettings.getInstance().setSwitchState(mContext, XJSONUtils.toJson(userSwitches));
						} else {
							// Put the switch back without triggering another save
							clearSwitchListeners();
							// Reverting passes the opposite status: a failed attempt to set 1
							// restores 0, and a failed attempt to set 0 restores 1.
							restoreSwitchState(type, switchStatus == 0 ? 1 : 0);
							setSwitchListeners();
							XToast.showToast(resultEntity.getMsg());
						}
					}

					@Override
					public void error(Throwable th) {
						// A transport error reverts the switch the same way but shows no message.
						clearSwitchListeners();
						restoreSwitchState(type, switchStatus == 0 ? 1 : 0);
						setSwitchListeners();
					}
				}));
	}

	public final void showSwitchToast(int type, int switchStatus) {
		String toastText = null;
		switch (type) {
			case Constants.SwitchType.HIDDEN_LOCATION:
				toastText = getString(switchStatus == 1
						? R.string.location_switch_on : R.string.location_switch_off);
				break;
			case Constants.SwitchType.DISPATCH_MSG:
				toastText = getString(switchStatus == 1
						? R.string.dispatch_msg_on : R.string.dispatch_msg_off);
				break;
			// This case is inverted relative to the others: status 1 picks the focus-off text and
			// 0 the focus-on text.
			case Constants.SwitchType.HIDDEN_FOCUS_COUNT:
				toastText = getString(switchStatus == 1
						? R.string.view_focus_off : R.string.view_focus_on);
				break;
			case Constants.SwitchType.HIDDEN_FANS:
				toastText = getString(switchStatus == 1
						? R.string.view_fans_on : R.string.view_fans_off);
				break;
			case Constants.SwitchType.MESSAGE:
				toastText = switchStatus == 1
						? getString(R.string.message_switch_on)
						: getString(R.string.message_switch_off);
				break;
			// Unknown types leave toastText null, so nothing is shown.
			default:
				break;
		}
		if (!TextUtils.isEmpty(toastText)) {
			XToast.showToast(toastText);
		}
	}

	public final void fetchSwitches() {
		RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getUserSwitches())
				.subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<UserSwitchEntity>>>() {
					@Override
					public void onNext(ResultEntity<ListEntity<UserSwitchEntity>> resultEntity) {
						if (resultEntity.isSuccess()) {
							// Only the first dispatch entry sets the shared flag; the loop stops
							// there.
							for (UserSwitchEntity userSwitch : resultEntity.getData().getList()) {
								if (userSwitch.getType() == Constants.SwitchType.DISPATCH_MSG) {
									Constants.dispatchMsgIsOpen = (userSwitch.getSwitchStatus() == 1);
									break;
								}
							}
							// The fresh list goes through the cache and back, because bindSwitches
							// reads only from UserSettings.
							UserSettings.getInstance().setSwitchState(mContext, XJSONUtils.toJson(resultEntity.getData().getList()));
							bindSwitches();
						} else {
							XToast.showToast(resultEntity.getMsg());
						}
					}

					// On error the switches keep the values already bound from the cache.
					@Override
					public void error(Throwable th) {
					}
				}, false));
	}

	public final void bindSwitches() {
		String switchState = UserSettings.getInstance().getSwitchState(mContext, "");
		// An empty cache leaves userSwitches as it was, and a null result is replaced by an empty
		// list, so later loops never see null.
		if (!android.text.TextUtils.isEmpty(switchState)){
			Type type = new TypeToken<List<UserSwitchEntity>>(){}.getType();
			userSwitches = (List<UserSwitchEntity>) XJSONUtils.fromJson(switchState, type);
		}
		if (userSwitches == null){
			userSwitches = new ArrayList<>();
		}
		for (UserSwitchEntity userSwitch : userSwitches) {
			if (userSwitch.getType() == Constants.SwitchType.DISPATCH_MSG) {
				// The listener is removed while the checked state is set from data and attached
				// again after, so loading does not send a save.
				mSwitchDispatch.setOnCheckedChangeListener(null);
				mSwitchDispatch.setChecked(userSwitch.getSwitchStatus() == 1);
				mSwitchDispatch.setOnCheckedChangeListener(this::onDispatchToggled);
			} else if (userSwitch.getType() == Constants.SwitchType.MESSAGE) {
				mSwitchMessagePoint.setOnCheckedChangeListener(null);
				mSwitchMessagePoint.setChecked(userSwitch.getSwitchStatus() == 1);
				mSwitchMessagePoint.setOnCheckedChangeListener(this::onMessagePointToggled);
				// When the server supplies an extra description it is appended to the label inside
				// a colored span.
				if (!TextUtils.isEmpty(userSwitch.getExtraDesc())) {
					mTvMessage.setText(Html.fromHtml("陌生消息聚合展示<font color='#FFC300'>·" + userSwitch.getExtraDesc() + "</font>"));
				}
			}
		}
	}

	private void onDispatchToggled(CompoundButton compoundButton, boolean isToggle) {
		saveSwitch(Constants.SwitchType.DISPATCH_MSG, isToggle ? 1 : 0);
		Constants.dispatchMsgIsOpen = isToggle;
		EventBus.getDefault().post(new XEvent("REFRESH_DISPATCH_MSG",null));
	}

	private void onMessagePointToggled(CompoundButton compoundButton, boolean isToggle) {
		saveSwitch(Constants.SwitchType.MESSAGE, isToggle ? 1 : 0);
	}

	@Override
	public void init() {
		// Reading the cache first gives an immediate state; the fetch then overwrites it with the
		// server's values.
		bindSwitches();
		fetchSwitches();
	}

	@Override
	public void initViews() {
		XToolBar toolBar = new XToolBar(this, R.id.setting_toolbar);
		toolBar.setTitle(getString(R.string.message_setting));
	}
}
