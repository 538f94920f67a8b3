/*
 * Pager adapter that builds one poster page per PosterEntity. Each page shows the poster image
 * with a default cover placeholder, a hidden invite-code label, and a QR code of the poster link
 * when one exists. setPrimaryItem keeps the page the pager reports as current in currentView for
 * outside use.
 */
package com.dornera.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornera.app.entity.PosterEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import java.util.List;

import x.lib.utils.XDpUtil;
import x.lib.utils.XQRCodeUtils;

import com.google.zxing.WriterException;

public class PosterAdapter extends BasePagerAdapter {

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    public View currentView;

    public List<PosterEntity> posters;

    public PosterAdapter(Context context, List<PosterEntity> posters) {
        super(context);
        this.posters = posters;
    }

    @Override
    public View createItemView(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.poster_image, null);
        ImageView image = view.findViewById(R.id.poster_image);
        ImageView ivCode = view.findViewById(R.id.poster_code);
        TextView tvInviteCode = view.findViewById(R.id.poster_invite_code);
        PosterEntity data = posters.get(position);
        ImageLoader.loadAutoWithOptions(data.getImageUrl(), image, ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        tvInviteCode.setText(String.format(ResourceUtils.getString(R.string.invite_code), data.getInviteCode()));
        // INVISIBLE rather than GONE keeps the QR slot's space when there is no link.
        ivCode.setVisibility(TextUtils.isEmpty(data.getPosterLink()) ? View.INVISIBLE : View.VISIBLE);
        // The invite code text is filled but always hidden; INVISIBLE keeps its space in the
        // layout.
        tvInviteCode.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(data.getPosterLink())) {
            try {
                // Encodes the link as a 62dp square bitmap. On WriterException only the stack
                // trace is printed and the QR view keeps no bitmap.
                ivCode.setImageBitmap(XQRCodeUtils.encodeAsBitmap(data.getPosterLink(), XDpUtil.dp2px(62), XDpUtil.dp2px(62)));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    @Override
    public int getCount() {
        // A null poster list counts as zero pages.
        return posters == null ? 0 : posters.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentView = (View) object;
    }

}
