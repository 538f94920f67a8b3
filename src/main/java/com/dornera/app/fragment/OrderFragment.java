/*
 * Hosts the tab strip and pager for one order type, read from the arguments. The type picks the
 * tab titles, and each page is an OrderChildFragment built from the type and its tab index. A
 * MagicIndicator navigator draws the titles and is bound to the ViewPager, so swipes and tab taps
 * stay in step. init must run before initViews because both the titles and the child fragments
 * depend on type.
 */
package com.dornera.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import navigator.TabNavigatorAdapter;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.fragment_order_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.fragment_order_pager)
    public ViewPager mViewPager;
    public int type;

    public OrderFragment(){}

    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        initViews();
    }

    @Override
    public void init() {
        type = getArguments().getInt("type");
    }

    @Override
    public void initViews() {
        // The title count sets the page count: 6 for types 0 and 1, and 7 for any other type. The
        // index order must match the tab branches in OrderChildFragment.loadOrders.
        String[] titles = null;
        if (type == 0) {
            titles = new String[] {getString(R.string.order_filter_all),getString(R.string.order_filter_1),getString(R.string.order_filter_2),
                    getString(R.string.order_filter_3),getString(R.string.order_filter_4),getString(R.string.order_filter_12)};
        } else {
            if (type == 1) {
                titles = new String[] {getString(R.string.order_filter_all),getString(R.string.order_filter_6),getString(R.string.order_filter_7),
                        getString(R.string.order_filter_8),getString(R.string.order_filter_9),getString(R.string.order_filter_11)};
            } else {
                titles = new String[] {getString(R.string.order_filter_all),getString(R.string.order_filter_5),getString(R.string.order_filter_6),
                        getString(R.string.order_filter_7),getString(R.string.order_filter_8),getString(R.string.order_filter_9),getString(R.string.order_filter_12)
                };
            }
        }

        // A final copy lets the anonymous adapters capture the array.
        final String[] finalTitles = titles;
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return finalTitles.length;
            }
            @Override
            public Fragment getItem(int position) {
                return OrderChildFragment.newInstance(getType(OrderFragment.this),position);
            }
        });

        CommonNavigator magicIndicatorNavigator = new CommonNavigator(mContext);
        magicIndicatorNavigator.setAdapter(new TabNavigatorAdapter(mContext,titles) {

            // Returning null draws no indicator line; the title styling below marks the selection
            // instead.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getFragmentContext(OrderFragment.this));
                commonPagerTitleView.setContentView(R.layout.item_magic_layout);
                final TextView mTab = commonPagerTitleView.findViewById(R.id.item_tab);
                mTab.setText(finalTitles[position]);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    // The selected tab gets red text, a red stroke and fake bold; onDeselected
                    // brings back grey text and stroke, and both keep the size at 14.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        mTab.setTextSize(14);
                        mTab.setTextColor(ResourceUtils.getColor(R.color.txt_red));
                        mTab.setBackground(getResources().getDrawable(R.drawable.stroke_red_c14));
                        mTab.getPaint().setFakeBoldText(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        mTab.setTextSize(14);
                        mTab.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_909));
                        mTab.setBackground(getResources().getDrawable(R.drawable.stroke_b8b_c14));
                        mTab.getPaint().setFakeBoldText(false);
                    }
                });
                // Both this listener and onTabClicked move the pager to the tapped tab.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public void onTabClicked(int position) {
                mViewPager.setCurrentItem(position);
            }
        });

        mMagicIndicator.setNavigator(magicIndicatorNavigator);
        // The binding passes pager scrolls and selections to the indicator, which then calls
        // onSelected and onDeselected on the titles.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Static accessors let the anonymous adapters read the outer fragment's type and context.
     */
    public static int getType(OrderFragment context) {
        return context.type;
    }

    public static Context getFragmentContext(OrderFragment context) {
        return context.mContext;
    }
}
