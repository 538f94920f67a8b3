/*
 * Runs a combined search screen. While the box is empty it shows stored search history as chips;
 * once a keyword is submitted it hides the history and shows a three-page result pager
 * (comprehensive, rooms, users), and every page receives the keyword. History is saved through
 * UserSettings as a JSON list, oldest first, and loadHistory turns it into a de-duplicated,
 * newest-first list for the adapter. getRoomInfo opens a room from the search, asking for a
 * password or offering the auth page when the server requires it.
 */
package com.dornera.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.view.BLEditText;
import com.dornera.app.adapter.HistorySearchAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.fragment.ComplexSearchFragment;
import com.dornera.app.fragment.ComplexSearchRoomFragment;
import com.dornera.app.fragment.ComplexSearchUserFragment;
import com.dornera.app.widget.MViewPager;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.common.KeyboardObserver;
import app.common.MainDialogUtils;

import app.http.RequestHelper;
import app.http.RoomApi;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import navigator.TabNavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import app.user.UserSettings;

import app.util2.ResourceUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.SimpleTextWatcher;
import x.lib.utils.XDpUtil;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XOnClickListener;

/**
 * 综合搜索
 */
public class ComplexSearchActivity extends BaseActivity {

    /**
     * Newest-first history as shown in the chips; loadHistory replaces it and onEditorAction adds
     * to it.
     */
    public List<String> searchHistory;
    public HistorySearchAdapter historyAdapter;

    public ComplexSearchFragment comprehensiveFragment;
    public ComplexSearchRoomFragment roomFragment;
    public ComplexSearchUserFragment userFragment;

    @BindView(R.id.cl_content)
    public View mClContent;
    @BindView(R.id.et_search)
    public BLEditText mEtSearch;
    @BindView(R.id.iv_search_delete)
    public AppCompatImageView mIvSearchDelete;
    @BindView(R.id.rv_history_search)
    public RecyclerView mRvHistorySearch;
    @BindView(R.id.group_history_search)
    public Group mGroupHistorySearch;
    @BindView(R.id.group_search_result)
    public Group mGroupSearchResult;
    @BindView(R.id.tabs)
    public MagicIndicator mTabs;
    @BindView(R.id.vp_search_result)
    public MViewPager mVpSearchResult;

