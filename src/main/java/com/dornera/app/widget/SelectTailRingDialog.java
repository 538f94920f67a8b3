/*
 * A bottom sheet that lets the user pick a tail ring from a horizontal list of bag items, then
 * wear it, take it off, or swap it in. setData must run before the wear button is tapped. It sorts
 * the items, reads the saved switch list from UserSettings, preselects the worn ring and sets the
 * button label. Tapping an item records it in mEntityBagItem and mTailRingId. The wear button
 * sends updateSwitch with that ID, and on success writes the new status back into mUserSwitchList
 * and saves it as JSON. Dismissing clears every item's check flag.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.activity.IntimacyActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.adapter.SelectRingAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.PropsEntity;
import com.dornera.app.entity.UserSwitchEntity;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.http.RequestHelper;
import app.http.UserApi;

import x.lib.R;
import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;

import app.user.UserSettings;

public class SelectTailRingDialog extends BaseBottomDialog {

  @BindView(R.id.recycler_view)
  public RecyclerView mRecyclerView;
  @BindView(com.wangcheng.olive.R.id.tv_proposal)
  public TextView mTvWear;
  private SelectRingAdapter mSelectRingAdapter;
  private List<UserSwitchEntity> mUserSwitchList;
  /**
   * Holds the selected ring's ID as a string. Null or empty means nothing is selected, and the
   * wear button then does nothing.
   */
  private String mTailRingId;
  private BagItem<PropsEntity> mEntityBagItem;
  /**
   * True in swap mode. The button label, the duplicate check, the toast and the status sent all
   * follow it.
   */
  private boolean isChange;
  /**
   * Set to 1 by setData when a ring is worn, otherwise left at 0. The wear button sends its
   * opposite to toggle.
   */
  private int mSwitchStatus;

  /**
   * ButterKnife.bind must run before initView, which uses mRecyclerView. initView must run before
   * initCliclk, which attaches to the adapter that initView creates.
   */
  public SelectTailRingDialog(Context mContext, boolean isChange) {
    super(mContext);
    ButterKnife.bind(this, mView);
    this.mContext = mContext;
    this.isChange = isChange;
    initView();
    initCliclk();
  }

  private void initCliclk() {

    mSelectRingAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The cast relies on the adapter holding the bag items passed to setData.
        List<BagItem<PropsEntity>> data = (List<BagItem<PropsEntity>>) adapter.getData();
        mEntityBagItem = data.get(position);
        mTailRingId = String.valueOf(mEntityBagItem.getItemId());
        // Only the tapped item, matched by identity, keeps its check, so one row at a time shows
        // as selected.
        for (BagItem<PropsEntity> entity : data) {
          entity.set_check(entity == data.get(position));
        }
        // A full refresh is needed because any row's check may have changed.
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  public boolean isTransparent() {
    return true;
  }

  @Override
  public int getLayoutId() {
    return com.wangcheng.olive.R.layout.dialog_select_tail_ring;
  }

  private void initView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    mSelectRingAdapter = new SelectRingAdapter();
    mRecyclerView.setAdapter(mSelectRingAdapter);
    // Unchecking everything on dismiss means the next setData starts from items with no check set
    // except the one it chooses.
    setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        List<BagItem<PropsEntity>> data = mSelectRingAdapter.getData();
        if (null != data) {
          for (BagItem<PropsEntity> entity : data) {
            entity.set_check(false);
          }
        }
      }
    });
  }

  @OnClick({com.wangcheng.olive.R.id.tv_proposal, com.wangcheng.olive.R.id.tv_go_shop})
  public void onViewClickListener(View view) {
    switch (view.getId()) {
      case com.wangcheng.olive.R.id.tv_go_shop:
        dismiss();
        Intent intent = new Intent(mContext, WebViewActivity.class);
        String url = Constants.Html.HTML_COIN_SHOP;
        // The query parameter is appended only when the shop URL has no query yet. A null URL is
        // passed on unchanged.
        if (null != url && !url.contains("?")) {
          url += "?categoryType=111";
        }
        intent.putExtra("url", url);
        // The title extra is the string resource ID, an int, not the text itself.
        intent.putExtra("title", com.wangcheng.olive.R.string.tab_shop);
        mContext.startActivity(intent);
        break;
      case com.wangcheng.olive.R.id.tv_proposal:
        if (TextUtils.isEmpty(mTailRingId)) {
          return;
        }
        // In swap mode, picking the ring that is already worn shows a toast and sends nothing.
        if (isChange) {
          for (UserSwitchEntity mUserSwitchEntity : mUserSwitchList) {
            if (mUserSwitchEntity.getType() == Constants.SwitchType.TAIL_RING && mUserSwitchEntity.getSwitchStatus() == 1 && mUserSwitchEntity.getItemId().equals(mTailRingId)) {
              XToast.showToast(getContext().getString(com.wangcheng.olive.R.string.tail_ring_has));
              return;
            }
          }
        }
        // Outside swap mode this toggles. When mSwitchStatus is 1 (a ring worn), it sends 0 to
        // take it off; when it is 0, it sends 1 to wear the selected ring.
        setSwitch(Constants.SwitchType.TAIL_RING, mSwitchStatus == 1 ? 0 : 1, isChange);
        break;
    }
  }

  public void setData(List<BagItem<PropsEntity>> data) {
    if (data == null) {
      return;
    }
    // BagItem must be Comparable here. The sorted order decides which item comes first and so
    // becomes the fallback selection below.
    Collections.sort(data);
    String userSwitch = UserSettings.getInstance().getSwitchState(mContext, "");
    // When the saved state is empty or parses to null, an empty list is used, so the loops here
    // and in setSwitch iterate over nothing rather than null.
    if (!TextUtils.isEmpty(userSwitch)) {
      mUserSwitchList = (List) XJSONUtils.fromJson(userSwitch, new TypeToken<List<UserSwitchEntity>>() {
      }.getType());
    }
    if (mUserSwitchList == null) {
      mUserSwitchList = new ArrayList<>();
    }
    // Only the first TAIL_RING switch with status 1 counts as the worn ring.
    for (UserSwitchEntity mUserSwitchEntity : mUserSwitchList) {
      if (mUserSwitchEntity.getType() == Constants.SwitchType.TAIL_RING && mUserSwitchEntity.getSwitchStatus() == 1) {
        mTailRingId = mUserSwitchEntity.getItemId();
        mSwitchStatus = mUserSwitchEntity.getSwitchStatus();
        break;
      }
    }
    // Swap mode always shows the change label. Otherwise the label is cancel when a ring ID is
    // known and confirm when none is.
    mTvWear.setText(isChange ? getContext().getString(com.wangcheng.olive.R.string.sure_change_tail_ring) : TextUtils.isEmpty(mTailRingId) ? getContext().getString(com.wangcheng.olive.R.string.confirm_wearing) : getContext().getString(com.wangcheng.olive.R.string.cancel_wearing));
    // The worn ring is preselected wherever it sits in the list
    boolean found = false;
    for (BagItem<PropsEntity> entity : data) {
      if (!TextUtils.isEmpty(mTailRingId) && TextUtils.equals(String.valueOf(entity.getItemId()), mTailRingId)) {
        entity.set_check(true);
        found = true;
        break;
      }
    }
    // If no item is the worn ring, the selection moves to the first item.
    // mSwitchStatus still keeps the worn status in that case.
    if (!found && !data.isEmpty()) {
      mTailRingId = String.valueOf(data.get(0).getItemId());
      data.get(0).set_check(true);
    }
    // The adapter takes this same list, so the check flags set above show up in the rows.
    mSelectRingAdapter.setNewInstance(data);
  }

  private void setSwitch(int type, int switchStatus, boolean isChange) {
    // Swap mode always sends status 1 and ignores switchStatus.
    RequestHelper.request(mContext, ApiClient.createService(UserApi.class).updateSwitch(type, isChange ? 1 : switchStatus, mTailRingId))
        .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
          @Override
          public void onNext(ResultEntity entity) {
            if (entity.isSuccess()) {
              // The activity is told about the new ring only in swap mode, and only when the
              // dialog was built with an IntimacyActivity context.
              if (isChange && mContext instanceof IntimacyActivity) {
                ((IntimacyActivity) mContext).showTailRing(mEntityBagItem);
              }
              XToast.showToast(isChange ? getContext().getString(com.wangcheng.olive.R.string.change_tail_ring_success) : switchStatus == 1 ? getContext().getString(com.wangcheng.olive.R.string.tail_rain_wear_success) : getContext().getString(com.wangcheng.olive.R.string.tail_rain_cancel_wear_success));
              // Every saved switch of this type gets the new status and ring ID. The whole list is
              // then stored, so the next setData reads the updated state.
              for (UserSwitchEntity mUserSwitchEntity : mUserSwitchList) {
                if (type == mUserSwitchEntity.getType()) {
                  mUserSwitchEntity.setSwitchStatus(isChange ? 1 : switchStatus);
                  mUserSwitchEntity.setItemId(mTailRingId);
                }
              }
              String setting = XJSONUtils.toJson(mUserSwitchList);
              UserSettings.getInstance().setSwitchState(mContext, setting);
              dismiss();
            } else {
              XToast.showToast(entity.getMsg());
            }
          }

          @Override
          public void error(Throwable throwable) {
          }
        }));
  }
}
