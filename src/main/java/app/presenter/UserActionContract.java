/*
 * Declares the operations a user-action presenter exposes: following, blocking, reporting,
 * refreshing, wallet reload, search, profile edits, muting, deletion, access to the current user
 * and onDestroy teardown.
 */
package app.presenter;

import com.dornera.app.entity.UserEntity;

import x.lib.base.mvp.BasePresenter;

/**
 * 用户相关操作的 Contract 接口
 */
public interface UserActionContract extends BasePresenter {
    void follow(String toUserId);
    void unfollow(String toUserId);
    void blockUser(String userId);
    void unblockUser(String userId);
    void setDispatchMsgEnabled(boolean enabled);
    void reportUser(String userId, String reason);
    void loadAll();
    void refresh();
    void refreshWallet();
    void searchUser(String keyword);
    void updateNickname(String nickname);
    void setMuted(String userId, boolean muted);
    void updateUserField(String key, String value);
    void deleteItem(String id);
    UserEntity getCurrentUser();
    void onDestroy();
}
