/*
 * Hosts two SkillChildFragment pages in a ViewPager with two text tabs above it. Swiping and
 * tapping a tab both end in updateTabs, so the highlighted tab follows the pager's current item.
 * The factory stores a SkillFamilyEntity argument under "familyInfo".
 */
package com.dornera.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.entity.SkillFamilyEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

public class SkillAuthFragment extends BaseFragment {
    @BindView(R.id.skill_tv_tab1)
    public TextView mTvTab1;
    @BindView(R.id.skill_tv_tab2)
    public TextView mTvTab2;
    @BindView(R.id.skill_pager)
    public ViewPager mViewPager;

    public static SkillAuthFragment newInstance(SkillFamilyEntity info) {
        SkillAuthFragment fragment = new SkillAuthFragment();
        Bundle args = new Bundle();
        args.putSerializable("familyInfo", info);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_skill_auth;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        init();
    }


    @Override
    public void initViews() {
        // The page index doubles as the child's type: index 0 builds type 0 and index 1 builds
        // type 1, matching the fixed count of 2.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return SkillChildFragment.newInstance(i);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Styles the first tab for the starting page before any page change has been reported.
        updateTabs(0);
    }

    @Override
    public void init() {

    }

    /**
     * The active tab gets white bold text on the rounded drawable; the other tab gets txt_303
     * text, normal weight and a translucent background. A position other than 0 or 1 leaves both
     * tabs unhighlighted.
     */
    public final void updateTabs(int position) {
        mTvTab1.setTextColor(ResourceUtils.getColor(position == 0 ? x.lib.R.color.md_white_1000 : x.lib.R.color.txt_303));
        mTvTab2.setTextColor(ResourceUtils.getColor(position == 1 ? x.lib.R.color.md_white_1000 : x.lib.R.color.txt_303));
        mTvTab1.setBackgroundResource(position == 0 ? R.drawable.shape_f8b0b6_c15 : R.color.translucent);
        mTvTab2.setBackgroundResource(position == 1 ? R.drawable.shape_f8b0b6_c15 : R.color.translucent);
        mTvTab1.setTypeface(Typeface.defaultFromStyle(position == 0 ? Typeface.BOLD : Typeface.NORMAL));
        mTvTab2.setTypeface(Typeface.defaultFromStyle(position == 1 ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Tapping a tab only moves the pager; the resulting onPageSelected callback then restyles the
     * tabs.
     */
    @OnClick({R.id.skill_tv_tab1, R.id.skill_tv_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skill_tv_tab1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.skill_tv_tab2:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

}
