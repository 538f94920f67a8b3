/*
 * Room management screen for an audio room. It takes a RoomInfo from the intent extra "roomInfo"
 * and shows the room's name, rule, welcome, background, category and member counts. Edits go to
 * RoomApi.editRoom through requestSaveRoom, which copies each accepted non-empty value back into
 * roomInfo. Sub-screens started with request codes 2, 4 and 5 report back through
 * onActivityResult. Leaving by the toolbar space or the back key returns the current roomInfo
 * under "RoomInfo". onCreate binds the views and then runs initViews, init and initClicks in that
 * order. Member counts reload in onResume and on the "AUDIO_MANAGER_NUMS" event.
 */
package com.dornera.app.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.noober.background.view.BLEditText;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.BigTurntableActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.LiveCategory;
import com.dornera.app.entity.MasterNumsEntity;
import com.dornera.app.entity.MyRoomEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.helper.ImagePickerHelper;
import com.dornera.app.widget.dialog.RoomHostFragment;
import com.dornera.app.widget.include.IncludeSetTxt;
import com.wangcheng.olive.R;

import app.util2.SpUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.RequestHelper;
import app.http.RoomApi;

import app.common.ImageUploader;
import app.common.KeyboardObserver;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.SimpleTextWatcher;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XOnClickListener;
import x.lib.view.toolbar.XToolBar;

public class AudioManagerActivity extends BaseActivity implements ImagePickerHelper.ImagePickerCallback{

    /**
     * This is the room being edited. It is patched after successful saves, replaced outright by
     * the cover screen's result, and returned to the caller on exit.
     */
    public RoomInfo roomInfo;
    /**
     * The text watchers on both edit fields set this flag. saveFromInput sends nothing while it is
     * false. A successful save that carries a non-empty name or rule clears it.
     */
    public boolean dirty = false;
    /**
     * Chooses the cover slot for an uploaded image in onSuccess2: 2 is the horizontal cover, 3 the
     * home cover, and 1 or any other value, including the default 0, the main cover.
     */
    public int managerType;
    public XToolBar toolbar;
    @BindView(R.id.et_topic_wanfa)
    public BLEditText mEtTopicWanFa;
    public IncludeSetTxt roomBgItem;
    public IncludeSetTxt welcomeItem;
    public IncludeSetTxt tagItem;
    public IncludeSetTxt hostItem;
    public IncludeSetTxt forbiddenItem;
    public IncludeSetTxt prohibitionItem;
    public IncludeSetTxt managerItem;
    @BindView(R.id.et_room_name)
    public BLEditText mEtRoomName;
    public ImagePickerHelper helper;
    /**
     * Category list parsed from the "RTC_ROOM_CATEGORY" preference. After init it is never null,
     * only possibly empty.
     */
    public List<LiveCategory> categories;

