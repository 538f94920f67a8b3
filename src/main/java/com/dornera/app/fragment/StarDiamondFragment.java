/*
 * Shows the diamond balance and a child record list inside the wallet screen, and aligns its top
 * guideline with the toolbar of a MineWalletActivity host. The balance is held in diamondCount and
 * written on setDiamondCount and on each onVisible. The bank card, exchange and withdraw buttons
 * act only under MineWalletActivity, and only when its getPosition() returns 1. Any other position
 * shows a dialog whose confirm button opens PackageAuthActivity.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.activity.MineWalletActivity;
import com.dornera.app.activity.MyBankActivity;
import com.dornera.app.activity.PackageAuthActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.activity.WithdrawActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.dialog.ConfirmDialog;
import com.wangcheng.olive.R;

import x.lib.utils.XOnClickListener;

public class StarDiamondFragment extends BaseFragment {
    @BindView(R.id.guideline_toolbar)
    public Guideline mGuidelineToolbar;
    @BindView(R.id.tv_star_diamond_count)
    public AppCompatTextView mTvStarDiamondCount;

    public MineWalletRecordFragment recordFragment;

    /**
     * Kept so that a count set before the view is bound still shows on the next onVisible.
     */
    public long diamondCount = 0L;

    private void alignGuideline(MineWalletActivity activity) {
        mGuidelineToolbar.setGuidelineBegin(activity.getToolbarSpace().getTop());
    }

    public static StarDiamondFragment newInstance() {
        return new StarDiamondFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_star_diamond;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a MineWalletActivity host registers the toolbar listener that moves the guideline
        // to the top of the toolbar space.
        if (mContext instanceof MineWalletActivity) {
            MineWalletActivity activity = (MineWalletActivity) mContext;
            activity.addToolbarLayoutListener(() -> alignGuideline(activity));
        }

        initViews();
    }

    @Override
    public void initViews() {
        // A record fragment already in the container is reused, so a second copy is never added.
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof MineWalletRecordFragment) {
            recordFragment = (MineWalletRecordFragment) getChildFragmentManager().findFragmentById(R.id.fl_container);
            return;
        }
        // This record list uses the PINK_DIAMOND_FREEZE wallet type value.
        recordFragment = MineWalletRecordFragment.newInstance(WalletTypeEnum.PINK_DIAMOND_FREEZE.getValue());
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, recordFragment)
                .commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_star_diamond_intro, R.id.tv_bank_card_management, R.id.tv_exchange, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        // Taps that come too quickly after the last one are ignored.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_star_diamond_intro:
                new ConfirmDialog(mContext)
                        .withTitle(Constants.COIN_NAME_CHEN + getString(R.string.intro))
                        .withContent(getString(R.string.coin_chen_intro))
                        .withCancelBtnText(getString(R.string.i_know))
                        .hideConfirmBtn()
                        .show();
                break;
            case R.id.tv_bank_card_management:
                if (mContext instanceof MineWalletActivity) {
                    // Position 1 opens bank card management; any other position shows the
                    // package_auth_hint dialog instead.
                    if (((MineWalletActivity) mContext).getPosition() == 1)
                        startActivity(new Intent(mContext, MyBankActivity.class));
                    else
                        new ConfirmDialog(mContext)
                                .withTitle(getString(R.string.hint))
                                .withContent(getString(R.string.package_auth_hint))
                                .withConfirmBtnText(getString(R.string.gotoauth))
                                .setOnConfirmClickListener(this::openPackageAuthForBank)
                                .show();
                }
                break;
            case R.id.tv_exchange:
                if (mContext instanceof MineWalletActivity) {
                    // When the position is 1, a WebViewActivity opens with the exchange page URL
                    // and title passed as the "url" and "title" extras.
                    if (((MineWalletActivity) mContext).getPosition() != 1)
                        showAuthRequiredDialog();
                    else {
                        Intent toWeb = new Intent(mContext, WebViewActivity.class);
                        toWeb.putExtra("url", Constants.Html.HTML_TRANS_DIAMOND);
                        toWeb.putExtra("title", getString(R.string.exchange_xingzuan));
                        startActivity(toWeb);
                    }
                }
                break;
            case R.id.tv_withdraw:
                if (mContext instanceof MineWalletActivity) {
                    // Withdraw uses the same position check as exchange and opens WithdrawActivity
                    // only at position 1.
                    if (((MineWalletActivity) mContext).getPosition() != 1)
                        showAuthRequiredDialog();
                    else
                        WithdrawActivity.start(mContext);
                }
                break;
        }
    }

    @Override
    public void onVisible() {
        // The null check covers calls made while the text view is not bound.
        if (mTvStarDiamondCount != null) mTvStarDiamondCount.setText(ImageUtil.formatWithSeparators(diamondCount));
    }

    public void setDiamondCount(long count) {
        this.diamondCount = count;
        if (mTvStarDiamondCount != null) mTvStarDiamondCount.setText(ImageUtil.formatWithSeparators(count));
    }

    /**
     * The confirm target of showAuthRequiredDialog, so it serves both exchange and withdraw; it
     * starts PackageAuthActivity and does not use the view.
     */
    private void openPackageAuthForExchange(View view) {
        Intent toPackageAuth = new Intent(mContext, PackageAuthActivity.class);
        startActivity(toPackageAuth);
    }

    /**
     * The confirm target of the bank card dialog; it starts the same PackageAuthActivity.
     */
    private void openPackageAuthForBank(View view) {
        Intent toPackageAuth = new Intent(mContext, PackageAuthActivity.class);
        startActivity(toPackageAuth);
    }

    /**
     * Shared by exchange and withdraw when the host position is not 1; confirming opens
     * PackageAuthActivity.
     */
    public final void showAuthRequiredDialog() {
        new ConfirmDialog(mContext)
                .withTitle(getString(R.string.hint))
                .withContent(getString(R.string.need_auth_hint))
                .withConfirmBtnText(getString(R.string.gotoauth))
                .setOnConfirmClickListener(this::openPackageAuthForExchange)
                .show();
    }
}
