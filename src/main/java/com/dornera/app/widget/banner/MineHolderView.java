/*
 * Inflates a layout whose root is used directly as the image view, then loads each entity's banner
 * picture into it with the loader's default options; createView must run before UpdateUI.
 */
package com.dornera.app.widget.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dornera.app.entity.BannerEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import com.bigkoo.convenientbanner.holder.Holder;

public class MineHolderView implements Holder<BannerEntity> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // The cast throws ClassCastException if the layout's root is not an ImageView.
        mImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_mine_banner, null);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerEntity data) {
        ImageLoader.loadAutoDefault(data.getBannerPic(), mImageView);
    }
}
