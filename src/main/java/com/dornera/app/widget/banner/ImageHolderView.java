/*
 * Builds a banner page in code: a FrameLayout holding a rounded, center-cropped image view with
 * 8dp corners. UpdateUI loads the entity's banner picture into that image view with options built
 * on the default banner drawable. createView must run first, since it creates the view that
 * UpdateUI writes to.
 */
package com.dornera.app.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dornera.app.entity.BannerEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import com.bigkoo.convenientbanner.holder.Holder;

import x.lib.utils.XDpUtil;
import x.lib.view.image.round.RoundedImageView;

public class ImageHolderView implements Holder<BannerEntity> {

    private RoundedImageView mRoundedImageView;
    private FrameLayout mFrameLayout;

    @Override
    public View createView(Context context) {
        mFrameLayout = new FrameLayout(context);
        mRoundedImageView = new RoundedImageView(context);

        // Converted from dp so the corner radius looks the same across screen densities.
        mRoundedImageView.setCornerRadius(XDpUtil.dp2px(8.0f));
        mRoundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mFrameLayout.addView(mRoundedImageView);
        return mFrameLayout;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerEntity data) {
        ImageLoader.loadAutoWithOptions(data.getBannerPic(), mRoundedImageView,
                ImageLoader.centerCropResOptions(R.drawable.default_banner));
    }
}