    /**
     * Handles the keyboard search action or an Enter key event and returns true to consume it; any
     * other action returns false so the default handling goes on. With ['b','a'] in memory and the
     * keyword 'c', the list becomes ['c','b','a'] and is stored as ['a','b','c'].
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String keyword = getSearchText();
            // The text is trimmed first, so a box holding only spaces counts as empty and only
            // shows a toast.
            if (TextUtils.isEmpty(keyword)) {
                XToast.showToast(R.string.search_content);
            } else {
                // Puts the keyword first in the list as loadHistory left it (de-duplicated and
                // reversed) and stores the whole list as JSON in stored (oldest-first) order.
                // Repeats are kept in storage and dropped on the next load.
                searchHistory.add(0, keyword);
                List<String> storedHistory = new ArrayList<>(searchHistory);
                Collections.reverse(storedHistory);
                UserSettings.getInstance().saveSearchHistory(mContext, XJSONUtils.toJson(storedHistory));

                // Reloading rebuilds searchHistory from the JSON just saved, so the chips drop any
                // repeat and the adapter holds the rebuilt list.
                loadHistory();
                search(keyword);
            }
            return true;
        }
        return false;
    }

    private void showSearchKeyboard() {
        XKeyboardUtil.showKeyboard(this, mEtSearch);
    }

    /**
     * Only taps on the tv_text child reach here, since that is the only id registered with
     * addChildClickViewIds; a null item ends the handler.
     */
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        String text = historyAdapter.getItem(position);
        if (text == null) {
            return;
        }
        if (view.getId() == R.id.tv_text) {
            // Non-empty text only makes the text watcher show the delete icon; the cursor is moved
            // to the end before the search runs.
            mEtSearch.setText(text);
            mEtSearch.setSelection(text.length());
            search(text);
        }
    }

    /**
     * The page switch is posted to the pager's queue, so it runs after the current click has been
     * handled; page 1 is the room page in the adapter's getItem order.
     */
    public void onRoomMoreClick() {
        Analytics.onEvent("search_multiple_roommore_click");
        mVpSearchResult.post(this::showRoomResults);
    }

    /**
     * Works like onRoomMoreClick, but for page 2, the user page.
     */
    public void onUserMoreClick() {
        Analytics.onEvent("search_multiple_usermore_click");
        mVpSearchResult.post(this::showUserResults);
    }

    private void showRoomResults() {
        mVpSearchResult.setCurrentItem(1, true);
    }

    private void showUserResults() {
        mVpSearchResult.setCurrentItem(2, true);
    }

    /**
     * Pushes one keyword to all three result pages. It relies on the fields pointing at the
     * fragments the pager attached, which instantiateItem keeps up to date.
     */
    private void doSearch(String keyword) {
        comprehensiveFragment.setKeyword(keyword);
        roomFragment.setKeyword(keyword);
        userFragment.setKeyword(keyword);
    }

    /**
     * Returns the trimmed box text, or an empty string when the box has no text; e.g. '  ab '
     * gives 'ab'.
     */
    public final String getSearchText() {
        return mEtSearch.getText() == null ? "" : mEtSearch.getText().toString().trim();
    }

    /**
     * Runs when the auth dialog is confirmed and opens PackageAuthActivity.
     */
    private void gotoAuthPage(MainDialog dialog) {
        Intent intent = new Intent(this.mActivity, PackageAuthActivity.class);
        startActivity(intent);
    }

    /**
     * Starts this screen from any context, with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ComplexSearchActivity.class));
    }

    /**
     * Reads the stored JSON, keeps the first copy of each keyword in stored order, then reverses
     * the list to newest first; e.g. stored ['a','b','a'] gives ['a','b'], then ['b','a']. An
     * empty stored string yields a new empty list. The history group is hidden when the list ends
     * up null or empty; otherwise the adapter gets this same list object.
     */
    public final void loadHistory() {
        String historyJson = UserSettings.getInstance().getSearchHistory(mContext, "");
        List<String> tmpList = new ArrayList<>();
        if (!TextUtils.isEmpty(historyJson)) {
            searchHistory = XJSONUtils.fromJson(historyJson, new TypeToken<List<String>>() {
            }.getType());
            if (searchHistory != null) {
                for (int i = 0; i < searchHistory.size(); i++) {
                    if (!tmpList.contains(searchHistory.get(i))) {
                        tmpList.add(searchHistory.get(i));
                    }
                }
                // The parsed list is refilled in place, so searchHistory stays the same object
                // while its contents become the de-duplicated ones.
                searchHistory.clear();
                searchHistory.addAll(tmpList);
                Collections.reverse(searchHistory);
            }
        } else {
            searchHistory = new ArrayList<>();
        }
        if (searchHistory == null || searchHistory.isEmpty()) {
            mGroupHistorySearch.setVisibility(View.GONE);
        } else {
            mGroupHistorySearch.setVisibility(View.VISIBLE);
            historyAdapter.setNewInstance(searchHistory);
        }
    }

    /**
     * Hides the keyboard, swaps the history for the results and hands the keyword to the pages.
     * The pager returns to page 0 only when the results were hidden, as on a fresh search; a
     * repeat search keeps the current tab.
     */
    public final void search(String keyword) {
        XKeyboardUtil.hideKeyboard(this);
        if (mGroupSearchResult.getVisibility() != View.VISIBLE) {
            mVpSearchResult.setCurrentItem(0);
        }
        mGroupHistorySearch.setVisibility(View.GONE);
        mGroupSearchResult.setVisibility(View.VISIBLE);
        // doSearch is posted so it runs after the view has processed the visibility and page
        // changes above.
        mVpSearchResult.post(() -> doSearch(keyword));
    }

    /**
     * Shows an OK/cancel dialog: confirm opens the auth page, cancel just dismisses it, and both
     * buttons get custom backgrounds before show.
     */
    public final void showGotoAuthDialog() {
        MainDialog dialog = MainDialogUtils.buildOkCancelDialog(mContext,
                getString(R.string.hint),
                getString(R.string.gotoauth_tips),
                getString(R.string.gotoauth),
                this::gotoAuthPage,
                getString(R.string.cancel),
                Dialog::dismiss);
        dialog.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.shape_confirm_bg));
        dialog.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg));
        dialog.show();
    }

    /**
     * Fetches room info for roomId with password, then opens the room, asks for a password or
     * reports the failure. For a room that needs a password, a call with passVerified false shows
     * the password dialog, which calls back with the typed password and true; e.g. getRoomInfo(r,
     * p, false) → dialog → getRoomInfo(r, '1234', true) → startAudioRoom on success.
     */
    @Override
    public void getRoomInfo(final String roomId, final String password, final boolean passVerified) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRoomInfo(roomId, password))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfoEntity> result) {
                        if (result.isSuccess()) {
                            // A password room opens only on the call made from the dialog, while a
                            // room without a password opens at once; both paths log the same
                            // goto_voiceroom event and cast mContext to BaseActivity.
                            if (result.getData().isNeedPass()) {
                                if (!passVerified) {
                                    new InputRoomPwdDialog(mContext)
                                            .setConfirmClickListener((dialog, pass) -> getRoomInfo(roomId, pass, true))
                                            .show();
                                } else {
                                    Analytics.onEvent("goto_voiceroom", getString(R.string.from_search));
                                    ((BaseActivity) mContext).startAudioRoom(result.getData());
                                }
                            } else {
                                Analytics.onEvent("goto_voiceroom", getString(R.string.from_search));
                                ((BaseActivity) mContext).startAudioRoom(result.getData());
                            }
                        } else {
                            // A failure opens the auth dialog only when the code is
                            // OPERATION_FAILED, data is present and its goAuth is 1; every other
                            // failure toasts the server message.
                            if ("OPERATION_FAILED".equals(result.getCode()) && result.getData() != null) {
                                if (1 == result.getData().getGoAuth()) {
                                    showGotoAuthDialog();
                                } else {
                                    XToast.showToast(result.getMsg());
                                }
                            } else {
                                XToast.showToast(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * The status bar is made transparent with light icons before binding; initViews pads the
     * content to clear it, and init and initClicks run after the fields are bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_search);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        ButterKnife.bind(this);
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        // Top padding clears the transparent status bar: status bar height plus 6dp, e.g. 72px +
        // 18px = 90px at density 3.
        int marginTopHeight = ImmersionBar.getStatusBarHeight(this) + XDpUtil.dp2px(6);
        mClContent.setPadding(0, marginTopHeight, 0, 0);

        // Posted, so the keyboard request runs after the current setup pass rather than during it.
        mEtSearch.post(this::showSearchKeyboard);
        KeyboardObserver.attach(mActivity, new KeyboardObserver.KeyboardListener() {

            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                mEtSearch.clearFocus();
            }
        });

        mRvHistorySearch.setLayoutManager(new FlexboxLayoutManager(this));

        // The adapter must exist before loadHistory runs, because loadHistory hands it the list.
        historyAdapter = new HistorySearchAdapter();
        // Child clicks fire only for ids registered here, so only the chip text triggers
        // onHistoryItemClick.
        historyAdapter.addChildClickViewIds(R.id.tv_text);
        historyAdapter.setOnItemChildClickListener(this::onHistoryItemClick);
        mRvHistorySearch.setAdapter(historyAdapter);
        loadHistory();

        final String[] titles = new String[]{
                getString(R.string.comprehensive),
                getString(R.string.search_room),
                getString(R.string.search_user)
        };
        // The three fragments are created once and kept in fields so doSearch can reach them.
        // getItem returns these same instances; instantiateItem points the fields at restored ones.
        comprehensiveFragment = ComplexSearchFragment.newInstance();
        roomFragment = ComplexSearchRoomFragment.newInstance();
        userFragment = ComplexSearchUserFragment.newInstance();
        // getCount follows titles, so the page count and the tab count match; getItem maps 0, 1
        // and any other position to the comprehensive, room and user fragments.
        mVpSearchResult.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return titles.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return comprehensiveFragment;
                } else if (position == 1) {
                    return roomFragment;
                }
                return userFragment;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // When the fragment manager already holds a fragment for this position, as after
                // recreation, super returns that one instead of calling getItem; copying it back
                // to the field keeps doSearch talking to the attached page.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    comprehensiveFragment = (ComplexSearchFragment) fragment;
                } else if (position == 1) {
                    roomFragment = (ComplexSearchRoomFragment) fragment;
                } else {
                    userFragment = (ComplexSearchUserFragment) fragment;
                }
                return fragment;
            }
        });
        // With three pages, a limit of 2 keeps every page alive from any position, so no page is
        // destroyed between searches.
        mVpSearchResult.setOffscreenPageLimit(2);

        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new TabNavigatorAdapter(mContext, titles) {
            @Override
            public void onTabClicked(int index) {
                mVpSearchResult.setCurrentItem(index);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(mContext);
                titleView.setContentView(R.layout.item_magic_layout);
                final TextView textView = titleView.findViewById(R.id.item_tab);
                textView.setText(titles[index]);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected and deselected tabs share a 14dp text size; only the color and
                        // background tell them apart.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        textView.setTextColor(0xFFA65017);
                        textView.setBackground(ResourceUtils.getDrawable(R.drawable.tab_index));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        textView.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
                        textView.setBackground(ResourceUtils.getDrawable(R.drawable.tab_index_h));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });
                titleView.setOnClickListener(v -> mVpSearchResult.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returns null, so no indicator view is supplied; the selected tab shows through
                // its own background.
                return null;
            }
        });
        mTabs.setNavigator(navigator);
        // This binding forwards the pager's scrolling and selection to the indicator, which drives
        // onSelected and onDeselected above.
        ViewPagerHelper.bind(mTabs, mVpSearchResult);
    }

    @OnClick({R.id.iv_search_delete, R.id.iv_clear_history_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Repeat taps inside the fast-click window are dropped before any action is taken.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_search_delete:
                // Clearing the text fires the text watcher, which hides the results and shows the
                // history again.
                mEtSearch.setText("");
                XKeyboardUtil.showKeyboard(this, mEtSearch);
                break;
            case R.id.iv_clear_history_search:
                // After the stored history is cleared and the list emptied, loadHistory rebuilds
                // the list; if the stored value now reads back empty, it makes a new empty list
                // and hides the history group.
                UserSettings.getInstance().clearSearch(mContext);
                searchHistory.clear();
                loadHistory();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void initClicks() {
        mEtSearch.setOnEditorActionListener(this::onEditorAction);
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty or whitespace-only text hides the delete icon and the results and shows
                // the history. Any other text only reveals the delete icon, and the results stay
                // as they were until a search is submitted.
                String keyword = getSearchText();
                if (TextUtils.isEmpty(keyword)) {
                    mIvSearchDelete.setVisibility(View.GONE);
                    mGroupHistorySearch.setVisibility(View.VISIBLE);
                    mGroupSearchResult.setVisibility(View.GONE);
                } else {
                    mIvSearchDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
