/*
 * Shows a user's photos in a three-column grid, loaded page by page from FeedApi using a lastId
 * cursor, and lets the album's owner pick a new photo to publish. init reads the user from the
 * "USER" argument and sets isOwner by comparing that user with the stored login id. init runs
 * before initViews because initViews needs isOwner to choose the empty view. For the owner, a
 * blank entry with no feed id is placed first in a non-empty first page and acts as an add-photo
 * tile, which the click handler must step over when opening BrowseActivity. Publish, delete and
 * photo-wall events reload the album from the first page.
 */
package com.dornera.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dornera.app.activity.BrowseActivity;
import com.dornera.app.activity.PublishActivity;
import com.dornera.app.adapter.AlbumAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.dornera.app.widget.include.IncludeVideoEmpty;
import com.wangcheng.olive.R;

import com.huantansheng.easyphotos.EasyPhotos;

import app.util2.ResourceUtils;
import app.util2.FileProviderUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.http.FeedApi;
import app.http.RequestHelper;

import java.util.ArrayList;
import java.util.List;

import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;

/**
 * 用户相册
 */
public class UserAlbumFragment extends BaseFragment {

  @BindView(R.id.user_album_refresh)
  public RefreshLayout mRefreshLayout;

  @BindView(R.id.user_album_recycler)
  public RecyclerView mRecyclerView;

  /***用户信息***/
  public UserEntity user;

  public AlbumAdapter adapter;

  /**
   * True when the shown user is the logged-in user. It decides the empty view, whether the
   * add-photo tile is added, and the flag passed to BrowseActivity.
   */
  public boolean isOwner;

  /**
   * Paging cursor from the last successful response; an empty value means there are no further
   * pages.
   */
  public String lastId;

  /**
   * Used as the owner's empty-view click. Request code 101 is the one matched in onActivityResult.
   */
  private void openPhotoPicker(View view) {
    EasyPhotos.createAlbum(this, false, FileProviderUtils.getInstance()).start(101);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_user_album;
  }

  @Override
  public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    init();
    initViews();
    initClicks();
  }

  @Override
  public void init() {
    Bundle extras = getArguments();
    user = (UserEntity) extras.getSerializable("USER");
    isOwner = user.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId());
    loadAlbum(null, user.getUserId());
  }

  @Override
  public void initClicks() {
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FeedAlbumEntity feedAlbumEntity = (FeedAlbumEntity) adapter.getItem(position);
        // An entry with no feed id is the add-photo tile, so tapping it opens the picker instead
        // of the viewer.
        if (TextUtils.isEmpty(feedAlbumEntity.getFeedId())) {
          EasyPhotos.createAlbum(UserAlbumFragment.this, false, FileProviderUtils.getInstance()).start(101);
        } else {
          // Works on a copy, so removing the tile does not change the adapter's own list.
          List<FeedAlbumEntity> items = new ArrayList<>();
          items.addAll(adapter.getData());
          // When the tile is present it is removed and the position is shifted by one. For
          // example, tapping the third cell (position 2) opens the viewer at index 1 of the list
          // without the tile.
          if (TextUtils.isEmpty(items.get(0).getFeedId())) {
            items.remove(0);
            BrowseActivity.launch(mContext, position - 1, user.getUserId(), user.getUserName(), items, isOwner, false);
          } else {
            BrowseActivity.launch(mContext, position, user.getUserId(), user.getUserName(), items, isOwner, false);
          }
        }
      }
    });
    // Load-more sends the cursor saved from the previous response, so each request continues where
    // the last page ended.
    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadAlbum(lastId, user.getUserId()));
  }

  @Override
  public void initViews() {
    CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(mContext, 3);
    mRecyclerView.setLayoutManager(layoutManager);
    // Three columns with 5dp spacing between cells, matching the span count given to the layout
    // manager.
    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, XDpUtil.dp2px(5)));
    adapter = new AlbumAdapter(null);
    mRecyclerView.setAdapter(adapter);
    if (isOwner) {
      adapter.setEmptyView(new IncludeVideoEmpty(mContext, R.layout.empty_video)
          .setEmptyText(ResourceUtils.getString(R.string.album_empty))
          .setTopMargin(XDpUtil.dp2px(30))
          .setOnClickListener(this::openPhotoPicker)
          .getView());
    } else {
      adapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
          .setEmptyImage(R.drawable.empty_no_record)
          .setEmptyText(ResourceUtils.getString(R.string.empty))
          .setTopMargin(XDpUtil.dp2px(30))
          .getView());
    }
    // Pull-to-refresh is off; a reload happens only when an event calls loadAlbum with a null
    // cursor.
    mRefreshLayout.setEnableRefresh(false);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the picker result for request 101 is handled. The picked Photo is passed to
    // PublishActivity as a photo feed.
    if (Activity.RESULT_OK == resultCode && requestCode == 101) {
      Photo photo = data.getParcelableExtra("keyOfEasyPhotosResult");
      Intent intent = new Intent(mContext, PublishActivity.class);
      intent.putExtra("FEED_TYPE", Constants.FeedType.PHOTO);
      intent.putExtra("PUBLISH_PATH", photo);
      startActivity(intent);
    }

  }

  @Override
  public void onXEventMainThread(XEvent event) {
    super.onXEventMainThread(event);
    if (event.eventType.equals("PUBLISH")) {
      // Only a PUBLISH event whose payload is 20 reloads the album. The payload is cast to int, so
      // it must be an Integer.
      if ((int) event.eventObject == 20) {
        loadAlbum(null, user.getUserId());
      }
    } else if (event.eventType.equals("DELETE_PHOTO") || event.eventType.equals("PHOTO_WALL")) {
      loadAlbum(null, user.getUserId());
    }
  }


  /**
   * Loads a page of the album; an empty last_id reloads it from the start.
   */
  public final void loadAlbum(String last_id, String user_id) {
    RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).getPhotoList(last_id, user_id)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<FeedAlbumEntity>>>() {
      @Override
      public void onNext(ResultEntity<ListEntity<FeedAlbumEntity>> entity) {
        // Both indicators are stopped because this method serves both the first load and load-more
        // paging.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (entity.isSuccess()) {
          // An empty or null cursor means a first page, which replaces the adapter data; any other
          // cursor appends the page.
          if (TextUtils.isEmpty(last_id)) {
            List<FeedAlbumEntity> list = entity.getData().getList();
            // The tile is added only to a non-empty first page, so an empty album shows the
            // owner's empty view instead, whose click also opens the picker.
            if (isOwner && list != null && !list.isEmpty()) {
              list.add(0, new FeedAlbumEntity());
            }
            adapter.setNewData(list);
          } else if (entity.getData().getList() != null) {
            adapter.addData(entity.getData().getList());
          }
          // Saved even after an append; once it comes back empty, the footer is switched to no
          // more data and load-more stops requesting.
          lastId = entity.getData().getLastId();
          if (TextUtils.isEmpty(lastId)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          }

        } else {
          // On a failed result the list and cursor are left unchanged and only the server message
          // is shown.
          XToast.showToast(entity.getMsg());
        }
      }

      @Override
      public void error(Throwable throwable) {
        // On a transport error only the indicators stop and lastId is kept, so the next load-more
        // requests the same page again.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
      }
    }, false));
  }
}
