/*
 * Shows a swipeable pager of album photos and videos passed in through the intent, one
 * BrowseFragment per entry, with a toolbar title of the form "3/5". The list, the current index
 * and the current entry are shared state. onPageSelected moves them forward. The delete and
 * photo-wall callbacks remove an entry, rebuild the pages, post EventBus events so album lists can
 * follow, then re-derive the entry and title, or finish when nothing is left. onCreate runs init
 * before initViews because the adapter and the title read the list and the start position.
 */
package com.dornera.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.IntKeyValueEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.fragment.BrowseFragment;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.OptionsDialog;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import app.common.MainDialogUtils;
import app.common.BannedController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.http.RequestHelper;
import app.http.FeedApi;

import app.user.DataCallback;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppUtils;
import x.lib.view.toolbar.XToolBar;
import x.lib.viewtext.XTextViewSetSpan;

/**
 * 相册图片浏览
 */
public class BrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

  public XToolBar toolbar;
  @BindView(R.id.browse_pager)
  public ViewPager mViewPager;
  /**
   * Its page count follows feedList.size(), and it rebuilds every page on notifyDataSetChanged
   * because getItemPosition returns POSITION_NONE.
   */
  public FragmentStatePagerAdapter pagerAdapter;
  public List<FeedAlbumEntity> feedList;
  public int feedPosition;
  /**
   * Zero-based index of the shown entry. The request callbacks read it when the response arrives,
   * and after a removal it names whichever entry shifted into that slot.
   */
  public int currentPosition;
  /**
   * Kept equal to feedList.get(currentPosition) by init, onPageSelected and the removal callbacks.
   */
  public FeedAlbumEntity currentFeed;
  public String userId;
  public String userName;
  public boolean isRoleSelf;
  public boolean isWall;//是否是照片墙照片

  /**
   * 开启相册浏览
   *
   * @param feedPosition   点击图片的位置
   * @param userId         相册的用户id
   * @param userName       相册用户名称
   * @param list           用户相册列表数据
   * @param isRoleSelf     查看的身份是否是自己查看自己
   * @param isPhotoWallTag 是否是照片墙照片
   */
  public static void launch(Context context, int feedPosition, String userId, String userName,
      List<FeedAlbumEntity> list, boolean isRoleSelf, boolean isPhotoWallTag) {
    // A null or empty list starts nothing, since init reads the entry at feedPosition.
    if (null == list || list.isEmpty()) {
      return;
    }
    // Stops any playing video before the browser opens.
    Jzvd.releaseAllVideos();
    Intent intent = new Intent(context, BrowseActivity.class);
    intent.putExtra("FEED_POSITION", feedPosition);
    // The cast needs the list's runtime class to be Serializable; otherwise it throws
    // ClassCastException here.
    intent.putExtra("FEED_LIST", (Serializable) list);
    intent.putExtra("USER_ID", userId);
    intent.putExtra("USER_NAME", userName);
    intent.putExtra("ROLE_IS_SELF", isRoleSelf);
    intent.putExtra("IS_WALL", isPhotoWallTag);
    context.startActivity(intent);
  }

  //toggle 照片 加竖墙 与 取消竖墙
  public final void updatePhotoWall(String feedId, Integer photoWallTag) {
    RequestHelper.request(mContext, ApiClient.createService(FeedApi.class)
        .setPhotoWall(feedId, photoWallTag)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
      @Override
      public void onNext(ResultEntity result) {
        if (result.isSuccess()) {
          //更新当前TAG标识
          feedList.get(currentPosition).setPhotoWall(photoWallTag);
          //通知更新相册列表
          EventBus.getDefault().post(new XEvent("PHOTO_WALL", Integer.valueOf(currentPosition)));
          XToast.showToast(getString(R.string.operation_success));
        } else {
          XToast.showToast(result.getMsg());
        }
      }

      @Override
      public void error(Throwable throwable) {

      }
    }));
  }

  //删除照片墙上的照片
  public final void removeFromPhotoWall(String photoWallId) {
    RequestHelper.request(mContext, ApiClient.createService(FeedApi.class)
        .deletePhotoWall(photoWallId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
      @Override
      public void onNext(ResultEntity result) {
        if (result.isSuccess()) {
          // Removal shifts later entries down. For example, deleting index 1 of [a, b, c] leaves
          // [a, c], and currentFeed below becomes c.
          feedList.remove(currentPosition);
          pagerAdapter.notifyDataSetChanged();
          // currentFeed still holds the removed entry here, so its type decides the event; only
          // photos post DELETE_PHOTO.
          if (currentFeed.getFeedType() == Constants.FeedType.PHOTO) {
            EventBus.getDefault().post(new XEvent("DELETE_PHOTO", Integer.valueOf(currentPosition)));
          }
          if (feedList.size() == 0) {
            finish();
            return;
          }
          currentFeed = feedList.get(currentPosition);
          updateTitle(currentPosition, feedList.size());
          // Counts a view for the entry now shown, using its photo-wall id rather than its feed
          // id.
          reportView(currentFeed.getFeedPhotoWallId());
        } else {
          XToast.showToast(result.getMsg());
        }
      }

      @Override
      public void error(Throwable throwable) {

      }
    }));
  }

  //删除照片
  public final void deleteFeed(String feedId) {
    RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).delFeed(feedId)).subscribe(new ProgressSubscriber<>(
        mContext, new HttpOnNextListener<ResultEntity>() {
      @Override
      public void onNext(ResultEntity result) {
        if (result.isSuccess()) {
          feedList.remove(currentPosition);
          pagerAdapter.notifyDataSetChanged();
          //如果是删除图片 发通知到相册列表
          if (currentFeed.getFeedType() == Constants.FeedType.PHOTO) {
            EventBus.getDefault().post(new XEvent("DELETE_PHOTO", Integer.valueOf(currentPosition)));
          }
          //如果是删除视频 发通知到相册列表
          else if (currentFeed.getFeedType() == Constants.FeedType.VIDEO) {
            EventBus.getDefault().post(new XEvent("DELETE_VIDEO", Integer.valueOf(currentPosition)));
          }
          //如果集合为空 直接退出
          if (feedList.size() == 0) {
            finish();
            return;
          }
          // As in removeFromPhotoWall, the slot is refilled by the following entry.
          currentFeed = feedList.get(currentPosition);
          //更新标题
          updateTitle(currentPosition, feedList.size());
          reportView(currentFeed.getFeedId());
        } else {
          XToast.showToast(result.getMsg());
        }
      }

      @Override
      public void error(Throwable throwable) {

      }
    }));
  }

  //浏览次数增加
  public final void reportView(String feedId) {
    // Passes false as the last ProgressSubscriber argument, unlike the other requests in this
    // class.
    RequestHelper.request(mContext, ApiClient.createService(FeedApi.class)
        .addViewCount(feedId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
      @Override
      public void onNext(ResultEntity result) {
        // The result is read but not used.
        result.isSuccess();
      }

      @Override
      public void error(Throwable throwable) {

      }
    }, false));
  }

  //更新Title
  public final void updateTitle(int position, int size) {
    // The addition runs before the concatenation, so position 2 with size 5 gives "3/5".
    String title = position + 1 + "/" + size;
    // Splits the colours at the slash: for "3/5", index 0 up to 1 is red, and from the slash to
    // the end is white.
    new XTextViewSetSpan(toolbar.mTvTitle, title)
        .setForegroundColorSpan(0, title.indexOf("/"), ResourceUtils.getColor(R.color.txt_red))
        .setForegroundColorSpan(title.indexOf("/"), title.length(),
            ResourceUtils.getColor(x.lib.R.color.md_white_1000))
        .show();
  }

  //删除确认
  private void showDeleteConfirm(View v) {
    // The message names a photo for PHOTO entries and a video for any other type.
    MainDialogUtils.showMessageDialog(mContext, ResourceUtils.getString(
        currentFeed.getFeedType() == Constants.FeedType.PHOTO ? R.string.delete_photo : R.string.delete_video),
        new MainDialog.OnMitClickListener() {
          @Override
          public void onClick(MainDialog dialog) {
            dialog.dismiss();
            deleteFeed(currentFeed.getFeedId());
          }
        });
  }

  //选择选项
  private void showOptions(View v) {
    // Each option carries a fixed key, because which options appear depends on the viewer and the
    // mode. The dialog's position alone therefore cannot identify the action.
    final List items = new ArrayList();
    // Official users get the extra key-1 delete, ahead of the others.
    if (GreenDaoManager.getInstance().getUserDao().getIsOfficial() == 1) {
      items.add(new IntKeyValueEntity(1, getString(R.string.del_photo)));
    }
    if (isWall) {
      if (isRoleSelf) {
        items.add(new IntKeyValueEntity(2, getString(R.string.delete_this_wall_photo)));
      }
      items.add(new IntKeyValueEntity(3, getString(R.string.keep_to_loack)));
    } else {
      if (isRoleSelf) {
        items.add(new IntKeyValueEntity(4, getString(R.string.delete)));
        items.add(new IntKeyValueEntity(5,
            currentFeed.getPhotoWall() == 1 ? getString(R.string.cancel_wall_browse)
                : getString(R.string.wall_browse)));
      } else {
        items.add(new IntKeyValueEntity(6, getString(R.string.report)));
      }
    }
    OptionsDialog optionsDialog = new OptionsDialog<IntKeyValueEntity>(mContext,
        R.drawable.bg_white_c8) {
      @Override
      public void option(int position) {
        // Maps the tapped row back to its key. For example, an official user viewing someone
        // else's non-wall photo sees [1, 6], so position 1 gives key 6.
        IntKeyValueEntity item = (IntKeyValueEntity) items.get(position);
        switch (item.getKey()) {
          case 1: {
            BannedController.create(mContext)
                .confirmDeletePhoto(userId, userName, currentFeed.getFeedPhotoWallId(),
                    new DataCallback() {
                      @Override
                      public void data(Object obj) {
                        // The event carries the index of the entry about to be removed.
                        EventBus.getDefault()
                            .post(new XEvent("PHOTO_WALL", Integer.valueOf(currentPosition)));
                        feedList.remove(currentPosition);
                        pagerAdapter.notifyDataSetChanged();
                        if (feedList.size() == 0) {
                          finish();
                          return;
                        }
                        currentFeed = feedList.get(currentPosition);
                        //更新标题
                        updateTitle(currentPosition, feedList.size());
                      }
                    });
          }
          break;
          case 2: {
            if (!TextUtils.isEmpty(currentFeed.getFeedPhotoWallId())) {
              removeFromPhotoWall(currentFeed.getFeedPhotoWallId());
            }
          }
          break;
          case 3: {
            // Reads the pager's own current item instead of currentPosition.
            FeedAlbumEntity shownFeed = feedList.get(mViewPager.getCurrentItem());
            EventBus.getDefault().post(new XEvent("SAVE_PHOTO", shownFeed));
          }
          break;
          case 4: {
            deleteFeed(currentFeed.getFeedId());
          }
          break;
          case 5: {
            // Sends 0 when the entry is on the wall (1), and 1 for any other value.
            updatePhotoWall(currentFeed.getFeedId(), currentFeed.getPhotoWall() == 1 ? 0 : 1);
          }
          break;
          case 6: {
            // Shows only a local toast; no request is sent.
            XToast.showToastImage(getString(R.string.report_success), R.drawable.icon_toast_success);
          }
          break;
          default:
            break;
        }
      }
    };
    optionsDialog.setTitleVisibility(false);
    optionsDialog.setData(items);
    optionsDialog.show();
  }

  @Override
  public void init() {
    userId = getIntent().getStringExtra("USER_ID");
    userName = getIntent().getStringExtra("USER_NAME");
    isWall = getIntent().getBooleanExtra("IS_WALL", false);
    feedPosition = getIntent().getIntExtra("FEED_POSITION", 0);
    // Unchecked cast of the list put in by launch.
    feedList = (List<FeedAlbumEntity>) getIntent().getSerializableExtra("FEED_LIST");
    isRoleSelf = getIntent().getBooleanExtra("ROLE_IS_SELF", false);
    currentPosition = feedPosition;
    // feedPosition must be a valid index of feedList, or this throws.
    currentFeed = feedList.get(currentPosition);
  }

  @Override
  public void initViews() {
    toolbar = new XToolBar(this, R.id.browse_toolbar).setTitle("");
    toolbar.getView().setBackgroundResource(x.lib.R.color.transparent);
    toolbar.setEditText(getString(R.string.delete),
        ResourceUtils.getColor(x.lib.R.color.md_white_1000));
    toolbar.space.setImageResource(R.drawable.icon_back_white);
    toolbar.mIvImage.setImageResource(R.drawable.icon_more_white);
    // Only the "more" icon is shown; the delete text is set but hidden.
    toolbar.mTvEdit.setVisibility(View.GONE);
    toolbar.mIvImage.setVisibility(View.VISIBLE);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getView().getLayoutParams();
    // Pushes the toolbar below the status bar, which onCreate makes transparent.
    params.topMargin = XAppUtils.getStatusBarHeight(this);
    pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
      @Override
      public int getCount() {
        return feedList.size();
      }

      @Override
      public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
      }

      @NonNull
      @Override
      public Fragment getItem(int position) {
        return BrowseFragment.newInstance(feedList.get(position));
      }
    };
    mViewPager.setAdapter(pagerAdapter);
    // Jumps to the tapped entry without a scroll animation.
    mViewPager.setCurrentItem(feedPosition, false);
    mViewPager.addOnPageChangeListener(this);
    // Sets the title for the starting page directly.
    updateTitle(feedPosition, feedList.size());
  }

  @Override
  public void initClicks() {
    toolbar.mTvEdit.setOnClickListener(v -> showDeleteConfirm(v));
    toolbar.mIvImage.setOnClickListener(v -> showOptions(v));
  }

  @Override
  public void onBackPressed() {
    // If the video player consumes the back press, the activity stays open.
    if (Jzvd.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_browse);
    // Binding must come before initViews, which uses mViewPager.
    ButterKnife.bind(this);
    //设置透明状态栏
    ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar().init();
    init();
    //初始化视图
    initViews();
    //设置点击监听
    initClicks();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mViewPager.removeOnPageChangeListener(this);
  }

  @Override
  public void onPageSelected(int position) {
    // Guards against a selection event arriving after the last entry was removed.
    if (feedList.isEmpty()) {
      return;
    }
    currentPosition = position;
    currentFeed = feedList.get(currentPosition);
    //更新标题
    updateTitle(currentPosition, feedList.size());
    // Counts a view for each page selected.
    reportView(currentFeed.getFeedId());
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
