/*
 * Shows the gift panel of a voice room, where the user picks a gift, a count and recipients and
 * sends it. The panel is built through getInstance with the room id and seat list. On view
 * creation it binds default styles, then loads noble and wallet data and, after a delay, sorts
 * cached gifts into category pages followed by a backpack page. Pages report picks through
 * onGiftSelect into the static Constants.mSelectGift, and seat toggles fill mSelectMap, which
 * notifyDataChanged joins into the mUserIds recipient string. The send button posts either to
 * seated users or to one off-seat target, then updates the balance or backpack count and starts
 * the combo in RtcRoomActivity. setAuctionMode, setRoomType and setTargetUser may run before the
 * view exists: they store their values, and init applies them again.
 */
package com.dornera.app.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.GiftCache;

import app.user.DataCallback;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.GiftSeatUserLayout;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftTagEntity;
import com.dornera.app.entity.NobilityPrivilegeData;
import com.dornera.app.entity.ScoreLevelInfo;
import com.dornera.app.entity.ScoreTypeEnum;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.WalletEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.entity.message.UserScoreChangeMsg;
import com.dornera.app.fragment.BaseFragment;
import com.dornera.app.fragment.GiftFragment;
import com.dornera.app.widget.include.IncludeGiftSeat;
import com.dornera.app.widget.pop.GiftNumberPop;
import com.wangcheng.olive.R;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.http.NobilityApi;
import app.http.RequestHelper;
import app.http.RoomApi;
import app.http.UserApi;
import app.http.WalletApi;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import io.reactivex.annotations.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import navigator.TabNavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import analytics.Analytics;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.SpUtils;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;

/**
 * Implements GiftFragment.OnGiftSelectListener so that every gift page built in initTab reports
 * the picked gift back to this panel.
 */
