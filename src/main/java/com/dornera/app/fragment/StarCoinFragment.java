/*
 * Shows the user's coin balance together with a child record list, inside a wallet screen. When
 * the host is MineWalletActivity, a toolbar layout listener moves the top guideline to the host's
 * toolbar space. The balance is kept in coinCount and written to the text view both on
 * setCoinCount and whenever the fragment becomes visible. Taps open an intro dialog or, after a
 * login check, the recharge screen.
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

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.MineWalletActivity;
import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.dialog.ConfirmDialog;
import com.wangcheng.olive.R;

import x.lib.utils.XOnClickListener;

public class StarCoinFragment extends BaseFragment {

    @BindView(R.id.guideline_toolbar)
    public Guideline mGuidelineToolbar;
    @BindView(R.id.tv_star_coin_count)
    public AppCompatTextView mTvStarCoinCount;

    public MineWalletRecordFragment recordFragment;

    /**
     * Kept so that a count set before the view is bound is still shown when onVisible runs.
     */
    public long coinCount = 0L;

    /**
     * Puts the guideline at the top of the host toolbar's space. It runs once: runWhenLaidOut
     * removes its layout listener at the first layout that puts the space below the top.
     */
    private void alignGuideline(MineWalletActivity activity) {
        mGuidelineToolbar.setGuidelineBegin(activity.getToolbarSpace().getTop());
    }

    public static StarCoinFragment newInstance() {
        return new StarCoinFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_star_coin;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a MineWalletActivity host gets the guideline alignment; any other host keeps the
        // guideline set by the layout.
        if (mContext instanceof MineWalletActivity) {
            MineWalletActivity activity = (MineWalletActivity) mContext;
            activity.addToolbarLayoutListener(() -> alignGuideline(activity));
        }

        initViews();
    }

    @Override
    public void initViews() {
        // If the container already holds a record fragment, for example one the child fragment
        // manager restored, that one is reused so a second copy is not added.
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof MineWalletRecordFragment) {
            recordFragment = (MineWalletRecordFragment) getChildFragmentManager().findFragmentById(R.id.fl_container);
            return;
        }
        // The record list is created with the STAR_DIAMOND wallet type value.
        recordFragment = MineWalletRecordFragment.newInstance(WalletTypeEnum.STAR_DIAMOND.getValue());
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, recordFragment)
                .commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_star_coin_intro, R.id.tv_recharge})
    public void onViewClicked(View view) {
        // A second tap that comes too soon after the first is dropped, so the dialog or screen
        // opens only once.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_star_coin_intro:
                new ConfirmDialog(mContext)
                        .withTitle(Constants.COIN_NAME + getString(R.string.intro))
                        .withContent(getString(R.string.coin_intro))
                        .withCancelBtnText(getString(R.string.i_know))
                        .hideConfirmBtn()
                        .show();
                break;
            case R.id.tv_recharge:
                // Recharge opens only when the host's checkLogin returns true.
                if (((BaseActivity) mContext).checkLogin()) {
                    startActivity(new Intent(mContext, RechargeActivity.class));
                }
                break;
        }
    }

    @Override
    public void onVisible() {
        // The null check covers calls made before the view is bound or after unbind has cleared
        // it.
        if (mTvStarCoinCount != null) mTvStarCoinCount.setText(ImageUtil.formatWithSeparators(coinCount));
    }

    public void setCoinCount(long count) {
        this.coinCount = count;
        if (mTvStarCoinCount != null) mTvStarCoinCount.setText(ImageUtil.formatWithSeparators(count));
    }
}
