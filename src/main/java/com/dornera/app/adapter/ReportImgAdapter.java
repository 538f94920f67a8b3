/*
 * Shows the image grid of a report form. Each entry is an add-image placeholder, a local file or a
 * remote URL, and taps on an entry's delete button go to the subclass. Subclasses implement
 * onItemDelete and decide how the entry leaves the list.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.ImgEntity;
import com.dornera.app.global.App;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.io.File;
import java.util.List;

import app.config.GlideUtils;

import x.lib.utils.XOnClickListener;

public abstract class ReportImgAdapter extends BaseQuickAdapter<ImgEntity, BaseViewHolder> {
    public ReportImgAdapter(List<ImgEntity> arrayList) {
        super(R.layout.item_report_img, arrayList);
    }

    @Override
    public void convert(BaseViewHolder holder, ImgEntity entity) {
        // type -1: "add image" placeholder, type 1: local file, otherwise remote url
        if (entity.getType() == -1) {
            // The placeholder hides its delete button, since there is nothing to remove.
            holder.getView(R.id.item_report_delete).setVisibility(View.GONE);
            GlideUtils.withContext(App.getInstance()).load(Integer.valueOf(R.drawable.icon_addimage)).apply(ImageLoader.loadingOptions()).into((ImageView) holder.getView(R.id.item_report_img));
        } else if (entity.getType() == 1) {
            holder.getView(R.id.item_report_delete).setVisibility(View.VISIBLE);
            GlideUtils.withContext(App.getInstance()).load(new File(entity.getPath())).apply(ImageLoader.loadingOptions()).into((ImageView) holder.getView(R.id.item_report_img));
        } else {
            holder.getView(R.id.item_report_delete).setVisibility(View.VISIBLE);
            GlideUtils.withContext(App.getInstance()).load(entity.getUrl()).apply(ImageLoader.loadingOptions()).into((ImageView) holder.getView(R.id.item_report_img));
        }
        // A fresh listener is set on every bind, so a recycled view reports the entity it
        // currently shows. The position is read when the click happens, so it reflects any moves
        // made after binding.
        holder.getView(R.id.item_report_delete).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(final View v) {
                onItemDelete(holder.getLayoutPosition(), entity);
            }
        });
    }

    /**
     * Receives the layout position at click time and the bound entity. The adapter does not remove
     * the item itself.
     */
    public abstract void onItemDelete(int position, ImgEntity entity);
}
