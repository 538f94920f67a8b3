/*
 * Shows a bottom sheet with a horizontal list of rings loaded from the user's bag, lets the user
 * select one, and reports actions through Callback. The position of the selected ring is stored as
 * the recycler's tag and is shared by three places: getPropsList sets it to 0 on the first load or
 * when the list size changes, the item click handler moves it, and the send button reads it to
 * pick the ring. The constructor binds the views, sets up the list and starts the request.
 * setRingInfo fills the header with the user's name, cover and value.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.LoverRingAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MarryRingEntity;
import com.dornera.app.entity.PropsEntity;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import app.http.BagApi;
import app.http.RequestHelper;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class LoverRingDialog extends BaseBottomDialog {
  @BindView(R.id.lover_ring_avatar)
  public ImageView mRingAvatar;
  @BindView(R.id.lover_ring_name)
  public TextView mRingName;
  @BindView(R.id.lover_ring_value)
  public TextView mRingValue;
  @BindView(R.id.lover_ring_recycler)
  public RecyclerView mRingRecycler;

  /**
   * Holds BagItem entries, and each entry's check flag controls whether it is drawn as selected.
   */
  private LoverRingAdapter mRingAdapter;
  /**
   * May be null, so every click path checks it before calling.
   */
  private Callback mCallback;

  public interface Callback {
    /**
     * Receives the props id of the selected ring as a string.
     */
    void callback(String ringId);

    void more();

    void shop();
  }

  public LoverRingDialog(Context context) {
    super(context);
    // Binding must happen before initViews, which uses mRingRecycler straight away.
    ButterKnife.bind(this, mView);
    initViews();
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_lover_ring;
  }

  @Override
  public boolean isTransparent() {
    return false;
  }

  private void initViews() {
    LinearLayoutManager manager = new CustomLinearLayoutManager(mContext);
    manager.setOrientation(RecyclerView.HORIZONTAL);
    mRingRecycler.setLayoutManager(manager);
    mRingAdapter = new LoverRingAdapter();
    mRingRecycler.setAdapter(mRingAdapter);
    mRingAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@org.jetbrains.annotations.NotNull @NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @org.jetbrains.annotations.NotNull @NonNull View view, int position) {
        // the recycler's tag holds the position of the selected ring
        int oldPos = (int) mRingRecycler.getTag();
        if (oldPos == position) {
          return;
        }
        // For example, with tag 0 and a tap on position 2, item 0 is unchecked and redrawn, item 2
        // is checked and redrawn, and the tag becomes 2.
        BagItem<PropsEntity> old = (BagItem<PropsEntity>) baseQuickAdapter.getItem((int) mRingRecycler.getTag());
        old.set_check(false);
        baseQuickAdapter.notifyItemChanged(oldPos);
        BagItem<PropsEntity> bagItem = (BagItem<PropsEntity>) baseQuickAdapter.getItem(position);
        bagItem.set_check(true);
        baseQuickAdapter.notifyItemChanged(position);
        mRingRecycler.setTag(position);
      }
    });
    // The adapter shows this view whenever its data is empty.
    IncludeEmpty includeEmpty = new IncludeEmpty(mContext, R.layout.empty_live);
    includeEmpty.setEmptyImage(R.drawable.empty_no_master, XDpUtil.dp2px(60))
      .setEmptyText(ResourceUtils.getString(R.string.empty_ring));
    mRingAdapter.setEmptyView(includeEmpty.getView());

    // Loading starts as soon as the dialog is built, so the list may still be empty when it first
    // appears.
    getPropsList();
  }

  public void getPropsList() {
    RequestHelper.request(mContext, ApiClient.createService(BagApi.class).getPropsListByType("112"))
      .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<BagItem<PropsEntity>>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<PropsEntity>>>>() {
        // Failures are ignored, so the adapter keeps its current data.
        @Override
        public void error(Throwable e) {
        }

        @Override
        public void onNext(ResultEntity<ListEntity<BagItem<PropsEntity>>> resultEntityListEntity) {

          if (resultEntityListEntity.isSuccess()) {
            List<BagItem<PropsEntity>> list = resultEntityListEntity.getData().getList();
            if (list != null && !list.isEmpty()) {
              // Sorting follows BagItem's own ordering, so the item at position 0 depends on that
              // comparison.
              Collections.sort(list);
              // Selection is reset to the first item when nothing has been selected yet or when
              // the new list's size differs from the current data. For example, if the adapter
              // holds 3 rings and the response has 4, the tag becomes 0. If the size is the same,
              // the old position is kept.
              if (mRingRecycler.getTag() == null ||
                mRingAdapter.getData().size() != resultEntityListEntity.getData().getList().size()) {
                list.get(0).set_check(true);
                mRingRecycler.setTag(0);
              }
            }
            // Replaces the adapter data with the response list, and an empty list brings up the
            // empty view.
            mRingAdapter.setNewInstance(resultEntityListEntity.getData().getList());
          } else {
            // On a failed result, the server's message is shown as a toast.
            XToast.showToast(resultEntityListEntity.getMsg());
          }
        }
      }, false));
  }

  @OnClick({R.id.lover_ring_send, R.id.lover_ring_shop, R.id.lover_ring_more})
  public void onViewClick(View view) {
    if (view.getId() == R.id.lover_ring_send) {
      // With no rings there is no selection to send, so the tap does nothing.
      if (mRingAdapter.getData().isEmpty()) {
        return;
      }
      BagItem<PropsEntity> item = (BagItem<PropsEntity>) mRingAdapter.getItem((int) mRingRecycler.getTag());
      if (mCallback != null) {
        mCallback.callback(String.valueOf(item.getItem().getPropsId()));
      }
    } else if (view.getId() == R.id.lover_ring_shop) {
      if (mCallback != null) {
        mCallback.shop();
      }
    } else {
      if (mCallback != null) {
        mCallback.more();
      }
    }
  }

  public LoverRingDialog setCallback(Callback callback) {
    mCallback = callback;
    return this;
  }

  /**
   * Fills the header and returns the dialog so calls can be chained. The value is inserted into a
   * formatted string resource.
   */
  public LoverRingDialog setRingInfo(String userName, String coverUrl, long value, List<MarryRingEntity> ringList) {
    mRingName.setText(userName);
    ImageLoader.loadAutoWithOptions(coverUrl, mRingAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    mRingValue.setText(ResourceUtils.formatString(R.string.lover_level_values, String.valueOf(value)));
    return this;
  }

}
