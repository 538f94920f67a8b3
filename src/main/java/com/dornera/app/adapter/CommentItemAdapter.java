/*
 * Binds one reply inside a comment's nested list: author line, avatar, author badge, like state,
 * and the content with the replied-to user name highlighted in red when present. A like tap flips
 * the entity's state, redraws the list, and reports the change through thumbsListener. parentId is
 * kept here so the parent adapter can pass it back when asking for the next page of replies.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.CommentEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import x.lib.utils.XDateUtils;
import x.lib.viewtext.XTextViewSetSpan;

public class CommentItemAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {
    /**
     * Must be set before any like tap, because the tap handler calls it with no null check.
     * CommentAdapter sets it right after creating this adapter.
     */
    public OnThumbsItemListener thumbsListener;

    /**
     * Paging value that CommentAdapter passes to OnGetDataListener when more replies are
     * requested.
     */
    public String parentId;


    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setThumbsListener(OnThumbsItemListener thumbsListener) {
        this.thumbsListener = thumbsListener;
    }

    public CommentItemAdapter(List<CommentEntity> data) {
        super(R.layout.item_comment_item,data);
    }

    @Override
    public void convert(BaseViewHolder holder, CommentEntity item) {
        holder.setText(R.id.comment_item_name,item.getUserName()+"·"+ XDateUtils.natureTime(Long.valueOf(item.getCreateTime()),getContext()));
        ImageLoader.loadAuto(item.getUserAvatar(), (ImageView) holder.getView(R.id.comment_item_avatar),
                ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        final TextView textView = (TextView) holder.getView(R.id.comment_item_thumbs_up);
        holder.setVisible(R.id.comment_item_isself,item.getIsAuthor() != 0);
        textView.setText(String.valueOf(item.getLikeCount()));
        textView.setSelected(item.getIsLike() != 0);
        TextView tv=(TextView)holder.getView(R.id.comment_item_content);
        // With a reply target, the text is the reply label, then the target name, then the
        // content. The span colours only the name: from the label's length to label length + name
        // length. For example, a 2-char label and a 3-char name colour chars 2..5.
        if(item.getReplyUserName() != null) {
            String rep = getContext().getString(R.string.reply) + item.getReplyUserName() + item.getContent();
            new XTextViewSetSpan(tv, rep)
                    .setForegroundColorSpan(getContext().getString(R.string.reply).length(), getContext().getString(R.string.reply).length() + item.getReplyUserName().length(), ContextCompat.getColor(getContext(), R.color.red_start))
                    .show();
        }else {
            tv.setText(item.getContent());
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIsLike() == 0){
                    item.setIsLike(1);
                    item.setLikeCount(item.getLikeCount()+1);
                }else {
                    item.setIsLike(0);
                    item.setLikeCount(item.getLikeCount()-1);
                }
                // Rebinds every row, not just this one, so the new count and selected state
                // appear.
                notifyDataSetChanged();
                // Same encoding as the parent row: 11 when now liked, 10 when now unliked, with
                // type 40.
                thumbsListener.onThumbsItemDialog(item.getCommentId(),item.getIsLike() == 0?10:11,40);
            }
        });
    }

    public interface OnThumbsItemListener{
        void onThumbsItemDialog(String commendId,int action,int type);
    }
}
