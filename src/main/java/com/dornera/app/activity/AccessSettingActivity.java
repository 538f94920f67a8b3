/*
 * Shows and edits three server-side privacy switches (focus, fans and access) for the current
 * user. On creation, applyCachedSettings first sets the switches from the JSON list stored in
 * UserSettings. fetchSwitchSettings then asks the server for the current list, stores it in
 * UserSettings and sets the switches again from that cache. Toggling a switch calls
 * saveSwitchStatus. On success it updates the matching entry in switchEntities and rewrites the
 * cache; on failure it flips the switch back with listeners detached, so the revert does not
 * trigger another save. switchEntities is the in-memory list shared by the cache load and the save
 * path.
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

import java.util.ArrayList;
import java.util.List;

import app.http.RequestHelper;
import app.http.UserApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.view.toolbar.XToolBar;

import app.user.UserSettings;

/**
 * 访问隐身设置页面
 */
public class AccessSettingActivity extends BaseActivity {
    // 关注开关
    @BindView(R.id.switch_view_focus)
    public Switch mSwitchFocus;
    // 粉丝开关
    @BindView(R.id.switch_view_fans)
    public Switch mSwitchFans;
    // 访问开关
    @BindView(R.id.switch_view_access)
    public Switch mSwitchAccess;
    // 关注
    @BindView(R.id.focus_text)
    public TextView mTvFocus;
    // 粉丝
    @BindView(R.id.fans_text)
    public TextView mTvFans;
    // 访问
    @BindView(R.id.access_text)
    public TextView mTvAccess;

    /**
     * Switch list last read from the UserSettings cache; after any applyCachedSettings call it is
     * never null, so saveSwitchStatus can iterate it and write it back.
     */
    public List<UserSwitchEntity> switchEntities;

    /**
     * 启动 AccessSettingActivity
     *
     * @param context Context
     */
    public static void launch(Context context) {
        // No extras are passed, because the page reads all its state from the cache and the
        // server.
        Intent starter = new Intent(context, AccessSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_setting);
        // Binding must happen before initViews and init, since applyCachedSettings touches the
        // bound switches and text views.
        ButterKnife.bind(this);
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        new XToolBar(this, R.id.setting_toolbar).setTitle(getString(R.string.access_setting));
    }

    @Override
    public void init() {
        // Cached state is applied first, so the switches show the last known values while the
        // network request is pending.
        applyCachedSettings();

        fetchSwitchSettings();
    }

