/*
 * Binds the views of UserActivity's profile screen from a source view and releases them in unbind.
 * The constructor looks up each id with Utils, which fails if a required view is missing or of
 * another class, and assigns the result to the activity's field. For ten clickable views it also
 * keeps the view in a field of this binding and attaches a DebouncingOnClickListener that forwards
 * the clicked view to target.onViewClicked. unbind nulls every activity field first, then detaches
 * and drops the ten listeners, and it can run only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dornera.app.widget.GrayImageView;
import com.dornera.app.widget.MViewPager;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import x.lib.view.image.round.CustomRoundAngleImageView;

public class UserActivity_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind nulls it, so null marks a binding that has been
     * released.
     */
    public UserActivity target;

    /**
     * Kept only so unbind can remove the listener; the same holds for the nine view fields below.
     */
    public View backView;

    public View fansView;

    public View focusView;

    public View charmView;

    public View richView;

    public View chatView;

    public View addFocusView;

    public View addFeedView;

    public View addPhotoWallView;

    public View goChatBgView;

    /**
     * Runs on the UI thread because it touches views. Every listener created here captures target,
     * so the activity stays reachable until unbind detaches them.
     */
    @UiThread
    public UserActivity_ViewBinding(UserActivity target, View source) {
        this.target = target;

        // mBar, mFrameView, mControlView and rlGoChat use findRequiredView with no class, so they
        // get the View as found, without a type check.
        target.mBar = Utils.findRequiredView(source, R.id.user_bar, "field 'mBar'");
        View view;
        // For views that are both a field and a click target, findRequiredView fetches the view
        // once and castView checks its class. One lookup serves both roles, and the description
        // names both for the error text.
        view = Utils.findRequiredView(source, R.id.user_back, "field 'mBackIcon' and method 'onViewClicked'");
        target.mBackIcon = Utils.castView(view, R.id.user_back, "field 'mBackIcon'", ImageView.class);
        backView = view;
        // The clicked view p is forwarded, which gives onViewClicked one entry point shared by all
        // ten click sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // Plain fields between the click targets use findRequiredViewAsType, which looks up and
        // checks the class in one call.
        target.mMoreIcon = Utils.findRequiredViewAsType(source, R.id.user_more, "field 'mMoreIcon'", ImageView.class);
        target.mNameBar = Utils.findRequiredViewAsType(source, R.id.tv_user_name_bar, "field 'mNameBar'", TextView.class);
        target.mFrameView = Utils.findRequiredView(source, R.id.user_frame, "field 'mFrameView'");
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mTvName'", TextView.class);
        // mIvLevel must be the app's GrayImageView; any other ImageView class in the layout fails
        // the check.
        target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'mIvLevel'", GrayImageView.class);
        target.mTvStarLevel = Utils.findRequiredViewAsType(source, R.id.user_star_level, "field 'mTvStarLevel'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mTvSex'", TextView.class);
        target.mAuthIcon = Utils.findRequiredViewAsType(source, R.id.user_auth_icon, "field 'mAuthIcon'", ImageView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.user_intro, "field 'mTvIntro'", TextView.class);
        target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.user_online, "field 'mTvOnline'", TextView.class);
        target.mTvNo = Utils.findRequiredViewAsType(source, R.id.user_no, "field 'mTvNo'", TextView.class);
        target.mOfficialIcon = Utils.findRequiredViewAsType(source, R.id.user_official_icon, "field 'mOfficialIcon'", ImageView.class);
        target.mNobleIcon = Utils.findRequiredViewAsType(source, R.id.user_noble_icon, "field 'mNobleIcon'", ImageView.class);
        // view1 to view9 repeat the back-button pattern: look up, cast, keep in a binding field,
        // then attach a forwarding listener.
        View view1;
        view1 = Utils.findRequiredView(source, R.id.user_fans, "field 'mTvFans' and method 'onViewClicked'");
        target.mTvFans = Utils.castView(view1, R.id.user_fans, "field 'mTvFans'", TextView.class);
        fansView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        View view2;
        view2 = Utils.findRequiredView(source, R.id.user_focus, "field 'mTvFocus' and method 'onViewClicked'");
        target.mTvFocus = Utils.castView(view2, R.id.user_focus, "field 'mTvFocus'", TextView.class);
        focusView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        View view3;
        view3 = Utils.findRequiredView(source, R.id.user_charm, "field 'mTvCharm' and method 'onViewClicked'");
        target.mTvCharm = Utils.castView(view3, R.id.user_charm, "field 'mTvCharm'", TextView.class);
        charmView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        View view4;
        view4 = Utils.findRequiredView(source, R.id.user_rich, "field 'mTvRich' and method 'onViewClicked'");
        target.mTvRich = Utils.castView(view4, R.id.user_rich, "field 'mTvRich'", TextView.class);
        richView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // user_tab must be a MagicIndicator from the hackware library.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.user_tab, "field 'mMagicIndicator'", MagicIndicator.class);
        // mViewPager is checked as the custom MViewPager class, while mWallPager below is a
        // ViewPager2.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.user_pager, "field 'mViewPager'", MViewPager.class);
        target.mControlView = Utils.findRequiredView(source, R.id.user_control, "field 'mControlView'");
        target.mTvAddFocus = Utils.findRequiredViewAsType(source, R.id.user_add_focus_txt, "field 'mTvAddFocus'", TextView.class);
        // userChatIv must be the rounded-corner CustomRoundAngleImageView from x.lib, not a plain
        // ImageView.
        target.userChatIv = Utils.findRequiredViewAsType(source, R.id.user_chat_iv, "field 'userChatIv'", CustomRoundAngleImageView.class);
        target.rlGoChat = Utils.findRequiredView(source, R.id.group_go_chat, "field 'rlGoChat'");
        target.userChatRoom = Utils.findRequiredViewAsType(source, R.id.user_chat_room, "field 'userChatRoom'", TextView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // userChat, userAddFocus and userAddFeed get no type check, so the raw View is stored in
        // both the activity field and the binding field.
        View view5;
        view5 = Utils.findRequiredView(source, R.id.user_chat, "field 'userChat' and method 'onViewClicked'");
        target.userChat = view5;
        chatView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        View view6;
        view6 = Utils.findRequiredView(source, R.id.user_add_focus, "field 'userAddFocus' and method 'onViewClicked'");
        target.userAddFocus = view6;
        addFocusView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        View view7;
        view7 = Utils.findRequiredView(source, R.id.user_add_feed, "field 'userAddFeed' and method 'onViewClicked'");
        target.userAddFeed = view7;
        addFeedView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.mWallPager = Utils.findRequiredViewAsType(source, R.id.user_wall_pager, "field 'mWallPager'", ViewPager2.class);
        View view8;
        view8 = Utils.findRequiredView(source, R.id.iv_add_photo_wall, "field 'mIvAddPhotoWall' and method 'onViewClicked'");
        // mIvAddPhotoWall is kept as an ImageView field, and through addPhotoWallView it is also a
        // click source that unbind detaches.
        target.mIvAddPhotoWall = Utils.castView(view8, R.id.iv_add_photo_wall, "field 'mIvAddPhotoWall'", ImageView.class);
        addPhotoWallView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.mRvGuard = Utils.findRequiredViewAsType(source, R.id.rv_guard, "field 'mRvGuard'", RecyclerView.class);
        target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", ImageView.class);
        target.mLlMedal = Utils.findRequiredViewAsType(source, R.id.ll_medal, "field 'mLlMedal'", LinearLayout.class);
        // Fields from mRvGuard to mLlIndicator are typed by their exact widget class, such as a
        // LinearLayout at ll_medal. If the layout changes the class there, the constructor throws.
        target.mFlRoomBorder = Utils.findRequiredViewAsType(source, R.id.fl_room_border, "field 'mFlRoomBorder'", FrameLayout.class);
        target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
        View view9;
        // iv_go_chat_bg is only a click target; no activity field receives it, so goChatBgView is
        // the only reference to it here.
        view9 = Utils.findRequiredView(source, R.id.iv_go_chat_bg, "method 'onViewClicked'");
        goChatBgView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local before this.target is cleared, so the fields below can still
        // be reached.
        UserActivity target = this.target;
        // The first unbind nulls target, so a second call throws here. Each field cleared below
        // must match one assigned in the constructor.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBar = null;
        target.mBackIcon = null;
        target.mMoreIcon = null;
        target.mNameBar = null;
        target.mFrameView = null;
        target.mAppBarLayout = null;
        target.mTvName = null;
        target.mIvLevel = null;
        target.mTvStarLevel = null;
        target.mTvSex = null;
        target.mAuthIcon = null;
        target.mTvIntro = null;
        target.mTvOnline = null;
        target.mTvNo = null;
        target.mOfficialIcon = null;
        target.mNobleIcon = null;
        target.mTvFans = null;
        target.mTvFocus = null;
        target.mTvCharm = null;
        target.mTvRich = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mControlView = null;
        target.mTvAddFocus = null;
        target.userChatIv = null;
        target.rlGoChat = null;
        target.userChatRoom = null;
        target.collapsingToolbarLayout = null;
        target.userChat = null;
        target.userAddFocus = null;
        target.userAddFeed = null;
        target.mWallPager = null;
        target.mIvAddPhotoWall = null;
        target.mRvGuard = null;
        target.mIvMedal = null;
        target.mLlMedal = null;
        target.mFlRoomBorder = null;
        target.mLlIndicator = null;

        // Detaching each listener drops that anonymous listener's hold on target, and nulling the
        // binding field drops the view. Each pair mirrors one setOnClickListener call in the
        // constructor.
        backView.setOnClickListener(null);
        backView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        focusView.setOnClickListener(null);
        focusView = null;
        charmView.setOnClickListener(null);
        charmView = null;
        richView.setOnClickListener(null);
        richView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        addFocusView.setOnClickListener(null);
        addFocusView = null;
        addFeedView.setOnClickListener(null);
        addFeedView = null;
        addPhotoWallView.setOnClickListener(null);
        addPhotoWallView = null;
        goChatBgView.setOnClickListener(null);
        goChatBgView = null;
    }
}
