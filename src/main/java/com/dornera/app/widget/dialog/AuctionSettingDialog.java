/*
 * Bottom sheet for configuring an auction, with three horizontal single-choice lists for goods,
 * duration and gift. Each RecyclerView's tag holds the index of its selected row, and every item
 * click handler moves the checked flag and the tag together. setData fills all three lists.
 * Choosing a goods item refilters the gifts to those priced at or above that item's price and
 * selects the first gift. The confirm button hands the three chosen items to the OnClickListener
 * and closes, so setOnClickListener must be called before confirm is tapped, because onConfirm
 * calls the listener without a null check.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.AuctionSettingGiftAdapter;
import com.dornera.app.adapter.AuctionSettingTabAdapter;
import com.dornera.app.entity.AuctionSettingEntity;
import com.dornera.app.entity.AuctionSettingTab;
import com.dornera.app.entity.GiftEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class AuctionSettingDialog extends BaseBottomDialog {
    @BindView(R.id.setting_goods_recycler)
    public RecyclerView mGoodsRecycler;
    @BindView(R.id.setting_duration_recycler)
    public RecyclerView mTimeRecycler;
    @BindView(R.id.setting_gift_recycler)
    public RecyclerView mGiftRecycler;
    private AuctionSettingTabAdapter mGoodsAdapter;
    private AuctionSettingTabAdapter mTimeAdapter;
    private AuctionSettingGiftAdapter mGiftAdapter;
    /**
     * Full gift list from setData. setGiftList filters it again on every goods change, so setData
     * must assign it before the first filter runs.
     */
    private List<GiftEntity> mGiftList;
    private OnClickListener mOnClickListener;

    public AuctionSettingDialog(Context context) {
        super(context);
        // Views must be bound before initViews, which uses all three recyclers.
        ButterKnife.bind(this, mView);
        initViews();
    }

    private void initViews() {
        LinearLayoutManager goodsLayoutManager = new CustomLinearLayoutManager(mContext);
        goodsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGoodsRecycler.setLayoutManager(goodsLayoutManager);
        LinearLayoutManager timeLayoutManager = new CustomLinearLayoutManager(mContext);
        timeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTimeRecycler.setLayoutManager(timeLayoutManager);
        LinearLayoutManager giftLayoutManager = new CustomLinearLayoutManager(mContext);
        giftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGiftRecycler.setLayoutManager(giftLayoutManager);

        mGoodsAdapter = new AuctionSettingTabAdapter(null);
        mGoodsRecycler.setAdapter(mGoodsAdapter);
        mTimeAdapter = new AuctionSettingTabAdapter(null);
        mTimeRecycler.setAdapter(mTimeAdapter);
        mGiftAdapter = new AuctionSettingGiftAdapter(null);
        mGiftRecycler.setAdapter(mGiftAdapter);

        // Tags start at 0 to match setData, which checks the first row of each list.
        mGoodsRecycler.setTag(0);
        mTimeRecycler.setTag(0);
        mGiftRecycler.setTag(0);

        // Unchecks the row at the stored index, checks the tapped row, stores its index and
        // refreshes only those two rows. Tapping the row that is already selected unchecks it and
        // then checks it again. A goods change also refilters the gifts by that item's price.
        mGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int originalPosition = (int) mGoodsRecycler.getTag();
                ((AuctionSettingTab) adapter.getItem(originalPosition)).setCheck(false);
                adapter.notifyItemChanged(originalPosition);
                ((AuctionSettingTab) adapter.getItem(position)).setCheck(true);
                adapter.notifyItemChanged(position);
                mGoodsRecycler.setTag(position);

                setGiftList(((AuctionSettingTab) adapter.getItem(position)).getPrice());
            }
        });

        // Same single-choice pattern as the goods list, without any other effect.
        mTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int originalPosition = (int) mTimeRecycler.getTag();
                ((AuctionSettingTab) adapter.getItem(originalPosition)).setCheck(false);
                adapter.notifyItemChanged(originalPosition);
                ((AuctionSettingTab) adapter.getItem(position)).setCheck(true);
                adapter.notifyItemChanged(position);
                mTimeRecycler.setTag(position);
            }
        });

        // Same single-choice pattern, using GiftEntity's own checked flag.
        mGiftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int originalPosition = (int) mGiftRecycler.getTag();
                ((GiftEntity) adapter.getItem(originalPosition)).set_checked(false);
                adapter.notifyItemChanged(originalPosition);
                ((GiftEntity) adapter.getItem(position)).set_checked(true);
                adapter.notifyItemChanged(position);
                mGiftRecycler.setTag(position);
            }
        });
    }

    /**
     * The filtered lists hold the same GiftEntity objects as mGiftList, so the rows now shown are
     * unchecked first. Otherwise an old selection could stay checked beside the new one.
     */
    private void setGiftList(long price) {
        for (GiftEntity shown : mGiftAdapter.getData()) {
            shown.set_checked(false);
        }
        // A price of 0 shows every gift. With a price of 100 and gifts priced 50, 100 and 200,
        // only the 100 and 200 gifts remain, and the 100 one becomes the selection.
        if (price == 0) {
            mGiftAdapter.setNewInstance(mGiftList);
        } else {
            List<GiftEntity> giftList = new ArrayList<>();
            for (GiftEntity gift : mGiftList) {
                if (gift.getGiftPrice() >= price) {
                    giftList.add(gift);
                }
            }
            mGiftAdapter.setNewInstance(giftList);
        }
        // The selection goes back to the first row. On an empty result the tag is still 0, but no
        // row is checked.
        mGiftRecycler.setTag(0);
        if (!mGiftAdapter.getData().isEmpty()) {
            mGiftAdapter.getData().get(0).set_checked(true);
            mGiftAdapter.notifyItemChanged(0);
        }
    }

    @OnClick(R.id.setting_confirm)
    public void onConfirm(View view) {
        // Each tag is read back as an index into that adapter's current data.
        AuctionSettingTab goods = mGoodsAdapter.getItem((Integer) mGoodsRecycler.getTag());
        AuctionSettingTab time = mTimeAdapter.getItem((Integer) mTimeRecycler.getTag());
        GiftEntity gift = mGiftAdapter.getItem((Integer) mGiftRecycler.getTag());
        mOnClickListener.onClick(goods, time, gift);
        dismiss();
    }

    public void setData(AuctionSettingEntity setting) {
        mGiftList = setting.getGifts();
        List<AuctionSettingTab> goodsList = new ArrayList<>();
        // The gift filter runs once, with the first watch item's starting price, matching the
        // first goods row being the checked one.
        for (int i = 0; i < setting.getWatchItems().size(); i++) {
            if (i == 0) {
                setGiftList(setting.getWatchItems().get(0).getStartingPrice());
            }
            AuctionSettingTab tab = i == 0 ?
                    new AuctionSettingTab(setting.getWatchItems().get(i).getWatchConfigId(), setting.getWatchItems().get(i).getName(), setting.getWatchItems().get(i).getStartingPrice(), true) :
                    new AuctionSettingTab(setting.getWatchItems().get(i).getWatchConfigId(), setting.getWatchItems().get(i).getName(), setting.getWatchItems().get(i).getStartingPrice(), false);
            goodsList.add(tab);
        }
        mGoodsAdapter.setNewInstance(goodsList);

        List<AuctionSettingTab> timeList = new ArrayList<>();
        for (int i = 0; i < setting.getWatchDurations().size(); i++) {
            // Each duration becomes a tab whose id is the number as text and whose label adds the
            // day string; for example, 7 gives the id "7". Only the first duration starts checked.
            AuctionSettingTab tab = new AuctionSettingTab(String.valueOf(setting.getWatchDurations().get(i)), setting.getWatchDurations().get(i) + ResourceUtils.getString(R.string.day), i == 0);
            timeList.add(tab);
        }
        mTimeAdapter.setNewInstance(timeList);
    }

    public AuctionSettingDialog setOnClickListener(OnClickListener onConfirmClickListener) {
        mOnClickListener = onConfirmClickListener;
        return this;
    }

    public interface OnClickListener {
        void onClick(AuctionSettingTab goods, AuctionSettingTab time, GiftEntity gift);
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_setting;
    }
    @Override
    public boolean isTransparent() {
        return false;
    }
}
