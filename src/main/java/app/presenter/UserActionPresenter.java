/*
 * Acts on another user's profile by following and blocking, and loads that user's profile,
 * switches and guard pages. Each result goes to the UserInfoView held by the base presenter. Every
 * method sends one request: success calls the view or shows a toast, a failed response shows the
 * server message, and thrown errors reach empty error callbacks.
 */
package app.presenter;

import android.content.Context;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.UserSwitchEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import app.http.FollowApi;
import app.http.RequestHelper;
import app.http.UserApi;
import com.wangcheng.olive.R;

import org.greenrobot.eventbus.EventBus;

import x.lib.base.activity.XPresenter;
import x.lib.base.mvp.BasePresenter;
import x.lib.base.mvp.BaseView;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * 用户操作 Presenter
 */
public class UserActionPresenter extends XPresenter<UserInfoView> implements BasePresenter {

    public UserActionPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * Follows the given user by id.
     */
    public void follow(String toUserId) {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).follow(toUserId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void error(Throwable e) {
                    }

                    @Override
                    public void onNext(ResultEntity result) {
                        // On success, a FOLLOW_USER event carrying the target id is posted, then
                        // the view is told. After that the local user's followCount is raised by
                        // one and saved, for example 12 becomes 13, without being refetched from
                        // the server.
                        if (result.isSuccess()) {
                            EventBus.getDefault().post(new XEvent("FOLLOW_USER", toUserId));
                            iView.onFollowChanged();
                            User user = GreenDaoManager.getInstance().getUserDao();
                            user.setFollowCount(user.getFollowCount() + 1);
                            GreenDaoManager.getInstance().updateUser(user);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }
                }));
    }

    /**
     * A successful block only shows a toast; no local data or view state changes.
     */
    public void blockUser(String userId) {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).block(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void error(Throwable e) {
                    }

                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            XToast.showToast(R.string.pull_black_success);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }
                }));
    }

    /**
     * Fetches one page of the user's guards with the given pageNo and pageSize and hands that
     * page's list to the view. This presenter keeps no paging state, so the caller tracks the
     * page.
     */
    public void loadGuardList(String userId, int pageNo, int pageSize) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getGuardList(userId, pageNo, pageSize))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GuardEntity>>>() {
                    @Override
                    public void error(Throwable e) {
                    }

                    @Override
                    public void onNext(ResultEntity<ListEntity<GuardEntity>> result) {
                        if (result.isSuccess()) {
                            iView.showGuards(result.getData().getList());
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }
                }));
    }

    /**
     * Loads the profile for the given user id and passes it to showUserInfo on success.
     */
    public void loadUserInfo(String userId) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getUserInfo(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {
                    @Override
                    public void error(Throwable e) {
                    }

                    @Override
                    public void onNext(ResultEntity<UserEntity> result) {
                        if (result.isSuccess()) {
                            iView.showUserInfo(result.getData());
                        } else if ("OPERATION_FAILED".equals(result.getCode())) {
                            XToast.showToast(result.getMsg());
                            iView.onOperationFailed();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }
                }));
    }

    /**
     * Loads the given user's switch list for display, while MainPresenter.loadUserSwitches reads
     * the current user's own switches and stores them.
     */
    public void loadUserSwitches(String userId) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getUserSwitches(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<UserSwitchEntity>>>() {
                    @Override
                    public void error(Throwable e) {
                    }

                    @Override
                    public void onNext(ResultEntity<ListEntity<UserSwitchEntity>> result) {
                        if (result.isSuccess()) {
                            iView.showUserSwitches(result.getData().getList());
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }
                }));
    }
}
