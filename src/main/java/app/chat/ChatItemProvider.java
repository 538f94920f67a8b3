/*
 * Renders one chat row in a multi-type BaseQuickAdapter list. convert first resets reusable views,
 * then fills role badges, avatar, name and bubble from the entity's user profile, then builds a
 * styled message that depends on the entity type: gift comment, settled gift, animated expression
 * or text with an optional mention. Icons, bubbles and animations load asynchronously through
 * Glide or an SVGA loader. The text view and the bubble view are tagged first, so a late callback
 * can tell whether the recycled view has since been bound to another row. Avatar, name and mention
 * taps go to the ChatActionListener given to the constructor, and expression animations replay
 * when a row is reattached to the window.
 */
package app.chat;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.google.android.flexbox.FlexboxLayout;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.entity.ActivityMedalEntity;
import com.dornera.app.entity.BubbleEntity;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.MedalEntity;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.global.App;
import com.dornera.app.widget.CenterAlignImageSpan;
import com.dornera.app.widget.GrayImageView;
import com.dornera.app.widget.UserHead;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.NinePatchBuilder;
import app.util2.ResourceUtils;
import app.config.GlideUtils;
import app.common.GiftCache;
import app.common.SvgaLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;
import x.lib.viewtext.XClickableSpan;

public class ChatItemProvider extends BaseItemProvider<ChatEntity> {

    /**
     * The constructor resolves these colour spans once, and every bound row reuses them; each bind
     * builds a fresh SpannableStringBuilder to carry them.
     */
    public ForegroundColorSpan nameSpan, atSpan, niceNameSpan;
    public ForegroundColorSpan whiteSpan;
    /**
     * Receives every click raised from a row; it is dereferenced without a null check, so a null
     * listener fails only when the user taps.
     */
    public ChatActionListener listener;
    /**
     * The gift icon later covers this placeholder text as an ImageSpan. It is located with
     * indexOf, so only its first occurrence in the message is replaced.
     */
    public String giftText = "[礼物]";

