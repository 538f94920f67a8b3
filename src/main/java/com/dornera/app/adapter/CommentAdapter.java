/*
 * Binds each top-level comment row and gives it a fresh child CommentItemAdapter for its replies.
 * Replies are filled inline only when there is exactly one. For larger counts, the row's "more"
 * bar asks the OnGetDataListener set through setGetData to fill the child adapter, and the same
 * bar collapses the list once every reply is loaded. Whether the list is expanded is read back
 * from the bar's label text, not stored in a field. Reply taps, long-press options and likes are
 * passed to the abstract methods and to onThumbsItemDialog, which are left to a subclass.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.CommentEntity;
import com.dornera.app.entity.CommentMainEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.dialog.OptionsDialog;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.Arrays;
import java.util.List;

import x.lib.utils.XDateUtils;
import x.lib.utils.XLog;
import x.lib.view.recycler.CustomLinearLayoutManager;

/**
 * Being abstract and implementing OnThumbsItemListener without defining it, the class leaves both
 * the row callbacks and reply-like handling to a concrete subclass.
 */
public abstract class CommentAdapter extends BaseQuickAdapter<CommentMainEntity, BaseViewHolder> implements CommentItemAdapter.OnThumbsItemListener{
    /**
     * Options of the most recent long-press dialog, rebuilt on every long-press; it is one field
     * shared by all rows.
     */
    public List<String> list;
    private OnGetDataListener getDataListener;
    /**
     * Set only when a reply is tapped in a row with more than one reply; it then points at that
     * child adapter's loaded data.
     */
    private List<CommentEntity> mCommentList;

