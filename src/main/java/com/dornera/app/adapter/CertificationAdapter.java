/*
 * Renders skill groups, where each row holds a title and a nested three-column grid of that
 * group's skills built by CertificationTagAdapter. A tap on any skill reaches onSkillClick with
 * the skill's position inside its own group, not across the whole list.
 */
package com.dornera.app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SkillEntity;
import com.dornera.app.entity.SkillGroupEntity;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import x.lib.view.recycler.CustomGridLayoutManager;

public abstract class CertificationAdapter extends BaseQuickAdapter<SkillGroupEntity, BaseViewHolder> {

    public CertificationAdapter() {
        super(R.layout.item_certification);
    }

    @Override
    public void convert(BaseViewHolder helper, SkillGroupEntity item) {
        helper.setText(R.id.item_certification_title, item.getGroupName());
        RecyclerView mRecycler = helper.getView(R.id.item_certification_recycler);
        // A new layout manager and tag adapter are created on each bind. This keeps a recycled
        // row's grid showing the current group's skills.
        mRecycler.setLayoutManager(new CustomGridLayoutManager(getContext(), 3));
        CertificationTagAdapter tagAdapter = new CertificationTagAdapter(item.getSkills());
        mRecycler.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the index within the nested adapter, and the item is cast from
                // that adapter's data.
                SkillEntity entity = (SkillEntity) adapter.getItem(position);
                onSkillClick(position, entity);
            }
        });
    }


    /**
     * Implemented by the owner to handle a tapped skill.
     */
    public abstract void onSkillClick(int position, SkillEntity item);
}
