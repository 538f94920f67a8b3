/*
 * Binds bag items that hold props into rows with icon, name, quantity, expiry and description. A
 * mark icon appears only when the prop has intro text, and tapping it toggles an intro view that
 * each bind starts collapsed. The use button appears only when the prop's action value differs
 * from PropsActionEnum.NONE. Its taps reach the subclass through onUseClick with the row's layout
 * position at tap time.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.PropsActionEnum;
import com.dornera.app.entity.PropsEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import x.lib.utils.XDateUtils;
import x.lib.utils.XOnClickListener;

public abstract class PackagePropAdapter extends BaseQuickAdapter<BagItem<PropsEntity>, BaseViewHolder> {

    public PackagePropAdapter(List<BagItem<PropsEntity>> data) {
        super(R.layout.item_package_prop, data);
    }

    /** 使用事件*/
    public abstract void onUseClick(int pos, BagItem<PropsEntity> item);

    /** 切换道具说明显隐*/
    public static void toggleIntro(TextView intro, View v) {
        // Switches VISIBLE to GONE and any other state to VISIBLE, so an INVISIBLE intro becomes
        // visible. The view argument is not read.
        intro.setVisibility(intro.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BagItem<PropsEntity> item) {
        holder.setVisible(R.id.item_package_prop_switch, false);
        // Hidden both for a null prop and for a prop whose action equals NONE's value.
        holder.setVisible(R.id.item_package_prop_use, item.getItem() != null && item.getItem().getPropsAction() != PropsActionEnum.NONE.getValue());
        // Collapsing the intro on every bind stops an intro opened in a recycled row from showing
        // for a different prop.
        holder.setGone(R.id.item_package_prop_intro, true);
        // A null prop stops here, after the reset of switch, use button and intro. Otherwise the
        // quantity shows with an x prefix, for example "x3" for 3.
        if (item.getItem() == null) return;
        //图标
        ImageLoader.loadAutoDefault(item.getItem().getPropsIcon(), holder.getView(R.id.item_package_prop_icon));
        //名称
        holder.setText(R.id.item_package_prop_name, item.getItem().getPropsName());
        //数量
        holder.setText(R.id.item_package_prop_quantity, "x" + item.getQuantity());
        //有效期
        holder.setText(R.id.item_package_prop_time, item.getExpireTime() == -1 ? "" : XDateUtils.formatSeconds(item.getExpireTime()));
        //道具说明
        holder.setVisible(R.id.item_package_prop_mark, !TextUtils.isEmpty(item.getItem().getPropsIntro()));
        // The intro text also fills the description line, so both views show the same string.
        holder.setText(R.id.item_package_prop_intro, item.getItem().getPropsIntro());
        //描述
        holder.setText(R.id.item_package_prop_desc, item.getItem().getPropsIntro());

        //说明图标
        ImageView mark = holder.getView(R.id.item_package_prop_mark);
        TextView intro = holder.getView(R.id.item_package_prop_intro);
        // The lambda captures this holder's intro view, so each mark toggles only its own row.
        mark.setOnClickListener(v -> {
            toggleIntro(intro, v);
        });
        //使用
        holder.getView(R.id.item_package_prop_use).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                onUseClick(holder.getLayoutPosition(), item);
            }
        });
    }
}
