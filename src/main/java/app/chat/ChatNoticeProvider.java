/*
 * Renders system and event notices in a live-room chat list. For each ChatEntity, convert resets
 * the recycled row, sets badge icons for join and seat events, and builds a styled, partly
 * clickable message whose layout depends on the item's type string. Taps on names, the avatar and
 * the marriage text go to the ChatActionListener given at construction. The color spans made in
 * the constructor are shared by every row this provider binds. showMedal and showActivityMedals
 * look medals up in GiftCache; the winner-exhibition case loads a gift icon asynchronously and
 * patches it into text that is already on screen.
 */
package app.chat;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.dornera.app.entity.ActivityMedalEntity;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.MedalEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.message.LiveUserMasterMsg;
import com.dornera.app.widget.CenterAlignImageSpan;
import com.dornera.app.widget.GrayImageView;
import com.wangcheng.olive.R;

import app.common.GiftCache;
import app.config.GlideUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;
import x.lib.viewtext.XClickableSpan;

/**
 * Row provider for a multi-type adapter: the adapter hands it items whose view type equals
 * getItemViewType and binds each one through convert.
 */
public class ChatNoticeProvider extends BaseItemProvider<ChatEntity> {
    /**
     * Receives every user-info request and the marriage-notice click from the click handlers
     * below, so it must stay non-null for as long as rows can be tapped.
     */
    public ChatActionListener listener;
    /**
     * Color spans resolved once and reused across rows. One span object can sit on a given
     * Spannable only once, so setting the same instance twice on one builder moves it rather than
     * duplicating it; cases that need two ranges of one color therefore create a new span.
     */
    public ForegroundColorSpan whiteSpan, nameSpan, forbiddenSpan, pigNameSpan, giftSpan;