    /**
     * Closes the screen the same way as the back key: the current roomInfo goes back as an OK
     * result.
     */
    private void onSpaceClicked(View view) {
        Intent intent = new Intent();
        intent.putExtra("RoomInfo", roomInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Ignores a tap that lands as a fast double click, so a quick second tap does not send a
     * second edit request.
     */
    private void onSaveClicked(View view) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        saveFromInput();
    }

    /**
     * While the rule field can scroll either way, the parent is told not to intercept touches, so
     * the drag scrolls the field instead of the page. The block is lifted on ACTION_UP. Returning
     * false lets the EditText still handle the touch for focus and cursor.
     */
    private boolean onTopicTouch(View view, MotionEvent event) {
        if (mEtTopicWanFa.canScrollVertically(1) || mEtTopicWanFa.canScrollVertically(-1)) {//1是向下翻 如果是true说明是可以滑动的
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Called with a picked image path. The image is uploaded, and the returned URL is saved into
     * exactly one cover argument of requestSaveRoom, with the other arguments left null. On an
     * upload error only the loading dialog is dismissed.
     */
    @Override
    public void onSuccess2(String flag, String imagePath) {
        ImageUploader.uploadGiftImage(mContext, imagePath, new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String objectName, String url) {
                if (managerType == 1) {
                    requestSaveRoom(roomInfo.getRoomId(), null, url, null, null, null, null, null);
                } else if (managerType == 2) {
                    requestSaveRoom(roomInfo.getRoomId(), null, null, url, null, null, null, null);
                } else if (managerType == 3) {
                    requestSaveRoom(roomInfo.getRoomId(), null, null, null, url, null, null, null);
                } else {
                    requestSaveRoom(roomInfo.getRoomId(), null, url, null, null, null, null, null);
                }
            }

            @Override
            public void onError2(String errorMessage) {
                dismissLoadingDialog();
            }

            @Override
            public void onProgress(double current) {
            }
        });
    }

    /**
     * The keyboard is hidden even when nothing changed. Only the name and rule fields are sent,
     * each trimmed.
     */
    public final void saveFromInput() {
        XKeyboardUtil.hideKeyboard(this);
        if (!dirty) {
            return;
        }
        // Guards against getText returning null; a null then reaches requestSaveRoom as "no
        // value".
        String newRoomName = mEtRoomName.getText() == null ? null : mEtRoomName.getText().toString().trim();
        String newTopicWanFa = mEtTopicWanFa.getText() == null ? null : mEtTopicWanFa.getText().toString().trim();
        requestSaveRoom(roomInfo.getRoomId(), newRoomName, null, null, null, null, newTopicWanFa, null);
    }

    /**
     * Arguments are positional: name, main cover, horizontal cover, home cover, welcome, rule,
     * category. On success, each non-empty argument is written into the matching roomInfo field. A
     * failed result shows the server's message.
     */
    public final void requestSaveRoom(String roomId, final String roomName, final String roomCover, final String roomHorizontalCover, final String roomHomeCover,
                                 final String roomWelcome, final String roomRule, final String category) {
        RoomApi roomApi = ApiClient.createService(RoomApi.class);
        RequestHelper.request(mContext, roomApi.editRoom(roomId, roomName, roomCover, roomHorizontalCover, roomHomeCover, roomWelcome, roomRule, category))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<MyRoomEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<MyRoomEntity>> entity) {
                        if (entity.isSuccess()) {
                            // Only name or rule saves show a toast. A save carrying just a cover
                            // URL or a welcome text succeeds silently.
                            if (!TextUtils.isEmpty(roomName) || !TextUtils.isEmpty(roomRule)) {
                                XToast.showToast(R.string.save_success);
                            }

                            if (!TextUtils.isEmpty(roomName)) {
                                dirty = false;
                                roomInfo.setRoomName(roomName);
                            }
                            if (!TextUtils.isEmpty(roomCover)) {
                                roomInfo.setRoomCover(roomCover);
                            }
                            if (!TextUtils.isEmpty(roomHorizontalCover)) {
                                roomInfo.setRoomHorizontalCover(roomHorizontalCover);
                            }
                            if (!TextUtils.isEmpty(roomHomeCover)) {
                                roomInfo.setRoomHomeRecommendCover(roomHomeCover);
                            }
                            if (!TextUtils.isEmpty(roomWelcome)) {
                                roomInfo.setRoomWelcome(roomWelcome);
                            }
                            if (!TextUtils.isEmpty(roomRule)) {
                                dirty = false;
                                roomInfo.setRoomRule(roomRule);
                            }
                            // The category argument is an id. It is turned into a display name by
                            // scanning categories, and if several entries share the id, the last
                            // match wins.
                            if (!TextUtils.isEmpty(category)) {
                                for (int i = 0; i < categories.size(); i++) {
                                    if (categories.get(i).getCategoryId().equals(category)) {
                                        roomInfo.setCategoryName(categories.get(i).getCategoryName());
                                    }
                                }
                            }

                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable ex) {

                    }
                }));
    }

    /**
     * Fetches the host, manager, forbidden and blacklist counts and writes each into its row, with
     * a fixed suffix added to the number. A failed result shows the server's message.
     */
    public final void loadMasterNums(String roomId) {
        RoomApi roomApi = ApiClient.createService(RoomApi.class);
        RequestHelper.request(mContext, roomApi.getMasterNum(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<MasterNumsEntity>>() {
                    @Override
                    public void onNext(ResultEntity<MasterNumsEntity> entity) {
                        if (entity.isSuccess()) {
                            hostItem.setContent(entity.getData().getHostNum() + "人", x.lib.R.color.txt_cac);
                            managerItem.setContent(entity.getData().getMasterNum() + "人", x.lib.R.color.txt_cac);
                            forbiddenItem.setContent(entity.getData().getForbiddenNum() + "人", x.lib.R.color.txt_cac);
                            prohibitionItem.setContent(entity.getData().getBlackNum() + "人", x.lib.R.color.txt_cac);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable ex) {

                    }
                }));
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onStart2() {

    }

    /**
     * Runs after initViews because it writes to tagItem. A missing or empty preference leaves
     * categories as an empty list, so the tag row keeps its default content.
     */
    @Override
    public void init() {
        String json = (String)SpUtils.get(mContext, "RTC_ROOM_CATEGORY", "");
        if (!TextUtils.isEmpty(json)) {
            categories = XJSONUtils.fromJson(json, new TypeToken<List<LiveCategory>>() {
            }.getType());
        }
        if (categories == null) {
            categories = new ArrayList<>();
        }

        // Shows the category name whose id equals the room's category id.
        for (int i = 0; i < categories.size(); i++) {
            if (roomInfo.getCategoryId().equals(categories.get(i).getCategoryId())) {
                categories.get(i).getCategoryId();
                tagItem.setContent(categories.get(i).getCategoryName(), x.lib.R.color.txt_cac);
            }
        }
    }

    @Override
    public void initClicks() {
        toolbar.space.setOnClickListener(view -> onSpaceClicked(view));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        // Builds the toolbar and the setting rows. Only the rows whose content changes later are
        // kept in fields; the rest are styled once.
        toolbar = new XToolBar(this, R.id.manager_toolbar);
        toolbar.setTitle(getString(R.string.room_management));
        toolbar.setEditText("保存");
        // The toolbar's edit text acts as the save button.
        toolbar.mTvEdit.setOnClickListener(view -> onSaveClicked(view));

        roomBgItem = new IncludeSetTxt(this, R.id.manager_bg).
                setTitle(getString(R.string.room_bg)).
                setTitleTextSize(16).
                setContentTextSize(16).hideLine();
        new IncludeSetTxt(this, R.id.manager_room_cover).
                setTitle(getString(R.string.room_cover_title_0)).
                setTitleTextSize(16).
                setContentTextSize(16).hideLine();
        welcomeItem = new IncludeSetTxt(this, R.id.manager_welcome).
                setTitle(getString(R.string.welcome)).
                setTitleTextSize(16).
                setContentTextSize(16).hideLine();
        tagItem = new IncludeSetTxt(this, R.id.manager_tag).
                setTitle(getString(R.string.room_tag)).
                setTitleTextSize(16).
                setContentTextSize(16).hideLine();
        hostItem = new IncludeSetTxt(this, R.id.manager_host).
                setTitle(getString(R.string.room_host)).
                setTitleTextSize(16).
                setContentTextSize(16).hideLine();
        managerItem = new IncludeSetTxt(this, R.id.manager_manager).
                setTitle(getString(R.string.room_manager)).
                setTitleTextSize(16).
                setContentTextSize(16).hideLine();
        forbiddenItem = new IncludeSetTxt(this, R.id.manager_forbidden_list).
                setTitle(getString(R.string.room_forbidden)).
                setTitleTextSize(16).
                setContentTextSize(16).hideLine();
        prohibitionItem = new IncludeSetTxt(this, R.id.manager_prohibition_list).
                setTitle(getString(R.string.room_prohibition)).
                setTitleTextSize(16).
                setContentTextSize(16).hideLine();
        new IncludeSetTxt(this, R.id.manager_room_water).
                setTitle(getString(R.string.room_water)).
                setTitleTextSize(16).
                setContentTextSize(16).hideLine();
        new IncludeSetTxt(this, R.id.manager_room_big_adventure).
                setTitle(getString(R.string.big_adventure_config)).
                setTitleTextSize(16).
                setContentTextSize(16).hideLine();

        // These fields are filled before the text watchers below are added, so the initial text
        // does not mark the screen dirty.
        if (roomInfo != null) {
            mEtRoomName.setText(TextUtils.isEmpty(roomInfo.getRoomName()) ? "" : roomInfo.getRoomName());
            welcomeItem.setContent(TextUtils.isEmpty(roomInfo.getRoomWelcome()) ? "" : roomInfo.getRoomWelcome(), x.lib.R.color.txt_cac);
            mEtTopicWanFa.setText(TextUtils.isEmpty(roomInfo.getRoomRule()) ? "" : roomInfo.getRoomRule());
            roomBgItem.setContent(!TextUtils.isEmpty(roomInfo.getBackgroundName()) ? roomInfo.getBackgroundName() : "", x.lib.R.color.txt_cac);
        }


        // Created before any result can arrive, because onActivityResult passes every result to
        // it.
        helper = new ImagePickerHelper(mContext, this);

        // Long welcome texts are kept to one line and cut with an ellipsis at the end.
        welcomeItem.mTvContent.setSingleLine();
        welcomeItem.mTvContent.setEllipsize(TextUtils.TruncateAt.END);

        mEtTopicWanFa.setOnTouchListener((view, event) -> onTopicTouch(view, event));

        mEtRoomName.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                dirty = true;
            }
        });
        mEtTopicWanFa.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                dirty = true;
            }
        });



        // When the keyboard hides, both edit fields lose focus, so the cursor no longer shows.
        KeyboardObserver.attach(mActivity, new KeyboardObserver.KeyboardListener() {
            @Override
            public void keyBoardHide(int size) {
                mEtRoomName.clearFocus();
                mEtTopicWanFa.clearFocus();
            }

            @Override
            public void keyBoardShow(int size) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker helper sees every result first, including cancelled ones, so it can handle
        // its own request codes.
        helper.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // Code 1 carries "name" and saves it as the room name.
            if (requestCode == 1) {
                String newName = (String) data.getSerializableExtra("name");
                requestSaveRoom(roomInfo.getRoomId(), newName, null, null, null, null, null, null);
            } else if (requestCode == 2) {//欢迎
                String welcome = (String) data.getSerializableExtra("WelcomeName");
                requestSaveRoom(roomInfo.getRoomId(), null, null, null, null, welcome, null, null);
                welcomeItem.setContent(welcome, x.lib.R.color.txt_cac);
            } else if (requestCode == 3) {
                String rule = (String) data.getSerializableExtra("WfName");
                requestSaveRoom(roomInfo.getRoomId(), null, null, null, null, null, rule, null);
            } else if (requestCode == 4) {
                roomInfo = (RoomInfo) data.getSerializableExtra("RoomInfo");
            } else if (requestCode == 5) {
                String bgName = data.getStringExtra("bgName");
                if (!TextUtils.isEmpty(bgName)) {
                    roomInfo.setBackgroundName(bgName);
                    roomBgItem.setContent(TextUtils.isEmpty(roomInfo.getBackgroundName()) ? "" : roomInfo.getBackgroundName(),
                            x.lib.R.color.txt_cac);
                }
            }
        }
    }

    /**
     * ButterKnife.bind must come before initViews, which uses the bound edit fields. roomInfo is
     * read before them both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_manager);
        ButterKnife.bind(this);

        roomInfo = (RoomInfo) getIntent().getSerializableExtra("roomInfo");
        initViews();
        init();
        initClicks();
    }

    /**
     * The back key returns roomInfo as an OK result, like onSpaceClicked.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("RoomInfo", roomInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counts reload each time the screen comes back into view, so they refresh after returning
     * from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMasterNums(roomInfo.getRoomId());
    }

    /**
     * Double clicks are dropped, then the action is chosen by the clicked row's id.
     */
    @OnClick({R.id.manager_forbidden_list, R.id.manager_host, R.id.manager_bg, R.id.manager_room_cover, R.id.manager_room_water,
            R.id.manager_welcome, R.id.manager_prohibition_list, R.id.manager_manager, R.id.manager_room_big_adventure, R.id.manager_tag})
    public void onViewClicked(View view) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.manager_room_big_adventure:
                Intent adventureIntent = new Intent(mContext, BigTurntableActivity.class);
                adventureIntent.putExtra("roomId", roomInfo.getRoomId());
                startActivity(adventureIntent);
                break;
            case R.id.manager_bg:
                // auction room
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    XToast.showToast(R.string.auction_background_hint);
                    return;
                }
                // marriage room
                if (roomInfo.getRoomType() == Constants.RtcRoomType.MARRY) {
                    XToast.showToast(R.string.marriage_room_not_support);
                    return;
                }
                Intent bgIntent = new Intent(mContext, RoomBgActivity.class);
                bgIntent.putExtra("roomId", roomInfo.getRoomId());
                // The answer arrives as request code 5 in onActivityResult.
                startActivityForResult(bgIntent, 5);
                break;

            case R.id.manager_room_cover:
                // The result arrives as request code 4 and replaces roomInfo.
                AudioCoverManagerActivity.startForResult(this, roomInfo, 4);
                break;
            case R.id.manager_welcome:
                Intent intent = new Intent(mContext, SetRoomWelcomeActivity.class);
                // The current welcome is passed under "name". The edited text comes back as
                // "WelcomeName" with request code 2.
                intent.putExtra("name", roomInfo.getRoomWelcome());
                startActivityForResult(intent, 2);
                break;
            case R.id.manager_host:
                // The host, manager, blacklist and forbidden rows open the same fragment; only the
                // tag passed to show differs.
                new RoomHostFragment(mContext, roomInfo.getRoomId()).show(getSupportFragmentManager(), "HOST");
                break;
            case R.id.manager_room_water:
                Intent webIntent = new Intent(mContext, WebViewActivity.class);
                // The room id is appended as a query parameter to the stream page address.
                webIntent.putExtra("url", Constants.Html.HTML_ROOM_STREAM + "?roomId=" + roomInfo.getRoomId());
                webIntent.putExtra("title", getString(R.string.room_water));
                startActivity(webIntent);
                break;
            case R.id.manager_manager:
                new RoomHostFragment(mContext, roomInfo.getRoomId()).show(getSupportFragmentManager(), "MASTER");
                break;
            case R.id.manager_prohibition_list:
                new RoomHostFragment(mContext, roomInfo.getRoomId()).show(getSupportFragmentManager(), "BLACK");
                break;
            case R.id.manager_forbidden_list:
                new RoomHostFragment(mContext, roomInfo.getRoomId()).show(getSupportFragmentManager(), "FORBIDDEN");
                break;
            default:
                break;
        }
    }

    /**
     * After the base handling, only "AUDIO_MANAGER_NUMS" is acted on: it reloads the member
     * counts. Other event types are ignored here.
     */
    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);

        String tag = event.eventType;
        switch (tag) {
            case "AUDIO_MANAGER_NUMS":
                loadMasterNums(roomInfo.getRoomId());
                break;
            default:
                break;
        }
    }
}
