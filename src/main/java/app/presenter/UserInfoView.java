/*
 * Callbacks through which a presenter delivers follow changes, operation failures, switch lists,
 * profile data and guard lists to a user profile screen.
 */
package app.presenter;

import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.UserSwitchEntity;

import java.util.List;

import x.lib.base.mvp.BaseView;

/**
 * 用户信息 View
 */
public interface UserInfoView extends BaseView {
    void onFollowChanged();
    void onOperationFailed();
    void showUserSwitches(List<UserSwitchEntity> list);
    void showUserInfo(UserEntity entity);
    void showGuards(List<GuardEntity> list);
}
