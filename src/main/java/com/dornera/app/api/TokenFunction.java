/*
 * Checks each API result in an Rx map step. On a TOKEN_INVALID failure it logs the user out
 * locally: it clears user settings, the security token, the IM session and the database login
 * state, opens the login screen and posts event_logout. The entity is returned unchanged in every
 * case, so later steps still see the failure.
 */
package com.dornera.app.api;

import android.content.Context;

import com.laylib.security.lib.SecurityLib;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.entity.db.GreenDaoManager;

import app.common.ImManager;
import io.reactivex.functions.Function;
import app.user.UserSettings;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;

public class TokenFunction implements Function<ResultEntity, ResultEntity> {
    public Context context;

    public TokenFunction(Context context) {
        this.context = context;
    }

    @Override
    public ResultEntity apply(ResultEntity entity) {
        // Only failing results with code TOKEN_INVALID trigger the logout. getCode is called on
        // every failure, so a failing result must carry a non-null code.
        if (!entity.isSuccess()) {
            if (entity.getCode().equals("TOKEN_INVALID")) {
                XToast.showToast(entity.getMsg());
                UserSettings.getInstance().reset();
                SecurityLib.instance.setToken("");
                ImManager.getInstance().logout();
                GreenDaoManager.getInstance().loginOut();

                // A supplied context must be a BaseActivity. Without one, the current activity
                // from XAppManager is used, its loading dialog is left alone, and no navigation
                // happens if there is none.
                if (context != null) {
                    ((BaseActivity) context).dismissLoadingDialog();
                    ((BaseActivity) context).login();
                } else {
                    BaseActivity activity = (BaseActivity) XAppManager.getAppManager().currentActivity();
                    if (activity != null) {
                        activity.login();
                    }
                }

                // Posted in both branches, after the login screen has been requested.
                org.greenrobot.eventbus.EventBus.getDefault().post(new XEvent("event_logout", null));
            }
        }
        return entity;
    }
}
