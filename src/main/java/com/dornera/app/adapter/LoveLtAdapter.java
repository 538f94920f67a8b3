/*
 * Binds one marriage-application record per list row. convert fills in the sender's avatar, bolded
 * name, ring image, intimacy value and creation time, then passes the same holder to bindRelation.
 * bindRelation switches on the record's status to decide which of four text views are shown and
 * how the action view is styled. The two methods share only the holder and the record, and
 * bindRelation runs last because it alone controls the status-dependent views.
 */
package com.dornera.app.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.dornera.app.entity.UserMarryRelation;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.utils.XDateUtils;

public class LoveLtAdapter extends BaseQuickAdapter<UserMarryRelation, BaseViewHolder> {
    public LoveLtAdapter() {
        super(R.layout.item_love_lt);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserMarryRelation data) {
        ShapeableImageView icon = helper.getView(R.id.iv_avatar);
        // Stroke colour follows the sender's sex: 1 selects c_57C6FF, and any other value selects
        // c_FF7DA7.
        icon.setStrokeColor(ContextCompat.getColorStateList(getContext(), data.getSendUserSex() == 1 ? R.color.c_57C6FF : R.color.c_FF7DA7));
        String fStr = getContext().getString(R.string.format_marry_format, data.getSenderUserName());
        SpannableStringBuilder spannable = new SpannableStringBuilder(fStr);
        // Only the first occurrence of the name is bolded, located with indexOf in the formatted
        // text. A name found at index 4 with length 3 gets a bold span over characters 4 to 7,
        // exclusive at both ends, so text inserted at either edge does not become bold.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), fStr.indexOf(data.getSenderUserName()),
                fStr.indexOf(data.getSenderUserName()) + data.getSenderUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置用户信息
        helper.setText(R.id.tv_name, spannable);
        ImageLoader.loadAutoDefault(data.getSenderUserAvatar(), icon);
        ImageLoader.loadAutoDefault(data.getRingImg(), (ImageView) helper.getView(R.id.iv_gift));
        // A null watch value is shown as "0" instead of the text "null" that string concatenation
        // would produce.
        helper.setText(R.id.tv_intimac, getContext().getString(R.string.intimacy_value_format, data.getWatchValue() == null ? "0" : data.getWatchValue()+""));
        // Creation time is in milliseconds and is printed as year-month-day hours:minutes.
        helper.setText(R.id.tv_time, getContext().getString(R.string.apply_time_format, XDateUtils.formatMillisToDate(data.getCreateTime(), "yyyy-MM-dd HH:mm")));
        bindRelation(helper, data);
    }

    /**
     * Rows are recycled, so each handled status sets the visibility of every view it relies on. A
     * status outside 0, 1, 2, 4 and 5 changes nothing, and the row keeps whatever state the view
     * last had.
     */
    public final void bindRelation(BaseViewHolder helper, UserMarryRelation data) {
        TextView tv_relation = helper.getView(R.id.tv_relation);
        TextView tv_go_couple = helper.getView(R.id.tv_go_couple);
        TextView tv_reject = helper.getView(R.id.tv_reject);
        TextView tv_agree = helper.getView(R.id.tv_agree);
        switch (data.getStatus()) {
            case 0://申请中
                tv_go_couple.setVisibility(View.GONE);
                tv_reject.setVisibility(View.VISIBLE);
                tv_relation.setVisibility(View.VISIBLE);
                tv_agree.setVisibility(View.VISIBLE);
                // Pending applications show the remaining time derived from the expire value by
                // formatRemainSecond, next to the reject and agree actions.
                tv_relation.setText(getContext().getString(R.string.remain_marry_time_formt, XDateUtils.formatRemainSecond(data.getExpire())));
                tv_relation.setTextColor(ResourceUtils.getColor(R.color.txt_black));
                break;
            case 1://同意
                tv_go_couple.setVisibility(View.VISIBLE);
                tv_reject.setVisibility(View.GONE);
                tv_agree.setVisibility(View.GONE);
                tv_relation.setVisibility(View.VISIBLE);
                tv_relation.setText(getContext().getString(R.string.marray_in));
                tv_relation.setTextColor(ResourceUtils.getColor(R.color.c_FE5183));
                // Only the agreed state gives the action view the love background and white text.
                // The rejected, divorced and expired states use the gray background with
                // c_661D1C1F text.
                tv_go_couple.setBackgroundResource(R.drawable.shape_c24_love);
                tv_go_couple.setTextColor(ResourceUtils.getColor(R.color.txt_white));
                tv_go_couple.setText(getContext().getString(R.string.go_couple_nest_tips));
                break;
            case 2://拒绝
                tv_go_couple.setVisibility(View.VISIBLE);
                tv_reject.setVisibility(View.GONE);
                tv_agree.setVisibility(View.GONE);
                tv_relation.setVisibility(View.GONE);
                tv_go_couple.setBackgroundResource(R.drawable.shape_c24_gray);
                tv_go_couple.setTextColor(ResourceUtils.getColor(R.color.c_661D1C1F));
                tv_go_couple.setText(getContext().getString(R.string.has_reject_marray));
                break;
            case 4://离婚
                tv_go_couple.setVisibility(View.VISIBLE);
                tv_reject.setVisibility(View.GONE);
                tv_agree.setVisibility(View.GONE);
                tv_relation.setVisibility(View.GONE);
                tv_go_couple.setBackgroundResource(R.drawable.shape_c24_gray);
                tv_go_couple.setTextColor(ResourceUtils.getColor(R.color.c_661D1C1F));
                // The divorce time shown is the record's update time, not its creation time.
                tv_go_couple.setText(getContext().getString(R.string.on_time_separate_format, XDateUtils.formatMillisToDate(data.getUpdateTime(), "yyyy-MM-dd HH:mm")));
                break;
            case 5://过期
                tv_go_couple.setVisibility(View.VISIBLE);
                tv_reject.setVisibility(View.GONE);
                tv_relation.setVisibility(View.GONE);
                tv_agree.setVisibility(View.GONE);
                tv_go_couple.setBackgroundResource(R.drawable.shape_c24_gray);
                tv_go_couple.setTextColor(ResourceUtils.getColor(R.color.c_661D1C1F));
                tv_go_couple.setText(getContext().getString(R.string.application_has_expired));
                break;
        }
    }
}
