/*
 * Connects the settings screen's views to SettingActivity under ButterKnife's Unbinder contract.
 * The constructor looks up five views into the activity's fields and attaches a debouncing click
 * listener to fourteen rows. All fourteen listeners forward to the single
 * activity.onViewClicked(view), so that method must tell the rows apart by view id. Each clickable
 * view is also kept in a field here so that unbind can detach its listener later. The constructor
 * runs on the UI thread once the layout is inflated, and unbind may run only once, because a
 * second call throws.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder{

    /**
     * Set by the constructor and nulled by unbind. Its null state is the only marker that the
     * bindings have already been cleared.
     */
    SettingActivity target;

    /**
     * These views are held only so unbind can remove the listeners added below, since each
     * anonymous listener captures the activity.
     */
    private View logoutView;
    private View cacheView;
    private View blackView;
    private View aboutView;
    private View agreementView;
    private View updateView;
    private View accountSecurityView;
    private View languageView;
    private View youthModeView;
    private View privacyView;
    private View personalInfoListView;
    private View thirdInfoListView;
    private View accessView;
    private View messageModeView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity activity, View sourceView) {
        this.target = activity;
        activity.mTvUserSetting = Utils.findRequiredViewAsType(sourceView, R.id.setting_user_setting, "field 'mTvUserSetting'", TextView.class);
        // The switches and the user-setting text are only assigned to the activity, and no
        // listener is attached to them here.
        activity.mSwitchRank = Utils.findRequiredViewAsType(sourceView, R.id.switch_hide_rank, "field 'mSwitchRank'", Switch.class);
        activity.mSwitchGift = Utils.findRequiredViewAsType(sourceView, R.id.switch_hide_gift, "field 'mSwitchGift'", Switch.class);
        // The logout row is both an activity field and a click target, so it is found once and
        // then cast separately. castView throws if the view is not a TextView.
        View view2 = Utils.findRequiredView(sourceView, R.id.setting_logout, "field 'mLogout' and method 'onViewClicked'");
        activity.mLogout = Utils.castView(view2, R.id.setting_logout, "field 'mLogout'", TextView.class);
        this.logoutView = view2;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.mSwitchPersonaliseRecommend = Utils.findRequiredViewAsType(sourceView, R.id.switch_personalise_recommend, "field 'mSwitchPersonaliseRecommend'", Switch.class);
        // The remaining thirteen rows are click-only. Their views are not exposed to the activity
        // and are kept here only for listener bookkeeping.
        this.cacheView = Utils.findRequiredView(sourceView, R.id.setting_cache, "method 'onViewClicked'");
        this.cacheView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.blackView = Utils.findRequiredView(sourceView, R.id.setting_black, "method 'onViewClicked'");
        this.blackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.aboutView = Utils.findRequiredView(sourceView, R.id.setting_about, "method 'onViewClicked'");
        this.aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.agreementView = Utils.findRequiredView(sourceView, R.id.setting_agreement, "method 'onViewClicked'");
        this.agreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.updateView = Utils.findRequiredView(sourceView, R.id.setting_update, "method 'onViewClicked'");
        this.updateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.accountSecurityView = Utils.findRequiredView(sourceView, R.id.setting_account_security, "method 'onViewClicked'");
        this.accountSecurityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.languageView = Utils.findRequiredView(sourceView, R.id.setting_language, "method 'onViewClicked'");
        this.languageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.youthModeView = Utils.findRequiredView(sourceView, R.id.setting_youth_mode, "method 'onViewClicked'");
        this.youthModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.privacyView = Utils.findRequiredView(sourceView, R.id.setting_privacy, "method 'onViewClicked'");
        this.privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.personalInfoListView = Utils.findRequiredView(sourceView, R.id.setting_personal_info_list, "method 'onViewClicked'");
        this.personalInfoListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.thirdInfoListView = Utils.findRequiredView(sourceView, R.id.setting_third_info_list, "method 'onViewClicked'");
        this.thirdInfoListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.accessView = Utils.findRequiredView(sourceView, R.id.setting_access, "method 'onViewClicked'");
        this.accessView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        this.messageModeView = Utils.findRequiredView(sourceView, R.id.setting_message_mode, "method 'onViewClicked'");
        this.messageModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity activity = this.target;
        if (activity != null) {
            // target is cleared before anything else, so a repeated call fails the null check
            // above instead of touching fields that are already null.
            this.target = null;
            activity.mTvUserSetting = null;
            activity.mSwitchRank = null;
            activity.mSwitchGift = null;
            activity.mLogout = null;
            activity.mSwitchPersonaliseRecommend = null;
            // Each listener is removed before its view field is dropped. Otherwise a later click
            // would still call onViewClicked on an activity whose bound fields are now null.
            this.logoutView.setOnClickListener(null);
            this.logoutView = null;
            this.cacheView.setOnClickListener(null);
            this.cacheView = null;
            this.blackView.setOnClickListener(null);
            this.blackView = null;
            this.aboutView.setOnClickListener(null);
            this.aboutView = null;
            this.agreementView.setOnClickListener(null);
            this.agreementView = null;
            this.updateView.setOnClickListener(null);
            this.updateView = null;
            this.accountSecurityView.setOnClickListener(null);
            this.accountSecurityView = null;
            this.languageView.setOnClickListener(null);
            this.languageView = null;
            this.youthModeView.setOnClickListener(null);
            this.youthModeView = null;
            this.privacyView.setOnClickListener(null);
            this.privacyView = null;
            this.personalInfoListView.setOnClickListener(null);
            this.personalInfoListView = null;
            this.thirdInfoListView.setOnClickListener(null);
            this.thirdInfoListView = null;
            this.accessView.setOnClickListener(null);
            this.accessView = null;
            this.messageModeView.setOnClickListener(null);
            this.messageModeView = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
