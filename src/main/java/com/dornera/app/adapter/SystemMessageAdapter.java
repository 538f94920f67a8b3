/*
 * Binds system messages: a formatted time, an optional image, a title and a body. Each part whose
 * value is empty is hidden, and the look action and its divider are hidden when actionType is 0.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.message.SystemMsg;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import x.lib.utils.XDateUtils;
import x.lib.utils.XLog;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMsg, BaseViewHolder> {


    public SystemMessageAdapter(@Nullable List<SystemMsg> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SystemMsg item) {
        helper.setText(R.id.item_msg_time, XDateUtils.formatDateStyle1(item.getTimestamp()));

        // The image loads only for a non-empty address; in the other case the icon view is set
        // gone below, so any earlier image in a recycled row is not shown.
        if (!TextUtils.isEmpty(item.getImage())) {
            XLog.v("Sys", "图片地址"+item.getImage());
            ImageLoader.loadAutoDefault(item.getImage(), (ImageView) helper.getView(R.id.item_msg_icon));

        }
        helper.setText(R.id.item_msg_title, item.getTitle());
        helper.setText(R.id.item_msg_content, item.getBody());
        helper.setGone(R.id.item_msg_icon, TextUtils.isEmpty(item.getImage()));
        helper.setGone(R.id.item_msg_title, TextUtils.isEmpty(item.getTitle()));
        helper.setGone(R.id.item_msg_content, TextUtils.isEmpty(item.getBody()));
        // For actionType 0 the look button and its separator are both gone; any other value shows
        // them.
        helper.setGone(R.id.item_msg_look, item.getActionType() == 0);
        helper.setGone(R.id.item_msg_look_line, item.getActionType() == 0);
    }

}