    /**
     * 获取开关状态
     */
    public final void fetchSwitchSettings() {
        // ProgressSubscriber gets false as its last argument here, which the save request does not
        // pass. The error callback is empty, so a failed fetch leaves the cached values on screen.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getUserSwitches()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<UserSwitchEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<UserSwitchEntity>> entity) {
                if (entity.isSuccess()) {
                    // Scans for the DISPATCH_MSG entry only to update the global
                    // Constants.dispatchMsgIsOpen flag; the loop stops at the first match, and the
                    // flag is left unchanged if no such entry exists.
                    for (UserSwitchEntity switchEntity : entity.getData().getList()) {
                        if (switchEntity.getType() == Constants.SwitchType.DISPATCH_MSG) {
                            Constants.dispatchMsgIsOpen = switchEntity.getSwitchStatus() == 1;
                            break;
                        }
                    }
                    // The whole server list is stored as JSON and then re-read through
                    // refreshCachedSettings, so the screen is set from the cache rather than
                    // directly from the response.
                    UserSettings.getInstance().setSwitchState(mContext, XJSONUtils.toJson(entity.getData().getList()));
                    refreshCachedSettings(AccessSettingActivity.this);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable ex) {
            }
        }, false));
    }

    /**
     * Rebuilds switchEntities from the JSON cache and sets each known switch from its entry. If
     * the cache is empty, the previous list is kept; on the first call, or when parsing gives
     * null, it becomes an empty list and the switches stay untouched. Entries of other types, such
     * as DISPATCH_MSG, stay in the list but are not shown.
     */
    public final void applyCachedSettings() {
        String switchSettings = UserSettings.getInstance().getSwitchState(mContext, "");
        if (!TextUtils.isEmpty(switchSettings)) {
            switchEntities = XJSONUtils.fromJson(switchSettings, new TypeToken<List<UserSwitchEntity>>() {
            }.getType());
        }
        if (switchEntities == null) {
            switchEntities = new ArrayList<>();
        }
        for (UserSwitchEntity switchEntity : switchEntities) {
            if (switchEntity.getType() == Constants.SwitchType.HIDDEN_FOCUS_COUNT) {
                // 查看我的关注开关
                mSwitchFocus.setOnCheckedChangeListener(null);
                // Status 1 means checked; any other value, such as 0, leaves the switch unchecked.
                mSwitchFocus.setChecked(switchEntity.getSwitchStatus() == 1);
                mSwitchFocus.setOnCheckedChangeListener((buttonView, isChecked) -> onFocusSwitchToggled(buttonView, isChecked));
                // When the entry has an extra description, the label is rebuilt as HTML with that
                // text appended after a dot in a highlight colour; otherwise the layout's label
                // stays.
                if (!TextUtils.isEmpty(switchEntity.getExtraDesc())) {
                    mTvFocus.setText(Html.fromHtml("不允许查看我的关注<font color='#FFC300'>·" + switchEntity.getExtraDesc() + "</font>"));
                }

            } else if (switchEntity.getType() == Constants.SwitchType.HIDDEN_FANS) {
                // 查看我的粉丝开关
                mSwitchFans.setOnCheckedChangeListener(null);
                mSwitchFans.setChecked(switchEntity.getSwitchStatus() == 1);
                mSwitchFans.setOnCheckedChangeListener((buttonView, isChecked) -> onFansSwitchToggled(buttonView, isChecked));
                if (!TextUtils.isEmpty(switchEntity.getExtraDesc())) {
                    mTvFans.setText(Html.fromHtml("不允许查看我的粉丝<font color='#FFC300'>·" + switchEntity.getExtraDesc() + "</font>"));
                }

            } else if (switchEntity.getType() == Constants.SwitchType.ACCESS) {
                // 访问隐身开关
                mSwitchAccess.setOnCheckedChangeListener(null);
                mSwitchAccess.setChecked(switchEntity.getSwitchStatus() == 1);
                mSwitchAccess.setOnCheckedChangeListener((buttonView, isChecked) -> onAccessSwitchToggled(buttonView, isChecked));
                if (!TextUtils.isEmpty(switchEntity.getExtraDesc())) {
                    mTvAccess.setText(Html.fromHtml("访问隐身<font color='#FFC300'>·" + switchEntity.getExtraDesc() + "</font>"));
                }
            }
        }
    }

    /**
     * Static pass-through used from the anonymous subscriber; it only forwards to
     * applyCachedSettings.
     */
    public static void refreshCachedSettings(AccessSettingActivity activity) {
        activity.applyCachedSettings();
    }

    /**
     * Checked maps to status 1 and unchecked to 0, the same encoding applyCachedSettings reads
     * back.
     */
    private void onFocusSwitchToggled(CompoundButton buttonView, boolean isChecked) {
        saveSwitchStatus(Constants.SwitchType.HIDDEN_FOCUS_COUNT, isChecked ? 1 : 0);
    }

    private void onFansSwitchToggled(CompoundButton buttonView, boolean isChecked) {
        saveSwitchStatus(Constants.SwitchType.HIDDEN_FANS, isChecked ? 1 : 0);
    }

    private void onAccessSwitchToggled(CompoundButton buttonView, boolean isChecked) {
        saveSwitchStatus(Constants.SwitchType.ACCESS, isChecked ? 1 : 0);
    }

    /**
     * 保存当前设置到服务端
     *
     * @param type         1101、1102、1103
     * @param switchStatus 0:关闭,1:开启
     */
    public final void saveSwitchStatus(int type, int switchStatus) {
        // The switch on screen has already moved when this runs, so success only needs to sync the
        // cache, while failure must undo the visible change.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).setUserSwitch(type, switchStatus, null))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            // Updates each cached entry whose type matches, shows a toast and
                            // rewrites the JSON cache, so the next applyCachedSettings sees the
                            // saved state. If the type has no entry in the list, the cache is
                            // written back unchanged.
                            for (UserSwitchEntity userSwitchEntity : (List<UserSwitchEntity>) getSwitchEntities(AccessSettingActivity.this)) {
                                if (type == userSwitchEntity.getType()) {
                                    userSwitchEntity.setSwitchStatus(switchStatus);
                                }
                            }
                            showSwitchToastOf(AccessSettingActivity.this, type, switchStatus);
                            UserSettings.getInstance().setSwitchState(mContext, XJSONUtils.toJson(getSwitchEntities(AccessSettingActivity.this)));
                        } else {
                            // Reverts the switch to the opposite of the requested status; for
                            // example, a rejected request for 1 sets it back to 0. Listeners are
                            // detached first, otherwise setChecked would fire a handler and send
                            // the reverted value to the server.
                            detachSwitchListenersOf(AccessSettingActivity.this);
                            setSwitchCheckedOf(AccessSettingActivity.this, type, switchStatus == 0 ? 1 : 0);
                            attachSwitchListenersOf(AccessSettingActivity.this);
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable ex) {
                        // A network or parsing error gets the same revert as a rejected response,
                        // but shows no toast here.
                        detachSwitchListenersOf(AccessSettingActivity.this);
                        setSwitchCheckedOf(AccessSettingActivity.this, type, switchStatus == 0 ? 1 : 0);
                        attachSwitchListenersOf(AccessSettingActivity.this);
                    }
                }));
    }

    /**
     * Returns the raw list so the anonymous subscriber can reach the field; the caller casts it
     * back to List<UserSwitchEntity>.
     */
    public static List getSwitchEntities(AccessSettingActivity activity) {
        return activity.switchEntities;
    }

    public static void showSwitchToastOf(AccessSettingActivity activity, int type, int switchStatus) {
        activity.showSwitchToast(type, switchStatus);
    }

    /**
     * Picks a toast text by switch type and status; any type not handled leaves msg null and shows
     * no toast. For the focus and fans switches, status 0 selects the _on string and 1 selects the
     * _off string, while the location and access cases use 1 for _on. HIDDEN_LOCATION has a case
     * although this page has no location switch.
     */
    public final void showSwitchToast(int type, int switchStatus) {
        String msg = null;
        switch (type) {
            case Constants.SwitchType.HIDDEN_LOCATION:
                // 位置开关
                msg = switchStatus == 1 ? getString(R.string.location_switch_on) : getString(R.string.location_switch_off);
                break;
            case Constants.SwitchType.HIDDEN_FOCUS_COUNT:
                msg = switchStatus == 0 ? getString(R.string.view_focus_on) : getString(R.string.view_focus_off);
                break;
            case Constants.SwitchType.HIDDEN_FANS:
                msg = switchStatus == 0 ? getString(R.string.view_fans_on) : getString(R.string.view_fans_off);
                break;
            case Constants.SwitchType.ACCESS:
                msg = switchStatus == 1 ? getString(R.string.access_switch_on) : getString(R.string.access_switch_off);
                break;
        }
        if (!TextUtils.isEmpty(msg)) {
            XToast.showToast(msg);
        }
    }

    public static void detachSwitchListenersOf(AccessSettingActivity activity) {
        activity.detachSwitchListeners();
    }

    /**
     * Used only around programmatic setChecked calls in the failure paths; it must be paired with
     * attachSwitchListeners, or the switches stop saving.
     */
    public final void detachSwitchListeners() {
        mSwitchFocus.setOnCheckedChangeListener(null);
        mSwitchFans.setOnCheckedChangeListener(null);
        mSwitchAccess.setOnCheckedChangeListener(null);
    }

    public static void attachSwitchListenersOf(AccessSettingActivity activity) {
        activity.attachSwitchListeners();
    }

    public final void attachSwitchListeners() {
        // These handlers act like the ones set in applyCachedSettings: each maps checked to 1 and
        // unchecked to 0 and calls saveSwitchStatus with its switch type.
        mSwitchFocus.setOnCheckedChangeListener((buttonView, isChecked) -> onFocusSwitchChecked(buttonView, isChecked));
        mSwitchFans.setOnCheckedChangeListener((buttonView, isChecked) -> onFansSwitchChecked(buttonView, isChecked));
        mSwitchAccess.setOnCheckedChangeListener((buttonView, isChecked) -> onAccessSwitchChecked(buttonView, isChecked));
    }

    public static void setSwitchCheckedOf(AccessSettingActivity activity, int type, int switchStatus) {
        activity.setSwitchChecked(type, switchStatus);
    }

    /**
     * Only sets the visual state for the three switch types and ignores any other type. Callers
     * detach listeners first, since a change here would otherwise trigger a save.
     */
    public final void setSwitchChecked(int type, int switchStatus) {
        if (type == Constants.SwitchType.HIDDEN_FOCUS_COUNT) {
            // 关注
            mSwitchFocus.setChecked(switchStatus == 1);
        } else if (type == Constants.SwitchType.HIDDEN_FANS) {
            // 粉丝
            mSwitchFans.setChecked(switchStatus == 1);
        } else if (type == Constants.SwitchType.ACCESS) {
            // 访问
            mSwitchAccess.setChecked(switchStatus == 1);
        }
    }

    private void onFocusSwitchChecked(CompoundButton buttonView, boolean isChecked) {
        saveSwitchStatus(Constants.SwitchType.HIDDEN_FOCUS_COUNT, isChecked ? 1 : 0);
    }

    private void onFansSwitchChecked(CompoundButton buttonView, boolean isChecked) {
        saveSwitchStatus(Constants.SwitchType.HIDDEN_FANS, isChecked ? 1 : 0);
    }

    private void onAccessSwitchChecked(CompoundButton buttonView, boolean isChecked) {
        saveSwitchStatus(Constants.SwitchType.ACCESS, isChecked ? 1 : 0);
    }
}
