/*
 * Shows the skills as swipeable pages, one SkillUserFragment per skill, with a row of named tabs
 * above the pager. init reads an optional skill list and a start position from the intent.
 * initViews then requests the skill list from the server, and on success setupPager builds the
 * pager adapter and the tab navigator, binds them together and jumps to the start position. The
 * fetched list replaces any list passed in the intent.
 */
package com.dornera.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SkillEntity;
import com.dornera.app.fragment.SkillUserFragment;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import navigator.TabNavigatorAdapter;

import app.http.ConfigApi;
import app.http.RequestHelper;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.toolbar.XToolBar;

public class SkillUserActivity extends BaseActivity {
    @BindView(R.id.skill_user_tab)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.skill_user_pager)
    ViewPager mViewPager;

    private List<SkillEntity> skills;
    /**
     * Index of the page shown first; it is 0 when the intent has no SKILL_POSITION.
     */
    private int initialPosition;

    @Override
    public void init() {
        if(getIntent().hasExtra("SKILLS")) {
            skills = (List<SkillEntity>) getIntent().getSerializableExtra("SKILLS");
        }
        initialPosition = getIntent().getIntExtra("SKILL_POSITION", 0);
    }

    @Override
    public void initViews() {
        new XToolBar(this, R.id.skill_user_toolbar)
                .setTitle(R.string.title_skill_user);

        loadSkills();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_user);
        ButterKnife.bind(this);
        // init must run before initViews so that initialPosition is set before the load that leads
        // to setupPager.
        init();
        initViews();
    }

    private void loadSkills() {
        // On a failed result only the server message is shown, and the pager stays without an
        // adapter.
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getSkills())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SkillEntity>> result) {
                        if (result.isSuccess()) {
                            skills = result.getData().getList();
                            setupPager(skills);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable t) {
                    }
                }, false));
    }

    /**
     * The skills parameter shadows the field, and both adapters below capture this list, so later
     * reassignment of the field does not reach them.
     */
    private void setupPager(List<SkillEntity> skills) {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // An empty list gives zero pages.
                return skills.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Each page is built from its skill's id alone.
                return SkillUserFragment.newInstance(skills.get(position).getSkillId(), false);
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new TabNavigatorAdapter(mContext, skills) {
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab inflates item_magic_layout and shows the skill name in its item_tab
                // text view; the selection listener below switches its look.
                CommonPagerTitleView titleView = new CommonPagerTitleView(mContext);
                titleView.setContentView(R.layout.item_magic_layout);
                final TextView mMsgCount = (TextView) titleView.findViewById(R.id.item_tab);
                mMsgCount.setText(skills.get(index).getSkillName());
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // A selected tab gets white text on the red background and a deselected
                        // one grey text on the grey background, both at the same size, so only the
                        // colours mark the selection.
                        mMsgCount.setTextSize(14);
                        mMsgCount.setTextColor(ResourceUtils.getColor(R.color.white));
                        mMsgCount.setBackground(getResources().getDrawable(R.drawable.bg_red_14));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        mMsgCount.setTextSize(14);
                        mMsgCount.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_909));
                        mMsgCount.setBackground(getResources().getDrawable(R.drawable.bg_grey_14));
                    }

                    // The swipe-progress callbacks are empty, so the styling changes only on
                    // selection, not during a drag.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager to that page, and the selection styling
                        // then follows through the ViewPagerHelper binding.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public void onTabClicked(int index) {
                mViewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the tab styles alone mark the current page.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the tab row so that it follows
        // swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // Set after binding so the tab row shows the start page; ViewPager clamps an out-of-range
        // position to a valid page.
        mViewPager.setCurrentItem(initialPosition);
    }
}
