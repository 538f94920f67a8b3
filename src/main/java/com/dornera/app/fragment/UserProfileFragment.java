/*
 * Shows one user's profile as a single list: a family entry, up to four album photos and grouped
 * profile fields, plus a score card on the user's own low-score profile. The arguments written by
 * newInstance are read back in onActivityCreated. Every onResume starts a chain: the album request
 * always ends by calling the profile request, and that request always ends by calling setupItems.
 * Because of this chain, both results reach setupItems together, with null for whichever one
 * failed, and the adapter's whole list is replaced in one step. Tapping a row opens the album
 * browser with the albums found in the current rows.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dornera.app.activity.BrowseActivity;
import com.dornera.app.adapter.UserProfileAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.UserDataEntity;
import com.dornera.app.entity.UserDataListEntity;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.http.FamilyApi;
import app.http.FeedApi;
import app.http.RequestHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class UserProfileFragment extends BaseFragment {

    @BindView(R.id.rv_user_profile)
    RecyclerView mRvUserProfile;

    /**
     * Created in initViews. Its data is replaced as a whole by setupItems and scanned by the click
     * listener for album rows.
     */
    private UserProfileAdapter adapter;

    private boolean isSelf;
    private String userId;
    private String userName;
    /**
     * Optional. It stays null when newInstance got no family, and then setupItems adds no family
     * row.
     */
    private UserDataListEntity.FamilyBean familyBean;

    /**
     * The bundle keys written here must match those read in onActivityCreated. The family is
     * stored only when it is non-null, so its key may be absent.
     */
    public static UserProfileFragment newInstance(String userId, String userName, boolean isSelf,
                                                  UserDataListEntity.FamilyBean familyBean) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putBoolean("isSelf", isSelf);
        if (familyBean != null) {
            bundle.putSerializable("familyBean", familyBean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the list setup happens here. The fields the click listener uses are filled later in
        // onActivityCreated and are read when a click occurs.
        initViews();
    }

    @Override
    public void initViews() {

        mRvUserProfile.setLayoutManager(new CustomLinearLayoutManager(getContext()));

        adapter = new UserProfileAdapter();
        // The listener reads userId, userName and isSelf at click time, so it sees the argument
        // values even though it is created before they are read.
        adapter.setItemClickListener((adapter1, view, position) -> {

            List<FeedAlbumEntity> photoAlbums = null;
            // Takes the albums from the first row whose getPhotoAlbums is non-null; in setupItems
            // that is the album row. The clicked position is passed on as the browse start index.
            for (UserDataListEntity item : adapter.getData()) {
                if (item.getPhotoAlbums() != null) {
                    photoAlbums = item.getPhotoAlbums();
                    break;
                }
            }

            // With no album row, for instance when the album request failed, a click does nothing.
            if (photoAlbums != null) {

                Analytics.onEvent("homepage_profile_album_click");
                BrowseActivity.launch(getContext(), position, userId, userName, photoAlbums, isSelf, false);
            }

        });
        mRvUserProfile.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("userId");
            userName = arguments.getString("userName");
            isSelf = arguments.getBoolean("isSelf");
            // Checking for the key leaves familyBean null when newInstance was given no family.
            if (arguments.containsKey("familyBean")) {
                familyBean = (UserDataListEntity.FamilyBean) arguments.getSerializable("familyBean");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume rebuilds the rows when the user comes back from another
        // screen, such as the album browser.
        loadAlbums();
    }

    private void loadAlbums() {

        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).getPhotoList(null, userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<FeedAlbumEntity>>>() {

                    @Override
                    public void onNext(ResultEntity<ListEntity<FeedAlbumEntity>> data) {
                        if (data.isSuccess()) {

                            List<FeedAlbumEntity> list = data.getData().getList();
                            if (list != null) {

                                // Show at most four album photos
                                if (list.size() > 4) {
                                    // subList is only a view of the response list, so the first
                                    // four albums are copied into a list of their own. For
                                    // example, seven albums become albums 0 to 3.
                                    list = new ArrayList<>(list.subList(0, 4));
                                }
                                loadUserData(list);
                            } else {
                                // An absent list and a failed request both pass null, so the album
                                // row is left out while the profile request still runs.
                                loadUserData(null);
                            }
                        } else {

                            XToast.showToast(data.getMsg());
                            loadUserData(null);
                        }

                    }

                    @Override
                    public void error(Throwable e) {
                        // A network error also continues the chain, so the profile fields still
                        // load without albums.
                        loadUserData(null);
                    }
                }, false));
    }

    private void loadUserData(final List<FeedAlbumEntity> photoAlbums) {

        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getUserProfile(userId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserDataEntity>>() {

            @Override
            public void onNext(ResultEntity<UserDataEntity> data) {
                if (data.isSuccess()) {

                    UserDataListEntity.ScoreInfoBean scoreInfoBean = null;
                    // The score card is built only on the user's own profile and only below 50. A
                    // score of 42 gives a card; a score of 50 or more gives none.
                    if (isSelf && data.getData().getScore() < 50) {
                        scoreInfoBean = new UserDataListEntity.ScoreInfoBean();
                        scoreInfoBean.setScore(data.getData().getScore());
                    }

                    // Drop groups that have no item with a value
                    List<UserDataListEntity> list = data.getData().getList();
                    // A missing list is treated as empty, so the filtering below needs no null
                    // check on it.
                    if (list == null) list = new ArrayList<>();
                    Iterator<UserDataListEntity> iterator1 = list.iterator();
                    while (iterator1.hasNext()) {

                        UserDataListEntity next = iterator1.next();
                        List<UserDataListEntity.ChildItemsBean> childItems = next.getChildItems();
                        // Groups without any child items are dropped before their items are
                        // examined.
                        if (childItems == null || childItems.isEmpty()) {
                            iterator1.remove();
                            continue;
                        }

                        if (childItems != null) {
                            Iterator<UserDataListEntity.ChildItemsBean> iterator2 = childItems.iterator();
                            while (iterator2.hasNext()) {
                                UserDataListEntity.ChildItemsBean next2 = iterator2.next();
                                // Items with a null or empty value are removed in place. For
                                // example, a group with values "" and "5" keeps only "5", while a
                                // group whose values are all empty is dropped just below.
                                if (TextUtils.isEmpty(next2.getItemValue())) {
                                    iterator2.remove();
                                }
                            }

                            if (childItems.isEmpty()) {
                                iterator1.remove();
                            }
                        }
                    }

                    // The filtered groups and the optional score card go to setupItems together
                    // with the albums carried through from loadAlbums.
                    setupItems(photoAlbums, list, scoreInfoBean);
                } else {
                    XToast.showToast(data.getMsg());

                    // On failure the albums still show. If there is no album and no family, this
                    // leads to the empty row.
                    setupItems(photoAlbums, null, null);
                }

            }

            @Override
            public void error(Throwable e) {

                setupItems(photoAlbums, null, null);
            }
        }, false));
    }

    private void setupItems(List<FeedAlbumEntity> photoAlbums, List<UserDataListEntity> list,
                            UserDataListEntity.ScoreInfoBean scoreInfoBean) {

        // Rows are built in display order: family, then albums, then profile groups. The score
        // card is pushed to the top last.
        List<UserDataListEntity> itemList = new ArrayList<>();

        if (familyBean != null) {
            UserDataListEntity item = new UserDataListEntity();
            item.setViewType(3);
            item.setFamilyBean(familyBean);
            itemList.add(item);
        }

        if (photoAlbums != null && !photoAlbums.isEmpty()) {
            UserDataListEntity item = new UserDataListEntity();
            item.setViewType(4);
            item.setPhotoAlbums(photoAlbums);
            itemList.add(item);
        }

        if (list != null && !list.isEmpty()) {
            for (UserDataListEntity bean : list) {
                // Every profile group gets view type 5, whatever type it arrived with.
                bean.setViewType(5);
            }
            itemList.addAll(list);
        }

        // The empty row is added only when there is no family, album or group row. This check runs
        // before the score card is added, so a low-score user with nothing else sees the card
        // above the empty row.
        if (itemList.isEmpty()) {
            UserDataListEntity practiceEmptyEntity = new UserDataListEntity();
            practiceEmptyEntity.setViewType(1);
            itemList.add(practiceEmptyEntity);
        }

        if (scoreInfoBean != null) {
            UserDataListEntity item = new UserDataListEntity();
            item.setViewType(2);
            item.setScoreInfo(scoreInfoBean);
            // Inserted at index 0 so the card sits above every other row.
            itemList.add(0, item);
        }

        // Replaces the adapter's whole data set, so each resume rebuilds the list rather than
        // appending to it.
        adapter.setNewInstance(itemList);
    }
}
