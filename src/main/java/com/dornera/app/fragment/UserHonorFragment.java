/*
 * Shows a user's honor page as a list of two rows: one for the user's mounts and one for the gift
 * wall with its star summary. createView reads the user id and the self flag from the arguments,
 * then starts three requests in a fixed order: mounts, then the gift wall list, then the gift wall
 * star. Each request passes its result to the next as a parameter rather than storing it in a
 * field. A failed or errored step passes null for its piece and the chain still continues, so
 * bindHonorList receives whatever subset loaded.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dornera.app.adapter.UserHonorAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftWallStarEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MountsEntity;
import com.dornera.app.entity.UserHonorEntity;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.http.BagApi;
import app.http.RequestHelper;
import app.http.UserApi;

import java.util.ArrayList;
import java.util.List;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;

public class UserHonorFragment extends BaseFragment {

    /**
     * Set by UserHonorFragment_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.rv_user_honor)
    public RecyclerView mRvUserHonor;

    /**
     * Created in initViews; createView and bindHonorList both call into it, so initViews must run
     * first.
     */
    public UserHonorAdapter adapter;

    /**
     * Read from the "userId" argument; all three requests use it, and it stays null when no
     * arguments are set.
     */
    public String userId;

    public boolean isSelf = false;

    /**
     * Stores both values in the argument bundle under the same keys that createView reads back.
     */
    public static UserHonorFragment newInstance(String userId, boolean isSelf) {
        UserHonorFragment fragment = new UserHonorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putBoolean("isSelf", isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_honor;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the arguments are read, because it creates the adapter that setUserInfo
        // is called on.
        initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSelf = bundle.getBoolean("isSelf");
            userId = bundle.getString("userId");
            adapter.setUserInfo(userId,isSelf);
        }
        // Starts the request chain only after userId has been read.
        loadMounts();
    }

    @Override
    public void initViews() {
        mRvUserHonor.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        adapter = new UserHonorAdapter();
        mRvUserHonor.setAdapter(adapter);
    }

    /**
     * First link: on success the mounts list goes to loadGifts; a failed result or an error passes
     * null instead.
     */
    public final void loadMounts() {
        RequestHelper.request(mContext, ApiClient.createService(BagApi.class).getMountsList(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<MountsEntity>>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BagItem<MountsEntity>>> result) {
                        if (result.isSuccess()) {
                            List<BagItem<MountsEntity>> data = result.getData().getList();
                            loadGifts(data);
                        } else {
                            loadGifts(null);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        loadGifts(null);
                    }

                }, false));
    }


    /**
     * Second link: passes the mounts through unchanged and adds the gift list, or null on failure.
     */
    public final void loadGifts(List<BagItem<MountsEntity>> mounts) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getGiftWallList(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GiftEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<GiftEntity>> result) {
                        if (result.isSuccess()) {
                            List<GiftEntity> data = result.getData().getList();
                            loadGiftWall(mounts,data);
                        } else {
                            loadGiftWall(mounts,null);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        loadGiftWall(mounts,null);
                    }

                }, false));
    }

    /**
     * Third link: fetches the star summary last, and both earlier results travel with it to
     * bindHonorList.
     */
    public final void loadGiftWall(List<BagItem<MountsEntity>> mounts,List<GiftEntity> gifts){

        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getGiftWallStar(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<GiftWallStarEntity>>() {
                    @Override
                    public void onNext(ResultEntity<GiftWallStarEntity> result) {
                        if (result.isSuccess()) {
                            GiftWallStarEntity data = result.getData();
                            bindHonorList(mounts,gifts,data);
                        } else {
                            bindHonorList(mounts,gifts,null);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        bindHonorList(mounts,gifts,null);
                    }

                }, false));

    }

    /**
     * Always builds exactly two entries in a fixed order, view type 1 for mounts and view type 2
     * for gifts, so the adapter gets both rows even when every request failed. A null or empty
     * list leaves that entry's field unset.
     */
    public final void bindHonorList(List<BagItem<MountsEntity>> mounts, List<GiftEntity> gifts,GiftWallStarEntity giftWallStar){
        List<UserHonorEntity> honorEntityList = new ArrayList<>();
        UserHonorEntity honorEntity = new UserHonorEntity();
        honorEntity.setViewType(1);
        if (mounts!=null&&!mounts.isEmpty()){
            honorEntity.setMounts(mounts);
        }
        honorEntityList.add(honorEntity);
        honorEntity = new UserHonorEntity();
        honorEntity.setViewType(2);
        if (gifts!=null&&!gifts.isEmpty()){
            honorEntity.setGifts(gifts);
        }
        // Attaches the star summary only when its total text is non-empty, so a successful
        // response with a blank total is treated like a failure.
        if (giftWallStar!=null && !TextUtils.isEmpty(giftWallStar.getTotalNum())){
            honorEntity.setGiftWallStarEntity(giftWallStar);
        }
        honorEntityList.add(honorEntity);
        adapter.setNewInstance(honorEntityList);
    }
}
