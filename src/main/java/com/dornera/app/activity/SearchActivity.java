/*
 * Runs a search screen where the Enter or search key, or a tap on a history tag, sends a keyword
 * to up to three result fragments in a ViewPager. Search history is kept in memory newest-first in
 * searchHistory and is stored through UserSettings as JSON in the reverse order. init reads and
 * deduplicates the stored history, onKey prepends to it and writes it back, and the clear button
 * wipes both copies. A nearby-user list is loaded into nearAdapter. Tapping an avatar either opens
 * that user's page or fetches room info to enter a voice room, sometimes after a password prompt
 * or an authorisation dialog. onCreate must call initViews before init and initClicks, because
 * both of them use nearAdapter, which initViews creates.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.adapter.NearAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.NearByEntity;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.fragment.SearchComprehensiveFragment;
import com.dornera.app.fragment.SearchRoomFragment;
import com.dornera.app.fragment.SearchUserFragment;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.util2.ResourceUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import navigator.TabNavigatorAdapter;

import app.http.RequestHelper;
import app.http.RoomApi;
import app.http.SearchApi;

import app.common.MainDialogUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XJSONUtils;
import x.lib.view.recycler.CustomLinearLayoutManager;

import app.user.UserSettings;

/**
 * The activity listens for keys on the search field itself, registered in initClicks, so onKey is
 * the entry point for typed searches.
 */
