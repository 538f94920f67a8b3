/*
 * Renders chat list rows for a room-wide system message, binding its title, optional cover image
 * and content text. When the message's action type is nonzero, the content gets a colored trailing
 * label and an arrow icon. Tapping the panel forwards the message to the listener passed to the
 * constructor.
 */
package app.chat;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.message.RtcAllRoomSysMsg;
import com.dornera.app.widget.CenterAlignImageSpan;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import x.lib.utils.XOnClickListener;
import x.lib.view.image.round.RoundedImageView;

public class AllRoomNoticeProvider extends BaseItemProvider<ChatEntity> {

    /**
     * May be null, in which case panel taps are ignored.
     */
    public ChatActionListener actionListener;

    public AllRoomNoticeProvider(ChatActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemViewType() {
        // Identifies this row type to the multi-provider adapter, so it must differ from the types
        // of other registered providers.
        return 536871731;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_all_room_notice;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChatEntity item) {
        final RtcAllRoomSysMsg allRoomMsg = item.getRtcAllRoomSysMsg();
        if (allRoomMsg != null) {
            // Set again on every bind so that a recycled view's listener targets the current
            // message.
            helper.getView(R.id.cl_all_room_panel).setOnClickListener(v -> onPanelClick(allRoomMsg, v));
            helper.setText(io.rong.imkit.R.id.tv_title, allRoomMsg.getTitle());

            RoundedImageView ivImg = helper.getView(R.id.iv_img);
            final String coverURL = allRoomMsg.getCoverURL();
            if (TextUtils.isEmpty(coverURL)) {
                // A null or empty cover URL hides the image rather than leaving a previous row's
                // picture showing.
                ivImg.setVisibility(View.GONE);
            } else {
                ivImg.setVisibility(View.VISIBLE);
                ImageLoader.loadAutoWithOptions(coverURL, ivImg, ImageLoader.centerCropResOptions(x.lib.R.color.transparent));
            }

            AppCompatTextView tvContent = helper.getView(R.id.tv_content);
            String contentText = allRoomMsg.getContent();
            if (TextUtils.isEmpty(contentText)) {
                // Clears any text left over from a recycled row.
                tvContent.setText("");
            } else {
                int startIndex = contentText.length();
                // Action type 0 shows the plain content with no details label.
                if (allRoomMsg.getActionType() == 0) {
                    tvContent.setText(contentText);
                } else {
                    // Skips the two spaces appended below. For content "Hi" (length 2), startIndex
                    // is 4 and srcText has length 7. The color span covers indexes 4 to 6, which
                    // is the label, and the image span takes index 6, the final space.
                    startIndex= startIndex + 2;

                    // highlighted "details" label followed by an arrow icon in the last character
                    String srcText = contentText + "  详情 ";
                    int endIndex = srcText.length();
                    int imageIndex = endIndex - 1;
                    SpannableString spanContent = new SpannableString(srcText);
                    spanContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE800")), startIndex, imageIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_all_room_arrow_icon);
                    spanContent.setSpan(new CenterAlignImageSpan(drawable), imageIndex,endIndex,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvContent.setText(spanContent);
                }
            }
        }
    }

    private void onPanelClick(RtcAllRoomSysMsg item, View view) {
          // Drops taps that arrive too soon after the previous one.
          if (XOnClickListener.isFastDoubleClick()) return;
          if (actionListener != null) actionListener.onSystemMessageClick(item);
    }
}
