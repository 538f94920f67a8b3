/*
 * Filters API results in an Rx chain: successful results pass, and failing ones are dropped after
 * a toast of their message. On TOKEN_INVALID it first performs the same local logout as
 * TokenFunction and posts event_logout.
 */
package com.dornera.app.api;

import android.content.Context;

import com.laylib.security.lib.SecurityLib;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.entity.db.GreenDaoManager;

import app.common.ImManager;
import io.reactivex.functions.Predicate;
import app.user.UserSettings;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class TokenPredicate implements Predicate<ResultEntity> {

    public Context context;

    public TokenPredicate(Context context) {
        this.context = context;
    }

    @Override
    public boolean test(ResultEntity entity) {
        if (!entity.isSuccess()) {
            if (entity.getCode().equals("TOKEN_INVALID")) {
                XToast.showToast(entity.getMsg());
                UserSettings.getInstance().reset();
                SecurityLib.instance.setToken("");
                ImManager.getInstance().logout();
                GreenDaoManager.getInstance().loginOut();

                ((BaseActivity) context).dismissLoadingDialog();
                ((BaseActivity) context).login();

                org.greenrobot.eventbus.EventBus.getDefault().post(new XEvent("event_logout", null));
            }
            // Runs for every failure code, including TOKEN_INVALID after the logout.
            XToast.showToast(entity.getMsg());
            // Returning false makes the filter drop the result, so subscribers' onNext only ever
            // sees successful results.
            return false;
        }

        return true;
    }
}
