/*
 * Shows the user's wallet as a three-page pager (star coin, star diamond, gold coin) under a tab
 * row, and fetches balances from the server each time the screen resumes. onCreate binds the views
 * and then builds the pager in initViews, which keeps the three fragment instances in fields.
 * loadWalletBalances pushes each balance into the matching fragment and also saves it on the
 * locally stored User. loadUserInfo runs on resume and on a "WALLET_OUT" event, and stores the
 * user's auth value in position for getPosition.
 */
package com.dornera.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.WalletEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.fragment.GoldCoinFragment;
import com.dornera.app.fragment.StarCoinFragment;
import com.dornera.app.fragment.StarDiamondFragment;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.MViewPager;
import com.wangcheng.olive.R;

import java.util.List;

import app.http.RequestHelper;
import app.http.UserApi;
import app.http.WalletApi;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;

/**
 * 我的钱包
 */

public class MineWalletActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    public AppCompatImageView mIvBack;
    @BindView(R.id.tab_1)
    public AppCompatTextView mTab1;
    @BindView(R.id.tab_2)
    public AppCompatTextView mTab2;
    @BindView(R.id.tab_3)
    public AppCompatTextView mTab3;
    @BindView(R.id.vp_content)
    public MViewPager mVpContent;
    @BindView(R.id.space_toolbar)
    public Space mToolbarSpace;
    @BindView(R.id.iv_mine_wallet_bg)
    public AppCompatImageView mIvMineWalletBg;

    /**
     * These three fields are read by loadWalletBalances, so they must point at the fragments the
     * pager actually shows; initViews and instantiateItem keep them in step.
     */
    public StarCoinFragment starCoinFragment;
    public StarDiamondFragment starDiamondFragment;
    public GoldCoinFragment goldCoinFragment;
    /**
     * Holds the value of getIsAuth from the last successful user-info response, not a pager index;
     * it stays 0 until that response arrives.
     */
    public int position;


    /**
     * Opens the wallet on the first page (index 0).
     */
    public static void start(Context context) {
        startWithPosition(context, 0);
    }

    /**
     * The "initPosition" extra is read back in initViews and passed to setCurrentItem, so 0, 1 and
     * 2 pick a page; getIntExtra defaults to 0 when it is missing.
     */
    public static void startWithPosition(Context context, int initPosition) {
        Intent intent = new Intent(context, MineWalletActivity.class);
        intent.putExtra("initPosition", initPosition);
        context.startActivity(intent);
    }


    public int getPosition() {
        return position;
    }


    /**
     * Requests every wallet item for the user and sorts them by wallet type. Types that have a
     * page post their balance to that fragment, and every matched type also writes the balance
     * into one field of the stored User.
     */
    public final void loadWalletBalances() {
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getUserWallet())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<WalletEntity>>() {
                // These helpers run through mVpContent.post, so the fragment setters run on the UI
                // thread in the view's message queue rather than straight from the response
                // callback.
                private void updateStarCoinView(final WalletEntity.Item item) {
                    starCoinFragment.setCoinCount(item.getBalance());

                }

                private void updateStarDiamondView(final WalletEntity.Item item) {
                    starDiamondFragment.setDiamondCount(item.getBalance());
                }

                private void updateGoldCoinView(final WalletEntity.Item item) {
                    goldCoinFragment.setCoinCount(item.getBalance());
                }

                @Override
                public void onNext(ResultEntity<WalletEntity> entity) {
                    if (entity.isSuccess()) {
                        // A null data object makes getData().getWalletItems() throw; the catch
                        // leaves walletItems null, and the method then returns without touching
                        // any view.
                        List<WalletEntity.Item> walletItems = null;
                        try {
                            walletItems = entity.getData().getWalletItems();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (walletItems == null) return;
                        // Items whose type matches none of the branches are ignored. Each matched
                        // item loads the User again, sets one field and saves it, so a response
                        // with several items saves several times.
                        for (WalletEntity.Item item : walletItems) {
                            if (item.getWalletType() == WalletTypeEnum.STAR_DIAMOND.getValue()) {
                                mVpContent.post(() -> updateStarCoinView(item));
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            } else if (item.getWalletType() == WalletTypeEnum.STAR_COIN.getValue()) {
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setStarCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            } else if (item.getWalletType() == WalletTypeEnum.STAR_YUAN.getValue()) {
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setStarYuan(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            } else if (item.getWalletType() == WalletTypeEnum.PINK_DIAMOND_FREEZE.getValue()) {
                                mVpContent.post(() -> updateStarDiamondView(item));
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setStarChen(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            } else if (item.getWalletType() == WalletTypeEnum.GOLD_COINS_FREEZE.getValue()) {
                                mVpContent.post(() -> updateGoldCoinView(item));
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setGoldBalance(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            }
                        }
                    } else {
                        // A failed result only shows the server message, and the fragments keep
                        // their previous balances.
                        XToast.showToast(entity.getMsg());
                    }
                }

                @Override
                public void error(Throwable throwable) {

                }
            }));
    }

    public Space getToolbarSpace() {
        return mToolbarSpace;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so balances and user info are fetched again
        // after returning from another screen.
        loadWalletBalances();
        String userId = GreenDaoManager.getInstance().getUserDao().getUserId();
        loadUserInfo(userId);
    }

    /**
     * Only a successful response with non-null data changes position; a failed one shows the
     * server message and leaves position as it was.
     */
    public final void loadUserInfo(String userId) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getUserInfo(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {
                    @Override
                    public void onNext(ResultEntity<UserEntity> entity) {
                        if (entity.isSuccess()) {
                            if(entity.getData()!=null){
                                MineWalletActivity.this.position=entity.getData().getIsAuth();
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                },false));

    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // The "WALLET_OUT" event refreshes only the user info; balances are refreshed on the next
        // onResume.
        if (event.eventType.equals("WALLET_OUT")) {
            String userId = GreenDaoManager.getInstance().getUserDao().getUserId();
            loadUserInfo(userId);
        }
    }

    /**
     * ImageUtil.runWhenLaidOut receives the toolbar space, so callers can wait until that space
     * has been laid out before using its size.
     */
    public void addToolbarLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        ImageUtil.runWhenLaidOut(mToolbarSpace, listener);
    }


    @Override
    public void initViews() {
        // Uses 0 when the activity was started without the extra.
        int initPosition = getIntent().getIntExtra("initPosition", 0);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(MineWalletActivity.this);
        int dp6 = XDpUtil.dp2px(6.0F);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
            mIvBack.getLayoutParams();
        // Moves the back button below the transparent status bar with 6dp of extra gap. For
        // example, a 24px status bar with 6dp equal to 12px gives a top margin of 36px.
        layoutParams.topMargin = statusBarHeight + dp6;
        mIvBack.setLayoutParams(layoutParams);
        // Held in fields so loadWalletBalances can reach the same instances the pager shows;
        // instantiateItem replaces them with any fragments restored from saved state.
        starCoinFragment = StarCoinFragment.newInstance();
        starDiamondFragment=StarDiamondFragment.newInstance();
        goldCoinFragment=GoldCoinFragment.newInstance();
        mVpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Index 0 is star coin and 1 is star diamond; any other index, in practice 2
                // because getCount is 3, is gold coin.
                if (position == 0) {
                    return starCoinFragment;
                }else if (position==1){
                    return starDiamondFragment;
                } else {
                    return goldCoinFragment;
                }
            }

            @Override
            public int getCount() {
                return 3;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    starCoinFragment = (StarCoinFragment) fragment;
                } else if (position == 1) {
                    starDiamondFragment = (StarDiamondFragment) fragment;
                } else {
                    goldCoinFragment = (GoldCoinFragment) fragment;
                }
                return fragment;
            }
        });
        mVpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Picks the background image for the page and styles the selected tab in orange
                // (0xFFA65017) with the tab_index background, while the other two tabs get white
                // text on a translucent background.
                int drawable = position == 0 ? R.drawable.ic_mine_wallet_bg : position == 1 ? R.drawable.ic_mine_wallet_bg_1 : R.drawable.ic_mine_wallet_bg_2;
                mIvMineWalletBg.setBackgroundResource(drawable);
                mTab1.setTextColor(position == 0 ? 0xFFA65017 : 0xFFFFFFFF);
                mTab2.setTextColor(position == 1 ? 0xFFA65017 : 0xFFFFFFFF);
                mTab3.setTextColor(position == 2 ? 0xFFA65017 : 0xFFFFFFFF);
                mTab1.setBackgroundResource(position == 0 ? R.drawable.tab_index : R.color.translucent);
                mTab2.setBackgroundResource(position == 1 ? R.drawable.tab_index : R.color.translucent);
                mTab3.setBackgroundResource(position == 2 ? R.drawable.tab_index : R.color.translucent);
            }
        });
        // The page-change listener is added before this call so a non-zero start page restyles the
        // tabs. ViewPager only fires onPageSelected when the item changes, so on page 0 the tab
        // look comes from the layout.
        mVpContent.setCurrentItem(initPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet);
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init();
        // Must come after setContentView and before initViews, because initViews uses the bound
        // views.
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.iv_back, R.id.tab_1, R.id.tab_2, R.id.tab_3})
    public void onViewClicked(View view) {
        // Drops a click that follows another too quickly, so a fast double tap cannot finish the
        // activity or switch pages twice.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tab_1:
                mVpContent.setCurrentItem(0, true);
                break;
            case R.id.tab_2:
                mVpContent.setCurrentItem(1, true);
                break;
            case R.id.tab_3:
                mVpContent.setCurrentItem(2, true);
                break;
        }
    }


}
