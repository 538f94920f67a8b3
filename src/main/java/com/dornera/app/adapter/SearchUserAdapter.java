/*
 * Binds a user search result with a follow toggle. Taps on the toggle are passed to an optional
 * listener together with the row's position.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SearchEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class SearchUserAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {


    /**
     * Receives follow-button taps; when it is null, taps do nothing.
     */
    public ItemChildClickListener itemChildClickListener;

    public SearchUserAdapter() {
        super(R.layout.item_search_user);
    }

    @Override
    public void convert(@NotNull BaseViewHolder h, SearchEntity searchEntity) {
        ImageLoader.loadAutoDefault(searchEntity.getUserAvatar(), h.getView(R.id.iv_avatar));
        h.setText(R.id.tv_name, searchEntity.getUserName());
        TextView viewById = h.getView(R.id.tv_attention);
        // The selected state and the label both follow isFocus, switching between the followed
        // text and the add-follow text.
        viewById.setSelected(searchEntity.isFocus());
        viewById.setText(searchEntity.isFocus() ? getContext().getString(R.string.search_focused) : getContext().getString(R.string.add_focus));
        // A new listener is attached on every bind, replacing the one a recycled view held before.
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChildClickListener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // matches the holder's place in the list at that moment.
                    itemChildClickListener.onItemChildClick(viewById, h.getLayoutPosition());
                }
            }
        });
    }

    public void setItemChildClickListener(ItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public interface ItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
