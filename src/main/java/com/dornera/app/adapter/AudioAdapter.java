/*
 * Binds room rows with name, category, heat, cover and a role badge. Role codes 4, 3 and 2 show
 * the badge with admin, room master or host text respectively. Any other role hides it.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.MyRoomEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

public class AudioAdapter extends BaseQuickAdapter<MyRoomEntity, BaseViewHolder> {
    public AudioAdapter(List<MyRoomEntity> list) {
        super(R.layout.item_audio, list);
    }

    @Override
    public void convert(BaseViewHolder helper, MyRoomEntity item) {
        helper.setText(R.id.item_audio_name, item.getRoomName());
        helper.setText(R.id.item_audio_tag, item.getCategoryName());
        helper.setVisible(R.id.item_audio_master,
                item.getRoomRole() == 4 || item.getRoomRole() == 3 || item.getRoomRole() == 2);
        // Roles outside 2 to 4 get an empty string, which is never seen because the call above
        // hides the badge.
        helper.setText(R.id.item_audio_master, item.getRoomRole() == 4 ?
                ResourceUtils.getString(R.string.room_admin) :
                item.getRoomRole() == 3 ?
                        ResourceUtils.getString(R.string.live_tab_room_master) :
                        item.getRoomRole() == 2 ?
                                ResourceUtils.getString(R.string.room_host) : "");
        // A null or empty heat string is shown as "0".
        helper.setText(R.id.item_audio_hot, TextUtils.isEmpty(item.getRoomHeat()) ? "0" : item.getRoomHeat());
        TextView master = helper.getView(R.id.item_audio_master);
        // Role 4 gets its own background. Every other role, hidden ones included, gets
        // btn_audio_item_master2, since both arms of the inner choice name the same drawable.
        master.setBackground(item.getRoomRole() == 4 ?
                ResourceUtils.getDrawable(R.drawable.btn_audio_item_master) :
                ResourceUtils.getDrawable(item.getRoomRole() == 3 ?
                        R.drawable.btn_audio_item_master2 : R.drawable.btn_audio_item_master2));
        ImageLoader.loadAutoWithOptions(item.getRoomCover(),
                helper.getView(R.id.item_audio_avatar),
                ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }
}
