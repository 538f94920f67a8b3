/*
 * Shows image urls as photo cells with the delete and add controls hidden. Taps are reported
 * through the abstract onPhotoClick with the tapped index and the adapter's whole url list.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class LinePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LinePhotoAdapter(List<String> list) {
        super(R.layout.item_photo, list);
    }

    public abstract void onPhotoClick(int position, List<String> picList);

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        // The shared item_photo layout carries delete and add buttons, and both are removed from
        // layout here.
        helper.setGone(R.id.iv_delete, true);
        helper.setGone(R.id.iv_add, true);
        ImageLoader.loadAutoWithOptions(item, (ImageView) helper.getView(R.id.iv_photo), ImageLoader.centerCropResOptions(x.lib.R.drawable.pics_loading));
        helper.getView(R.id.iv_photo).setOnClickListener(v -> onPhotoItemClick(helper,v));
    }

    private void onPhotoItemClick(BaseViewHolder helper, View view) {
        // The index is read at tap time, and getData hands over the adapter's current list.
        onPhotoClick(helper.getLayoutPosition(), this.getData());
    }
}
