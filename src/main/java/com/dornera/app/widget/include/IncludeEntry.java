/*
 * Shows an entry area made of a paging banner and four tappable icons, each with a title and a
 * subtitle, and reports taps to one OnClickListener. setEntry copies up to four EnterEntity items
 * into the icon slots and stores each item as its icon's tag. The handlers set in initViews read
 * that tag back when an icon is tapped and pass it to onEntryListener. setEntryBanner gives
 * RoomSuggestEntity pages to the ConvenientBanner and sends the tapped page to onBannerListener,
 * while startTurning and stopTurning start and stop its automatic paging.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornera.app.entity.EnterEntity;
import com.dornera.app.entity.RoomSuggestEntity;
import com.dornera.app.widget.banner.EntryHolderView;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.List;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import x.lib.base.include.XBaseInclude;

public class IncludeEntry extends XBaseInclude {
    @BindView(R.id.entry_0_banner)
    public ConvenientBanner mEntryBanner;
    @BindView(R.id.entry_1)
    public ImageView mEntryIcon1;
    @BindView(R.id.entry_2)
    public ImageView mEntryIcon2;
    @BindView(R.id.entry_3)
    public ImageView mEntryIcon3;
    @BindView(R.id.entry_4)
    public ImageView mEntryIcon4;
    @BindView(R.id.entry_0)
    public ImageView mEntryIcon0;
    @BindView(R.id.entry_1_title)
    public TextView mEntryTitle1;
    @BindView(R.id.entry_1_content)
    public TextView mEntryContent1;
    @BindView(R.id.entry_2_title)
    public TextView mEntryTitle2;
    @BindView(R.id.entry_2_content)
    public TextView mEntryContent2;
    @BindView(R.id.entry_3_title)
    public TextView mEntryTitle3;
    @BindView(R.id.entry_3_content)
    public TextView mEntryContent3;
    @BindView(R.id.entry_4_title)
    public TextView mEntryTitle4;
    @BindView(R.id.entry_4_content)
    public TextView mEntryContent4;

    /**
     * Read only when a tap happens, so it can be assigned after construction. It must be set
     * before the first tap on an icon or banner page, because the handlers call it without a null
     * check.
     */
    private OnClickListener listener;

    public IncludeEntry(Activity mActivity, int layoutId) {
        super(mActivity, layoutId);
        ButterKnife.bind(this, view);
        // Runs after binding because initViews attaches listeners to the bound icons.
        initViews();
    }

    public IncludeEntry(Context mContext, int layoutId) {
        super(mContext, layoutId);
        ButterKnife.bind(this, view);
        initViews();
    }

    public IncludeEntry(View mView, int layoutId) {
        super(mView, layoutId);
        ButterKnife.bind(this, this.view);
        initViews();
    }

    @Override
    public void initViews() {
        // The entity is read from the view tag at tap time. An icon whose slot setEntry has not
        // filled passes null, and a later setEntry call changes what the same handler delivers.
        mEntryIcon1.setOnClickListener(v -> listener.onEntryListener((EnterEntity) mEntryIcon1.getTag()));
        mEntryIcon2.setOnClickListener(v -> listener.onEntryListener((EnterEntity) mEntryIcon2.getTag()));
        mEntryIcon3.setOnClickListener(v -> listener.onEntryListener((EnterEntity) mEntryIcon3.getTag()));
        mEntryIcon4.setOnClickListener(v -> listener.onEntryListener((EnterEntity) mEntryIcon4.getTag()));
    }

    @Override
    public void onClick(View v) {

    }

    public void setEntry(List<EnterEntity> entrys) {
        if (entrys == null) {
            return;
        }
        // Item i goes to slot i+1. With five items, items 0 to 3 fill the four slots and item 4 is
        // ignored. With two items, slots 3 and 4 keep what they showed before. A null list changes
        // nothing.
        for (int i = 0; i < entrys.size(); i++) {
            if (i == 0) {
                mEntryIcon1.setTag(entrys.get(0));
                ImageLoader.loadAutoDefault(entrys.get(0).getBcImage(), mEntryIcon1);
                mEntryTitle1.setText(entrys.get(0).getEntranceName());
                mEntryContent1.setText(entrys.get(0).getSubEntranceName());
            } else if (i == 1) {
                mEntryIcon2.setTag(entrys.get(1));
                ImageLoader.loadAutoDefault(entrys.get(1).getBcImage(), mEntryIcon2);
                mEntryTitle2.setText(entrys.get(1).getEntranceName());
                mEntryContent2.setText(entrys.get(1).getSubEntranceName());
            } else if (i == 2) {
                mEntryIcon3.setTag(entrys.get(2));
                ImageLoader.loadAutoDefault(entrys.get(2).getBcImage(), mEntryIcon3);
                mEntryTitle3.setText(entrys.get(2).getEntranceName());
                mEntryContent3.setText(entrys.get(2).getSubEntranceName());
            } else if (i == 3) {
                mEntryIcon4.setTag(entrys.get(3));
                ImageLoader.loadAutoDefault(entrys.get(3).getBcImage(), mEntryIcon4);
                mEntryTitle4.setText(entrys.get(3).getEntranceName());
                mEntryContent4.setText(entrys.get(3).getSubEntranceName());
            }
        }
    }

    public void setEntryBanner(List<RoomSuggestEntity> banners) {
        // Looping is on only for two or more pages, so a single page does not wrap around to
        // itself; the list must not be null.
        if (banners.size() > 1) {
            mEntryBanner.setCanLoop(true);
        } else {
            mEntryBanner.setCanLoop(false);
        }
        mEntryBanner.setPages(new CBViewHolderCreator<EntryHolderView>() {
            @Override
            public EntryHolderView createHolder() {
                return new EntryHolderView();
            }
        }, banners).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same list that was passed to setPages, so that list
                // must still hold the item at that position when a page is tapped.
                RoomSuggestEntity entity = banners.get(position);
                listener.onBannerListener(entity);
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void startTurning() {
        if (mEntryBanner != null) {
            // Pages advance every 3000 ms, that is, every three seconds.
            mEntryBanner.startTurning(3000L);
        }
    }

    public void stopTurning() {
        if (mEntryBanner != null) {
            mEntryBanner.stopTurning();
        }
    }

    /**
     * Both callbacks receive the data item behind the tapped view: the icon's tag, or the banner
     * entry at the tapped position.
     */
    public interface OnClickListener {
        void onEntryListener(EnterEntity entity);

        void onBannerListener(RoomSuggestEntity entity);
    }
}
