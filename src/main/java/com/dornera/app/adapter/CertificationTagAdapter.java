/*
 * Shows one skill cell with its name, icon and optional tag label. An entry without a skill id
 * shows the add cell instead of the skill cell.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SkillEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

public class CertificationTagAdapter extends BaseQuickAdapter<SkillEntity, BaseViewHolder> {

    public CertificationTagAdapter(List<SkillEntity> list) {
        super(R.layout.item_certification_tag, list);
    }

    @Override
    public void convert(BaseViewHolder helper, SkillEntity item) {
        helper.setText(R.id.item_certification_tag_name, item.getSkillName());
        ImageLoader.loadAutoWithOptions(item.getSkillIcon(), (ImageView) helper.getView(R.id.item_certification_tag_icon),
                ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        // The label is visible only when the tag text is non-empty. When it is hidden it still
        // keeps its space.
        helper.setVisible(R.id.item_certification_tag_label, !TextUtils.isEmpty(item.get_tag()));
        helper.setText(R.id.item_certification_tag_label, item.get_tag());
        // An empty skill id hides item_certification_tag and shows item_certification_tag_add, and
        // a present id does the opposite, so exactly one of the two is shown.
        helper.setGone(R.id.item_certification_tag, TextUtils.isEmpty(item.getSkillId()));
        helper.setGone(R.id.item_certification_tag_add, !TextUtils.isEmpty(item.getSkillId()));
    }
}
