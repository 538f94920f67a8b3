/*
 * Dialog offering VIP plans in a horizontal list, with buttons to open VIP or recharge. The
 * constructor inflates the layout, binds views, chooses which buttons show and sets up an empty
 * adapter; setData fills it later. Clicks on either open button call openVip, and a click on
 * recharge calls recharge. Both methods are supplied by the subclass and run before the dialog is
 * dismissed.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.OpenVipAdapter;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.VipItemEntity;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import app.util2.ResourceUtils;

import x.lib.utils.XOnClickListener;
import x.lib.view.recycler.CustomLinearLayoutManager;

/**
 * The type Chat open vip dialog.
 */
public abstract class ChatOpenVipDialog extends MainDialog {
  @BindView(R.id.dialog_open_vip_recycler)
  public RecyclerView mRecyclerView;
  @BindView(R.id.dialog_open_vip_tv_open)
  public TextView mOpenVip;
  @BindView(R.id.dialog_open_vip_tv_recharge)
  public TextView mRecharge;
  @BindView(R.id.dialog_open_vip_tv_open_single)
  public TextView mOpenVipSingle;

  /**
   * Created empty in the constructor; setData replaces its list.
   */
  private OpenVipAdapter mOpenVipAdapter;

  public ChatOpenVipDialog(Context context, boolean isMessage) {
    super(context);
    setContentView(R.layout.dialog_open_vip);
    ButterKnife.bind(this);
    // isMessage swaps the button sets: true shows only the single open button, false shows open
    // and recharge and hides the single one.
    mOpenVip.setVisibility(isMessage ? View.GONE : View.VISIBLE);
    mRecharge.setVisibility(isMessage ? View.GONE : View.VISIBLE);
    mOpenVipSingle.setVisibility(isMessage ? View.VISIBLE : View.GONE);
    // The recharge label is the localized word followed by the coin name constant, joined with no
    // separator.
    mRecharge.setText(ResourceUtils.getString(R.string.recharge) + Constants.COIN_NAME);
    LinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(context);
    mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mOpenVipAdapter = new OpenVipAdapter(null);
    mRecyclerView.setAdapter(mOpenVipAdapter);
    mOpenVipAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      }
    });
  }

  @OnClick({R.id.dialog_open_vip_close, R.id.dialog_open_vip_tv_open, R.id.dialog_open_vip_tv_open_single, R.id.dialog_open_vip_tv_recharge})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.dialog_open_vip_close:
        dismiss();
        break;
      case R.id.dialog_open_vip_tv_open_single:
      case R.id.dialog_open_vip_tv_open:
        // A quick second tap returns without calling openVip or dismissing, so the dialog stays
        // up.
        if (XOnClickListener.isFastDoubleClick()) return;
        openVip();
        dismiss();
        break;
      case R.id.dialog_open_vip_tv_recharge:
        if (XOnClickListener.isFastDoubleClick()) return;
        recharge();
        dismiss();
        break;
    }
  }

  public abstract void openVip();

  public abstract void recharge();

  /**
   * Hands the list to the adapter, which replaces what it showed, and returns this so it can be
   * chained after construction.
   */
  public ChatOpenVipDialog setData(List<VipItemEntity> list) {
    mOpenVipAdapter.setNewData(list);
    return this;
  }
}
