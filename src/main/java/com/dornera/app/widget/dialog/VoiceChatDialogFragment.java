/*
 * Shows a gift panel for sending gifts to a target user, either in a voice room or in a private
 * chat. On creation it reads the room and target IDs from its arguments and sorts cached gifts
 * into category lists on an I/O thread. It then builds one pager tab for each non-empty category,
 * plus a backpack tab at the end. Child GiftFragment pages report picks through onGiftSelect,
 * which records the gift and stores its page index in the pager tag; the send button reads that
 * gift and the count label and posts to one of two endpoints. Balances and backpack counts from
 * the responses are written back to the label, the local user record and the gift cache, and the
 * wallet is reloaded on every resume.
 */
package com.dornera.app.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.activity.RongChatActivity;
import com.dornera.app.activity.VoiceChatActivity;
import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftTagEntity;
import com.dornera.app.entity.WalletEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.fragment.BaseFragment;
import com.dornera.app.fragment.GiftFragment;
import com.dornera.app.widget.pop.GiftNumberPop;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.SpUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import navigator.TabNavigatorAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import app.http.WalletApi;
import app.http.GiftApi;
import app.http.RequestHelper;
import com.dornera.app.api.ApiClient;

import app.common.GiftCache;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import io.reactivex.schedulers.Schedulers;

public class VoiceChatDialogFragment extends BaseFragment implements GiftFragment.OnGiftSelectListener {

