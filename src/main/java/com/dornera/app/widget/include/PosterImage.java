/*
 * Builds an invite poster from the fixed poster_image layout: a cover image, a QR code image and
 * an invite-code label. Each setter returns this, so the parts can be filled in a chain in any
 * order after construction.
 */
package com.dornera.app.widget.include;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;

import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;
import x.lib.utils.XDpUtil;
import x.lib.utils.XQRCodeUtils;

public class PosterImage extends XBaseInclude {
    @BindView(R.id.poster_image)
    public ImageView mImage;
    @BindView(R.id.poster_code)
    public ImageView mCode;
    @BindView(R.id.poster_invite_code)
    public TextView mInviteCode;

    public PosterImage(Context context) {
        super(context, R.layout.poster_image);
        ButterKnife.bind(this, this.view);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {

    }

    public PosterImage setInviteCode(String code) {
        // The invite_code string resource is used as a format template, and the code goes into its
        // placeholder.
        mInviteCode.setText(String.format(ResourceUtils.getString(R.string.invite_code), code));
        return this;
    }

    public PosterImage setInvitePoster(String url) {
        // default_live_cover is the placeholder shown while the image loads or after a load fails.
        ImageLoader.loadAutoWithOptions(url, mImage, ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        return this;
    }

    public PosterImage setInviteUrl(String url) {
        try {
            // Encodes the URL as a 96 dp square QR bitmap. If encoding throws WriterException,
            // mCode keeps its previous image.
            Bitmap codeBitmap = XQRCodeUtils.encodeAsBitmap(url, XDpUtil.dp2px(96.0F), XDpUtil.dp2px(96.0F));
            mCode.setImageBitmap(codeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return this;
    }
}
