/*
 * Binds SocialEntity rows: avatar, name, online dot, a sex-colored age badge, and a status chip
 * whose icon, text and background depend on getUserState. States 1 and 2 load an animated live
 * icon through Glide and start its frame animation once it is ready. States 3 and 4 set a static
 * follow or chat icon, and other values set nothing on the chip. The layout is always item_social,
 * whatever layoutResId is passed.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.penfeizhou.animation.FrameAnimationDrawable;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.dornera.app.entity.SocialEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import app.config.GlideUtils;

public class SocialAdapter extends BaseQuickAdapter<SocialEntity, BaseViewHolder> {

    public SocialAdapter(int layoutResId, @Nullable List<SocialEntity> data) {
        super(R.layout.item_social, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SocialEntity item) {
        ImageLoader.loadAuto(item.getUserAvatar(), holder.getView(R.id.item_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.tv_name, item.getUserName());
        // Only isOnline == 1 shows the dot; otherwise it is made invisible, so the layout keeps
        // its space.
        holder.setVisible(R.id.iv_online, item.getIsOnline() == 1);

        holder.getView(R.id.me_sex).setBackgroundResource(item.getUserSex() == 1 ? R.drawable.icon_chat_sex_male : R.drawable.icon_chat_sex_female);
        // Concatenating with an empty string shows the raw age, so 0 appears as "0".
        holder.setText(R.id.me_sex, "" + item.getUserAge());

        ImageView imageView = holder.getView(R.id.iv_status);
        switch (item.getUserState()) {
            case 1:
            case 2:
                // States 1 and 2 share the animation and background and differ only in their
                // label.
                holder.setText(R.id.tv_status, item.getUserState() == 1 ? getContext().getString(R.string.live_voice) : getContext().getString(R.string.from_party));
                holder.getView(R.id.ll_status).setBackgroundResource(R.drawable.shape_c12_red);
                GlideUtils.withView(holder.getView(R.id.iv_status))
                        .load(R.drawable.icon_visit_living_white)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // APNG and animated WebP results are both FrameAnimationDrawable,
                                // so the same loop-limit and start calls apply; any other drawable
                                // type is shown without these calls.
                                if (resource instanceof APNGDrawable) {
                                    FrameAnimationDrawable apngDrawable = (FrameAnimationDrawable) resource;
                                    apngDrawable.setLoopLimit(0);
                                    apngDrawable.start();
                                } else if (resource instanceof WebPDrawable) {
                                    FrameAnimationDrawable apngDrawable = (FrameAnimationDrawable) resource;
                                    apngDrawable.setLoopLimit(0);
                                    apngDrawable.start();
                                }
                                // Returning false lets Glide still place the resource into the
                                // target view.
                                return false;
                            }
                        })
                        .into(((ImageView) holder.getView(R.id.iv_status)));
                break;
            case 3:
                // States 3 and 4 set a plain resource directly on the same ImageView that the live
                // states load into.
                imageView.setImageResource(R.drawable.icon_add_focus);
                holder.setText(R.id.tv_status, getContext().getString(R.string.focus));
                holder.getView(R.id.ll_status).setBackgroundResource(R.drawable.shape_c12_focus);
                break;
            case 4:
                imageView.setImageResource(R.drawable.icon_chat);
                holder.setText(R.id.tv_status, getContext().getString(R.string.chat_focus));
                holder.getView(R.id.ll_status).setBackgroundResource(R.drawable.shape_c12_common);
                break;
            default:
                break;
        }
    }
}