public class AudioGiftDialogFragment extends BaseFragment implements GiftFragment.OnGiftSelectListener {
    @BindView(R.id.gift_wheat)
    public ImageView mAllSeat;
    @BindView(R.id.gift_tab)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.gift_seats)
    public GiftSeatUserLayout mSeatsLayout;
    @BindView(R.id.gift_noble_icon)
    public ImageView mNobleIcon;
    @BindView(R.id.gift_noble_name)
    public TextView mNobleName;
    @BindView(R.id.gift_progress)
    public ProgressBar mUserProgress;
    @BindView(R.id.gift_pager)
    public ViewPager mViewPager;
    @BindView(R.id.gift_coin)
    public TextView mTvCoin;
    @BindView(R.id.gift_level)
    public TextView mTvUserLevel;
    @BindView(R.id.gift_target)
    public TextView mTargetUser;
    @BindView(R.id.gift_target_avatar)
    public ImageView mTargetAvatar;
    @BindView(R.id.gift_target_layout)
    public View mTargetView;
    @BindView(R.id.gift_send)
    public TextView mTvSend;
    @BindView(R.id.gift_num)
    public TextView mTvNum;
    /**
     * Set only by setAuctionMode. When true, setTargetUser writes the target id straight into
     * mUserIds and leaves the seat row alone.
     */
    private boolean mIsAuction;
    private String mRoomId;
    /**
     * Picks the gift source in getData (the PERSONAL type reads premium gifts, every other type
     * reads regular gifts) and which seats setRoomType hides.
     */
    private int mRoomType;
    private List<SeatInfo> mSeatList;
    /**
     * Tag images parsed from SpUtils under "GIFT_TAGS". It is never null after getData's subscribe
     * step, so the lookup loops can run over it safely.
     */
    private List<GiftTagEntity> mGiftTags;
    /**
     * The four category lists below are filled by getData's map step and turned into tabs by
     * setData. They are appended to and never cleared.
     */
    private List<GiftEntity> mCreativeGiftList;
    private List<GiftEntity> mActivityGiftList;
    private List<GiftEntity> mGradeGiftList;
    private List<GiftEntity> mNobleGiftList;
    private SelectStatusChangedListener mCallback;

    private String mUserId;
    private String mTargetUserId;
    private String mTargetUserName;
    private String mTargetUserAvatar;
    /**
     * Seat of the explicit target. Null means the target is not on a seat, and setTargetUser then
     * stores them under key -1 in mSelectMap.
     */
    private Integer mTargetSeatNo = -1;
    /**
     * Selected recipients keyed by seat number. Its values are flattened into mUserIds by
     * notifyDataChanged.
     */
    private Map<Integer, SeatInfo> mSelectMap;
    /**
     * Derived in setTargetUser as "no target name given". True routes sends through sendGift to
     * the seat selection, false through sendUnderGift to mTargetUserId.
     */
    private boolean isTargetInSeat;
    private boolean isAllCheck;
    private ScoreLevelInfo mScoreLevelInfo;
    /**
     * Comma-joined recipient ids sent by sendGift and handed to the combo. A change in it resets
     * the combo.
     */
    private String mUserIds;
    /**
     * Page holding mDefaultCheckedGiftId. It starts at 0 and is overwritten only when a category
     * page containing that gift is built.
     */
    private Integer mSelectPosition = 0;
    private boolean mIsHasGiftId = false;
    private String mDefaultCheckedGiftId;

    /**
     * Bundles the arguments that init reads back. The cast requires the passed list to be
     * Serializable at runtime, otherwise it throws ClassCastException.
     */
    public static AudioGiftDialogFragment getInstance(List<SeatInfo> seats, String roomId) {
        AudioGiftDialogFragment fragment = new AudioGiftDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putSerializable("seatInfos", (Serializable) seats);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_gift2;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs first so the default styles and the seat callback are in place before
        // init applies auction mode and target state over them.
        initViews();
        initClicks();
        init();
    }

    @Override
    public void init() {
        // getArguments is dereferenced directly, so the fragment must be created through
        // getInstance.
        mRoomId = getArguments().getString("roomId");
        mSeatList = (List<SeatInfo>) getArguments().getSerializable("seatInfos");
        mCreativeGiftList = new ArrayList<>();
        mActivityGiftList = new ArrayList<>();
        mGradeGiftList = new ArrayList<>();
        mNobleGiftList = new ArrayList<>();
        mSelectMap = new HashMap<>();

        // The current user's id, used to keep the user's own seat out of the whole-row selection
        // and out of setTargetUser's matching.
        mUserId = GreenDaoManager.getInstance().getUserDao().getUserId();

        mSeatsLayout.setSeatUsers(mSeatList);

        // Fire-and-forget request that fills the noble badge when it answers.
        getNoble();

        if (mIsAuction) {
            // setAuctionMode may have been called before the views were bound. Running it again
            // here applies the hidden seat row and the auction styles.
            setAuctionMode();
        }

        setRoomType(mRoomType);
        // Must follow the creation of mSelectMap and the reading of mSeatList above, because
        // setTargetUser clears the map and walks the list.
        setTargetUser();

        //延迟300毫秒后加载礼物数据
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment is no longer visible when the delay ends, no gift data is loaded
                // and no tabs are built.
                if (isVisible()) {
                    getData();
                }
            }
        }, 300);
    }

    @SuppressLint("CheckResult")
    private void getData() {
        // Emits 5 for a personal room and 3 otherwise. The map step treats 3 as the regular list
        // and any other value as the premium list.
        Observable.just(mRoomType == Constants.RtcRoomType.PERSONAL ? 5 : 3)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable integerListResultEntity) throws Exception {
                        // Placed above subscribeOn, so the tag parsing runs with the rest of the
                        // chain on the io scheduler. A missing or malformed value falls back to an
                        // empty list, and gifts then get no tag image.
                        String json = (String) SpUtils.get(mContext, "GIFT_TAGS", "");
                        try {
                            mGiftTags = (List<GiftTagEntity>) XJSONUtils.fromJson(json, new TypeToken<List<GiftTagEntity>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            mGiftTags = new ArrayList<>();
                        }
                        if (mGiftTags == null) {
                            mGiftTags = new ArrayList<>();
                        }
                    }
                })
                .map(new Function<Integer, List<GiftEntity>>() {
                    @Override

                    public List<GiftEntity> apply(@NonNull Integer integerListResultEntity) throws Exception {
                        List<GiftEntity> dataList;
                        if (integerListResultEntity == 3) {
                            dataList = GiftCache.getInstance().getRegularGifts();
                        } else {
                            dataList = GiftCache.getInstance().getPremiumGifts();
                        }

                        // Only visible gifts in categories 1, 2, 10 and 11 go to the creative,
                        // activity, grade and noble lists. Others are dropped. Each kept gift is
                        // reset to unchecked with quantity 1, and gets the image of the first tag
                        // whose id matches.
                        for (GiftEntity giftEntity : dataList) {
                            if (giftEntity.getGiftListVisible() == 0) {
                                // giftListVisible 为0时不展示
                                continue;
                            }
                            giftEntity.set_checked(false);
                            giftEntity.set_quantity(1);
                            if (giftEntity.getGiftCategory() == 1) {
                                if (!TextUtils.isEmpty(giftEntity.getTagId())) {
                                    for (GiftTagEntity giftTagEntity : mGiftTags) {
                                        if (giftEntity.getTagId().equals(giftTagEntity.getTagId())) {
                                            giftEntity.set_tagImage(giftTagEntity.getTagImage());
                                            break;
                                        }
                                    }
                                }
                                mCreativeGiftList.add(giftEntity);
                            } else if (giftEntity.getGiftCategory() == 2) {
                                if (!TextUtils.isEmpty(giftEntity.getTagId())) {
                                    for (GiftTagEntity giftTagEntity : mGiftTags) {
                                        if (giftEntity.getTagId().equals(giftTagEntity.getTagId())) {
                                            giftEntity.set_tagImage(giftTagEntity.getTagImage());
                                            break;
                                        }
                                    }
                                }
                                mActivityGiftList.add(giftEntity);
                            } else if (giftEntity.getGiftCategory() == 10) {
                                if (!TextUtils.isEmpty(giftEntity.getTagId())) {
                                    for (GiftTagEntity giftTagEntity : mGiftTags) {
                                        if (giftEntity.getTagId().equals(giftTagEntity.getTagId())) {
                                            giftEntity.set_tagImage(giftTagEntity.getTagImage());
                                            break;
                                        }
                                    }
                                }
                                mGradeGiftList.add(giftEntity);
                            } else if (giftEntity.getGiftCategory() == 11) {
                                if (!TextUtils.isEmpty(giftEntity.getTagId())) {
                                    for (GiftTagEntity giftTagEntity : mGiftTags) {
                                        if (giftEntity.getTagId().equals(giftTagEntity.getTagId())) {
                                            giftEntity.set_tagImage(giftTagEntity.getTagImage());
                                            break;
                                        }
                                    }
                                }
                                mNobleGiftList.add(giftEntity);
                            }
                        }
                        // The result is only a completion signal. The sorted gifts live in the
                        // four list fields that setData reads.
                        return new ArrayList<>();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GiftEntity>>() {  //解析完成
                    @Override
                    public void accept(List<GiftEntity> entities) throws Exception {
                        XLog.v("Audio", "数据解析完成");
                        // Checked again because parsing runs off the main thread and the panel may
                        // have closed meanwhile.
                        if (isVisible()) {
                            setData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Builds tab titles in the fixed order gift, activity, grade, noble, skipping empty lists, and
     * always appends the backpack title last. For example, with empty activity and noble lists the
     * pages are [gift, grade, backpack], so the backpack is page 2. The titles also serve as the
     * map keys.
     */
    private void setData() {
        List<String> tabTitle = new ArrayList<>();
        Map<String, List<GiftEntity>> allGift = new ArrayMap<>();
        if (!mCreativeGiftList.isEmpty()) {
            allGift.put(ResourceUtils.getString(R.string.tab_gift), mCreativeGiftList);
            tabTitle.add(ResourceUtils.getString(R.string.tab_gift));
        }
        if (!mActivityGiftList.isEmpty()) {
            allGift.put(ResourceUtils.getString(R.string.gift_activity), mActivityGiftList);
            tabTitle.add(ResourceUtils.getString(R.string.gift_activity));
        }
        if (!mGradeGiftList.isEmpty()) {
            allGift.put(ResourceUtils.getString(R.string.grade), mGradeGiftList);
            tabTitle.add(ResourceUtils.getString(R.string.grade));
        }
        if (!mNobleGiftList.isEmpty()) {
            allGift.put(ResourceUtils.getString(R.string.noble), mNobleGiftList);
            tabTitle.add(ResourceUtils.getString(R.string.noble));
        }
        tabTitle.add(ResourceUtils.getString(R.string.gift_pack));
        initTab(allGift, tabTitle);
    }

    private void initTab(Map<String, List<GiftEntity>> data, List<String> titles) {
        // Never true after setData, since the backpack title is always present.
        if (titles.isEmpty()) return;
        // Keeping every page alive lets notifyDataSetChanged and onGiftSelect reach existing page
        // fragments through instantiateItem.
        mViewPager.setOffscreenPageLimit(titles.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Every page before the last is a category page. Finding the default gift there
                // records its page and drops the pending remark so it is not toasted.
                if (position < titles.size() - 1) {
                    List<GiftEntity> dataGiftList = data.get(titles.get(position));
                    if (dataGiftList != null) {
                        for (GiftEntity giftEntity1 : dataGiftList) {
                            if (TextUtils.equals(giftEntity1.getGiftId(), mDefaultCheckedGiftId)) {
                                mSelectPosition = position;
                                mIsHasGiftId = true;
                                Constants.mGiftRemark = null;
                                break;
                            }
                        }
                    }
                    // While building the last category page, if no page has matched the default
                    // gift, the pending remark is shown once and cleared.
                    if (position == titles.size() - 2 && !TextUtils.isEmpty(Constants.mGiftRemark) && !mIsHasGiftId) {
                        XToast.showToast(Constants.mGiftRemark);
                        Constants.mGiftRemark = null;
                    }
                    return GiftFragment.newInstance(dataGiftList, 0, 3, position, mDefaultCheckedGiftId)
                            .setOnGiftSelectListener(AudioGiftDialogFragment.this);
                }else{
                    // 背包
                    return GiftFragment.newInstance(null, 3, 3, position, mDefaultCheckedGiftId)
                            .setOnGiftSelectListener(AudioGiftDialogFragment.this);
                }
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        TabNavigatorAdapter adapter = new TabNavigatorAdapter(mContext, titles) {
            @Override
            public void onTabClicked(int index) {
                mViewPager.setCurrentItem(index);
            }
        };
        adapter.setTextSize(14, 14);
        adapter.setIndicatorSize(0, 0, 0);
        adapter.setColors(R.color.txt_white, R.color.c_FF508C);
        commonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(commonNavigator);
        //绑定ViewPager, 使两者联动
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Restores the page of the last pick, which onGiftSelect saved in Constants.GIFT_PAGER.
        // mSelectPosition then overrides it whenever it is within range.
        mViewPager.setCurrentItem(Constants.GIFT_PAGER);
        //遍历集合，如果传递进来的gift在礼物集合中，选中
        if (mSelectPosition != null) {
            if (mSelectPosition < titles.size()) {
                mViewPager.setCurrentItem(mSelectPosition);
            }
        }

        // The tag holds the page of the current pick. onGiftSelect compares it to detect a page
        // switch, and isFromBag compares it to the last page index.
        mViewPager.setTag(mViewPager.getCurrentItem());
    }

    private void getNoble() {
        RequestHelper.request(getContext(),
                ApiClient.createService(NobilityApi.class).getSelfNobilityPrivilege())
                .subscribe(new ProgressSubscriber<>(getContext(), new HttpOnNextListener<ResultEntity<NobilityPrivilegeData>>() {
                    @Override
                    public void onNext(ResultEntity<NobilityPrivilegeData> resultEntity) {
                        // No noble data or no icon shows the "open" prompt in its own colors.
                        // Otherwise the user's noble icon and name are shown.
                        if (resultEntity.getData() == null || TextUtils.isEmpty(resultEntity.getData().icon)) {
                            mNobleIcon.setImageResource(R.drawable.icon_noble_emperor);
                            mNobleName.setText(getString(R.string.open_vip));
                            mNobleName.setTextColor(Color.parseColor("#E0B570"));
                            mNobleName.setBackgroundResource(R.drawable.stroke_f7e0a6);
                        } else {
                            ImageLoader.loadAutoDefault(resultEntity.getData().icon, mNobleIcon);
                            mNobleName.setText(resultEntity.getData().nobleName);
                            mNobleName.setTextColor(Color.parseColor("#15061A"));
                            mNobleName.setBackgroundResource(R.drawable.icon_gift_noble);
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }


    /**
     * Fetches the level info that setUserLevel renders. Called with the WEALTH type on resume and
     * after a level-up event.
     */
    private void getScoreLevelInfo(int type) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getScoreLevel(type))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ScoreLevelInfo>>() {
                    @Override
                    public void onNext(ResultEntity<ScoreLevelInfo> resultEntity) {
                        if (!resultEntity.isSuccess()) return;
                        if (resultEntity.getData() == null) return;
                        mScoreLevelInfo = resultEntity.getData();
                        setUserLevel();
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Refreshes the last page, the backpack, after a send changes a count. It relies on every page
     * being attached (see the offscreen limit) so that the last child index equals the backpack
     * position.
     */
    public void notifyDataSetChanged() {
        if (mViewPager == null || mViewPager.getAdapter() == null || mViewPager.getChildCount() == 0)
            return;
        GiftFragment fragment = (GiftFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getChildCount() - 1);
        fragment.refreshCheckedItem();
    }

    private void initWallet() {
        RequestHelper.request(mContext,
                ApiClient.createService(WalletApi.class).getUserWallet())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<WalletEntity>>() {

                    @Override
                    public void onNext(ResultEntity<WalletEntity> resultEntity) {
                        if (!resultEntity.isSuccess()) return;
                        // Only the STAR_DIAMOND balance is shown on screen. It and the STAR_COIN
                        // balance are both written to the stored user.
                        for (WalletEntity.Item item : resultEntity.getData().getWalletItems()) {
                            if (item.getWalletType() == WalletTypeEnum.STAR_DIAMOND.getValue()) {
                                mTvCoin.setText(String.valueOf(item.getBalance()));
                                User mUser = GreenDaoManager.getInstance().getUserDao();
                                mUser.setCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(mUser);
                            } else if (item.getWalletType() == WalletTypeEnum.STAR_COIN.getValue()) {
                                User mUser = GreenDaoManager.getInstance().getUserDao();
                                mUser.setStarCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(mUser);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    @Override
    public void onResume() {
        super.onResume();

        //等待200毫秒在调用接口
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isVisible()) return;
                initWallet();
                getScoreLevelInfo(ScoreTypeEnum.WEALTH.getValue());
            }
        }, 200);
    }

    @OnClick({R.id.gift_send, R.id.gift_num, R.id.gift_noble_layout, R.id.gift_recharge, R.id.gift_noble_icon, R.id.gift_layout})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps so a double tap cannot send twice.
        if (XOnClickListener.isFastDoubleClick()) return;

        switch (view.getId()) {
            case R.id.gift_layout:
                dismiss();
                break;
            case R.id.gift_noble_icon:
            case R.id.gift_noble_layout:
                Analytics.onEvent("voiceroom_gift_wealthlevel_click");
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Constants.Html.HTML_NOBLE);
                intent.putExtra("title", R.string.tab_nobility);
                startActivity(intent);
                dismiss();
                break;
            case R.id.gift_recharge:
                //充值
                Analytics.onEvent("voiceroom_gift_recharge_click");
                startActivity(new Intent(mContext, RechargeActivity.class));
                dismiss();
                break;
            case R.id.gift_num:
                //数量选择
                Analytics.onEvent("voiceroom_gift_choicenum_click");
                GiftNumberPop pop = new GiftNumberPop(mContext, mTvNum, new GiftNumberPop.PopupListener() {
                    @Override
                    public void select(Integer number) {

                        // A null number means the user chose a custom count. That is entered
                        // through RtcRoomActivity's text input. Any other value goes through
                        // setNumber.
                        if (number == null) {
                            //自定义礼物数量
                            if (getActivity() instanceof RtcRoomActivity) {
                                ((RtcRoomActivity) getActivity()).showTextInputDialog(null, null, null, true, true);
                            }
                        } else {
                            //选择礼物数量
                            setNumber(number);
                        }
                    }
                });
                pop.show();
                break;
            case R.id.gift_send:
                //发送礼物
                GiftEntity gift = Constants.mSelectGift;
                if (gift == null)
                    return;
                if (isTargetInSeat) {
                    sendGift(gift);
                } else {
                    sendUnderGift(gift);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.gift_wheat)
    public void onGiftAllSeat() {
        Analytics.onEvent("voiceroom_gift_wholewheat_click");
        // Toggles whole-row selection. Turning it on adds every occupied seat except the user's
        // own to mSelectMap without clearing it first. Turning it off clears the map, including
        // any target entry.
        isAllCheck = !isAllCheck;
        mAllSeat.setImageResource(isAllCheck ? R.drawable.icon_all_wheat : R.drawable.icon_all_wheat_g);

        int giftSeatNo = -1;
        if (isAllCheck) {
            for (SeatInfo info : mSeatList) {
                //找到自己这个麦位
                if (info.getUser() != null && info.getUser().getUserId().equals(mUserId)) {
                    giftSeatNo = info.getSeatNo();
                }
                if (info.getUser() != null && !info.getUser().getUserId().equals(mUserId)) {
                    mSelectMap.put(info.getSeatNo(), info);
                }
            }
        } else {
            mSelectMap.clear();
        }
        mSeatsLayout.refreshSeatChecks(isAllCheck, giftSeatNo);
        notifyDataChanged();
    }


    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        if (event.eventType.equals("user:score:change")) {
            UserScoreChangeMsg userScoreChangeMsg = (UserScoreChangeMsg) event.eventObject;
            // Score changes are ignored until the first level fetch succeeds. A level-up sets the
            // new level at once and then refetches the full info.
            if (mScoreLevelInfo == null) return;
            mScoreLevelInfo.setScoreValue(userScoreChangeMsg.getScoreValue());
            setUserLevel();
        } else if (event.eventType.equals("score:level:up")) {
            UserScoreChangeMsg userScoreChangeMsg = (UserScoreChangeMsg) event.eventObject;
            if (mScoreLevelInfo != null) mScoreLevelInfo.setLevel(userScoreChangeMsg.getScoreLevel());
            getScoreLevelInfo(ScoreTypeEnum.WEALTH.getValue());
        }
    }

    private void setUserLevel() {
        // Progress is the percent of the way from this level's threshold to the next. For example,
        // threshold 1000, next 2000 and score 1500 give (500 * 100) / 1000 = 50. The 100L literal
        // makes the product at least long.
        mTvUserLevel.setText("LV" + mScoreLevelInfo.getLevel());
        //当a=上限值-下限值 b=当前值-下限值时
        //计算公式：进度比=b*100/a
        mUserProgress.setProgress((int) ((mScoreLevelInfo.getScoreValue() - mScoreLevelInfo.getLevelScoreValue()) * 100L /
                (mScoreLevelInfo.getNextScoreValue() - mScoreLevelInfo.getLevelScoreValue())));
        XLog.e("score: " + mScoreLevelInfo.getScoreValue() + ", progress: " + mUserProgress.getProgress());
    }

    /**
     * Called by the seat layout for each toggled seat. It counts occupied seats, adds or removes
     * the matching seat in mSelectMap, and marks "all" when the count equals the selection size.
     * For example, 3 occupied seats with 3 selected lights the all-seat icon.
     */
    private DataCallback<IncludeGiftSeat.SeatInfo> mSeatCallback = new DataCallback<IncludeGiftSeat.SeatInfo>() {
        @Override
        public void data(IncludeGiftSeat.SeatInfo seat) {
            int all = 0;
            for (SeatInfo info : mSeatList) {
                if (info.getUser() == null || seat.getSeatUserInfo() == null)
                    continue;
                all++;
                if (seat.getSeatUserInfo().getUserId().equals(info.getUser().getUserId())) {
                    if (seat.isCheck()) {
                        mSelectMap.put(info.getSeatNo(), info);
                    } else {
                        mSelectMap.remove(info.getSeatNo());
                    }
                }
            }
            isAllCheck = all == mSelectMap.size();
            mAllSeat.setImageResource(isAllCheck ? R.drawable.icon_all_wheat : R.drawable.icon_all_wheat_g);
            notifyDataChanged();
        }
    };

    /**
     * Joins the user ids of the selected seats with commas, in HashMap iteration order. For
     * example, seats holding u1 and u3 give "u1,u3". An empty selection gives null.
     */
    private void notifyDataChanged() {
        String ids = null;
        if (mSelectMap != null && !mSelectMap.isEmpty()) {
            Iterator<SeatInfo> iterator = mSelectMap.values().iterator();
            while (iterator.hasNext()) {
                SeatInfo next = iterator.next();
                if (next.getUser() == null)
                    continue;
                if (TextUtils.isEmpty(ids)) {
                    ids = next.getUser().getUserId();
                } else {
                    ids = ids + "," + next.getUser().getUserId();
                }
            }
        }

        // A new recipient set replaces mUserIds and resets any running combo. A stored value equal
        // to the new one, with or without a leading comma, counts as unchanged.
        if (mUserIds == null || (!mUserIds.equals(ids) && !mUserIds.equals("," + ids))) {
            mUserIds = ids;
            showDoubleCirBar(false);
        }
    }

    /**
     * Parses the count shown as "x" followed by a number, which setNumber writes. For example,
     * "x10" gives 10. Text that is not in that form throws NumberFormatException.
     */
    private int getGiftNum() {
        return Integer.valueOf(mTvNum.getText().toString().substring(1));
    }

    /**
     * Sends to the seat selection in mUserIds and starts the combo after each successful send. A
     * backpack count that reaches 0 removes the gift from GiftCache's list. A negative diamond
     * balance opens recharge and closes the panel.
     */
    private void sendGift(final GiftEntity gift) {
        if (gift == null)
            return;
        final boolean fromBag = isFromBag(gift);
        RequestHelper.request(mContext,
                ApiClient.createService(RoomApi.class).sendRtcGift(
                        mRoomId, mUserIds, gift.getGiftId(), getGiftNum(), fromBag
                )).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BalanceEntity>>() {
            @Override
            public void onNext(ResultEntity<BalanceEntity> resultEntity) {
                if (resultEntity.isSuccess()) {

                    // A backpack gift is answered with a remaining quantity. Otherwise the reply
                    // carries the diamond balance.
                    if (fromBag) {
                        //背包礼物 余量
                        if (resultEntity.getData() == null) return;
                        if (resultEntity.getData().getQuantity() < 0) {
                            XToast.showToast(getString(R.string.gift_number));
                        } else {
                            gift.setQuantity(resultEntity.getData().getQuantity());

                            if (gift.getQuantity() <= 0) {
                                GiftCache.getInstance().getGiftList().remove(gift);
                            }

                            XLog.v("Audio", "背包送礼数量" + resultEntity.getData().getQuantity() + ">>>>" + String.valueOf(gift) + "??" + gift.getQuantity());
                            notifyDataSetChanged();
                            startDoubleHitCircleBar();
                        }
                    } else {
                        //钻石 余量
                        if (resultEntity.getData() == null) return;
                        if (resultEntity.getData().getBalance() < 0) {
                            startActivity(new Intent(mContext, RechargeActivity.class));
                            dismiss();
                        } else {
                            mTvCoin.setText(String.valueOf(resultEntity.getData().getBalance()));
                            User mUser = GreenDaoManager.getInstance().getUserDao();
                            mUser.setCoin(resultEntity.getData().getBalance());
                            GreenDaoManager.getInstance().updateUser(mUser);
                            startDoubleHitCircleBar();
                        }
                    }
                } else {
                    XToast.showToast(resultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, false));
    }

    /**
     * Same flow as sendGift, but addressed to the single off-seat target in mTargetUserId, and no
     * combo is started after success.
     */
    private void sendUnderGift(final GiftEntity gift) {
        if (gift == null) {
            return;
        }
        final boolean fromBag = isFromBag(gift);

        RequestHelper.request(mContext,
                ApiClient.createService(RoomApi.class).sendRtcUnderMaiGift(
                        mRoomId, mTargetUserId, gift.getGiftId(), getGiftNum(), fromBag
                )).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BalanceEntity>>() {
            @Override
            public void onNext(ResultEntity<BalanceEntity> resultEntity) {
                if (resultEntity.isSuccess()) {

                    if (fromBag) {
                        //背包礼物 余量
                        if (resultEntity.getData() == null) return;
                        if (resultEntity.getData().getQuantity() < 0) {
                            XToast.showToast(getString(R.string.gift_number));
                        } else {
                            gift.setQuantity(resultEntity.getData().getQuantity());

                            if (gift.getQuantity() <= 0) {
                                GiftCache.getInstance().getGiftList().remove(gift);
                            }

                            notifyDataSetChanged();
                        }
                    } else {
                        //钻石 余量
                        if (resultEntity.getData() == null) return;
                        if (resultEntity.getData().getBalance() < 0) {
                            startActivity(new Intent(mContext, RechargeActivity.class));
                            dismiss();
                        } else {
                            mTvCoin.setText(String.valueOf(resultEntity.getData().getBalance()));
                            User mUser = GreenDaoManager.getInstance().getUserDao();
                            mUser.setCoin(resultEntity.getData().getBalance());
                            GreenDaoManager.getInstance().updateUser(mUser);
                        }
                    }
                } else {
                    XToast.showToast(resultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, false));
    }

    /**
     * Closing goes through the host RtcRoomActivity. Under any other host this does nothing.
     */
    private void dismiss() {
        FragmentActivity activity = getActivity();
        if (activity instanceof RtcRoomActivity) {
            ((RtcRoomActivity) activity).closeGiftDialog();
        }
    }

    public void setOnSelectStatusChangedListener(SelectStatusChangedListener callback) {
        mCallback = callback;
    }

    /**
     * Can be called before the view exists. The values are stored, and init applies them. In
     * auction mode the target becomes the recipient directly and the seat row is not touched.
     */
    public void setTargetUser(Integer seatNo, String userId, String userName, String userAvatar) {
        mTargetSeatNo = seatNo;
        mTargetUserId = userId;
        mTargetUserName = userName;
        mTargetUserAvatar = userAvatar;
        //竞拍赠送贡献值
        if (mIsAuction) {
            mUserIds = mTargetUserId;
        }
        if (mSeatsLayout != null && !mIsAuction) {
            setTargetUser();
        }
    }

    private void setTargetUser() {
        // A missing name means the target is chosen on the seat row. A given name shows the target
        // card and hides the seat row and the all-seat button.
        isTargetInSeat = mTargetUserName == null;
        mTargetView.setVisibility(isTargetInSeat ? View.GONE : View.VISIBLE);
        if (!isTargetInSeat) {
            ImageLoader.loadAuto(mTargetUserAvatar, mTargetAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
            mTargetUser.setText(mTargetUserName);
            mSeatsLayout.setVisibility(View.GONE);
            mAllSeat.setVisibility(View.GONE);
        }
        // Clears every seat check, then checks the target's seat when one is set.
        mSeatsLayout.refreshSeatChecks(false, -1);
        if (mTargetSeatNo != null) {
            mSeatsLayout.setSeatCheck(mTargetSeatNo, true);
        }
        isAllCheck = false;
        mAllSeat.setImageResource(R.drawable.icon_all_wheat_g);

        mSelectMap.clear();
        for (SeatInfo i : mSeatList) {
            // An off-seat target is stored once, under key -1, on the first pass, so the recipient
            // string still carries their id.
            if (mTargetSeatNo == null && !TextUtils.isEmpty(mTargetUserId) && mSelectMap.isEmpty()) {
                mSelectMap.put(-1, new SeatInfo(-1, mTargetUserId));
            }
            // Selects the seat whose occupant is the target, skipping the user's own seat.
            if (i.getUser() != null && !i.getUser().getUserId().equals(mUserId) && !TextUtils.isEmpty(mTargetUserId)) {
                if (i.getUser().getUserId().equals(mTargetUserId)) {
                    mSelectMap.put(i.getSeatNo(), i);
                }
            }
        }
        notifyDataChanged();
    }

    /**
     * A backpack item: one with a count left, or one picked on the last (backpack) page, as
     * onGiftSelect records in the pager tag.
     */
    private boolean isFromBag(GiftEntity gift) {
        // For example, with 4 pages and tag 3 the pick counts as backpack even if its quantity is
        // 0. A pick with quantity above 0 counts as backpack on any page.
        return (gift != null && gift.getQuantity() > 0) || Integer.valueOf(mViewPager.getChildCount() - 1).equals(mViewPager.getTag());
    }

    @Override
    public void onGiftSelect(GiftEntity gift) {

        // Picking a different gift, or clearing the pick, resets the combo. Reselecting the same
        // gift keeps it.
        if (Constants.mSelectGift == null || gift == null || !gift.getGiftId().equals(Constants.mSelectGift.getGiftId())) {
            showDoubleCirBar(false);
        }

        if (mViewPager.getTag() != null) {
            int position = (int) mViewPager.getTag();
            // When the new pick is on another page, the previous gift is unchecked, its quantity
            // is reset to 1 and its page is told to clear, so only one page shows a selection.
            if (position != mViewPager.getCurrentItem() && Constants.mSelectGift != null) {
                Constants.mSelectGift.set_checked(false);
                Constants.mSelectGift.set_quantity(1);
                if (mViewPager.getAdapter() != null) {
                    ((GiftFragment) mViewPager.getAdapter().instantiateItem(mViewPager, position)).clearSelection();
                }
            }
        }
        // Saved in a static so the next panel opens on this page, and in the tag for isFromBag.
        Constants.GIFT_PAGER = mViewPager.getCurrentItem();
        mViewPager.setTag(mViewPager.getCurrentItem());
        Constants.mSelectGift = gift;
    }

    public void setAuctionMode() {
        // Set before the null check so init can apply the rest once the views are bound.
        mIsAuction = true;
        if (mTargetView == null) return;
        mTargetView.setVisibility(View.GONE);
        mSeatsLayout.setVisibility(View.GONE);
        mAllSeat.setVisibility(View.GONE);
        mUserProgress.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.progress_bar_b));
        mTvSend.setBackgroundResource(R.drawable.gift_giving_auction);
        mTvNum.setBackgroundResource(R.drawable.stroke_774_c25);
    }

    public void setCoin(String coin) {
        mTvCoin.setText(coin);
    }

    /**
     * Writes the "x" form that getGiftNum parses and copies the count onto the selected gift.
     */
    public void setNumber(int number) {
        if (mTvNum != null) mTvNum.setText("x" + number);
        if (Constants.mSelectGift != null) Constants.mSelectGift.set_quantity(number);
    }

    //默认选中的礼物
    public void setDefaultCheckedGiftId(String defaultCheckedGiftId) {
        mDefaultCheckedGiftId = defaultCheckedGiftId;
    }

    //显示双击礼物
    private void showDoubleCirBar(boolean isShowDoubleCirBar) {
        // True starts the combo with the same recipients used for sending (mUserIds in seat mode,
        // mTargetUserId otherwise). False resets it. Nothing happens outside RtcRoomActivity.
        if (getActivity() instanceof RtcRoomActivity) {
            if (isShowDoubleCirBar) {
                ((RtcRoomActivity) getActivity()).showComboGift(isTargetInSeat, Constants.mSelectGift, isTargetInSeat ? mUserIds : mTargetUserId, getGiftNum(), isFromBag(Constants.mSelectGift));
            } else {
                ((RtcRoomActivity) getActivity()).resetCombo();
            }
        }
    }

    private void startDoubleHitCircleBar() {
        showDoubleCirBar(true);
    }

    /**
     * Stored first so init can apply it again. AUCTION hides the last two seats and PERSONAL hides
     * the bottom seats. Other types leave the seat row as it is.
     */
    public void setRoomType(int roomType) {
        this.mRoomType = roomType;
        if (mSeatsLayout == null) {
            return;
        }
        if (this.mRoomType == Constants.RtcRoomType.AUCTION) {
            mSeatsLayout.hideLastTwoSeats();
        } else if (this.mRoomType == Constants.RtcRoomType.PERSONAL) {
            mSeatsLayout.hideBottomSeats();
        }

    }

    @Override
    public void initViews() {
        // Applies the default, non-auction styles. In auction mode, setAuctionMode replaces them
        // later in init.
        mUserProgress.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.progress_bar));
        mTvNum.setBackgroundResource(R.drawable.stroke_ff7_c25);
        mTvSend.setBackgroundResource(R.drawable.gift_giving);
        mTargetView.setVisibility(View.GONE);
        mSeatsLayout.setVisibility(View.VISIBLE);
        mAllSeat.setVisibility(View.VISIBLE);
        mSeatsLayout.setCallback(mSeatCallback);
    }

    @Override
    public void initClicks() {
        super.initClicks();
    }

    /**
     * Replaces the list that the seat callback and setTargetUser walk. mSeatsLayout is used
     * without a null check, so this must run after the view is bound.
     */
    public void setSeatUser(List<SeatInfo> seats) {
        mSeatList = seats;
        mSeatsLayout.setSeatUsers(seats);
    }

    public interface SelectStatusChangedListener {
        void onCheckAll(boolean allCheck);

        void onSelectChanged(SeatInfo info);
    }
}
