/*
 * Shows a paged list of nearby users, filtered by gender and age range, and opens a user's voice
 * room or profile when one is tapped. A pull to refresh or a filter change resets pageIndex to 1
 * and goes through requestLocationPermission, which loads only once location permission is
 * granted. Loading more increments pageIndex and calls loadNearbyUsers directly. loadNearbyUsers
 * checks that location services and the permission are on, fetches one page with the current
 * filter fields, attaches cached headwear animations, and then replaces or appends the adapter
 * data. A failed page load steps pageIndex back, so the next load-more asks for the same page
 * again.
 */
package com.dornera.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.NearAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.NearByEntity;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;


import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.tbruyelle.rxpermissions2.Permission;

import app.http.RequestHelper;
import app.http.RoomApi;

import java.util.List;

import io.reactivex.functions.Consumer;

import app.common.GiftCache;
import app.common.MainDialogUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XPermissionUtil;
import x.lib.utils.XlocationUtils;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class NearFragment extends BaseFragment {
    /**
     * Created in initViews, which createView runs before init and before the first refresh, so it
     * is set before any response arrives.
     */
    public NearAdapter adapter;

    @BindView(R.id.rl_near)
    public RecyclerView mRecyclerView;
    @BindView(R.id.fragment_near_refresh)
    public RefreshLayout fragmentNearRefresh;

    /**
     * One-based page number sent to the server; 1 means the response replaces the list, and
     * anything higher means it is appended.
     */
    public int pageIndex;
    /**
     * These filter values go into the nearby request unchanged; gender stays null for all genders,
     * and all three are null until applyFilter is first called.
     */
    public Integer gender;
    public Integer minAge;
    public Integer maxAge;
    /**
     * Holds only the most recent non-empty page, not the whole list the adapter shows.
     */
    public List<NearByEntity> nearbyList;

    public static NearFragment newInstance() {
        Bundle args = new Bundle();
        NearFragment fragment = new NearFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called with the filter chosen in the dialog. autoRefresh fires the refresh listener set in
     * init, which sets pageIndex to 1 again and re-requests permission before loading. The new
     * filter's first page therefore replaces whatever was loaded; for example, after pages 1 to 3
     * the list restarts from page 1.
     */
    public void applyFilter(Integer gender, int minAge, int maxAge) {
        this.pageIndex = 1;
        this.gender = gender;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.fragmentNearRefresh.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_near;
    }

    @Override
    public void init() {
        pageIndex = 1;
        // A refresh always starts over from page 1 and routes through the permission request, so a
        // pull to refresh also asks again if the permission was revoked.
        fragmentNearRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestLocationPermission();
            }
        });
        // Load-more advances the page before loading, and a failed load steps it back in onNext or
        // error; for example, 2 becomes 3 and then returns to 2.
        fragmentNearRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex++;
                loadNearbyUsers();
            }
        });
    }

    @SuppressLint("CheckResult")
    public final void requestLocationPermission() {
        XPermissionUtil.getRxPermission(mActivity)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permissionResult) throws Exception {
                        // b is true when the permission was granted
                        if (permissionResult.granted) {
                            loadNearbyUsers();
                        } else {
                            showPermissionSettingsDialog();
                            fragmentNearRefresh.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Fetches pageIndex with the current gender and age filter and applies the result to the
     * adapter. Both indicators are finished at the start of every outcome, so no spinner is left
     * running.
     */
    public final void loadNearbyUsers() {
        // Checked again here because load-more reaches this method without passing through the
        // permission request, and location services may be off even when the permission is
        // granted.
        if (!XlocationUtils.isLocServiceEnable(mContext) || !XPermissionUtil.checkPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            fragmentNearRefresh.finishRefresh();
            fragmentNearRefresh.finishLoadMore();
            showPermissionSettingsDialog();
            return;
        }
        RequestHelper.request(mContext,
                ApiClient.createService(RoomApi.class).getPeopleNearbyPageList(pageIndex, gender, minAge, maxAge))
                .subscribe(
                        new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<NearByEntity>>>() {
                            @Override
                            public void onNext(ResultEntity<ListEntity<NearByEntity>> data) {
                                fragmentNearRefresh.finishRefresh();
                                fragmentNearRefresh.finishLoadMore();
                                if (data.isSuccess()) {
                                    if (!data.getData().getList().isEmpty()) {
                                        nearbyList = data.getData().getList();
                                        // Each item gets the animation cached for its headwear's
                                        // animation id. It gets null when it has no headwear or
                                        // the cache holds nothing for that id, so an item never
                                        // keeps an animation set earlier.
                                        for (NearByEntity item : nearbyList) {
                                            if (item.getHeadwear() != null
                                                    && GiftCache.getInstance().getGiftAnimation(item.getHeadwear().getAnimationId()) != null) {
                                                item.setGiftAnimationEntity(GiftCache.getInstance().getGiftAnimation(item.getHeadwear().getAnimationId()));
                                            } else {
                                                item.setGiftAnimationEntity(null);
                                            }
                                        }
                                        // Page 1 replaces the adapter data; later pages are
                                        // appended after what is already shown.
                                        if (pageIndex == 1) {
                                            adapter.setNewData(nearbyList);
                                        } else {
                                            adapter.addData(data.getData().getList());
                                        }
                                    } else {
                                        // An empty later page leaves the current list untouched;
                                        // only an empty first page clears the list and shows the
                                        // empty placeholder.
                                        if (pageIndex == 1) {
                                            adapter.setNewData(null);
                                            adapter.setEmptyView((new IncludeEmpty(mContext, R.layout.empty_live))
                                                    .setEmptyText(getString(R.string.empty)).setEmptyImage(R.drawable.empty_no_focus).getView());
                                        }
                                    }
                                    // An empty page means the server has no more results, so
                                    // load-more is disabled until the next refresh.
                                    if (data.getData().getList() == null || data.getData().getList().isEmpty()) {
                                        fragmentNearRefresh.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    // A failure reported by the server undoes the load-more
                                    // increment, so the same page is requested next time; page 1
                                    // is never decremented.
                                    if (pageIndex > 1) pageIndex--;
                                    XToast.showToast(data.getMsg());
                                }
                            }

                            @Override
                            public void error(Throwable e) {
                                // Request errors only stop the indicators and step a failed
                                // load-more page back; nothing is shown to the user.
                                fragmentNearRefresh.finishRefresh();
                                fragmentNearRefresh.finishLoadMore();
                                if (pageIndex > 1) pageIndex--;
                            }
                        }, false));
    }

    /**
     * Asks the server for the room's info with the given password, which is null on the first
     * attempt. If the room needs a password on the first attempt, a dialog collects it and calls
     * back with isRecursive true. On that retry, a response that still reports needPass starts the
     * room with the returned data instead of prompting again.
     */
    public final void joinRoom(String roomId, String password, boolean isRecursive) {
        RequestHelper.request(mContext,
                ApiClient.createService(RoomApi.class).getRoomInfo(roomId, password))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {

                        @Override
                        public void onNext(ResultEntity<RoomInfoEntity> data) {
                            if (data.isSuccess()) {
                                if (data.getData().isNeedPass()) {
                                    if (!isRecursive) {
                                        new InputRoomPwdDialog(mContext)
                                                .setConfirmClickListener((dialog1, password1) -> {
                                                    // 如果有密码，那么重新加入房间
                                                    joinRoom(roomId, password1, true);
                                                }).show();
                                    } else {
                                        Analytics.onEvent("goto_voiceroom", getString(R.string.from_near_people));
                                        ((BaseActivity)mContext).startAudioRoom(data.getData());
                                    }
                                } else {
                                    Analytics.onEvent("goto_voiceroom", getString(R.string.from_near_people));
                                    ((BaseActivity)mContext).startAudioRoom(data.getData());
                                }
                            } else {
                                XToast.showToast(data.getMsg());
                            }
                        }

                        @Override
                        public void error(Throwable e) { }
                    }
                ));
    }


    /**
     * Shows a confirm dialog whose OK action opens the settings screen that matches what is
     * missing.
     */
    public final void showPermissionSettingsDialog() {
        MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.hint), getString(R.string.go_to_set_tips), getString(R.string.go_to_set), new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        try {
                            // Without the permission, the request is repeated while the system
                            // still allows a rationale; otherwise the permission can only be
                            // turned on from the app's details screen.
                            if (!XPermissionUtil.checkPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    requestLocationPermission();
                                } else {
                                    // 引导用户到应用设置中手动开启权限
                                    Intent localIntent = new Intent();
                                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                                    startActivity(localIntent);
                                }
                            } else {
                                // The permission is granted in this branch, so the dialog appeared
                                // because location services are off, and this opens the system
                                // location settings.
                                Intent locationIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                startActivity(locationIntent);
                            }
                        } catch (Exception e) {

                        }
                    }
                }, getString(R.string.cancel),
                new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                    }
                }).show();
    }

    @Override
    public void initClicks() {
    }

    /**
     * Views are set up and listeners attached before the first load. With location services on,
     * autoRefresh triggers the refresh listener and the first page load. With them off, only the
     * settings dialog appears, and the list stays empty until a refresh.
     */
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        init();
        initClicks();
        if (!XlocationUtils.isLocServiceEnable(mContext)) {
            showPermissionSettingsDialog();
        } else {
            fragmentNearRefresh.autoRefresh();
        }
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // A tap on the avatar enters the user's voice room when the user has a room id and
        // otherwise opens the profile; a tap elsewhere on the row always opens the profile.
        adapter = new NearAdapter() {
            @Override
            public void onAvatarClick(int pos, NearByEntity nearby) {
                Analytics.onEvent("home_nearby_homepage_click");
                if (!TextUtils.isEmpty(nearby.getRoomId())) {
                    joinRoom(nearby.getRoomId(), null, false);
                } else {
                    UserActivity.launchUserActivity(mContext, nearby.getUserId());
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Reads the item from the adapter's current data, which after load-more holds
                // every appended page and not just nearbyList.
                NearByEntity nearby = (NearByEntity)baseQuickAdapter.getData().get(i);
                UserActivity.launchUserActivity(mContext, nearby.getUserId());
            }
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
