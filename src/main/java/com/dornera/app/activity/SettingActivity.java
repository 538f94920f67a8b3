/*
 * Shows the settings screen: labeled rows that open other screens or web pages, confirm a cache
 * clear or logout, or start an update check, plus two switches whose state is synced with the
 * server. onCreate binds views, labels the rows, restores the switches from a JSON list cached in
 * UserSettings, and only then attaches the switch listeners. A switch change sends its type and 1
 * or 0 to the server. Success updates and re-saves the cached list, while a failed or errored
 * request flips the switch back without sending another request. Install and download-progress
 * events from the event bus are forwarded to UpdateHelper.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.UserSwitchEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.helper.UpdateHelper;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.include.IncludeTxt;
import com.wangcheng.olive.R;

import app.util2.CacheUtils;

import app.http.RequestHelper;
import app.http.UserApi;

import app.common.MainDialogUtils;

import app.user.UserSettings;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XOnClickListener;
import x.lib.view.toolbar.XToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_user_setting)
    public TextView mTvUserSetting;

    @BindView(R.id.setting_logout)
    public TextView mLogout;

    @BindView(R.id.switch_hide_rank)
    public Switch mSwitchRank; // 隐藏排行榜

    @BindView(R.id.switch_hide_gift)
    public Switch mSwitchGift; // 隐藏礼物

    @BindView(R.id.switch_personalise_recommend)
    public Switch mSwitchPersonaliseRecommend; // 个性化推荐

    public UpdateHelper updateHelper;
    public XToolBar toolbar;
    public IncludeTxt cacheItem;
    public IncludeTxt languageItem;
    public IncludeTxt youthModeItem;
    /**
     * Cached copy of the switch states, parsed in init and written back as JSON after each
     * successful update; it is never null once init has run.
     */
    public List<UserSwitchEntity> switchList;

    @Override
    public void init() {
        updateHelper = new UpdateHelper(this);
        // An empty cached string leaves switchList null, and it is replaced by an empty list below
        // so the loops need no null checks.
        String str = UserSettings.getInstance().getSwitchState(mContext, "");
        if (!TextUtils.isEmpty(str)) {
            switchList = XJSONUtils.fromJson(str, new TypeToken<List<UserSwitchEntity>>() {
            }.getType());
        }
        if (switchList == null) switchList = new ArrayList<>();
        for (UserSwitchEntity switchEntity : switchList) {
            // 隐藏排行榜
            if (switchEntity.getType() == Constants.SwitchType.HIDDEN_RANK) {
                // A status of 1 means checked; listeners are not attached yet, so setting the
                // state here sends no request.
                mSwitchRank.setChecked(switchEntity.getSwitchStatus() == 1);
            }
            // 隐藏礼物
            if (switchEntity.getType() == 201) {
                mSwitchGift.setChecked(switchEntity.getSwitchStatus() == 1);
            }
        }
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.setting_toolbar);
        toolbar.setTitle(getString(R.string.tab_setting));
        // cacheItem, languageItem and youthModeItem are kept because their content or visibility
        // is changed later; the other rows only need titles.
        cacheItem = new IncludeTxt(this, R.id.setting_cache).setTitle(getString(R.string.tab_clear_cache));
        new IncludeTxt(this, R.id.setting_black).setTitle(getString(R.string.tab_black_list));
        new IncludeTxt(this, R.id.setting_about).setTitle(getString(R.string.tab_about_app));
        new IncludeTxt(this, R.id.setting_agreement).setTitle(getString(R.string.user_agreement_e));
        new IncludeTxt(this, R.id.setting_privacy).setTitle(getString(R.string.privacy_agreement_e));
        new IncludeTxt(this, R.id.setting_personal_info_list).setTitle(getString(R.string.personal_info_list));
        new IncludeTxt(this, R.id.setting_third_info_list).setTitle(getString(R.string.third_info_list));
        new IncludeTxt(this, R.id.setting_account_security).setTitle(getString(R.string.account_security));
        languageItem = new IncludeTxt(this, R.id.setting_language).setTitle(getString(R.string.language_settings));
        youthModeItem = new IncludeTxt(this, R.id.setting_youth_mode).setTitle(getString(R.string.youth_mode));
        // The youth mode row always shows this fixed label here, whatever password is stored.
        youthModeItem.setContent("未开启");
        cacheItem.setContent(CacheUtils.getCacheSize(mContext));
        // The language row is labeled but hidden, so its click case cannot be reached from this
        // screen.
        languageItem.getView().setVisibility(View.GONE);
        // The logout row is shown only while GreenDaoManager reports a logged-in user.
        mLogout.setVisibility(GreenDaoManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        new IncludeTxt(this, R.id.setting_access).setTitle(getString(R.string.access_setting));
        new IncludeTxt(this, R.id.setting_message_mode).setTitle(getString(R.string.message_setting));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The rows must exist before use, and restoring the switch states in init before
        // initClicks attaches listeners keeps the restore from triggering server updates.
        initViews();
        init();
        initClicks();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UpdateHelper sees every result before the base class handles it.
        updateHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.setting_account_security, R.id.setting_black, R.id.setting_about,
            R.id.setting_cache, R.id.setting_logout, R.id.setting_update, R.id.setting_third_info_list,
            R.id.setting_agreement, R.id.setting_privacy, R.id.setting_language, R.id.setting_personal_info_list,
            R.id.setting_youth_mode, R.id.setting_access, R.id.setting_message_mode})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any case runs.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.setting_account_security:
                // Like the blacklist row, this screen opens only when checkLogin returns true.
                if (checkLogin()) startActivity(new Intent(mContext, AccountSecurityActivity.class));
                break;

            case R.id.setting_black:
                if (checkLogin()) startActivity(new Intent(mContext, BlackActivity.class));
                break;

            case R.id.setting_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.setting_cache:
                // The toast is shown before clearing, and the row's size text is blanked rather
                // than recomputed.
                MainDialogUtils.showMessageDialog(mContext, getString(R.string.hint_clear_cache), dialog -> {
                    dialog.dismiss();
                    XToast.showToast(R.string.cache_cleaned);
                    CacheUtils.clearCache(mContext);
                    cacheItem.setContent("");
                });
                break;

            case R.id.setting_language:
                startActivity(new Intent(mContext, LanguageActivity.class));
                break;

            case R.id.setting_logout:
                MainDialogUtils.showMessageDialog(mContext, getString(R.string.sure_exit), new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog d) {
                        d.dismiss();
                        // Logout runs only after the user confirms in the dialog.
                        logout(true);
                    }
                });
                break;

            case R.id.setting_update:
                updateHelper.checkUpdate(true);
                break;

            case R.id.setting_agreement:
                // Each web row passes the page address and a title to WebViewActivity through the
                // url and title extras.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Constants.Html.HTML_USER);
                intent.putExtra("title", getString(R.string.user_agreement_e));
                startActivity(intent);
                break;

            case R.id.setting_privacy:
                Intent intent1 = new Intent(mContext, WebViewActivity.class);
                intent1.putExtra("url", Constants.Html.HTML_PRIVACY);
                intent1.putExtra("title", getString(R.string.privacy_agreement_e));
                startActivity(intent1);
                break;

            case R.id.setting_personal_info_list:
                Intent intent2 = new Intent(mContext, WebViewActivity.class);
                intent2.putExtra("url", "http://app.example/template/message?infoId=728922966720512&showStyle=0");
                intent2.putExtra("title", getString(R.string.personal_info_list));
                startActivity(intent2);
                break;
            case R.id.setting_third_info_list:
                Intent intent3 = new Intent(mContext, WebViewActivity.class);
                intent3.putExtra("url", "http://app.example/template/message?infoId=728923679752192&showStyle=0");
                intent3.putExtra("title", getString(R.string.third_info_list));
                startActivity(intent3);
                break;

            case R.id.setting_youth_mode:
                startActivity(new Intent(mContext, YouthModeActivity.class));
                break;

            case R.id.setting_access:
                AccessSettingActivity.launch(mContext);
                break;

            case R.id.setting_message_mode:
                MessageSettingActivity.start(mContext);
                break;

            default:
                break;
        }
    }

    /**
     * Called from a switch listener after the switch has already moved, so the response either
     * confirms the new state or undoes it.
     */
    public final void updateSwitchStatus(final int type, final int status) {
        UserApi userApi = ApiClient.createService(UserApi.class);
        RequestHelper.request(mContext, userApi.setUserSwitch(type, status, null)).subscribe(new ProgressSubscriber<>(mContext,
                new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            // Every cached entry with this type is updated; if none matches, the
                            // list is saved unchanged while the switch keeps its new state.
                            for (UserSwitchEntity item : switchList) {
                                if (type == item.getType()) {
                                    item.setSwitchStatus(status);
                                }
                            }
                            showSwitchMessage(type, status);
                            UserSettings.getInstance().setSwitchState(mContext, XJSONUtils.toJson(switchList));
                        } else {
                            // A failed result reverts the switch and shows the server message; a
                            // transport error below reverts it without a message.
                            restoreSwitchState(type, status);
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        restoreSwitchState(type, status);
                    }
                }));
    }

    /**
     * Picks a toast from the type and status, for example HIDDEN_LOCATION with status 1 shows
     * location_switch_on. A type not matched by any case leaves str null, and no toast appears.
     */
    public final void showSwitchMessage(int type, int status) {
        String str = null;
        switch (type) {
            case Constants.SwitchType.HIDDEN_FOCUS_COUNT: // 关注列表
                str = getString(status == 1 ? R.string.view_focus_off : R.string.view_focus_on);
                break;
            case Constants.SwitchType.HIDDEN_FANS: // 粉丝列表
                str = getString(status == 1 ? R.string.view_fans_on : R.string.view_fans_off);
                break;
            case Constants.SwitchType.HIDDEN_LOCATION: // 定位
                if (status == 1) {
                    str = getString(R.string.location_switch_on);
                } else {
                    str = getString(R.string.location_switch_off);
                }
                break;
        }
        if (!TextUtils.isEmpty(str)) XToast.showToast(str);
    }

    public final void restoreSwitchState(int type, int status) {
        // Sets the switch to the opposite of the requested status, so a failed request for status
        // 1 leaves it unchecked. The listener is removed first so setChecked does not fire another
        // update, and initClicks then reattaches both listeners.
        if (type == Constants.SwitchType.HIDDEN_RANK) {
            mSwitchRank.setOnCheckedChangeListener(null);
            mSwitchRank.setChecked(status == 0);
        } else if (type == 201) {
            mSwitchGift.setOnCheckedChangeListener(null);
            mSwitchGift.setChecked(status == 0);
        }
        initClicks();
    }

    @Override
    public void onXEventMainThread(XEvent eventEntity) {
        super.onXEventMainThread(eventEntity);
        // EVENT_INSTALL carries the downloaded File to install; DOWNLOAD_PROGRESS carries an
        // Integer passed on as the progress value.
        if ("EVENT_INSTALL".equals(eventEntity.eventType)) {
            updateHelper.installPackage((File) eventEntity.eventObject);
        } else if (eventEntity.eventType.equals("DOWNLOAD_PROGRESS")) {
            updateHelper.setDownloadProgress((Integer) eventEntity.eventObject);
        }
    }

    @Override
    public void initClicks() {
        // 隐藏排行榜
        mSwitchRank.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends 1 and unchecked sends 0, matching the status-1-means-checked rule
                // used in init.
                updateSwitchStatus(Constants.SwitchType.HIDDEN_RANK, isChecked ? 1 : 0);
            }
        });

        // 隐藏礼物
        mSwitchGift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSwitchStatus(201, isChecked ? 1 : 0);
            }
        });
    }
}
