/*
 * Binds heart-rate entries to rows showing avatar, name and the formatted rate. Each row has a
 * clear button that reports its view and position through a nested listener interface set by the
 * caller. If no listener is set, taps on the button do nothing.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.HeartRateEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class HeartRateAdapter extends BaseQuickAdapter<HeartRateEntity, BaseViewHolder> {
    public OnItemChildClickListener listener;

    public HeartRateAdapter() {
        super(R.layout.item_heart_rate);
    }

    @Override
    public void convert(BaseViewHolder holder, HeartRateEntity item) {
        // The click handler is installed again on every bind. This replaces any handler left on a
        // recycled view.
        holder.getView(R.id.iv_clear_heart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getLayoutPosition is read at tap time, so the position matches the row's
                    // current place after inserts or removals.
                    listener.onItemChildClick(v, holder.getLayoutPosition());
                }
            }
        });
        ImageLoader.loadAuto(item.getAvatar(), ((ImageView) holder.getView(R.id.iv_avatar)), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.tv_name, item.getName());
        // The rate is passed as the argument to the heart_rate_format string resource.
        holder.setText(R.id.tv_heart_rate, getContext().getString(R.string.heart_rate_format, item.getRate()));
    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int pos);
    }
}
