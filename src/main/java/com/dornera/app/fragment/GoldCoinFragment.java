/*
 * Shows the user's gold coin balance above a child fragment that lists coin wallet records. It
 * also has a button that opens the coin shop page and one that shows an explanation dialog. The
 * balance is pushed in through setCoinCount and kept in coinCount, so onVisible can show it again
 * whenever the text view is bound. When the host is MineWalletActivity, a toolbar guideline is
 * aligned with the activity's toolbar space each time the activity fires its layout callback.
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
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.dialog.ConfirmDialog;
import com.wangcheng.olive.R;

import x.lib.utils.XOnClickListener;

public class GoldCoinFragment extends BaseFragment {

    @BindView(R.id.tv_gold_coin_count)
    public AppCompatTextView mTvGoldCoinCount;

    public MineWalletRecordFragment walletRecordFragment;

    /**
     * The last balance pushed in. It is kept even while the text view is not bound.
     */
    public long coinCount = 0;
    @BindView(R.id.guideline_toolbar)
    public Guideline mGuidelineToolbar;

    /**
     * 调整 Toolbar Guideline
     */
    private void adjustToolbarGuideline(MineWalletActivity activity) {
        // Sets the guideline offset to the top of the activity's toolbar space view, measured in
        // pixels.
        mGuidelineToolbar.setGuidelineBegin(activity.getToolbarSpace().getTop());
    }

    public static GoldCoinFragment newInstance() {
        return new GoldCoinFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gold_coin;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mContext instanceof MineWalletActivity) {
            MineWalletActivity activity = (MineWalletActivity) mContext;
            // The callback re-aligns the guideline each time the activity invokes it, and it is
            // registered on every createView call.
            activity.addToolbarLayoutListener(() -> adjustToolbarGuideline(activity));
        }

        initViews();
    }

    @Override
    public void initViews() {
        // Reuses a record fragment already in the container, for example one restored after
        // recreation, instead of stacking a second one on top.
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof MineWalletRecordFragment) {
            walletRecordFragment = (MineWalletRecordFragment) getChildFragmentManager().findFragmentById(R.id.fl_container);
            return;
        }
        // Records are filtered by the GOLD_COINS_FREEZE wallet type value. commitAllowingStateLoss
        // lets the add go through even after the state was saved.
        walletRecordFragment = MineWalletRecordFragment.newInstance(WalletTypeEnum.GOLD_COINS_FREEZE.getValue());
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, walletRecordFragment)
                .commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_mall_redemption, R.id.tv_gold_coin_intro})
    public void onViewClicked(View view) {
        // Ignores a click that comes too soon after the previous one.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_gold_coin_intro:
                ConfirmDialog dialog = new ConfirmDialog(mContext)
                        .withTitle(getString(R.string.gold_tips))
                        .withContent(getString(R.string.gold_tips_content))
                        .withCancelBtnText(getString(R.string.i_know))
                        .hideConfirmBtn();
                dialog.show();
                break;
            case R.id.tv_mall_redemption:
                // Stops when checkLogin returns false. The cast requires the host to be a
                // BaseActivity.
                if (!((BaseActivity) mContext).checkLogin())
                    return;
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Constants.Html.HTML_COIN_SHOP);
                // The title extra is the int string resource id, not the resolved text.
                intent.putExtra("title", R.string.tab_shop);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onVisible() {
        if (null != mTvGoldCoinCount)
            mTvGoldCoinCount.setText(ImageUtil.formatWithSeparators(coinCount));
    }

    /**
     * Stores the value first so onVisible can show it later. The text is updated at once only if
     * the view is bound.
     */
    public void setCoinCount(long coinCount) {
        this.coinCount = coinCount;
        if (null != mTvGoldCoinCount)
            mTvGoldCoinCount.setText(ImageUtil.formatWithSeparators(coinCount));
    }

}
