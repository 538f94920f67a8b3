/*
 * Renders skill orders in item_order rows and turns each order's history, payment and order status
 * into a status label, its color and the set of visible action buttons. convert fills the fixed
 * fields, hides the description and all three buttons, and wires the buttons to the abstract
 * callbacks. It then calls resolveStatusText, which shows again only what the current state
 * allows. Whether the viewer is the order's receiver decides between the receiver's buttons
 * (accept, reject, start) and the other party's (pay, cancel, complete). Subclasses supply the
 * three callbacks and must work out the meaning of a shared button from the order itself.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.SkillOrderEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDateUtils;
import x.lib.utils.XOnClickListener;
import x.lib.viewtext.XTextViewSetSpan;

public abstract class OrderAdapter extends BaseQuickAdapter<SkillOrderEntity, BaseViewHolder> {
    public OrderAdapter(@Nullable List<SkillOrderEntity> data) {
        super(R.layout.item_order, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SkillOrderEntity order) {
        // Prefixing an empty string turns a null avatar into the text "null" instead of passing
        // null to the loader.
        ImageLoader.loadAuto("" + order.getReceiveUserAvatar(),
                (ImageView) holder.getView(R.id.item_order_avatar),
                ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_order_name,
                order.getReceiveUserName());
        holder.setText(R.id.item_order_skill_name,
                order.getSkillName());
        holder.setText(R.id.item_order_skill_id,
                String.format(ResourceUtils.getString(R.string.order_no), order.getOrderId()));
        //服务请求时间
        holder.setText(R.id.item_order_skill_time,
                String.format(ResourceUtils.getString(R.string.order_request_time),
                        XDateUtils.formatMillisToDate(order.getRequireTime(),
                                "yyyy-MM-dd HH:mm:ss")));
        // moneyNum is the pay amount followed by the coin name, and its first occurrence in desc
        // is where the red span starts. For payAmount 30, everything from "30" plus the coin name
        // to the end of desc is red.
        String moneyNum = order.getPayAmount() + Constants.COIN_NAME;
        String desc = String.format(ResourceUtils.getString(R.string.order_pay_amount), String.valueOf(order.getQuantity()), moneyNum);
        new XTextViewSetSpan((TextView) holder.getView(R.id.item_order_skill_number), desc)
                .setForegroundColorSpan(desc.indexOf(moneyNum), desc.length(), ResourceUtils.getColor(R.color.txt_red))
                .show();
        // Only orders with pay status 11 get the countdown text, built from the creation time and
        // a 600-second window. The line is set here but stays hidden unless resolveStatusText
        // reaches its pay branch.
        if (order.getPayStatus() == 11) {
            String time = XDateUtils.formatSecondsCountDown(order.getCreateTime(), 60 * 10L);
            holder.setText(R.id.item_order_desc,
                    String.format(ResourceUtils.getString(R.string.order_wating_pay_hint), time));
        }
        // Recycled holders keep the previous row's visibility, so the description and every button
        // are hidden first. resolveStatusText then shows only those the current state needs.
        holder.setVisible(R.id.item_order_desc, false);
        holder.setVisible(R.id.item_order_skill_receiving, false);
        holder.setVisible(R.id.item_order_skill_reject, false);
        holder.setVisible(R.id.item_order_skill_start, false);
        //接单/付款
        holder.getView(R.id.item_order_skill_receiving).setOnClickListener(
                new XOnClickListener() {
                    @Override
                    public void onXClick(View v) {
                        // The position is read at click time, so it reflects the row's current
                        // place in the list rather than its place when bound.
                        onOrderAction(holder.getLayoutPosition(), order);
                    }
                });
        //拒单/取消
        holder.getView(R.id.item_order_skill_reject).setOnClickListener(
                new XOnClickListener() {
                    @Override
                    public void onXClick(View v) {
                        onOrderReject(holder.getLayoutPosition(), order);
                    }
                });
        //开始服务
        holder.getView(R.id.item_order_skill_start).setOnClickListener(
                new XOnClickListener() {
                    @Override
                    public void onXClick(View v) {
                        onOrderStart(holder.getLayoutPosition(), order);
                    }
                });
        // isReceiver is true when the order's receiving user id equals the locally stored user's
        // id.
        holder.setText(R.id.item_order_status,
                resolveStatusText(holder, order.get_hisStatus(),
                        order.getOrderStatus(), order.getPayStatus(),
                        order.getReceiveUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())));
    }

    /**
     * Called for the pay, accept or complete button; the implementation has to check the order's
     * state to know which one was meant.
     */
    public abstract void onOrderAction(int pos, SkillOrderEntity order);

    /**
     * Called when the receiver taps start, which is shown only while the order waits for service.
     */
    public abstract void onOrderStart(int pos, SkillOrderEntity order);

    /**
     * Called for the reject or cancel button.
     */
    public abstract void onOrderReject(int pos, SkillOrderEntity order);

    /**
     * Checks run in a fixed order: the five history codes first, then pay status 11, then the
     * order status constants. The first match sets the status color, may relabel and show buttons,
     * and returns the label. If nothing matches, it returns an empty string and sets no color. For
     * example, history status 301 returns order_filter_3 in txt_c0c even when the pay status is
     * 11, so pay and cancel stay hidden.
     */
    public final String resolveStatusText(BaseViewHolder holder,
                                          int his_status,
                                          int order_status,
                                          int status_pay, boolean isReceiver) {
        if (his_status == 101) {
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_red));
            return ResourceUtils.getString(R.string.order_filter_1);
        }
        if (his_status == 201) {
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_e8a));
            return ResourceUtils.getString(R.string.order_filter_2);
        }
        if (his_status == 301) {
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_c0c));
            return ResourceUtils.getString(R.string.order_filter_3);
        }
        if (his_status == 303) {
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_c0c));
            return ResourceUtils.getString(R.string.order_filter_4);
        }
        // History status 302 shares the order_filter_12 label with the CANCEL order status.
        if (his_status == 302) {
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_c0c));
            return ResourceUtils.getString(R.string.order_filter_12);
        }
        //准备付款
        if (status_pay == 11) {
            // Pay and cancel are shown only to the other party; the receiver sees just the status
            // and the countdown line.
            holder.setVisible(R.id.item_order_desc, true);
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_red));
            holder.setText(R.id.item_order_skill_receiving, ResourceUtils.getString(R.string.order_pay));
            holder.setText(R.id.item_order_skill_reject, ResourceUtils.getString(R.string.order_cancel));
            holder.setVisible(R.id.item_order_skill_receiving, !isReceiver);
            holder.setVisible(R.id.item_order_skill_reject, !isReceiver);
            return ResourceUtils.getString(R.string.order_filter_5);
        }
        //待接单
        if (order_status == Constants.OrderStatus.WAIT_RECEIVE) {
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_red));
            holder.setText(R.id.item_order_skill_receiving, ResourceUtils.getString(R.string.order_receiving));
            holder.setText(R.id.item_order_skill_reject, ResourceUtils.getString(R.string.order_reject));
            // Accept and reject are offered only to the receiver.
            holder.setVisible(R.id.item_order_skill_receiving, isReceiver);
            holder.setVisible(R.id.item_order_skill_reject, isReceiver);
            return ResourceUtils.getString(R.string.order_filter_6);
        }
        //待服务
        if (order_status == Constants.OrderStatus.WAIT_SERVICE) {
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_red));
            holder.setVisible(R.id.item_order_skill_start, isReceiver);
            return ResourceUtils.getString(R.string.order_filter_7);
        }
        if (order_status == Constants.OrderStatus.IN_SERVICE) {
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_e8a));
            holder.setText(R.id.item_order_skill_receiving, ResourceUtils.getString(R.string.order_complete));
            // While the order is in service, only the non-receiver gets the complete action.
            holder.setVisible(R.id.item_order_skill_receiving, !isReceiver);
            return ResourceUtils.getString(R.string.order_filter_8);
        }
        if (order_status == Constants.OrderStatus.COMPLETE) {
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_c0c));
            return ResourceUtils.getString(R.string.order_filter_9);
        }
        if (order_status == Constants.OrderStatus.EVALUATE) {
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_c0c));
            return ResourceUtils.getString(R.string.order_filter_10);
        }
        if (order_status == Constants.OrderStatus.REJECT) {
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_c0c));
            return ResourceUtils.getString(R.string.order_filter_11);
        }
        if (order_status == Constants.OrderStatus.CANCEL) {
            holder.setTextColor(R.id.item_order_status,
                    ResourceUtils.getColor(R.color.txt_c0c));
            return ResourceUtils.getString(R.string.order_filter_12);
        }
        return "";
    }
}