    public ChatItemProvider(ChatActionListener listener) {
        this.listener = listener;
        whiteSpan = new ForegroundColorSpan(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
        nameSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_live_name));
        atSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_live_at));
        niceNameSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_room_nice_name));
    }

    @Override
    public int getItemViewType() {
        // The adapter uses this constant to route rows to this provider, so it must differ from
        // the view type of every other provider registered on the same adapter.
        return 536871185;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ChatEntity data) {
        ChatEntity entity = data;
        // Returns early on a null entity. Otherwise the animation view, medal and activity medal
        // row are hidden first, because a recycled holder may still show them from an earlier row;
        // only the settled-gift, expression and text cases turn the medals back on.
        if (entity == null) return;
        // 礼物动画
        helper.setGone(R.id.item_chat_svga, true)
                .setGone(R.id.item_chat_medal, true)
                .setGone(R.id.ll_activity_medal, true);

        // 拦截标识
        helper.setGone(R.id.chat_intercept_iv, !data.isIntercept());

        // Role 99 shows only the item_chat_official badge and hides every other badge. All other
        // roles hide that badge and go through the checks below.
        if (entity.getUserProfile().getUserRole() == 99) {
            helper.setGone(R.id.item_chat_official, false);
            helper.setGone(R.id.item_chat_master, true);
            helper.setGone(R.id.item_chat_new, true);
            helper.setGone(R.id.iv_honor_medal_level, true);
            helper.setGone(R.id.item_chat_level, true);
            helper.setGone(R.id.item_chat_nice_no, true);
            helper.setGone(R.id.item_chat_nobility, true);
        } else {
            helper.setGone(R.id.item_chat_official, true);
            // 角色标识
            helper.setGone(R.id.item_chat_master, entity.getUserProfile().getUserRole() != 2 && entity.getUserProfile().getUserRole() != 4);
            // The call above hides the icon for role 3, but setVisible makes it visible again. So
            // roles 2, 3 and 4 each show their own icon, and every other role keeps it gone.
            if (entity.getUserProfile().getUserRole() == 2 || entity.getUserProfile().getUserRole() == 3 || entity.getUserProfile().getUserRole() == 4) {
                helper.setVisible(R.id.item_chat_master, true);
                switch (entity.getUserProfile().getUserRole()) {
                    case 2://主播
                        helper.setImageResource(R.id.item_chat_master, R.drawable.icon_host);
                        break;
                    case 3://管理员
                        helper.setImageResource(R.id.item_chat_master, R.drawable.icon_chat_master);
                        break;
                    case 4://超管
                        helper.setImageResource(R.id.item_chat_master, R.drawable.icon_chat_super);
                        break;
                }
            }
            //新人标识
            helper.setGone(R.id.item_chat_new, entity.getUserProfile().getIsNovice() <= 0);
            //荣耀勋章
            helper.setGone(R.id.iv_honor_medal_level, entity.getUserRoomGuestLevel() <= 0);
            // 房间勋章
            if (entity.getUserRoomGuestLevel() > 0) {
                // The honour icon is set only when the level is positive, the same condition that
                // makes the view visible.
                helper.setImageResource(R.id.iv_honor_medal_level, ResourceUtils.getHonorLevelIcon(entity.getUserRoomGuestLevel()));
            }
            // 财富等级
            helper.setGone(R.id.item_chat_level, false);
            // The wealth level badge is always shown for non-99 roles. Its icon is resolved from
            // the level by ResourceUtils.
            helper.setImageResource(R.id.item_chat_level, ResourceUtils.getWealthLevelIcon(entity.getUserProfile().getWealthLevel()));
            GrayImageView iv = helper.getView(R.id.item_chat_level);
            // The badge turns gray only when a shiny status exists and its wealthLevel is not 1; a
            // null status keeps the badge in colour.
            iv.setGrayMode(entity.getUserProfile().getMedalShinyStatus() != null &&
                    entity.getUserProfile().getMedalShinyStatus().getWealthLevel() != 1);
            // 靓号显示
            helper.setGone(R.id.item_chat_nice_no, entity.getUserProfile().getNiceNo() == 0);
            // The number is written only when it is positive. Level 2 selects the second
            // background, level 3 the third, and any other level the first.
            if (entity.getUserProfile().getNiceNo() > 0) {
                helper.setText(R.id.item_chat_nice_no, String.valueOf(entity.getUserProfile().getNiceNo()));
                helper.setBackgroundResource(R.id.item_chat_nice_no, entity.getUserProfile().getNiceNoLevel() == 2 ?
                        R.drawable.icon_nice_no_second : (entity.getUserProfile().getNiceNoLevel() == 3 ? R.drawable.icon_nice_no_third :
                        R.drawable.icon_nice_no_first));
            }
            // 贵族
            if (!TextUtils.isEmpty(entity.getUserProfile().getNobleIcon())) {
                // The noble icon is loaded from its URL only when one is present; otherwise the
                // view is hidden so a recycled row shows no stale icon.
                helper.setGone(R.id.item_chat_nobility, false);
                ImageLoader.loadAutoDefault(entity.getUserProfile().getNobleIcon(), helper.getView(R.id.item_chat_nobility));
            } else {
                helper.setGone(R.id.item_chat_nobility, true);
            }
        }

        // 头像
        UserHead userHead = helper.getView(R.id.userHead);
        // The avatar and headwear are set on every bind, so a recycled UserHead never keeps the
        // previous user's images.
        userHead.setAvatarSize(entity.getUserProfile().getUserAvatar(), true);
        userHead.setHeadwearId(entity.getUserProfile().getHeadWearAnimationId(), "list");
        // The listener captures this bind's entity. Because a rebind replaces the listener, a tap
        // always reports the row currently shown.
        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showUserInfo(entity.getUserId(), entity.getUserProfile().getUserRole(), entity.getUserProfile().getIsNovice(), false);
            }
        });

        // 用户名
        helper.setText(R.id.item_chat_name, entity.getUserProfile().getUserName());
        // Tapping the name opens the same profile as tapping the avatar, with the same arguments.
        helper.getView(R.id.item_chat_name).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                listener.showUserInfo(entity.getUserId(), entity.getUserProfile().getUserRole(), entity.getUserProfile().getIsNovice(), false);
            }
        });

        // 气泡
        applyBubble(entity, helper.getView(R.id.item_chat_content));

        // This span is built on every bind but attached only in the text case when a mention is
        // found. Its colour depends on isRtc. On click it reports the mentioned user's id and
        // role, together with the sender's isNovice value.
        XClickableSpan nameClick = new XClickableSpan(getContext(),
                entity.isRtc() ? R.color.txt_room_nice_name : R.color.txt_live_at, new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                // @的用户信息
                listener.showUserInfo(entity.getMentionUserId(), entity.getMentionProfile().getUserRole(), entity.getUserProfile().getIsNovice(), false);
            }
        });

        // 信息
        TextView chatContent = helper.getView(R.id.item_chat_tv_message);
        // The entity is stored as a tag so the asynchronous gift icon callbacks can compare
        // identity and skip updating a view that now shows another entity.
        chatContent.setTag(R.id.item_chat_tv_message, entity);
        // The builder is captured by the Glide callbacks, which add the icon span to it after
        // convert has returned.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        switch (entity.getType()) {
            // Example: quantity 3 and combo 1 give "<giving>3 [礼物] " with no combo suffix. Combo 5
            // appends "5" plus the double_hit string, and nameSpan colours from that suffix's
            // first occurrence to the end.
            case "live:gift:comment":// 礼物
                builder.append(ResourceUtils.getString(R.string.giving)).append(String.valueOf(entity.getQuantity()))
                        .append(" ").append(giftText).append(" ");
                String comboMsg = (entity.getCombo() + ResourceUtils.getString(R.string.double_hit));
                if (entity.getCombo() == 1) {
                    comboMsg = "";
                }
                builder.append(comboMsg);
                String chatMsg = builder.toString();
                if (!TextUtils.isEmpty(comboMsg)) {
                    builder.setSpan(nameSpan, chatMsg.indexOf(comboMsg), chatMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Without a valid context no request is made, and the row keeps the plain
                // placeholder text.
                if (ImageLoader.isContextValid(getContext())) {
                    GlideUtils.withContext(getContext())
                            .asDrawable()
                            .apply(ImageLoader.centerCropOptions())
                            .load(entity.getGiftIcon())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // The drawable needs bounds before ImageSpan can measure it;
                                    // here it is fixed at 24dp square whatever the source size.
                                    resource.setBounds(0, 0, XDpUtil.dp2px(24), XDpUtil.dp2px(24));
                                    ImageSpan bitmapSpan = new CenterAlignImageSpan(resource);
                                    builder.setSpan(bitmapSpan, builder.toString().indexOf(giftText),
                                            (builder.toString().indexOf(giftText)) + giftText.length(),
                                            1);
                                    // Applies only if the view still holds this entity. The text
                                    // is set again so the newly added image span is displayed.
                                    if (chatContent.getTag(R.id.item_chat_tv_message) == entity) {
                                        chatContent.setText(builder);
                                    }
                                }
                            });
                }
                break;
            // Example with target "Ann", quantity 2 and combo 3: "<rtc_giving> Ann [礼物] x2
            // 3<double_hit>". The combo part is appended only when combo is above 1. When allSeat
            // is 1, the everyone string replaces the giving text and the target.
            case "rtc:gift:settle":// 礼物
                showMedal(entity.getUserProfile().getMedalId(),
                        helper.getView(R.id.item_chat_medal));
                showActivityMedals(entity.getUserProfile().getActivitiesMedalIdArr(), helper.getView(R.id.ll_activity_medal));
                if (entity.getAllSeat() == 1) {
                    builder.append(ResourceUtils.getString(R.string.gaving_everyone));
                } else {
                    builder.append(ResourceUtils.getString(R.string.rtc_giving)).append(" ").append(entity.getTarget());
                }
                builder.append(" ").append(giftText).append(" ").append("x")
                        .append(String.valueOf(entity.getQuantity()));
                if (entity.getCombo() > 1) {
                    builder.append(" ").append(String.valueOf(entity.getCombo())).append(ResourceUtils.getString(R.string.double_hit));
                }
                String msg = builder.toString();
                if (entity.getAllSeat() == 1) {
                    // With allSeat 1, only the leading everyone string is coloured.
                    builder.setSpan(nameSpan, 0, ResourceUtils.getString(R.string.gaving_everyone).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Text before the target is name-coloured, and the target itself is white;
                    // both positions come from lastIndexOf on the finished message.
                    builder.setSpan(nameSpan, 0, msg.lastIndexOf(entity.getTarget()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(whiteSpan, msg.lastIndexOf(entity.getTarget()), msg.lastIndexOf(entity.getTarget()) + entity.getTarget().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The quantity and combo part, from the first "x" to the end, is name-coloured.
                builder.setSpan(nameSpan, msg.indexOf("x"),  msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Loads the same placeholder icon replacement as the gift comment case, under the
                // same tag check.
                if (ImageLoader.isContextValid(getContext())) {
                    GlideUtils.withContext(getContext())
                            .asDrawable()
                            .apply(ImageLoader.centerCropOptions())
                            .load(entity.getGiftIcon())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    resource.setBounds(0, 0, XDpUtil.dp2px(24), XDpUtil.dp2px(24));
                                    ImageSpan bitmapSpan = new CenterAlignImageSpan(resource);
                                    builder.setSpan(bitmapSpan, builder.toString().indexOf(giftText),
                                            (builder.toString().indexOf(giftText)) + giftText.length(),
                                            1);
                                    if (chatContent.getTag(R.id.item_chat_tv_message) == entity) {
                                        chatContent.setText(builder);
                                    }
                                }
                            });

                }
                break;
            // An expression row shows no text; the builder stays empty, and the message area is
            // cleared by the setText call after the switch.
            case "rtc:facial:expression":
                // 表情
                showMedal(entity.getUserProfile().getMedalId(),
                        helper.getView(R.id.item_chat_medal));
                showActivityMedals(entity.getUserProfile().getActivitiesMedalIdArr(), helper.getView(R.id.ll_activity_medal));
                playAnimation(helper, entity);
                break;
            case "live:msg:text":
                showMedal(entity.getUserProfile().getMedalId(),
                        helper.getView(R.id.item_chat_medal));
                showActivityMedals(entity.getUserProfile().getActivitiesMedalIdArr(), helper.getView(R.id.ll_activity_medal));
                // A null message becomes an empty string, so the string operations below never see
                // null.
                builder.append(entity.getMessage() == null ? "" : entity.getMessage());
                String chat = builder.toString();
                // A mention is highlighted only when a mention id is set, the text contains "@",
                // the mention profile and its name are non-null, and "@name" appears in the text.
                // Only the first occurrence becomes coloured and clickable.
                if (!TextUtils.isEmpty(entity.getMentionUserId())) {
                    // @用户
                    if (builder.toString().contains("@")) {
                        LiveUserProfile mentionProfile = entity.getMentionProfile();
                        if (mentionProfile != null && mentionProfile.getUserName() != null) {
                            String mentionMsg = "@" + mentionProfile.getUserName();
                            if (chat.contains(mentionMsg)) {
                                builder.setSpan(entity.isRtc() ? niceNameSpan : atSpan,
                                        chat.indexOf(mentionMsg),
                                        chat.indexOf(mentionMsg) + mentionMsg.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(nameClick,
                                        chat.indexOf(mentionMsg),
                                        chat.indexOf(mentionMsg) + mentionMsg.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
                // Color.parseColor throws on an unparseable colour string. The exception is
                // caught, so the message keeps its default colour instead of crashing the bind.
                try {
                    if (!TextUtils.isEmpty(entity.getUserProfile().getFontColor())) {
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor(entity.getUserProfile().getFontColor())), 0,
                                chat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // The text is set right away; the gift cases set it again once their icon arrives.
        chatContent.setText(builder);
        // LinkMovementMethod is needed for the clickable mention span to receive taps.
        chatContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The loader is chosen by URL suffix: .gif, .png or .webp, or .svga. A play count of 0 or less
     * becomes one loop. The view is made visible before loading, and any other suffix leaves it
     * visible with nothing loaded. Turning off clearing on stop and detach keeps the last frame on
     * screen after playback ends.
     */
    public final void playAnimation(@NotNull BaseViewHolder helper, ChatEntity entity) {
        SVGAImageView animView = helper.getView(R.id.item_chat_svga);
        animView.setVisibility(View.VISIBLE);
        animView.setClearsAfterStop(false);
        animView.setClearsAfterDetached(false);
        if (entity.getAnimUrl().endsWith(".gif")) {
            GlideUtils.withContext(App.getInstance())
                    .asGif()
                    .load(entity.getAnimUrl())
                    .addListener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on with its normal handling and put
                            // the result or error into the target view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The GIF loop count comes from the entity's play times.
                            resource.setLoopCount(entity.getPlayTimes() > 0 ? entity.getPlayTimes() : 1);
                            return false;
                        }
                    })
                    .into(animView);
        } else if (entity.getAnimUrl().endsWith(".png") || entity.getAnimUrl().endsWith(".webp")) {
            GlideUtils.withContext(App.getInstance())
                    .load(entity.getAnimUrl())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Only APNG and WebP animated drawables get a loop limit and an
                            // explicit start; any other drawable is displayed as Glide delivers
                            // it.
                            if (resource instanceof APNGDrawable) {
                                APNGDrawable drawable = (APNGDrawable) resource;
                                drawable.setLoopLimit(entity.getPlayTimes() > 0 ? entity.getPlayTimes() : 1);
                                drawable.start();
                            } else if (resource instanceof WebPDrawable) {
                                WebPDrawable drawable = (WebPDrawable) resource;
                                drawable.setLoopLimit(entity.getPlayTimes() > 0 ? entity.getPlayTimes() : 1);
                                drawable.start();
                            }
                            return false;
                        }
                    })
                    .into(animView);

        } else if (entity.getAnimUrl().endsWith(".svga")) {
            // The loop count is set before the animation starts, so it also applies to a cached
            // video item.
            animView.setLoops(entity.getPlayTimes() > 0 ? entity.getPlayTimes() : 1);
            // A parsed video item is cached on the entity, so reattaching or rebinding the same
            // entity plays at once instead of parsing the URL again.
            if (entity.getSvgaVideoEntity() == null) {
                SvgaLoader.instance.loadUrl(entity.getAnimUrl(), new SVGAParser.ParseCompletion() {

                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        entity.setSvgaVideoEntity(videoItem);
                        animView.setVideoItem(videoItem);
                        animView.startAnimation();
                    }

                    @Override
                    public void onError() {
                        // When loading fails, the view steps to the entity's final frame if one is
                        // positive, otherwise to 100 percent.
                        if (entity.getAnimFinalFrame() != null && entity.getAnimFinalFrame() > 0) {
                            animView.stepToFrame(entity.getAnimFinalFrame(), false);
                        } else {
                            animView.stepToPercentage(1, false);
                        }
                    }
                });
            } else {
                animView.setVideoItem(entity.getSvgaVideoEntity());
                animView.startAnimation();
            }

            // When playback finishes, the view holds the configured final frame, or the end of the
            // animation if none is positive. The other callbacks are left empty.
            animView.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    if (entity.getAnimFinalFrame() != null && entity.getAnimFinalFrame() > 0) {
                        animView.stepToFrame(entity.getAnimFinalFrame(), false);
                    } else {
                        animView.stepToPercentage(1, false);
                    }
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int frame, double percentage) {
                }
            });
        }
    }

    // 显示活动勋章
    public final void showActivityMedals(List<String> ids, FlexboxLayout flexboxLayout) {
        // A null or empty id list hides the row. Otherwise old children are removed before new
        // ones are added, because the layout is reused across binds.
        if (ids == null || ids.size() == 0) {
            flexboxLayout.setVisibility(View.GONE);
            return;
        }
        flexboxLayout.setVisibility(View.VISIBLE);
        flexboxLayout.removeAllViews();
        for (int i = 0; i < ids.size(); i++) {
            // Empty ids, ids missing from GiftCache and medals without a level image are skipped,
            // so the row may end up visible with no children.
            if (TextUtils.isEmpty(ids.get(i))) {
                continue;
            }
            ActivityMedalEntity entity = GiftCache.getInstance().getActivityMedal(ids.get(i));
            if (entity == null || TextUtils.isEmpty(entity.getLevelImg())) {
                continue;
            }
            ImageView childView = new ImageView(context);
            childView.setScaleType(ImageView.ScaleType.CENTER);
            // Each icon is 20dp tall with its width wrapping the image; every entry after index 0
            // gets a 4dp left margin.
            ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XDpUtil.dp2px(20));
            if (i != 0) {
                params.leftMargin = XDpUtil.dp2px(4);
            }
            childView.setLayoutParams(params);
            ImageLoader.loadAutoTransparent(entity.getLevelImg(), childView);
            flexboxLayout.addView(childView);
        }
    }

    // 应用气泡
    public final void applyBubble(ChatEntity data, View contentView) {
        // A bubble is looked up only for text messages whose sender has a bubble id. Every other
        // case falls back to the default chat background.
        BubbleEntity bubbleEntity = null;
        if (data != null && "live:msg:text".equals(data.getType())
                && !TextUtils.isEmpty(data.getUserProfile().getBubbleId())) {
            bubbleEntity = GiftCache.getInstance().getBubble(data.getUserProfile().getBubbleId());
        }
        String bubbleImage = bubbleEntity == null ? null : bubbleEntity.getBubbleImage();
        // The URL, or null, is stored as a tag before the asynchronous load, so a late bitmap for
        // an earlier URL can be recognised and dropped.
        contentView.setTag(R.id.item_chat_content, bubbleImage);
        if (bubbleEntity == null || TextUtils.isEmpty(bubbleEntity.getBubbleImage())) {
            contentView.setBackgroundResource(R.drawable.live_chat_bg);
        } else {
            GlideUtils.withContext(getContext())
                    .asBitmap()
                    .load(bubbleEntity.getBubbleImage())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                            // When the request is cleared, the default background is restored so
                            // the view does not keep a bitmap that is no longer valid.
                            contentView.setBackgroundResource(R.drawable.live_chat_bg);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed load falls back to the default background.
                            contentView.setBackgroundResource(R.drawable.live_chat_bg);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // bubbleImage is non-null in this branch. If the tag no longer
                            // matches, the view has been rebound to another bubble or to none, and
                            // this bitmap is ignored.
                            if (!bubbleImage.equals(contentView.getTag(R.id.item_chat_content))) {
                                return;
                            }
                            // Builds a nine-patch from the plain bitmap, with one stretch setting
                            // on each axis, so the bubble can stretch around the message.
                            NinePatchBuilder builder = new NinePatchBuilder(getContext().getResources(), resource);
                            builder.addYStretch(1);
                            builder.addXStretch(1);
                            NinePatchDrawable drawable = builder.toDrawable();
                            contentView.setBackground(drawable);
                        }
                    });
        }

    }

    // 显示勋章
    public final void showMedal(String id, ImageView imageView) {
        // The view is hidden when the id is empty, when GiftCache has no medal for it, or when the
        // medal has no image; otherwise its image is loaded.
        if (TextUtils.isEmpty(id)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        MedalEntity medalEntity = GiftCache.getInstance().getMedal(id);
        if (medalEntity == null || TextUtils.isEmpty(medalEntity.getMedalImage())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadAutoTransparent(medalEntity.getMedalImage(), imageView);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        BaseQuickAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        ChatEntity chatEntity = (ChatEntity) adapter.getItemOrNull(holder.getLayoutPosition());
        if (chatEntity == null) return;
        if ("rtc:facial:expression".equals(chatEntity.getType())) {
            // 表情
            playAnimation(holder, chatEntity);
        }
    }
}
