/*
 * Lets the user start a new post from the toolbar's camera icon. Tapping it shows a two-option
 * dialog, and each option opens the EasyPhotos album picker under its own request code: one for a
 * single video, one for up to nine photos. onActivityResult then reads the picked items from the
 * returned intent and hands them, with a feed type, to PublishActivity. onCreate sets the content
 * view before initViews, since the toolbar is built from a view id inside that layout.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dornera.app.entity.Constants;
import com.dornera.app.fragment.LineFragment;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.wangcheng.olive.R;

import com.huantansheng.easyphotos.EasyPhotos;

import analytics.Analytics;

import app.util2.FileProviderUtils;

import java.util.ArrayList;

import x.lib.view.toolbar.XToolBar;

public class LineActivity extends BaseActivity {

  @Override
  public void initViews() {
    XToolBar toolBar = new XToolBar(this, R.id.line_toolbar);
    toolBar.setTitle(R.string.dynamic_title);
    toolBar.mIvImage.setImageResource(R.drawable.iv_mesage_camera);
    toolBar.mIvImage.setVisibility(View.VISIBLE);
    // The camera icon is the only entry point to the post dialog; the clicked view is passed along
    // but not used for positioning.
    toolBar.mIvImage.setOnClickListener(v -> showPostOptions(v));

    LineFragment lineFragment = (LineFragment)getSupportFragmentManager().findFragmentById(R.id.line_fragment);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_line);
    ButterKnife.bind(this);
    initViews();
  }

  private void showPostOptions(View view) {
    TakeOptionDialog dialog = new TakeOptionDialog(mContext) {
      @Override
      public void optionOne() {
        // Allows exactly one item, limited to videos, and returns under request code 102.
        EasyPhotos.createAlbum(LineActivity.this,false, FileProviderUtils.getInstance()).setFileProviderAuthority(Constants.FILE_PROVIDER_NAME).setCount(1).filter("video").start(102);
      }

      @Override
      public void optionTwo() {
        // Allows up to nine items with no type filter, and returns under request code 103.
        EasyPhotos.createAlbum(LineActivity.this,false, FileProviderUtils.getInstance()).setFileProviderAuthority(Constants.FILE_PROVIDER_NAME).setCount(9).start(103);
      }
    };

    dialog.setOptions(getString(R.string.title_line_video), getString(R.string.title_line_photo)).show();
    // Logged each time the dialog opens, whether or not the user then picks an option.
    Analytics.onEvent("dynamic_dynamicsquare_post_click");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick leaves the screen as it is and opens no publish screen.
    if (RESULT_OK == resultCode) {
      // 102: a single video was picked, 103: up to nine photos were picked
      if (requestCode == 102) {
        Photo video = data.getParcelableExtra("keyOfEasyPhotosResult");
        Intent intent = new Intent(mContext, PublishActivity.class);
        intent.putExtra("FEED_TYPE", Constants.FeedType.VIDEO);
        // PUBLISH_PATH holds a single Photo here but a list for photos, so the type of the extra
        // depends on FEED_TYPE.
        intent.putExtra("PUBLISH_PATH", video);
        startActivity(intent);
      } else if (requestCode == 103) {
        ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResultArrayList");
        Intent intent = new Intent(mContext, PublishActivity.class);
        intent.putExtra("FEED_TYPE", Constants.FeedType.PHOTO);
        intent.putExtra("PUBLISH_PATH", photos);
        startActivity(intent);
      }
    }
  }
}
