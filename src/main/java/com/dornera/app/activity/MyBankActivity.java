/*
 * Shows the user's bank cards and leads to adding or unbinding one. onCreate binds views, builds
 * the toolbar and an empty adapter, then requests the card list. onResume requests it again, so
 * the list reloads after returning from the add or unbind screens. Each successful response stores
 * the whole BankListEntity in bankList and hands its list to the adapter. Tapping a card combines
 * bankList's masked holder data with the tapped card's masked data in an UnbindBankEntity and
 * passes it to UnbindBankActivity.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.MyBankAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BankListEntity;
import com.dornera.app.entity.UnbindBankEntity;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.WalletApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

public class MyBankActivity extends BaseActivity {

  @BindView(R.id.my_bank_recycler)
  public RecyclerView mRecyclerView;

  /**
   * Rebuilt on every card tap; it holds only the last card sent to the unbind screen.
   */
  public UnbindBankEntity unbindEntity;
  public XToolBar toolbar;
  public MyBankAdapter adapter;
  /**
   * Set in the same step that fills the adapter, so any card that can be tapped has matching
   * holder data here.
   */
  public BankListEntity bankList;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_bank);
    ButterKnife.bind(this);
    initViews();
    init();
    initClicks();
  }

  @Override
  public void onResume() {
    super.onResume();
    loadBankList();
  }

  @Override
  public void initViews() {
    toolbar = new XToolBar(this, R.id.bank_toolbar);
    toolbar.setTitle(getString(R.string.my_bank_card));
    mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
    // Starts with no data; loadBankList fills it.
    adapter = new MyBankAdapter(null);
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void init() {
    loadBankList();
  }

  @Override
  public void initClicks() {
    adapter.setOnItemClickListener(this::onBankItemClick);
  }

  private void onBankItemClick(BaseQuickAdapter adapter, View view, int position) {
    // position indexes the adapter's current data, which is the list from the latest successful
    // response.
    BankListEntity.ListBean item = (BankListEntity.ListBean) adapter.getData().get(position);
    unbindEntity = new UnbindBankEntity();
    unbindEntity.setRealName(bankList.getRealNameMask());
    unbindEntity.setIdCard(bankList.getIdCardMask());
    // Bank name and card type are joined by one space; for example, a name "X" and a type "Y" give
    // "X Y".
    unbindEntity.setBankName(item.getBankName() + " " + item.getCardType());
    unbindEntity.setCardNo(item.getCardNoMask());
    unbindEntity.setMobile(item.getMobileMask());
    unbindEntity.setCardId(item.getCardId());
    Intent intent = new Intent(mActivity, UnbindBankActivity.class);
    // The receiving screen gets the entity under the key "data".
    intent.putExtra("data", unbindEntity);
    startActivity(intent);
  }

  @OnClick(R.id.rl_add_card)
  public void onViewClicked(View view) {
    // Only rl_add_card is bound to this handler, and the id check guards against any other caller.
    if (view.getId() == R.id.rl_add_card) {
      Intent intent = new Intent(mActivity, AddBankCardActivity.class);
      startActivity(intent);
    }
  }

  public void loadBankList() {
    RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getBankcardList())
        .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BankListEntity>>() {
          @Override
          public void onNext(ResultEntity<BankListEntity> data) {
            // On failure the previous list and bankList stay as they were, and the server message
            // is shown as a toast.
            if (data.isSuccess()) {
              bankList = data.getData();
              adapter.setNewData(data.getData().getList());
            } else {
              XToast.showToast(data.getMsg());
            }
          }

          @Override
          public void error(Throwable e) {
          }
        }));
  }

}