public class SearchActivity extends BaseActivity implements View.OnKeyListener {

    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.package_tab)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.package_pager)
    ViewPager mViewPager;
    @BindView(R.id.search_iv_delete)
    ImageView searchIvDelete;
    @BindView(R.id.ll_search_main) LinearLayout llSearchMain;
    @BindView(R.id.ll_search_history) LinearLayout llSearchHistory;
    @BindView(R.id.search_history_flow)
    TagFlowLayout mTagsFlow;
    @BindView(R.id.ll_love) LinearLayout mLlLove;
    @BindView(R.id.rv_love)
    RecyclerView mRvLove;
    @BindView(R.id.search_toolbar)
    View mSearchToolBar;
    /**
     * Newest-first history list. Its positions match the tag positions shown in mTagsFlow, and the
     * tag click handler relies on that when it indexes into this list.
     */
    private List<String> searchHistory;

    /**
     * Holds the "where" intent extra, which defaults to 0. Zero gives a single user-search page
     * with the tab indicator hidden. Any other value gives three pages: comprehensive at 0, room
     * at 1 and user at 2.
     */
    private int searchWhere;
    /**
     * The fragment fields are set from getItem and instantiateItem as the pager creates or
     * restores pages. Each may be null until its page exists, which is why every caller checks for
     * null first.
     */
    private SearchUserFragment userFragment;
    private SearchRoomFragment roomFragment;
    private SearchComprehensiveFragment comprehensiveFragment;

    /**
     * Fetches the nearby-user list and hands it to nearAdapter on success; on failure the server
     * message is shown as a toast.
     */
    private void loadNearbyUsers() {
        RequestHelper.request(mContext, ApiClient.createService(SearchApi.class).getNearbyList())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<NearByEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<NearByEntity>> result) {
                        if (result.isSuccess()) {
                            // An empty list leaves whatever the adapter already shows in place
                            // rather than clearing it.
                            if (!result.getData().getList().isEmpty()) {
                                nearAdapter.setNewInstance(result.getData().getList());
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Created in initViews; loadNearbyUsers and initClicks both dereference it, so it must exist
     * before they run.
     */
    NearAdapter nearAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ImmersionBar.with(this).statusBarColor(x.lib.R.color.md_white_1000).init();
        // Views must be bound here, before initViews and the other setup steps touch them.
        ButterKnife.bind(this);
        // initViews creates nearAdapter, which init (through loadNearbyUsers) and initClicks both
        // use, so these three calls must keep this order.
        initViews();
        init();
        initClicks();
        // Hides the nearby panel whatever init left it as.
        mLlLove.setVisibility(View.GONE);
    }

    /**
     * Read from the field on every call, so a search posted from onKey uses the text present when
     * the runnable actually runs.
     */
    public String getSearchKeyword() {
        return mSearchEdit.getText().toString();
    }

    /**
     * Switches the pager to the given page index. Valid indices depend on searchWhere: only 0 in
     * single-page mode, or 0 to 2 otherwise.
     */
    public void selectPage(int position) {
        mViewPager.setCurrentItem(position);
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter or the search key starts a search. The matching key-down falls
        // through and returns false, so pressing Enter once gives one DOWN (false) and one UP
        // (search, true).
        if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
            llSearchMain.setVisibility(View.VISIBLE);
            llSearchHistory.setVisibility(View.GONE);
            mLlLove.setVisibility(View.GONE);

            // The fragment calls are queued on the view's message queue, so they run after this
            // key event is handled and after the result panel has been made visible.
            llSearchMain.post(() -> {
                if (comprehensiveFragment != null) {
                    comprehensiveFragment.search(getSearchKeyword());
                }
                if (userFragment != null) {
                    userFragment.applyKeyword(getSearchKeyword());
                }
                if(roomFragment != null){
                    roomFragment.search(getSearchKeyword());
                }
                Analytics.onEvent("home_search_report");
            });
            // The keyword is put first and the whole list is written back as JSON in stored
            // (oldest-first) order, which is the form init reads on the next launch.
            searchHistory.add(0, getSearchKeyword());
            // Reversing a copy keeps the in-memory list newest-first. For example, adding "c" to
            // ["b","a"] gives ["c","b","a"] in memory and ["a","b","c"] in storage. Repeating a
            // keyword stores it twice; the copies are only merged when init next reads the
            // history.
            List<String> storedHistory = new ArrayList<>(searchHistory);
            Collections.reverse(storedHistory);
            UserSettings.getInstance().saveSearchHistory(mContext, XJSONUtils.toJson(storedHistory));

            // Rebuilds the tag adapter so the new keyword shows as the first tag.
            showHistoryTags(searchHistory);
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh TagAdapter on each call, with one styled TextView per keyword. Padding and
     * margins are converted from dp, so the tags scale with screen density.
     */
    private void showHistoryTags(final List<String> mVals) {
        final int margin = XDpUtil.dp2px(10);
        final int p_bottom = XDpUtil.dp2px(6);
        final int p_horizontal = XDpUtil.dp2px(12);
        TagAdapter<String> adapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                TextView tv = new TextView(mContext);
                tv.setBackgroundResource(R.drawable.gray_btn_bg_c16);
                tv.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_606));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(p_horizontal, p_bottom, p_horizontal, p_bottom);
                // WRAP_CONTENT for both width and height. The 10dp margin is set on the left
                // and top only.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, 0, 0);
                tv.setLayoutParams(params);
                tv.setText(keyword);
                return tv;
            }
        };
        mTagsFlow.setAdapter(adapter);
    }

    /**
     * Offers to open PackageAuthActivity, and is used when a room request fails with goAuth equal
     * to 1. The cancel button only dismisses the dialog.
     */
    private void showAuthDialog() {
        MainDialog mainDialog = MainDialogUtils.buildOkCancelDialog(mContext,
                getString(R.string.hint),
                getString(R.string.gotoauth_tips),
                getString(R.string.gotoauth), new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        startActivity(new Intent(mActivity, PackageAuthActivity.class));
                    }
                },
                getString(R.string.cancel), new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        dialog.dismiss();
                    }
                });
        mainDialog.setConfirmBtnBg(getDrawable(R.drawable.shape_confirm_bg));
        mainDialog.setCancelBtnBg(getDrawable(R.drawable.shape_cancel_btn_bg));
        mainDialog.show();
    }

    @Override
    public void getRoomInfo(String roomId, String password, boolean isLock) {

        RoomApi roomApi = ApiClient.createService(RoomApi.class);
        RequestHelper.request(mContext, roomApi.getRoomInfo(roomId, password))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfoEntity> result) {
                        if (result.isSuccess()) {
                            if (result.getData().isNeedPass()) {
                                // On a first attempt at a room that needs a password, a dialog
                                // collects it and confirmPassword calls this method again with
                                // isLock true. On that retry, a successful response starts the
                                // room even if isNeedPass is still true.
                                if (!isLock) {
                                    new InputRoomPwdDialog(mContext)
                                            .setConfirmClickListener((dialog, pwd) -> confirmPassword(roomId, dialog, pwd)).show();
                                } else {
                                    Analytics.onEvent("goto_voiceroom", getString(R.string.from_search));
                                    ((BaseActivity) mContext).startAudioRoom(result.getData());
                                }
                            } else {
                                Analytics.onEvent("goto_voiceroom", getString(R.string.from_search));
                                ((BaseActivity) mContext).startAudioRoom(result.getData());
                            }
                        } else {
                            // Only an OPERATION_FAILED result that carries data can lead to the
                            // authorisation dialog, and only when goAuth equals 1. Every other
                            // failure shows the server message as a toast.
                            if ("OPERATION_FAILED".equals(result.getCode()) && result.getData() != null) {
                                if (1 == result.getData().getGoAuth()) {
                                    showAuthDialog();
                                } else {
                                    XToast.showToast(result.getMsg());
                                }
                            } else {
                                XToast.showToast(result.getMsg());
                            }

                        }
                    }

                    private void confirmPassword(String roomId, InputRoomPwdDialog dialog, String pwd) {
                        getRoomInfo(roomId, pwd, true);
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }


    @Override
    public void init() {
        // Relies on nearAdapter already created by initViews.
        loadNearbyUsers();
        String sHistory = UserSettings.getInstance().getSearchHistory(mContext, "");
        // An empty or missing stored string starts an empty history and leaves the history panel
        // as the layout set it.
        if (!TextUtils.isEmpty(sHistory)) {
            List<String> sHistoryReal = new ArrayList<>();
            searchHistory = XJSONUtils.fromJson(sHistory, new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
            if (searchHistory != null) {
                // remove duplicates, then reverse the stored order
                for (int i = 0; i < searchHistory.size(); i++) {
                    if (!sHistoryReal.contains(searchHistory.get(i))) {
                        sHistoryReal.add(searchHistory.get(i));
                    }
                }
                searchHistory.clear();
                searchHistory.addAll(sHistoryReal);
                // The first occurrence in stored order is the one kept. For example, stored
                // ["a","b","a","c"] dedupes to ["a","b","c"] and is then reversed to
                // ["c","b","a"], which is newest-first.
                Collections.reverse(searchHistory);
            }
            showHistoryTags(searchHistory);
            // With stored history present, the history panel is shown at once instead of the
            // results.
            llSearchHistory.setVisibility(View.VISIBLE);
            mLlLove.setVisibility(View.GONE);
        } else {
            searchHistory = new ArrayList<>();
        }
    }

    @Override
    public void initClicks() {
        // Typed searches are handled in onKey through this listener.
        mSearchEdit.setOnKeyListener(this);
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Checks the field text rather than s. Clearing the text, including through the
                // delete icon, hides the icon, makes the result panel INVISIBLE so it keeps its
                // layout space, and shows the history again.
                if (TextUtils.isEmpty(getSearchKeyword())) {
                    searchIvDelete.setVisibility(View.GONE);
                    llSearchMain.setVisibility(View.INVISIBLE);
                    llSearchHistory.setVisibility(View.VISIBLE);
                    mLlLove.setVisibility(View.GONE);
                } else {
                    searchIvDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mTagsFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Uses the same panel switch as onKey, but the keyword comes from searchHistory at
                // the tapped position. It is not added to the history or saved again.
                llSearchMain.setVisibility(View.VISIBLE);
                llSearchHistory.setVisibility(View.GONE);
                mLlLove.setVisibility(View.GONE);
                llSearchMain.post(() -> {
                    if (comprehensiveFragment != null) {
                        comprehensiveFragment.search(searchHistory.get(position));
                    }
                    if (userFragment != null) {
                        userFragment.applyKeyword(searchHistory.get(position));
                    }
                    if(roomFragment != null){
                        roomFragment.search(searchHistory.get(position));
                    }
                });
                // Puts the keyword into the field and moves the cursor to its end. Setting the
                // text also fires onTextChanged, which for a non-empty keyword only shows the
                // delete icon.
                mSearchEdit.setText(searchHistory.get(position));
                mSearchEdit.setSelection(searchHistory.get(position).length());
                return false;
            }
        });

        // A tap on a row opens that user's page; avatar taps go through onAvatarClick instead.
        nearAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NearByEntity entity = (NearByEntity) adapter.getItem(position);
                UserActivity.launchUserActivity(mContext, entity.getUserId());
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Analytics are logged only in three-page mode, for the room page (1) and the user
                // page (2). Selecting page 0, or any page in single-page mode, logs nothing.
                if(searchWhere != 0){
                    switch (position){
                        case 1:
                            Analytics.onEvent("search_room_click");
                            return;
                        case 2:
                            Analytics.onEvent("search_user_click");
                            return;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initViews() {
        mSearchEdit.setHint(R.string.search_content_tip_0);
        mSearchToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        Intent intent = getIntent();
        // A missing extra gives 0, the single-page user-only mode.
        searchWhere = intent.getIntExtra("where", 0);

        mRvLove.setLayoutManager(new CustomLinearLayoutManager(mContext));
        nearAdapter = new NearAdapter() {
            @Override
            public void onAvatarClick(int p, NearByEntity e) {
                Analytics.onEvent("search_recommend_headportrait_click");
                if (!TextUtils.isEmpty(e.getRoomId())) {
                    getRoomInfo(e.getRoomId(), null, false);
                }  else {
                    UserActivity.launchUserActivity(mContext, e.getUserId());
                }
            }
        };
        mRvLove.setAdapter(nearAdapter);

        // The number of titles sets the page count for the pager and the number of tabs in the
        // indicator.
        final String[] pageTitles;
        if (searchWhere == 0) {
            pageTitles = new String[]{
                    getString(R.string.search_user)
            };
        } else {
            pageTitles = new String[]{
                    getString(R.string.comprehensive),
                    getString(R.string.search_room),
                    getString(R.string.search_user)
            };
        }
        if (searchWhere == 0) {
            // Single-page adapter: its one position always yields the user fragment.
            mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return pageTitles.length;
                }

                @Override
                public Fragment getItem(int position) {
                    userFragment = new SearchUserFragment();
                    return userFragment;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // FragmentPagerAdapter reuses a fragment already held by the FragmentManager,
                    // for example after the activity is recreated, without calling getItem. The
                    // field is therefore refreshed here as well.
                    Object item = super.instantiateItem(container, position);
                    userFragment = (SearchUserFragment) item;
                    return item;
                }
            });
        } else {
                mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public int getCount() {
                        return pageTitles.length;
                    }

                    @Override
                    public Fragment getItem(int position) {
                        // Maps page index to fragment: 0 is comprehensive, 1 is room, and any
                        // other index is user.
                        if (position == 0) {
                            comprehensiveFragment = SearchComprehensiveFragment.newInstance();
                            return comprehensiveFragment;
                        }else if (position == 1) {
                            roomFragment = new SearchRoomFragment();
                            return roomFragment;
                        } else {
                            userFragment = new SearchUserFragment();
                            return userFragment;
                        }
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        Object item = super.instantiateItem(container, position);
                        // Identifies the fragment by its type, so a restored fragment is assigned
                        // to the right field whatever order the pages are created in.
                        if (item instanceof SearchComprehensiveFragment) {
                            comprehensiveFragment = (SearchComprehensiveFragment) item;
                        } else if (item instanceof SearchRoomFragment) {
                            roomFragment = (SearchRoomFragment) item;
                        } else if (item instanceof SearchUserFragment) {
                            userFragment = (SearchUserFragment) item;
                        }
                        return item;
                    }
                });
        }
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        // Tab clicks move the pager, and ViewPagerHelper.bind keeps the indicator in step when the
        // user swipes.
        TabNavigatorAdapter packageNavigatorAdapter = new TabNavigatorAdapter(mContext, pageTitles) {
            @Override
            public void onTabClicked(int position) {
                mViewPager.setCurrentItem(position);
            }
        };
        packageNavigatorAdapter.setTextSize(14, 14);
        packageNavigatorAdapter.setColors(x.lib.R.color.txt_999, R.color.red_end);
        packageNavigatorAdapter.setIndicatorSize(16, 4, 0);
        commonNavigator.setAdapter(packageNavigatorAdapter);
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // In single-page mode there is only one tab, so the indicator is hidden.
        mMagicIndicator.setVisibility(searchWhere == 0 ? View.GONE :View.VISIBLE);
    }

    @OnClick({R.id.search_cancel, R.id.iv_search_de, R.id.search_iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.iv_search_de:
                // Clears the stored history as well as the in-memory list, then hides the history
                // panel.
                UserSettings.getInstance().clearSearch(mContext);
                searchHistory.clear();
                showHistoryTags(null);
                llSearchHistory.setVisibility(View.GONE);
                mLlLove.setVisibility(View.GONE);
                break;
            case R.id.search_iv_delete:
                // Clearing the field also triggers the empty-text branch in onTextChanged, which
                // shows the history. Each existing fragment is then sent an empty keyword.
                mSearchEdit.setText("");
                if (comprehensiveFragment != null) {
                    comprehensiveFragment.search("");
                }
                if (userFragment != null) {
                    userFragment.applyKeyword("");
                }
                if(roomFragment != null){
                    roomFragment.search("");
                }
                break;
        }

    }
}
