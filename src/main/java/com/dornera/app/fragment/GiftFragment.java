/*
 * Shows a grid of gifts from which the user picks at most one, and reports each pick or un-pick to
 * an OnGiftSelectListener. The gift list comes from the arguments built by newInstance. When no
 * list was passed, loadGifts fetches the user's bag, caches every entry in GiftCache and keeps
 * only type-1 gifts for this grid. setData preselects either the gift matching
 * defaultCheckedGiftId or, on the Constants.GIFT_PAGER page, the gift in Constants.mSelectGift,
 * then hands the list to the adapter. The RecyclerView's tag holds the adapter position of the
 * last pick and is the selection state shared by the click handler, clearSelection, setData and
 * refreshCheckedItem.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.adapter.GiftGridAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.common.GiftCache;

import app.http.BagApi;
import app.http.RequestHelper;

import java.util.ArrayList;
import java.util.List;

import app.util2.ResourceUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class GiftFragment extends BaseFragment {

    /**
     * Packs the values that init reads back. The list is cast to ArrayList, so callers must pass
     * an ArrayList or the cast throws. An empty or null defaultCheckedGiftId makes setData fall
     * back to Constants.mSelectGift.
     */
    public static GiftFragment newInstance(List<GiftEntity> data, int type, int whoGift, int position, String defaultCheckedGiftId) {
        GiftFragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("giftList", (ArrayList) data);
        args.putInt("type", type);
        args.putInt("whoGift", whoGift);
        args.putInt("position", position);
        args.putString("defaultCheckedGiftId", defaultCheckedGiftId);// defaultCheckedGiftId默认选中礼物
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the picked gift, or null when a click un-checks the current one. It may stay null,
     * and every call site checks for that.
     */
    public OnGiftSelectListener listener;
    public GiftGridAdapter mAdapter;
    /**
     * A value of 3 gives a 4-column grid and any other value gives 5. The value is also handed to
     * the adapter.
     */
    public int whoGift;
    /**
     * Compared with Constants.GIFT_PAGER to decide whether the globally remembered gift is
     * preselected on this page.
     */
    public int position;
    public String defaultCheckedGiftId;
    @BindView(R.id.gift_tab_pager)
    public RecyclerView mRecyclerView;
    /**
     * The items carry the checked and quantity flags that the click handler and setData change in
     * place.
     */
    public List<GiftEntity> giftList;
    public IncludeEmpty emptyView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init replaces this at once with the argument value, which can be null.
        giftList = new ArrayList<>();
        // init must run first, because initViews reads whoGift and giftList, which init sets.
        init();
        initViews();
        initClicks();
    }

    @Override
    public void init() {
        getArguments().getInt("type", 0);
        whoGift = getArguments().getInt("whoGift", 0);
        position = getArguments().getInt("position", 0);
        defaultCheckedGiftId = getArguments().getString("defaultCheckedGiftId");
        // Null when no list was passed, which initViews treats as the cue to fetch gifts from the
        // server.
        giftList = getArguments().getParcelableArrayList("giftList");
    }

    @Override
    public void initViews() {
        emptyView = new IncludeEmpty(mView, R.id.gift_tab_empty)
                .setEmptyImage(R.drawable.empty_no_focus)
                .setEmptyText(getString(R.string.empty));
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, whoGift == 3 ? 4 : 5));
        mAdapter = new GiftGridAdapter(null, whoGift == 4,whoGift);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                GiftEntity item = (GiftEntity) baseQuickAdapter.getItem(position);
                // A category 10 gift needs the stored wealth level to reach the gift's limit, and
                // a category 11 gift needs the noble level to reach it. For example, a limit of 5
                // with a user level of 3 shows the toast and leaves the selection untouched.
                if (item.getGiftCategory() == 10 && item.getWealthLevelLimit() > GreenDaoManager.getInstance().getUserDao().getWealthLevel()) {
                    XToast.showToast(ResourceUtils.getString(R.string.gift_send_wealth_format, String.valueOf(item.getWealthLevelLimit())));
                } else if (item.getGiftCategory() == 11 && item.getNobleLevelLimit() > GreenDaoManager.getInstance().getUserDao().getNobleLevel()) {
                    XToast.showToast(ResourceUtils.getString(R.string.gift_nobel_tips_format, ResourceUtils.getNobleName(item.getNobleLevelLimit())));
                } else {
                    // Un-checks the previous pick and resets its quantity to 1, but only when a
                    // different gift was clicked. A repeat click on the same gift is left to the
                    // toggle below.
                    if (mRecyclerView.getTag() != null) {
                        int mPrevPosition = (int) mRecyclerView.getTag();
                        GiftEntity prevEntity = (GiftEntity) baseQuickAdapter.getItem(mPrevPosition);
                        if (!prevEntity.getGiftId().equals(item.getGiftId())) {
                            prevEntity.set_checked(false);
                            prevEntity.set_quantity(1);
                            mAdapter.notifyItemChanged(mPrevPosition);
                        }
                    }
                    // Recorded even when the toggle below un-checks the gift, so the tag can point
                    // at an unchecked item.
                    mRecyclerView.setTag(position);
                    // Toggles rather than sets. Clicking the checked gift again deselects it, and
                    // the listener then receives null.
                    item.set_checked(!item.is_checked());
                    item.set_quantity(1);
                    mAdapter.notifyItemChanged(position);
                    if (listener != null) {
                        listener.onGiftSelect(item.is_checked() ? item : null);
                    }
                }
            }
        });
        // With no arguments, the list is filled asynchronously and setData runs when the response
        // arrives. Otherwise setData runs immediately.
        if (giftList == null) {
            giftList = new ArrayList<>();
            loadGifts();
        } else {
            setData();
        }
    }

    /**
     * Requests the user's bag through a progress subscriber. On success, each entry's quantity is
     * copied onto its gift. Every gift goes into the list cached by GiftCache, but only type-1
     * gifts are appended to giftList before setData shows them. A failed result shows the server's
     * message as a toast.
     */
    public final void loadGifts() {
        BagApi service = ApiClient.createService(BagApi.class);
        RequestHelper.request(mContext, service.getGiftList())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<GiftEntity>>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BagItem<GiftEntity>>> entity) {
                        if (entity.isSuccess()) {
                            List<GiftEntity> list = new ArrayList<>();
                            for (BagItem<GiftEntity> item : entity.getData().getList()) {
                                GiftEntity gift = item.getItem();
                                gift.setQuantity(item.getQuantity());
                                list.add(gift);
                                if (gift.getGiftType() == 1) {
                                    giftList.add(gift);
                                }
                            }
                            GiftCache.getInstance().setGiftList(list);
                            setData();
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Un-checks the gift at the remembered position and resets its quantity, without notifying the
     * listener. The tag itself stays set, and it is used directly as an index into giftList.
     */
    public void clearSelection() {
        if (mRecyclerView.getTag() != null) {
            int mPrevPosition = (int) mRecyclerView.getTag();
            giftList.get(mPrevPosition).set_checked(false);
            giftList.get(mPrevPosition).set_quantity(1);
            mAdapter.notifyItemChanged(mPrevPosition);
        }
    }

    /**
     * Shows the empty view when the list is null or empty. It then looks for at most one gift to
     * preselect before giving the list to the adapter.
     */
    public final void setData() {
        emptyView.getView().setVisibility((giftList == null || giftList.isEmpty()) ? View.VISIBLE : View.GONE);
        if (giftList == null)
            return;
        for (GiftEntity item : giftList) {
            // An explicit defaultCheckedGiftId wins: the matching gift is checked, stored in
            // Constants.mSelectGift and reported. Only when no id was passed does the GIFT_PAGER
            // page restore Constants.mSelectGift by matching its id. The loop stops at the first
            // match, and no match leaves every item unchanged.
            if (!TextUtils.isEmpty(defaultCheckedGiftId)) {
                if (item.getGiftId().equals(defaultCheckedGiftId)) {
                    Constants.mSelectGift = item;
                    item.set_checked(true);
                    item.set_quantity(1);
                    // indexOf returns the first equal item, so the tag becomes that gift's
                    // position in the list.
                    mRecyclerView.setTag(this.giftList.indexOf(item));
                    if (listener != null) {
                        listener.onGiftSelect(item.is_checked() ? item : null);
                    }
                    break;
                }
            } else if (this.position == Constants.GIFT_PAGER && Constants.mSelectGift != null) {
                if (item.getGiftId().equals(Constants.mSelectGift.getGiftId())) {
                    item.set_checked(true);
                    item.set_quantity(1);
                    mRecyclerView.setTag(this.giftList.indexOf(item));
                    if (listener != null) {
                        listener.onGiftSelect(item.is_checked() ? item : null);
                    }
                    break;
                }
            }
        }
        mAdapter.setNewInstance(this.giftList);
        // Scrolls the preselected gift into view. This also applies to a tag left over from an
        // earlier click.
        if (mRecyclerView.getTag() != null) {
            this.mRecyclerView.scrollToPosition((int) mRecyclerView.getTag());
        }
    }

    /**
     * Redraws only the remembered item, for callers that changed that gift's state elsewhere.
     */
    public void refreshCheckedItem() {
        if (mRecyclerView.getTag() != null) {
            int mPrevPosition = (int) mRecyclerView.getTag();
            mAdapter.notifyItemChanged(mPrevPosition);
        }
    }

    /**
     * Returns this, so the call can be chained after newInstance.
     */
    public GiftFragment setOnGiftSelectListener(OnGiftSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnGiftSelectListener {
        void onGiftSelect(GiftEntity item);
    }
}