    /**
     * Colors are read through ResourceUtils once per provider here, rather than on every bind.
     */
    public ChatNoticeProvider(ChatActionListener listener) {
        this.listener = listener;
        whiteSpan = new ForegroundColorSpan(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
        nameSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_live_name));
        forbiddenSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_live_forbidden_speak));
        pigNameSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.pig_name));
        giftSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.room_nice_gift));
    }

    /**
     * The adapter matches items to this provider by this value, so it has to stay distinct from
     * the view types of any other provider registered on the same adapter.
     */
    @Override
    public int getItemViewType() {
        return 536871458;
    }

    @Override
    public int getLayoutId() {
        // The layout holds the badge icons, the medal views, the notice TextView, the trailing
        // name and the avatar referenced in convert.
        return R.layout.item_chat_notice;
    }


    /**
     * Binds one row. Rows are recycled, so it first restores the default padding and background
     * and hides the optional views. The badge block then decides which icons show, and a switch on
     * the type builds the message; cases that need a different look override the defaults
     * afterwards. The item's type must be non-null, and cases that show the user's name also read
     * the user profile.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, ChatEntity item) {
        // 12dp horizontal and 8dp vertical is the default inset; the winner, lottery, lucky-gift
        // and styled all-room cases replace it.
        helper.itemView.setPadding(
                XDpUtil.dp2px(12),
                XDpUtil.dp2px(8),
                XDpUtil.dp2px(12),
                XDpUtil.dp2px(8));
        helper.itemView.setBackgroundResource(R.drawable.live_chat_notice);
        // Only specific cases turn these four views back on: the medal through showMedal, activity
        // medals for joins, and the end name and avatar for wish updates. Hiding them here keeps a
        // recycled row from showing a previous item's extras.
        helper.setGone(R.id.item_chat_medal, true);
        helper.setGone(R.id.tv_end_name, true);
        helper.setGone(R.id.iv_user_avatar, true);
        helper.setGone(R.id.ll_activity_medal, true);
        // Shared click span for the sender's name, used by the join, fans, follow, share,
        // forbidden, black, master, role-change and seat cases. It opens the sender's profile with
        // false as the last argument, while the gift, style and wish handlers pass true.
        XClickableSpan namespan = new XClickableSpan(getContext(), R.color.txt_live_name, new XOnClickListener() {
            @Override
            public void onXClick(View view) {
                listener.showUserInfo(item.getUserId(),
                        item.getUserProfile().getUserRole(), item.getUserProfile().getIsNovice(), false);
            }
        });
        // Badges are drawn only for join and seat events; every other type hides the whole badge
        // row in the outer else branch.
        if (isMedalType(item.getType())) {
            // role 99 is shown as the official badge
            if (item.getUserProfile().getUserRole() != 99) {
                // For non-official users the official mark is hidden and each remaining badge is
                // driven by a profile field.
                helper.setGone(R.id.item_chat_official, true);
                helper.setGone(R.id.item_chat_new, !(item.getUserProfile().getIsNovice() > 0));
                // After this line roles 2 and 4 are visible and role 3 is gone, but the block
                // below makes roles 2, 3 and 4 visible again. For example, role 3 is set gone here
                // and then shown with the master icon.
                helper.setGone(R.id.item_chat_master, !(item.getUserProfile().getUserRole() == 2 || item.getUserProfile().getUserRole() == 4));
                if (item.getUserProfile().getUserRole() == 2 ||
                        item.getUserProfile().getUserRole() == 3 ||
                        item.getUserProfile().getUserRole() == 4) {
                    helper.setVisible(R.id.item_chat_master, true);
                    int userRole = item.getUserProfile().getUserRole();
                    // Role 4 selects the super icon, role 3 the master icon, and the remaining
                    // case, role 2, the host icon.
                    helper.setImageResource(R.id.item_chat_master, userRole == 4 ? R.drawable.icon_chat_super : (userRole == 3 ? R.drawable.icon_chat_master : R.drawable.icon_host));
                }
                helper.setGone(R.id.item_chat_level, false);
                // The wealth icon is always shown on these rows. Gray mode is on only when a
                // shiny-status record exists and its wealth level is not 1; a missing record
                // leaves the icon in color.
                helper.setImageResource(R.id.item_chat_level, ResourceUtils.getWealthLevelIcon(item.getUserProfile().getWealthLevel()));
                ((GrayImageView) helper.getView(R.id.item_chat_level)).setGrayMode(item.getUserProfile().getMedalShinyStatus() == null ? false
                        : item.getUserProfile().getMedalShinyStatus().getWealthLevel() != 1);
                // Hidden when the nice number is 0; the number and its background are only set
                // when it is positive.
                helper.setGone(R.id.item_chat_nice_no, item.getUserProfile().getNiceNo() == 0);
                if (item.getUserProfile().getNiceNo() > 0) {
                    helper.setText(R.id.item_chat_nice_no, String.valueOf(item.getUserProfile().getNiceNo()));
                    // Nice-number level 2 picks the second background, level 3 the third, and any
                    // other level the first.
                    helper.setBackgroundResource(R.id.item_chat_nice_no, item.getUserProfile().getNiceNoLevel() == 2 ? R.drawable.icon_nice_no_second : (item.getUserProfile().getNiceNoLevel() == 3 ? R.drawable.icon_nice_no_third : R.drawable.icon_nice_no_first));
                }
                // The nobility icon is loaded only when its URL string is non-empty; otherwise the
                // view is hidden so it cannot keep an earlier row's image.
                if (!TextUtils.isEmpty(item.getUserProfile().getNobleIcon())) {
                    helper.setGone(R.id.item_chat_nobility, false);
                    ImageLoader.loadAutoDefault(item.getUserProfile().getNobleIcon(), helper.getView(R.id.item_chat_nobility));
                } else {
                    helper.setGone(R.id.item_chat_nobility, true);
                }
                // This icon follows the item's room guest level rather than the profile; a level
                // of 0 or less hides it.
                helper.setGone(R.id.iv_honor_medal_level, !(item.getUserRoomGuestLevel()>0));
                if (item.getUserRoomGuestLevel()>0) {
                    helper.setImageResource(R.id.iv_honor_medal_level,
                            ResourceUtils.getHonorLevelIcon(item.getUserRoomGuestLevel()));
                }
            } else {
                // Official accounts show only the official mark; every other badge is hidden.
                helper.setGone(R.id.item_chat_official, false);
                helper.setGone(R.id.item_chat_master, true);
                helper.setGone(R.id.item_chat_new, true);
                helper.setGone(R.id.iv_honor_medal_level, true);
                helper.setGone(R.id.item_chat_level, true);
                helper.setGone(R.id.item_chat_nice_no, true);
                helper.setGone(R.id.item_chat_nobility, true);
            }
        } else {
            helper.setGone(R.id.item_chat_official, true);
            helper.setGone(R.id.item_chat_master, true);
            helper.setGone(R.id.item_chat_new, true);
            helper.setGone(R.id.item_chat_level, true);
            helper.setGone(R.id.item_chat_nice_no, true);
            helper.setGone(R.id.item_chat_nobility, true);
            helper.setGone(R.id.iv_honor_medal_level, true);
        }
        // The battle icon shows only for the two battle status types, whatever the badge block
        // decided.
        helper.setGone(R.id.item_chat_pk, !(item.getType().equals("rtc:battle:roomin:status") || item.getType().equals("rtc:battle:roomcross:status")));
        TextView msgTv = helper.getView(R.id.item_chat_notice);
        // The item is stored on the TextView so the asynchronous icon callback can tell whether
        // the view has since been rebound to another item.
        msgTv.setTag(R.id.item_chat_notice, item);
        // Every case appends text here and then places spans by searching a snapshot string with
        // indexOf. Each searched name or phrase must occur in the text, because a miss gives -1
        // and setSpan rejects a negative start. When a name occurs more than once, only the first
        // occurrence gets the span.
        SpannableStringBuilder messageSpanStr = new SpannableStringBuilder();
        // The type string selects the message layout; types not listed fall through to default and
        // show the raw message.
        switch (item.getType()) {
            case "rtc:turntable:lottery": //转盘抽奖结果提示
                // The lottery result is the item message placed into the string resource's format,
                // with no extra styling.
                messageSpanStr.append(ResourceUtils.formatString(R.string.lottery_result_chat, item.getMessage()));
                break;
            case "rtc:winner:exhibition:notice":
                // Winner notices use a larger 20dp by 13dp inset.
                helper.itemView.setPadding(
                        XDpUtil.dp2px(20),
                        XDpUtil.dp2px(13),
                        XDpUtil.dp2px(20),
                        XDpUtil.dp2px(13));
                // The format receives the sender, receiver and gift names. A space and the gift
                // title follow, and that space later becomes the slot for the icon.
                messageSpanStr.append(ResourceUtils.formatString(R.string.gift_wish_public_format, item.getSendUserName(), item.getReceiveUserName(), item.getGiftName()));
                String giftTitle = getContext().getString(R.string.gift_title);
                messageSpanStr.append(" ");
                messageSpanStr.append(giftTitle);
                String str = messageSpanStr.toString();
                // The sender gets a fresh span because nameSpan is attached to the receiver on the
                // next line, and one span object can cover only one range per builder.
                messageSpanStr.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_live_name)), str.indexOf(item.getSendUserName()), str.indexOf(item.getSendUserName()) + item.getSendUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(nameSpan, str.indexOf(item.getReceiveUserName()), str.indexOf(item.getReceiveUserName()) + item.getReceiveUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The icon load is skipped when ImageLoader reports the context as unusable; the
                // row then shows text only.
                if (ImageLoader.isContextValid(getContext())) {
                    GlideUtils.withContext(getContext())
                            .asDrawable()
                            .apply(ImageLoader.centerCropOptions())
                            .load(item.getGiftIcon())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // If the TextView was rebound before the icon arrived, its tag
                                    // now holds another item and the drawable is dropped, so the
                                    // icon never lands in someone else's notice.
                                    if (msgTv.getTag(R.id.item_chat_notice) != item) return;
                                    // The drawable needs bounds before it goes into a span; here
                                    // it is 24dp square.
                                    resource.setBounds(0, 0, XDpUtil.dp2px(24), XDpUtil.dp2px(24));
                                    // The range uses the str snapshot, which still matches the
                                    // builder because no text was added after it. For a title
                                    // starting at index 30, the span covers index 29 to 30.
                                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(resource);
                                    // the gift icon replaces the space in front of the title
                                    messageSpanStr.setSpan(imageSpan, str.indexOf(giftTitle) - 1, str.indexOf(giftTitle), 1);
                                    // The TextView does not follow later edits to the builder, so
                                    // the text is set again to show the icon.
                                    msgTv.setText(messageSpanStr);
                                }
                            });
                }
                break;
            case "live:user:join"://用户进入
                // Join text is the name, a space and the welcome phrase. The name starts at 0, so
                // for a name "Ann" the name spans cover 0 to 3 and white covers 3 to the end,
                // space included.
                messageSpanStr.append(item.getUserProfile().getUserName());
                messageSpanStr.append(" ");
                messageSpanStr.append(ResourceUtils.getString(R.string.live_welcome));
                String messageStr = messageSpanStr.toString();
                messageSpanStr.setSpan(nameSpan, messageStr.indexOf(item.getUserProfile().getUserName()), messageStr.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(whiteSpan, messageStr.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), messageStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(namespan, messageStr.indexOf(item.getUserProfile().getUserName()), messageStr.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The join, sit and leave cases show the single medal; only joins also show
                // activity medals.
                showMedal(item.getUserProfile().getMedalId(), helper.getView(R.id.item_chat_medal));
                showActivityMedals(item.getUserProfile().getActivitiesMedalIdArr(), helper.getView(R.id.ll_activity_medal));
                break;
            case "live:user:fans"://用户关注主播 用户成为主播粉丝
                // Fans, follow and share rows follow one pattern: name, a space and a fixed
                // phrase. The name is colored and clickable, and only the phrase, not the space,
                // is white.
                String userfans = ResourceUtils.getString(R.string.live_user_fans);
                messageSpanStr.append(item.getUserProfile().getUserName());
                messageSpanStr.append(" ");
                messageSpanStr.append(userfans);
                String messageStr0 = messageSpanStr.toString();
                messageSpanStr.setSpan(nameSpan, messageStr0.indexOf(item.getUserProfile().getUserName()), messageStr0.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(namespan, messageSpanStr.toString().indexOf(item.getUserProfile().getUserName()), messageSpanStr.toString().indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(whiteSpan, messageStr0.indexOf(userfans), messageStr0.indexOf(userfans) + userfans.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "live:user:follow"://关注主播 用户关注主播
                String userfollow = ResourceUtils.getString(R.string.live_user_follow);
                messageSpanStr.append(item.getUserProfile().getUserName());
                messageSpanStr.append(" ");
                messageSpanStr.append(userfollow);
                String messageStr1 = messageSpanStr.toString();
                messageSpanStr.setSpan(nameSpan, messageStr1.indexOf(item.getUserProfile().getUserName()), messageStr1.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(namespan, messageSpanStr.toString().indexOf(item.getUserProfile().getUserName()), messageSpanStr.toString().indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(whiteSpan, messageStr1.indexOf(userfollow), messageStr1.indexOf(userfollow) + userfollow.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "live:user:share"://分享直播间 用户分享直播面
                String usershare = ResourceUtils.getString(R.string.live_user_share);
                messageSpanStr.append(item.getUserProfile().getUserName());
                messageSpanStr.append(" ");
                messageSpanStr.append(usershare);
                String messageStr2 = messageSpanStr.toString();
                messageSpanStr.setSpan(nameSpan, messageStr2.indexOf(item.getUserProfile().getUserName()), messageStr2.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(namespan, messageSpanStr.toString().indexOf(item.getUserProfile().getUserName()), messageSpanStr.toString().indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(whiteSpan, messageStr2.indexOf(usershare), messageStr2.indexOf(usershare) + usershare.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "live:user:forbidden"://禁言/取消禁言 用户被禁言/取消禁言
                // Unlike the fans pattern, the white span here runs from the phrase to the end of
                // the text.
                String forbidden = ResourceUtils.getString(R.string.live_user_forbidden);
                messageSpanStr.append(item.getUserProfile().getUserName());
                messageSpanStr.append(" ");
                messageSpanStr.append(forbidden);
                String messageStr3 = messageSpanStr.toString();
                messageSpanStr.setSpan(nameSpan, messageStr3.indexOf(item.getUserProfile().getUserName()), messageStr3.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(whiteSpan, messageStr3.indexOf(forbidden), messageStr3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(namespan, messageSpanStr.toString().indexOf(item.getUserProfile().getUserName()), messageSpanStr.toString().indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "live:user:black": //用户进入黑名单
                // The local user's id comes from the user DAO. When it equals the sender id, the
                // viewer sees a single message in the forbidden color with no name. A null master
                // name is passed as an empty string, and item.getUserId() must be non-null here.
                if (item.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
                    messageSpanStr.append(ResourceUtils.formatString(R.string.live_black_word_self, item.getMasterUserName() != null ? item.getMasterUserName() : ""));
                    String selfBlackText = messageSpanStr.toString();
                    messageSpanStr.setSpan(forbiddenSpan, 0, selfBlackText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Other viewers see the name followed by the hint. Everything from the hint to
                    // the end is in the forbidden color, and the name is clickable.
                    String blackword = ResourceUtils.formatString(R.string.live_black_word_hint, item.getMasterUserName() != null ? item.getMasterUserName() : "");
                    messageSpanStr.append(item.getUserProfile().getUserName());
                    messageSpanStr.append(" ");
                    messageSpanStr.append(blackword);
                    String messageStr4 = messageSpanStr.toString();
                    messageSpanStr.setSpan(nameSpan, messageStr4.indexOf(item.getUserProfile().getUserName()), messageStr4.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    messageSpanStr.setSpan(forbiddenSpan, messageStr4.indexOf(blackword), messageStr4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    messageSpanStr.setSpan(namespan, messageStr4.indexOf(item.getUserProfile().getUserName()), messageStr4.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
            case "live:word:forbidden"://直播间敏感词提示
                // The sensitive-word warning is one fixed string, colored entirely.
                messageSpanStr.append(ResourceUtils.getString(R.string.live_forbidden_word));
                String forbiddenText = messageSpanStr.toString();
                messageSpanStr.setSpan(forbiddenSpan, 0, forbiddenText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "lottery:game:coming:soon":   //即将开奖
                // The coming-soon, countdown, medal level-up and all-room notices all wrap the
                // message in the same format resource, with no spans.
                messageSpanStr.append(ResourceUtils.formatString(R.string.live_red_tips_format, item.getMessage()));
                break;
            case "lottery:game:countdown":     //开奖倒计时
                messageSpanStr.append(ResourceUtils.formatString(R.string.live_red_tips_format, item.getMessage()));
                break;
            case "activity:medal:level:up":   //活动勋章升级提示
                messageSpanStr.append(ResourceUtils.formatString(R.string.live_red_tips_format, item.getMessage()));
                break;
            case "live:user:master"://设为场控/取消场控 用户被设为场控/取消场控
                // The payload must be a LiveUserMasterMsg, or the cast throws ClassCastException.
                // Action 1 picks the set phrase and any other value picks the cancel phrase.
                String master = ResourceUtils.getString(((LiveUserMasterMsg) item.getMsg()).getAction() == 1 ? R.string.live_user_master_set : R.string.live_user_master_cancel);
                messageSpanStr.append(item.getUserProfile().getUserName());
                messageSpanStr.append(" ");
                messageSpanStr.append(master);
                String messageStr5 = messageSpanStr.toString();
                messageSpanStr.setSpan(nameSpan, messageStr5.indexOf(item.getUserProfile().getUserName()), messageStr5.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(namespan, messageSpanStr.toString().indexOf(item.getUserProfile().getUserName()), messageSpanStr.toString().indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(whiteSpan, messageStr5.indexOf(master), messageStr5.indexOf(master) + master.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "rtc:all:room:notice"://全房间广播 全站广播
                messageSpanStr.append(ResourceUtils.formatString(R.string.live_red_tips_format, item.getMessage()));
                break;
            case "live:lottery:comment"://直播室和抽奖活动通知 活动抽奖
                helper.itemView.setPadding(
                        XDpUtil.dp2px(20),
                        XDpUtil.dp2px(13),
                        XDpUtil.dp2px(20),
                        XDpUtil.dp2px(13));
                // Lottery activity rows use the larger inset and their own background.
                helper.itemView.setBackgroundResource(R.drawable.spacebackground);
                // The notice is built from two strings: the activity line, and a second line
                // holding the reward value followed by the currency name from WalletTypeEnum.
                String activityMsg0 = getContext().getString(R.string.lottery_message_activity, item.getActivityName(), item.getUserName(), String.valueOf(item.getQuantity()), item.getRewardName());
                String activityMsg1 = getContext().getString(R.string.lottery_message_third, item.getRewardValue() + WalletTypeEnum.toEnum(item.getPriceType()).getName());
                messageSpanStr.append(activityMsg0);
                messageSpanStr.append(activityMsg1);
                String messageStr6 = messageSpanStr.toString();
                // This span runs from 0 through the first full-width colon, inclusive. If there is
                // no colon, indexOf gives -1, the range becomes 0 to 0, and nothing is colored.
                messageSpanStr.setSpan(pigNameSpan, 0, messageStr6.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 小猪名称
                // The winner's name uses the shared sender span but is located with
                // item.getUserName rather than the profile name.
                messageSpanStr.setSpan(namespan, messageStr6.indexOf(item.getUserName()), messageStr6.indexOf(item.getUserName()) + item.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 用户名
                // The second string is found as a whole and gets the gift color.
                messageSpanStr.setSpan(giftSpan, messageStr6.indexOf(activityMsg1), messageStr6.indexOf(activityMsg1) + activityMsg1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 数量
                break;
            case "rtc:room:locked"://直播室被锁
            case "rtc:change:message"://直播室公告更改
            case "rtc:change:mf":
            case "rtc:change:ce":
                messageSpanStr.append(item.getMessage());
                String startStr = messageSpanStr.toString();
                messageSpanStr.setSpan(whiteSpan, 0, startStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "live:tips": //直播提示
                messageSpanStr.append(item.getMessage());
                messageSpanStr.setSpan(whiteSpan, 0, messageSpanStr.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "rtc:all:room:notice:v2": //全房间广播
                messageSpanStr.append(item.getMessage());
                break;
            case "rtc:gift:notice"://幸运礼物提示
                // Both names in gift notices are clickable; unlike namespan, these handlers pass
                // true as the last argument.
                XClickableSpan namespan1 = new XClickableSpan(getContext(), R.color.room_nice_name, new XOnClickListener() {
                    @Override
                    public void onXClick(View view) {
                        listener.showUserInfo(item.getUserId(), item.getUserProfile().getUserRole(), item.getUserProfile().getIsNovice(), true);
                    }
                });

                // The receiver span opens the profile for the receiver id converted to a string.
                XClickableSpan namespan2 = new XClickableSpan(getContext(), R.color.room_receive_name, new XOnClickListener() {
                    @Override
                    public void onXClick(View view) {
                        if (!TextUtils.isEmpty(String.valueOf(item.getReceiveUserId()))) {
                            listener.showUserInfo(String.valueOf(item.getReceiveUserId()), item.getUserProfile().getUserRole(), item.getUserProfile().getIsNovice(), true);
                        }
                    }
                });

                // Lucky-gift rows use a 16dp by 8dp inset and their own background.
                helper.itemView.setPadding(
                        XDpUtil.dp2px(16),
                        XDpUtil.dp2px(8),
                        XDpUtil.dp2px(16),
                        XDpUtil.dp2px(8));
                helper.itemView.setBackgroundResource(R.drawable.luckybackground);
                // The format gets the lucky-gift label, sender name, receiver name, quantity and
                // reward name, in that order.
                String message = ResourceUtils.formatString(R.string.lottery_message_luck_gift
                        , ResourceUtils.getString(R.string.gift_luck)
                        , item.getUserName()
                        , item.getReceiveUserName()
                        , String.valueOf(item.getQuantity())
                        , item.getRewardName());
                messageSpanStr.append(message);
                // The value shown is quantity times gift price followed by the currency name;
                // quantity 3 at price 10 shows 30 before the name.
                String messagethird = ResourceUtils.formatString(R.string.lottery_message_third, item.getQuantity() * item.getGiftPrice() + WalletTypeEnum.toEnum(item.getPriceType()).getName());
                messageSpanStr.append(messagethird);
                String messageStrs = messageSpanStr.toString();
                messageSpanStr.setSpan(pigNameSpan, 0, messageStrs.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 小猪名称
                messageSpanStr.setSpan(namespan1, messageStrs.indexOf(item.getUserName()), messageStrs.indexOf(item.getUserName()) + item.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 用户名
                messageSpanStr.setSpan(namespan2, messageStrs.indexOf(item.getReceiveUserName()), messageStrs.indexOf(item.getReceiveUserName()) + item.getReceiveUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 用户名

                // The value line is found as a whole and gets the gift color.
                messageSpanStr.setSpan(giftSpan, messageStrs.indexOf(messagethird), messageStrs.indexOf(messagethird) + messagethird.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "rtc:all:room:notice:style":
                helper.itemView.setPadding(
                        XDpUtil.dp2px(20),
                        XDpUtil.dp2px(13),
                        XDpUtil.dp2px(20),
                        XDpUtil.dp2px(13));
                // Styled all-room notices use the larger inset and the same background as lottery
                // activity rows.
                helper.itemView.setBackgroundResource(R.drawable.spacebackground);
                // Only the receiver's name is clickable in these notices.
                XClickableSpan namespan3 = new XClickableSpan(getContext(), R.color.room_nice_name, new XOnClickListener() {
                    @Override
                    public void onXClick(View view) {
                        if (!TextUtils.isEmpty(item.getReceiveUserId() + "")) {
                            listener.showUserInfo(item.getReceiveUserId() + "", item.getUserProfile().getUserRole(), item.getUserProfile().getIsNovice(), true);
                        }
                    }
                });
                // The chart title fills the first placeholder, followed by the receiver, quantity
                // and reward name.
                String message0 = getContext().getString(R.string.lottery_message_all, item.getChartTitle(), item.getReceiveUserName(), String.valueOf(item.getQuantity()), item.getRewardName());
                // Only the reward value goes into the second line; no currency name is added.
                String message1 = getContext().getString(R.string.lottery_message_all_third, item.getRewardValue() + "");
                messageSpanStr.append(message0);
                messageSpanStr.append(message1);
                String _messageStr = messageSpanStr.toString();
                // The colon rule matches the lottery case: the span ends after the first
                // full-width colon, or is empty when there is none.
                messageSpanStr.setSpan(pigNameSpan, 0, _messageStr.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 小猪名称
                messageSpanStr.setSpan(namespan3, _messageStr.indexOf(item.getReceiveUserName()), _messageStr.indexOf(item.getReceiveUserName()) + item.getReceiveUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //用户名称
                messageSpanStr.setSpan(giftSpan, _messageStr.indexOf(message1), _messageStr.indexOf(message1) + message1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //数量
                break;
            case "marry:notice":
                // The marriage name spans open profiles with fixed role 1 and novice 0 and do not
                // read item.getUserProfile.
                XClickableSpan sendUser = new XClickableSpan(getContext(), R.color.txt_live_name, new XOnClickListener() {
                    @Override
                    public void onXClick(View view) {
                        listener.showUserInfo(item.getSendUserId(), 1, 0, false);

                    }
                });

                XClickableSpan wifeUser = new XClickableSpan(getContext(), R.color.txt_live_name, new XOnClickListener() {
                    @Override
                    public void onXClick(View view) {
                        // A null receiver id is passed on as an empty string.
                        String receiveUserId = item.getReceiveUserId() == null ? "" : item.getReceiveUserId().toString();

                        listener.showUserInfo(receiveUserId, 1, 0, false);

                    }
                });
                // The trailing phrase opens the item itself through onChatItemClick instead of a
                // profile.
                XClickableSpan marryText = new XClickableSpan(getContext(), R.color.room_receive_name, new XOnClickListener() {
                    @Override
                    public void onXClick(View widget) {
                        listener.onChatItemClick(item);
                    }
                });

                // The message text is used as is; all spans are placed by searching it.
                messageSpanStr.append(item.getMessage());
                final String marryMessage = messageSpanStr.toString();
                // nameSpan covers everything from 0 through the first full-width colon.
                messageSpanStr.setSpan(nameSpan, 0, marryMessage.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(sendUser, marryMessage.indexOf(item.getSendUserName()), marryMessage.indexOf(item.getSendUserName()) + item.getSendUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(wifeUser, marryMessage.indexOf(item.getReceiveUserName()), marryMessage.indexOf(item.getReceiveUserName()) + item.getReceiveUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //用户名称
                // The clickable tail starts after the last full-width comma. In a 20-character
                // text with the comma at 12, it covers 13 to 20; with no comma, lastIndexOf gives
                // -1 and the whole message becomes clickable.
                messageSpanStr.setSpan(marryText, marryMessage.lastIndexOf("，") + 1, marryMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "rtc:battle:roomin:status":
            case "rtc:battle:roomcross:status":
                // Battle status messages are shown whole in white.
                messageSpanStr.append(item.getMessage());
                messageSpanStr.setSpan(whiteSpan, 0, messageSpanStr.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "wish:task:status:change": //今日心愿任务消息提示
                // Wish rows are the only type that show the trailing name and the avatar, which
                // convert hid at the top.
                helper.setVisible(R.id.tv_end_name, true);
                helper.setVisible(R.id.iv_user_avatar, true);
                String todayWish = getContext().getString(R.string.today_wish);
                String todayWishText = getContext().getString(R.string.today_wish_item_format, todayWish, item.getGiftName());

                ForegroundColorSpan todayWishColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_guard_dialog_red));
                messageSpanStr.append(todayWishText);
                // The red span assumes the formatted text begins with the wish label followed by
                // one more character; a label of length 4 gives the range 0 to 5.
                messageSpanStr.setSpan(todayWishColorSpan, 0, todayWish.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The gift name is found in the formatted text and gets the gift color.
                messageSpanStr.setSpan(giftSpan, messageSpanStr.toString().indexOf(item.getGiftName()), messageSpanStr.toString().indexOf(item.getGiftName()) + item.getGiftName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ImageLoader.loadAutoDefault(item.getSendMaximumUserAvatar(), helper.getView(R.id.iv_user_avatar));
                XClickableSpan namespan6 = new XClickableSpan(getContext(), R.color.txt_live_name, new XOnClickListener() {
                    @Override
                    public void onXClick(View view) {
                        // The name span and the avatar both open the profile for item.getUserId
                        // and do nothing when it is empty.
                        if (TextUtils.isEmpty(item.getUserId())) return;
                        listener.showUserInfo(item.getUserId() + "", item.getUserProfile().getUserRole(), item.getUserProfile().getIsNovice(), true);
                    }
                });
                // The listener is replaced on each wish bind, so a recycled avatar opens this
                // item's user.
                helper.getView(R.id.iv_user_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.getUserId())) return;
                        listener.showUserInfo(item.getUserId() + "", item.getUserProfile().getUserRole(), item.getUserProfile().getIsNovice(), true);
                    }
                });
                // The trailing name is a separate spannable, clickable over its full length, set
                // on tv_end_name.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(item.getUserName());
                builder.setSpan(namespan6, 0, builder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_end_name, builder);
                break;
            case "rtc:role:changed":
                messageSpanStr.append(item.getUserProfile().getUserName());
                messageSpanStr.append(" ");
                messageSpanStr.append(item.getMessage());
                String message_role = messageSpanStr.toString();
                // The name is appended first, so 0 to its length is the name range. The message,
                // from its first occurrence to the end, is white.
                messageSpanStr.setSpan(nameSpan, 0, item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(namespan, message_role.indexOf(item.getUserProfile().getUserName()), message_role.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(whiteSpan, message_role.indexOf(item.getMessage()), message_role.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "rtc:sit:seat"://用户上麦
                // Seat rows are the name, a space, the up phrase and then the message, with no
                // separator before the message.
                messageSpanStr.append(item.getUserProfile().getUserName());
                messageSpanStr.append(" ");
                messageSpanStr.append(ResourceUtils.getString(R.string.wheat_up));
                messageSpanStr.append(item.getMessage());
                String messageStr9_0 = messageSpanStr.toString();
                // White covers the whole text first; the name color and click span are then added
                // over the name range.
                messageSpanStr.setSpan(whiteSpan, 0, messageStr9_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(nameSpan, 0, item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(namespan, messageStr9_0.indexOf(item.getUserProfile().getUserName()), messageStr9_0.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                showMedal(item.getUserProfile().getMedalId(), helper.getView(R.id.item_chat_medal));
                break;

            case "rtc:leave:seat"://用户下麦
                // Built like the seat-up case, but with the down phrase.
                messageSpanStr.append(item.getUserProfile().getUserName());
                messageSpanStr.append(" ");
                messageSpanStr.append(ResourceUtils.getString(R.string.wheat_down));
                messageSpanStr.append(item.getMessage());
                String messageStr10_0 = messageSpanStr.toString();
                messageSpanStr.setSpan(whiteSpan, 0, messageStr10_0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(nameSpan, 0, item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSpanStr.setSpan(namespan, messageStr10_0.indexOf(item.getUserProfile().getUserName()), messageStr10_0.indexOf(item.getUserProfile().getUserName()) + item.getUserProfile().getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                showMedal(item.getUserProfile().getMedalId(), helper.getView(R.id.item_chat_medal));
                break;
            default:
                // Unknown types show the message unstyled, and a null message gives an empty row
                // instead of an exception.
                messageSpanStr.append(item.getMessage() != null ? item.getMessage() : "");
                break;
        }

        // The text is set here for every type, including the winner case, whose icon is added
        // later by the callback.
        msgTv.setText(messageSpanStr);
        // LinkMovementMethod routes taps inside the text to its clickable spans; it is set on
        // every bind because the view may be reused.
        msgTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Join and seat events are the only types that get badges and the single medal. The type must
     * be non-null, since equals is called on it.
     */
    public final boolean isMedalType(String type) {
        return type.equals("rtc:sit:seat")
                || type.equals("rtc:leave:seat")
                || type.equals("live:user:join");
    }

    /**
     * Rebuilds the activity-medal strip from a list of ids. A null or empty list hides it;
     * otherwise old children are removed and one 20dp-high image is added for each id that
     * GiftCache resolves to a medal with a level image. Empty or unresolved ids are skipped, so
     * the strip can be visible with no icons.
     */
    public final void showActivityMedals(List<String> activitiesMedalIdArr, FlexboxLayout flexboxLayout) {
        if (activitiesMedalIdArr == null || activitiesMedalIdArr.size() == 0) {
            flexboxLayout.setVisibility(View.GONE);
            return;
        }
        flexboxLayout.setVisibility(View.VISIBLE);
        flexboxLayout.removeAllViews();
        for (int i = 0; i < activitiesMedalIdArr.size(); i++) {
            if (!TextUtils.isEmpty(activitiesMedalIdArr.get(i))) {
                ActivityMedalEntity activityMedalEntity = GiftCache.getInstance().getActivityMedal(activitiesMedalIdArr.get(i));
                if (activityMedalEntity != null && !TextUtils.isEmpty(activityMedalEntity.getLevelImg())) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XDpUtil.dp2px(20));
                    // The margin depends on the list index, not on how many icons were added, so
                    // if the first id is skipped the first icon shown still gets the 4dp left gap.
                    if (i != 0) {
                        layoutParams.leftMargin = XDpUtil.dp2px(4);
                    }
                    imageView.setLayoutParams(layoutParams);
                    ImageLoader.loadAutoTransparent(activityMedalEntity.getLevelImg(), imageView);
                    flexboxLayout.addView(imageView);
                }
            }
        }
    }

    /**
     * Shows one medal image. The view is visible only when the id is non-empty and GiftCache
     * returns a medal with a non-empty image; in every other case it is hidden.
     */
    public final void showMedal(String medalId, ImageView medalImage) {
        if (TextUtils.isEmpty(medalId)) {
            medalImage.setVisibility(View.GONE);
            return;
        }
        MedalEntity medalEntity = GiftCache.getInstance().getMedal(medalId);
        if (medalEntity != null && !TextUtils.isEmpty(medalEntity.getMedalImage())) {
            medalImage.setVisibility(View.VISIBLE);
            ImageLoader.loadAutoTransparent(medalEntity.getMedalImage(), medalImage);
        } else {
            medalImage.setVisibility(View.GONE);
        }
    }
}
