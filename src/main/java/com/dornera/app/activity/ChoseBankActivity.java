/*
 * Lets the user pick a withdrawal bank card and returns it to the caller. The card list is fetched
 * in init and again in every onResume, so on first open two requests go out, and the list
 * refreshes after returning from AddBankCardActivity, which the toolbar icon opens. Each card
 * whose id equals the "cardNo" extra is marked selected. Tapping a row puts it in the result as
 * "CardInfo" with RESULT_OK and closes the screen.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.ChoseBankAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BankListEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import app.http.RequestHelper;
import app.http.WalletApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

/**
 * 选择提现账号
 */
public class ChoseBankActivity extends BaseActivity {

  @BindView(R.id.my_bank_recycler)
  public RecyclerView mRecyclerView;
  public String cardNo;
  public ChoseBankAdapter adapter;
  public XToolBar toolbar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chose_bank);
    ButterKnife.bind(this);
    initViews();
    init();
    initClicks();
  }

  @Override
  public void onResume() {
    super.onResume();
    loadBankCards();
  }

  @Override
  public void initViews() {
    toolbar = new XToolBar(this, R.id.bank_toolbar);
    toolbar.setTitle(getString(R.string.chose_bank_card));
    toolbar.mIvImage.setVisibility(View.VISIBLE);
    toolbar.mIvImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_chose_bank_add));

    mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
    adapter = new ChoseBankAdapter(null);
    mRecyclerView.setAdapter(adapter);

    // Stays null if the caller passed no "cardNo", in which case no card is marked.
    cardNo = getIntent().getStringExtra("cardNo");
  }

  @Override
  public void init() {
    loadBankCards();
  }

  public final void loadBankCards() {
    RequestHelper.request(mContext, ApiClient.createService(WalletApi.class)
        .getBankcardList())
        .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BankListEntity>>() {
          @Override
          public void onNext(ResultEntity<BankListEntity> value) {
            if (value.isSuccess()) {
              // Every card whose id matches is marked, so duplicate ids would all appear selected.
              for (int i = 0; i < value.getData().getList().size(); i++) {
                if (value.getData().getList().get(i).getCardId().equals(cardNo)) {
                  value.getData().getList().get(i).setSelect(true);
                }
              }
              adapter.setNewData(value.getData().getList());
            } else
              XToast.showToast(value.getMsg());
          }

          @Override
          public void error(Throwable ex) {

          }
        }));
  }

  @Override
  public void initClicks() {
    // Must run after initViews, because the toolbar and adapter are created there.
    toolbar.mIvImage.setOnClickListener(this::onAddCardClick);
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      onBankSelected(adapter1, view, position);
    });
  }

  private void onAddCardClick(View v) {
    Intent intent = new Intent(mActivity, AddBankCardActivity.class);
    startActivity(intent);
  }

  private void onBankSelected(BaseQuickAdapter adapter1, View v, int pos) {
    Intent intent = new Intent();
    // The cast relies on the adapter holding the ListBean list set in loadBankCards.
    intent.putExtra("CardInfo", (BankListEntity.ListBean) adapter1.getData().get(pos));
    setResult(RESULT_OK, intent);
    finish();
  }
}