    @BindView(R.id.gift_coin)
    public TextView mTvCoin;
    @BindView(R.id.gift_num)
    public TextView mTvNum;
    @BindView(R.id.gift_tab)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.gift_pager)
    public ViewPager mViewPager;

    /**
     * Room ID from the arguments; when it is empty, gifts go through the private-chat endpoint
     * instead of the voice one.
     */
    private String mHisId;
    private String mTargetUserId;
    /**
     * Per-category lists, created empty in init, filled by getGiftData on an I/O thread and read
     * by setData on the main thread after the chain emits.
     */
    private List<GiftEntity> mCreativeGiftList;
    private List<GiftEntity> mActivityGiftList;
    private List<GiftEntity> mGradeGiftList;
    private List<GiftEntity> mNobleGiftList;

    /**
     * Last gift reported by a child page through onGiftSelect; while it is null, pressing send
     * does nothing.
     */
    private GiftEntity mSelectGiftEntity;
    /**
     * Tag definitions parsed from preferences; never null once doOnSubscribe has run.
     */
    private List<GiftTagEntity> mGiftTags;
    /**
     * Used by dismiss and by custom number input only when the host is neither VoiceChatActivity
     * nor RongChatActivity.
     */
    private Callback callback;

    /**
     * Both IDs go into the arguments so they survive recreation of the fragment; init reads them
     * back under the same keys.
     */
    public static VoiceChatDialogFragment getInstance(String id, String targetUserId) {
        VoiceChatDialogFragment fragment = new VoiceChatDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hisId", id);
        bundle.putString("targetUserId", targetUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_voice_gift;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews is empty, so init does the setup; it expects the arguments set by getInstance.
        initViews();
        init();
    }

    @Override
    public void init() {
        mHisId = getArguments().getString("hisId");
        mTargetUserId = getArguments().getString("targetUserId");
        mCreativeGiftList = new ArrayList<>();
        mActivityGiftList = new ArrayList<>();
        mGradeGiftList = new ArrayList<>();
        mNobleGiftList = new ArrayList<>();
        getGiftData();
    }

    @SuppressLint("CheckResult")
    private void getGiftData() {
        // The value 4 only starts the chain and map ignores it. subscribeOn(Schedulers.io()) comes
        // after these steps, so the subscription, and with it doOnSubscribe and map, runs on an
        // I/O thread, while the subscriber runs on the main thread.
        Observable.just(4).doOnSubscribe(
                new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable upstream) throws Exception {
                        // Tags are stored as JSON under GIFT_TAGS; a missing entry yields the
                        // empty-string default.
                        String giftTagStr = (String) SpUtils.get(mContext, "GIFT_TAGS", "");
                        try {
                            mGiftTags = XJSONUtils.fromJson(giftTagStr, new TypeToken<List<GiftTagEntity>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure and a null result both end with an empty list, so
                            // the loops in map can iterate without null checks.
                            mGiftTags = new ArrayList<>();
                        }
                        if (mGiftTags == null) {
                            mGiftTags = new ArrayList<>();
                        }

                    }
                }).map(new Function<Integer, List<GiftEntity>>() {
                    @Override
                    public List<GiftEntity> apply(@NonNull Integer i) throws Exception {
                        // Only gifts with a non-zero getGiftListVisible() are kept; categories 1,
                        // 2, 10 and 11 go to mCreativeGiftList, mActivityGiftList, mGradeGiftList
                        // and mNobleGiftList, and any other category is dropped.
                        List<GiftEntity> gifts = GiftCache.getInstance().getRegularGifts();
                        // 按分类归入各个标签页，并取第一个匹配标签的图片
                        for (GiftEntity gift : gifts) {
                            if (gift.getGiftListVisible()==0){
                                continue;
                            }
                            if (gift.getGiftCategory() == 1) {
                                // A tagged gift takes the image of the first tag whose tagId is
                                // equal; without a match, set_tagImage is not called and the gift
                                // keeps its old value.
                                if (!TextUtils.isEmpty(gift.getTagId())) {
                                    for (GiftTagEntity giftTag : mGiftTags) {
                                        if (gift.getTagId().equals(giftTag.getTagId())) {
                                            gift.set_tagImage(giftTag.getTagImage());
                                            break;
                                        }
                                    }
                                }
                                mCreativeGiftList.add(gift);
                            } else if (gift.getGiftCategory() == 2) {
                                if (!TextUtils.isEmpty(gift.getTagId())) {
                                    for (GiftTagEntity giftTag : mGiftTags) {
                                        if (gift.getTagId().equals(giftTag.getTagId())) {
                                            gift.set_tagImage(giftTag.getTagImage());
                                            XLog.v("Voice", "礼物" + gift + ">>>>" + giftTag);
                                            break;
                                        }
                                    }
                                }

                                mActivityGiftList.add(gift);
                            } else if (gift.getGiftCategory() == 10) {
                                if (!TextUtils.isEmpty(gift.getTagId())) {
                                    for (GiftTagEntity giftTag : mGiftTags) {
                                        if (gift.getTagId().equals(giftTag.getTagId())) {
                                            gift.set_tagImage(giftTag.getTagImage());
                                            break;
                                        }
                                    }
                                }
                                mGradeGiftList.add(gift);
                            } else if (gift.getGiftCategory() == 11) {
                                if (!TextUtils.isEmpty(gift.getTagId())) {
                                    for (GiftTagEntity giftTag : mGiftTags) {
                                        if (gift.getTagId().equals(giftTag.getTagId())) {
                                            gift.set_tagImage(giftTag.getTagImage());
                                            break;
                                        }
                                    }
                                }
                                mNobleGiftList.add(gift);
                            }
                        }
                        // The emitted list is not used; the subscriber reads the field lists
                        // instead.
                        return new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GiftEntity>>() {
                             @Override
                             public void accept(List<GiftEntity> list) throws Exception {
                                 // setData runs only if the fragment is visible when the result
                                 // arrives; otherwise no tabs are built in this pass.
                                 if (isVisible()) {
                                     setData();
                                 }
                             }
                         }, new Consumer<Throwable>() {
                             @Override
                             public void accept(Throwable throwable) throws Exception {
                                 throwable.printStackTrace();
                             }
                         }
                );
    }

    private void setData() {
        // Titles are added in a fixed order and only for non-empty lists. The map keys are the
        // same localized strings, so getItem can find a page's list by its title.
        List<String> titles = new ArrayList<>();
        Map<String, List<GiftEntity>> map = new ArrayMap<>();
        if (!mCreativeGiftList.isEmpty()) {
            map.put(ResourceUtils.getString(R.string.tab_gift), mCreativeGiftList);
            titles.add(ResourceUtils.getString(R.string.tab_gift));
        }
        if (!mActivityGiftList.isEmpty()) {
            map.put(ResourceUtils.getString(R.string.gift_activity), mActivityGiftList);
            titles.add(ResourceUtils.getString(R.string.gift_activity));
        }
        if (!mGradeGiftList.isEmpty()) {
            map.put(ResourceUtils.getString(R.string.grade), mGradeGiftList);
            titles.add(ResourceUtils.getString(R.string.grade));
            XLog.v("Audio", "等级礼物" + mGradeGiftList + ">>>" + mGradeGiftList.get(0).getGiftName());
        }
        if (!mNobleGiftList.isEmpty()) {
            map.put(ResourceUtils.getString(R.string.noble), mNobleGiftList);
            titles.add(ResourceUtils.getString(R.string.noble));
        }
        // The backpack title is always added last, so there is at least one page and the last
        // index is the backpack. Example: with only creative and noble gifts, titles are [gift,
        // noble, pack]; pages 0 and 1 show lists and page 2 is the backpack.
        titles.add(ResourceUtils.getString(R.string.gift_pack));
        XLog.v("Audio", "分类的size" + titles.size());
        initTab(map, titles);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is reloaded after, for example, a return from
        // RechargeActivity.
        initWallet();
    }

    /**
     * 获取个人钱包
     */
    private void initWallet() {
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getUserWallet())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<WalletEntity>>() {
                    @Override
                    public void onNext(ResultEntity<WalletEntity> result) {
                        // An unsuccessful result is ignored and the old label stays.
                        if (!result.isSuccess()) return;
                        for (WalletEntity.Item item : result.getData().getWalletItems()) {
                            // Only the STAR_DIAMOND balance is shown in the label. It and the
                            // STAR_COIN balance are both saved on the local user record, each in
                            // its own field.
                            if (item.getWalletType() == WalletTypeEnum.STAR_DIAMOND.getValue()) {
                                mTvCoin.setText(String.valueOf(item.getBalance()));

                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            } else if (item.getWalletType() == WalletTypeEnum.STAR_COIN.getValue()) {
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setStarCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            }
                        }
                    }

                    // Request errors are ignored here; the label keeps its previous value.
                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    private void initTab(Map<String, List<GiftEntity>> list, List<String> titleList) {
        // Guard for an empty title list; setData always passes at least the backpack title.
        if (titleList.isEmpty()) {
            return;
        }
        // Keeping every page alive matters. The send handlers and isFromBag treat getChildCount()
        // - 1 as the backpack index, and onGiftSelect calls instantiateItem to reach an existing
        // page fragment.
        mViewPager.setOffscreenPageLimit(titleList.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Every page except the last gets its category's list, looked up by title, with 0
                // as the second argument. The last gets a null list and 3. Each page reports picks
                // back to this fragment.
                if (position < titleList.size() - 1) {
                    return GiftFragment.newInstance(list.get(titleList.get(position)), 0, 4, position,null).setOnGiftSelectListener(VoiceChatDialogFragment.this);
                } else {
                    // 最后一页为背包
                    return GiftFragment.newInstance(null, 3, 4,position,null).setOnGiftSelectListener(VoiceChatDialogFragment.this);
                }
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        TabNavigatorAdapter adapter = new TabNavigatorAdapter(mContext, titleList) {
            @Override
            public void onTabClicked(int position) {
                // Tapping a tab moves the pager to the same index, since tabs and pages share one
                // title list.
                mViewPager.setCurrentItem(position);
            }
        };
        adapter.setTextSize(14, 14);
        adapter.setIndicatorSize(0, 0, 0);
        adapter.setColors(R.color.txt_black, R.color.c_FF508C);
        commonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selected tab in step with page swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.e("xxxx","#######################");
    }

    @OnClick({R.id.gift_layout, R.id.gift_num, R.id.gift_recharge, R.id.gift_send})
    public void onViewClicked(View view) {
        // Clicks already pass through a debouncing listener in the binding class; this check also
        // drops a second tap made in quick succession.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.gift_layout:
                dismiss();
                break;
            case R.id.gift_num:
                GiftNumberPop popup = new GiftNumberPop(mContext, mTvNum, new GiftNumberPop.PopupListener() {
                    @Override
                    public void select(Integer number) {
                        // A null number means a custom count will be typed. That input dialog
                        // belongs to the host, so the request goes to whichever of the two known
                        // activities hosts the fragment, or else to the callback.
                        if (number == null) {
                            FragmentActivity activity = getActivity();
                            if (activity instanceof  VoiceChatActivity){
                                ( (VoiceChatActivity)activity).showTextInputDialog();
                            }else if (activity instanceof RongChatActivity){
                                ( (RongChatActivity)activity).showTextInput();
                            }else if (callback!=null){
                                callback.showInputMsgDialog();
                            }

                        } else {
                            // A picked count only updates the label and the shared selection;
                            // nothing is sent until the send button is pressed.
                            setNumber(number);
                        }
                    }
                });
                popup.show();
                break;
            case R.id.gift_recharge:
                // Opens recharge and closes the panel; the new balance is loaded by initWallet on
                // the next resume.
                startActivity(new Intent(mContext, RechargeActivity.class));
                dismiss();
                break;
            case R.id.gift_send:
                // Sends the gift last reported by onGiftSelect; the send methods read the count
                // from the label.
                sendGift(mSelectGiftEntity);
                break;
        }
    }


    private void sendGift(GiftEntity giftEntity) {
        // No gift selected yet, so nothing is sent.
        if (giftEntity == null) {
            return;
        }
        // An empty room ID chooses the private-chat endpoint; otherwise the voice endpoint gets
        // both the room and the target IDs.
        if (TextUtils.isEmpty(mHisId)) {
            sendPrivateChatGift(giftEntity);
        } else {
            sendVoiceGift(giftEntity);
        }
    }

    /**
     * 私信 发送礼物
     */
    private void sendPrivateChatGift(GiftEntity entity) {
        // fromBag is fixed before the request, so the response is read the same way even if the
        // pager tag changes while the request is in flight.
        final boolean fromBag = isFromBag(entity);
        RequestHelper.request(mContext, ApiClient.createService(GiftApi.class)
                .sendPrivateChatGift(mTargetUserId, entity.getGiftId(), getGiftNum(), fromBag))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BalanceEntity>>() {
                    @Override
                    public void onNext(ResultEntity<BalanceEntity> result) {
                        if (result.isSuccess()) {
                            // A backpack item: the server then returns the remaining quantity
                            // instead of a balance.
                            if (fromBag) {
                                if (result.getData() == null) {
                                    return;
                                }
                                // A negative quantity gets the gift_number message and leaves the
                                // item untouched.
                                if (result.getData().getQuantity() < 0) {
                                    XToast.showToast(getString(R.string.gift_number));
                                } else {
                                    entity.setQuantity(result.getData().getQuantity());
                                    // A used-up item is removed from the shared cache list, but it
                                    // stays in mSelectGiftEntity.
                                    if (entity.getQuantity() <= 0) {
                                        GiftCache.getInstance().getGiftList().remove(entity);
                                    }

                                    // Refreshes the backpack page, found at the last child index;
                                    // this relies on initTab keeping all pages attached.
                                    if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getChildCount() != 0) {
                                        ((GiftFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getChildCount() - 1)).refreshCheckedItem();
                                    }
                                }
                            } else {
                                if (result.getData() == null) {
                                    return;
                                }
                                // A negative balance sends the user to recharge and closes the
                                // panel. Otherwise the new balance is shown and saved as the
                                // user's coin, as initWallet does for STAR_DIAMOND.
                                if (result.getData().getBalance() < 0) {
                                    startActivity(new Intent(mContext, RechargeActivity.class));
                                    dismiss();
                                } else {
                                    mTvCoin.setText(String.valueOf(result.getData().getBalance()));

                                    User user = GreenDaoManager.getInstance().getUserDao();
                                    user.setCoin(result.getData().getBalance());
                                    GreenDaoManager.getInstance().updateUser(user);
                                }
                            }
                        } else {
                            // On failure the server's message is shown and no local state changes.
                            XToast.showToast(result.getMsg());
                        }

                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * 语音 发送礼物
     */
    private void sendVoiceGift(GiftEntity entity) {
        // Handles the response the same way as sendPrivateChatGift; the request also carries the
        // room ID.
        final boolean fromBag = isFromBag(entity);
        RequestHelper.request(mContext, ApiClient.createService(GiftApi.class).sendVoiceGift(mHisId, mTargetUserId
                , entity.getGiftId(), getGiftNum(), fromBag))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BalanceEntity>>() {
                    @Override
                    public void onNext(ResultEntity<BalanceEntity> result) {
                        if (result.isSuccess()) {
                            if (fromBag) {
                                if (result.getData() == null) {
                                    return;
                                }
                                if (result.getData().getQuantity() < 0) {
                                    XToast.showToast(getString(R.string.gift_number));
                                } else {
                                    entity.setQuantity(result.getData().getQuantity());
                                    if (entity.getQuantity() <= 0) {
                                        GiftCache.getInstance().getGiftList().remove(entity);
                                    }

                                    if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getChildCount() != 0) {
                                        ((GiftFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getChildCount() - 1)).refreshCheckedItem();
                                    }
                                }
                            } else {
                                if (result.getData() == null) {
                                    return;
                                }
                                if (result.getData().getBalance() < 0) {
                                    startActivity(new Intent(mContext, RechargeActivity.class));
                                    dismiss();
                                } else {
                                    mTvCoin.setText(String.valueOf(result.getData().getBalance()));

                                    User user = GreenDaoManager.getInstance().getUserDao();
                                    user.setCoin(result.getData().getBalance());
                                    GreenDaoManager.getInstance().updateUser(user);
                                }
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }

                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }




    /**
     * A backpack item: one with a count left, or one picked on the last (backpack) page, as
     * onGiftSelect records in the pager tag.
     */
    private boolean isFromBag(GiftEntity entity) {
        // Example: with three pages the backpack index is 2. A pick there sets the tag to Integer
        // 2, which equals Integer.valueOf(2), so the gift counts as a backpack item even with a
        // quantity of 0. A null tag or another page index falls back to the quantity test.
        return entity.getQuantity() > 0 || Integer.valueOf(mViewPager.getChildCount() - 1).equals(mViewPager.getTag());
    }

    @Override
    public void onGiftSelect(GiftEntity giftEntity) {
        // The pager tag holds the page index of the previous pick. If the new pick comes from
        // another page, the old gift is unchecked, its count is reset to 1 and that page's
        // selection is cleared, so only one page shows a selection.
        if (mViewPager.getTag() != null){
            int position = (int) mViewPager.getTag();
            if (position!= mViewPager.getCurrentItem()){
                if (mSelectGiftEntity !=null){
                    mSelectGiftEntity.set_checked(false);
                    mSelectGiftEntity.set_quantity(1);
                    if (mViewPager.getAdapter()!=null) {
                        ((GiftFragment) mViewPager.getAdapter().instantiateItem(mViewPager, position)).clearSelection();
                    }
                }

            }

        }
        // Records the page of this pick; the next call and isFromBag compare against it.
        mViewPager.setTag(mViewPager.getCurrentItem());
        this.mSelectGiftEntity = giftEntity;
    }

    private void dismiss() {
        // Closing is left to the host: each of the two known activities hides the panel, any other
        // host goes through the callback, and with no callback nothing happens.
        FragmentActivity activity = getActivity();
        if (activity instanceof VoiceChatActivity){
            ( (VoiceChatActivity)activity).hideChatDialog();
        }else if (activity instanceof RongChatActivity){
            ( (RongChatActivity)activity).hideVoiceChatDialog();
        }else if (callback !=null) {
            callback.dismissGift();
        }
    }

    /**
     * Lets the host show a balance it already has; the view must be bound.
     */
    public void setCoin(String coin) {
        mTvCoin.setText(coin);
    }

    /**
     * Writes the label as x followed by the count, the form getGiftNum parses. It also sets the
     * count on the shared Constants.mSelectGift when one is set.
     */
    public void setNumber(int number) {
        mTvNum.setText("x" + number);
        if (Constants.mSelectGift != null) {
            Constants.mSelectGift.set_quantity(number);
        }
    }

    private int getGiftNum() {
        // Drops the first character and parses the rest, so x10 gives 10. The label must keep the
        // x-prefixed form that setNumber writes, or parsing fails.
        return Integer.valueOf(mTvNum.getText().toString().substring(1));
    }


    /**
     * Hooks for a host that is neither VoiceChatActivity nor RongChatActivity.
     */
    public interface Callback{
        void showInputMsgDialog();
        void dismissGift();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