    public CommentAdapter(List<CommentMainEntity> data) {
        super(R.layout.item_comment_main, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final CommentMainEntity item) {
        helper.setText(R.id.comment_item_content,item.getContent());
        // Author name and a relative time built from createTime, joined by a middle dot.
        helper.setText(R.id.comment_item_name,item.getUserName()+"·"+ XDateUtils.natureTime(Long.valueOf(item.getCreateTime()),getContext()));
        ImageLoader.loadAuto(item.getUserAvatar(), (ImageView) helper.getView(R.id.comment_item_avatar),
                ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        final TextView textView = (TextView) helper.getView(R.id.comment_item_thumbs_up);
        textView.setText(item.getLikeCount()+"");
        // Any non-zero isLike counts as liked, and the view's selected state reflects that.
        textView.setSelected(item.getIsLike() != 0);
        helper.setVisible(R.id.comment_item_isself,item.getIsAuthor() != 0);
        final RecyclerView recyclerView = helper.getView(R.id.comment_item_recycler);
        // A new layout manager and child adapter are made on every bind, so a recycled holder
        // never shows the previous row's replies. The child starts with null data, which means
        // empty.
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        final CommentItemAdapter adapter = new CommentItemAdapter(null);
        // Likes on replies come back to this adapter through onThumbsItemDialog.
        adapter.setThumbsListener(this);
        recyclerView.setAdapter(adapter);

        final TextView tv = ((TextView)helper.getView(R.id.comment_item_list_tv));
        final ImageView imageView = helper.getView(R.id.comment_item_list_iv);
        LinearLayout linearLayout = helper.getView(R.id.comment_item_list_ll);
        // The label is "——" + open text + count + reply text. The click handler further down
        // compares the label against this exact string to tell the collapsed state, so both places
        // must change together.
        tv.setText("——"
                +getContext().getString(R.string.open_comment)
                + item.getCommentCount()
                +getContext().getString(R.string.reply_comment));
        // Count 0 hides the whole reply area. A count above 1 shows the area but leaves the list
        // empty until the bar loads pages. Exactly 1 puts the entity's embedded commentList
        // straight into the child.
        if(item.getCommentCount() <= 0) {
            helper.setVisible(R.id.ll_item_comment, false);
            recyclerView.setVisibility(View.GONE);
        } else if (item.getCommentCount() > 1){
            helper.setVisible(R.id.ll_item_comment, true);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            helper.setVisible(R.id.ll_item_comment, true);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setNewInstance(item.getCommentList());
        }
        // A tapped position indexes the child's loaded data when count > 1, or the embedded
        // commentList when there is a single reply; both paths pass visible = true.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (item.getCommentCount() > 1){
                    mCommentList = adapter.getData();
                    onreplyClick(mCommentList.get(position).getFeedId(),mCommentList.get(position).getCommentId(),mCommentList.get(position).getOrigReplyId(),mCommentList.get(position).getUserId(),mCommentList.get(position).getUserName(),true);
                }else {
                    onreplyClick(item.getCommentList().get(position).getFeedId(),item.getCommentList().get(position).getCommentId(),item.getCommentList().get(position).getOrigReplyId(),item.getCommentList().get(position).getUserId(),item.getCommentList().get(position).getUserName(),true);
                }

            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The first option is delete when the reply's user id equals the logged-in user id
                // from the local DAO, and reply otherwise. Copy and report follow, so what index 0
                // means in onClickDialog depends on ownership.
                final CommentEntity commentEntity = (CommentEntity) adapter.getData().get(position);
                GreenDaoManager.getInstance().getUserDao().getUserId().equals(commentEntity.getUserId());
                list = Arrays.asList(
                        GreenDaoManager.getInstance().getUserDao().getUserId().equals(commentEntity.getUserId()) ? getContext().getString(R.string.delete): getContext().getString(R.string.reply),getContext().getString(R.string.copy_comment),getContext().getString(R.string.report));
                new OptionsDialog<String>(getContext()) {
                    // This position is the chosen option index in the dialog. It shadows the list
                    // position of the long-pressed item.
                    @Override
                    public void option(int position) {
                        onClickDialog(commentEntity, position);
                    }
                }.setData(list).show();
                // Returning true consumes the long-press so it is not also treated as a click.
                return true;
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XLog.i("haha","llMore");
                // While the label still equals the collapsed text, a tap shows the list, turns the
                // arrow and requests the first page with a null parentId. The listener gets tv, so
                // it can change the label. While the label stays collapsed, every tap takes this
                // branch again.
                if (tv.getText().equals("——"+getContext().getString(R.string.open_comment)+item.getCommentCount()+getContext().getString(R.string.reply_comment))){
                    recyclerView.setVisibility(View.VISIBLE);
                    // The pivot is the image centre. setRotation is absolute, so 360 looks the
                    // same as 0, and 180 is the collapsed arrow.
                    imageView.setPivotX(imageView.getWidth() / 2);
                    imageView.setPivotY(imageView.getHeight() / 2);
                    imageView.setRotation(360);
                    getDataListener.onGetData(item.getCommentId(),adapter,null,tv,item.getCommentCount());
                }else {
                    XLog.i("haha",adapter.getData().size()+"");
                    // Once the loaded replies reach the total (for example 3 of 3), the tap
                    // collapses the list and restores the collapsed label. Otherwise it requests
                    // the next page, passing the child's parentId.
                    if (item.getCommentCount() <= adapter.getData().size()){
                        recyclerView.setVisibility(View.GONE);
                        imageView.setPivotX(imageView.getWidth() / 2);
                        imageView.setPivotY(imageView.getHeight() / 2);
                        imageView.setRotation(180);
                        tv.setText("——"+getContext().getString(R.string.open_comment)+item.getCommentCount()+getContext().getString(R.string.reply_comment));
                    }else {
                        //判断当前位置对应的数据是否加载完成，若没有加载则加载

                        getDataListener.onGetData(item.getCommentId(),adapter,adapter.getParentId(),tv,item.getCommentCount());
                    }

                }
            }
        });
        // A tap updates the entity locally and then reports it. For example, 5 likes while not
        // liked becomes 6 with isLike 1, and the action sent is 11; unliking sends 10. The type is
        // always 40.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XLog.i("haha","textView");
                if (item.getIsLike() == 0){
                    item.setIsLike(1);
                    item.setLikeCount(item.getLikeCount()+1);
                }else {
                    item.setIsLike(0);
                    item.setLikeCount(item.getLikeCount()-1);
                }
                textView.setText(item.getLikeCount()+"");
                textView.setSelected(item.getIsLike() != 0);
                onThumbsDialog(item.getCommentId(),item.getIsLike() == 0?10:11,40);
            }
        });
    }


    /**
     * Callback that loads replies into the given child adapter. parentId is null for the first
     * page, and number carries the row's total comment count.
     */
    public interface OnGetDataListener{
        void onGetData(String commentId,CommentItemAdapter adapter,String parentId,TextView tv,int number);

    }

    public void setGetData(OnGetDataListener getDataListener){
        this.getDataListener = getDataListener;
    }

    /**
     * Receives the long-pressed reply and the chosen option index, whose meaning depends on
     * ownership as set up in the long-press handler.
     */
    public abstract void onClickDialog(CommentEntity commentEntity,int position);

    /**
     * Called when a reply is tapped, with that reply's ids and user name; visible is always true
     * here.
     */
    public abstract void onreplyClick(String feedId,String commentId,String origReplyId,String replyUserId,String replyUserName,boolean visible);

    /**
     * action is 11 after a like and 10 after an unlike; type is 40.
     */
    public abstract void onThumbsDialog(String commendId,int action,int type);
}
