/*
 * Shows a success dialog with the two partners' avatars and a formatted time, and its button opens
 * the lovers home screen for the pair. setData stores the relation that the button later reads.
 * Without it the button only dismisses the dialog.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.activity.LoversHomeActivity;
import com.dornera.app.entity.UserMarryRelation;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.utils.XDateUtils;

public class MarrySuccessDialog extends Dialog {
  @BindView(R.id.iv_start_avatar)
  public ImageView mIvStartAvatar;
  @BindView(R.id.iv_end_avatar)
  public ImageView mIvEndAvarat;
  @BindView(R.id.tv_marry_time)
  public TextView mTvMarryTime;

  /**
   * Kept so the click handler can start the lovers home activity.
   */
  private Context mContext;
  private UserMarryRelation mUserMarryRelationData;
  public MarrySuccessDialog(@NonNull Context context) {
    super(context, x.lib.R.style.alert_dialog);
    mContext = context;
    setContentView(R.layout.dialog_marry_success);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.tv_go_couple})
  public void onViewClicListener(View view) {
    if (view.getId()==R.id.tv_go_couple){
      if (mUserMarryRelationData != null) {
        // Passes the sender and receiver ids in that order.
        LoversHomeActivity.launchLoversHome(mContext,mUserMarryRelationData.getSenderUserId(),mUserMarryRelationData.getReceiverUserId());
      }
      // Dismisses whether or not data was set.
      dismiss();
    }
  }

  public void setData(UserMarryRelation userMarryRelation) {
    mUserMarryRelationData = userMarryRelation;
    ImageLoader.loadAutoDefault(userMarryRelation.getSenderUserAvatar(),mIvStartAvatar);
    ImageLoader.loadAutoDefault(userMarryRelation.getReceiverUserAvatar(),mIvEndAvarat);
    // The time shown is the device's current time when setData runs, formatted as year-month-day
    // hour:minute, and is not read from the relation.
    mTvMarryTime.setText(ResourceUtils.formatString(R.string.marry_time_format, XDateUtils.formatMillisToDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm")));
  }
}
