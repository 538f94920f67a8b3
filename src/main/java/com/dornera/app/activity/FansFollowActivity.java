/*
 * Shows a user's focus and fans lists as two swipeable tabs, each a SocialFragment that gets the
 * same type and user id from the launching intent. A MagicIndicator tab strip is bound to the
 * pager, and the screen opens on the page whose index equals the type extra. Also overrides
 * getRoomInfo to fetch a room, asking for a password when the room needs one, before entering it.
 */
package com.dornera.app.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.http.RequestHelper;
import app.http.RoomApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.fragment.SocialFragment;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.wangcheng.olive.R;

import navigator.TabNavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * 粉丝关注的详情
 */
public class FansFollowActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    @BindView(R.id.order_indicator)
    public MagicIndicator mMagicIndicator;

    /**
     * Read from the "USER_ID" extra and passed to every page's fragment.
     */
    public String userId;
    /**
     * From the "type" extra, default 0. It is used both as the starting page index (0 focus, 1
     * fans) and as a value handed to each fragment.
     */
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_follow);
        ButterKnife.bind(this);
        this.userId = getIntent().getStringExtra("USER_ID");
        type = getIntent().getIntExtra("type",0);
        // The extras are read before initViews, because the page fragments and the starting page
        // depend on them.
        initViews();
        init();
    }

    @OnClick(R.id.order_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void initViews() {
        // The order of this array sets the page order, and its length sets the page count, which
        // is 2.
        final String titles[] = new String[]{getString(R.string.focus),getString(R.string.fans)};

        // With this behavior, only the fragment currently shown is resumed; the others stay in the
        // started state.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The position tells the fragment which list it is, while type and userId are the
                // same for both pages.
                SocialFragment fragment = SocialFragment.newInstance(position);
                fragment.setTypeAndKeyword(type,userId);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

        });

        // Every callback is empty, so this listener changes nothing.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        CommonNavigator mCommonNavigator = new CommonNavigator(mContext);
        // Tapping a tab moves the pager, and ViewPagerHelper.bind below keeps the strip in step
        // when the user swipes.
        TabNavigatorAdapter spAdapter = new TabNavigatorAdapter(mContext, titles) {
            @Override
            public void onTabClicked(int index) {
                mViewPager.setCurrentItem(index);
            }
        };
        spAdapter.setColors(R.color.txt_858, R.color.txt_black);
        spAdapter.setTextSize(16, 17);
        mCommonNavigator.setAdapter(spAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Called after the strip is bound, so the strip also shows the starting page.
        mViewPager.setCurrentItem(type);
    }

    @Override
    public void getRoomInfo(String roomId,String pwd,boolean lock){
        super.getRoomInfo(roomId, pwd, lock);
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRoomInfo(roomId,pwd))
                .subscribe(new ProgressSubscriber<ResultEntity<RoomInfoEntity>>(mContext, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfoEntity> result) {
                        if(result.isSuccess()){
                            if(result.getData().isNeedPass()){
                                if(!lock){
                                    new InputRoomPwdDialog(mContext).setCancelClickListener(dialog -> {
                                    }).setConfirmClickListener((dialog, pwdStr) -> {
                                        getRoomInfo(roomId,pwdStr,true);
                                    }).show();
                                }else{
                                    startAudioRoom(result.getData());
                                }
                            }else{
                                startAudioRoom(result.getData());
                            }
                        }else{
                            XToast.showToast(result.getMsg());
                        }
                    }

                    // Request errors are ignored here.
                    @Override
                    public void error(Throwable e){}
                }));
    }
}
