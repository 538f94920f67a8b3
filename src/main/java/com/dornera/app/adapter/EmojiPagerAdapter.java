/*
 * Pages a list of emojis into grids of ten, five columns by two rows, inside a ViewPager. Each
 * page builds its own RecyclerView and EmojiAdapter holding that page's slice. Item taps go to the
 * abstract onEmojiChecked, which the subclass implements to handle the chosen emoji.
 */
package com.dornera.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.EmojiEntity;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import x.lib.utils.XArithUtil;
import x.lib.view.recycler.CustomGridLayoutManager;

public abstract class EmojiPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<EmojiEntity> mList;

    public EmojiPagerAdapter(Context context, List<EmojiEntity> List) {
        this.mContext = context;
        this.mList = List;
    }

    @Override
    public int getCount() {
        // One page per group of ten emojis, rounded up, so a partly filled last page still counts.
        return (int) Math.ceil(XArithUtil.div(mList.size(), 10.0));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.gift_grid_view, null);
        recyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 5));
        BaseQuickAdapter<EmojiEntity, BaseViewHolder> adapter = new EmojiAdapter(mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the page adapter, so the position is within this page's
                // slice and not the full list.
                onEmojiChecked((EmojiEntity) adapter.getItem(position));
            }
        });
        List<EmojiEntity> userList = new ArrayList<>();
        // Page p covers indexes p*10 to p*10+9, clipped to the list end. With 23 emojis, page 2
        // covers 20 to 22.
        int start = position * 10;
        int end = (position + 1) * 10 - 1;
        if (end >= mList.size() - 1) {
            end = mList.size() - 1;
        }
        for (int i = start; i <= end; i++) {
            userList.add(mList.get(i));
        }
        // The page shows only its slice, replacing the full list passed to the EmojiAdapter
        // constructor.
        adapter.setNewData(userList);
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page when notifyDataSetChanged
        // is called.
        return POSITION_NONE;
    }

    public abstract void onEmojiChecked(EmojiEntity emojiEntity);
}
