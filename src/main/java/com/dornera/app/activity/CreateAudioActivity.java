/*
 * Builds the screen for creating a voice room: the user types a name, picks a category and a room
 * type, and the confirm button sends a create request. On start it fetches the room configuration
 * once, keeps the category and type lists in fields and preselects the first entry of each. The
 * two pickers reuse those lists, or refetch the configuration and then open when a list has not
 * arrived yet. The categoryId and roomType fields carry the current choice from the pickers to
 * createRoom. A failed create with code OPERATION_FAILED and goAuth equal to 1 opens a dialog that
 * leads to the authorization screen.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AuthRtcConfigEntity;
import com.dornera.app.entity.GoAuthEntity;
import com.dornera.app.entity.RtcRoomCategoriesBean;
import com.dornera.app.entity.RtcRoomTypesBean;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import app.common.MainDialogUtils;

import app.http.RequestHelper;
import app.http.RoomApi;

import app.util2.ResourceUtils;

import java.util.List;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XLog;
import x.lib.view.toolbar.XToolBar;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

public class CreateAudioActivity extends BaseActivity {

    /**
     * Not bound by annotation; initViews builds it from the toolbar id in the layout.
     */
    XToolBar toolbar;

    /**
     * Its enabled state follows the name field, but only once the text watcher set up in
     * initClicks sees an edit.
     */
    @BindView(R.id.audio_btn_ok)
    Button mBtnOk;
    @BindView(R.id.audio_name_edit)
    EditText audioNameEdit;
    /**
     * Shows the selected category name, while mRoomTv below shows the selected room type name.
     */
    @BindView(R.id.audio_tag_edit)
    TextView mTag;

    @BindView(R.id.audio_type_edit)
    TextView mRoomTv;

    /**
     * roomType stays 0 and categoryId stays null until a config load or a picker choice sets them,
     * and createRoom sends whatever they hold at that moment.
     */
    private int roomType;
    private String categoryId;

    /**
     * Both lists are null until the first successful config response, and the pickers read null as
     * "not loaded yet" and trigger a fetch.
     */
    private List<RtcRoomCategoriesBean> roomCategories;
    private List<RtcRoomTypesBean> roomTypes;

    @Override
    public void init() {
        // Both flags false: the first load only fills the lists and preselects, without opening a
        // picker.
        loadRoomConfig(false, false);
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.audio_toolbar);
        toolbar.setTitle(R.string.create_voice_room);
    }

    @Override
    public void initClicks() {
        audioNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field text rather than s; an empty name disables the confirm button
                // and any character enables it.
                mBtnOk.setEnabled(!TextUtils.isEmpty(audioNameEdit.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The two flags name the picker to open once data arrives, and requestCategory wins if both
     * are true. Example: tapping the category row before the config has loaded calls
     * showCategoryPicker, which sees a null list and calls loadRoomConfig(true, false); on success
     * the lists are stored first, so the second showCategoryPicker call finds them and shows the
     * picker.
     */
    private void loadRoomConfig(boolean requestCategory, boolean showRoomType) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getAuthRtcConfig())
                .subscribe(new ProgressSubscriber<ResultEntity<AuthRtcConfigEntity>>(mContext, new HttpOnNextListener<ResultEntity<AuthRtcConfigEntity>>() {
                    @Override
                    public void onNext(ResultEntity<AuthRtcConfigEntity> result) {
                        if (result.isSuccess()) {
                            roomCategories = result.getData().getRtcRoomCategories();
                            roomTypes = result.getData().getRtcRoomTypes();
                            // The picker opens before the preselection below, so every successful
                            // load, including one started from a picker, resets both choices and
                            // labels to the first list entries.
                            if (requestCategory) {
                                showCategoryPicker();
                            } else if (showRoomType) {
                                showRoomTypePicker();
                            }
                            // An empty list skips preselection and leaves the previous id and
                            // label in place.
                            if (!roomCategories.isEmpty()) {
                                categoryId = roomCategories.get(0).getCategoryId();
                                mTag.setText(roomCategories.get(0).getCategoryName());
                            }
                            if (!roomTypes.isEmpty()) {
                                roomType = roomTypes.get(0).getRoomType();
                                mRoomTv.setText(roomTypes.get(0).getRoomTypeName());
                            }
                        } else {
                            // A rejected response leaves the lists untouched, so a later picker
                            // tap fetches again if they are still null.
                            XToast.showToast(result.getMsg());
                        }

                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Checks the name again because the button's enabled state is only updated after edits; an
     * empty name shows a toast and sends nothing.
     */
    private void createRoom() {
        if (TextUtils.isEmpty(audioNameEdit.getText().toString())) {
            XToast.showToast(getString(R.string.enter_room_name));
            return;
        }

        // Sends the current roomType and categoryId, the typed name, and the avatar read from the
        // locally stored user record in two argument positions.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).createRoom(roomType, categoryId, audioNameEdit.getText().toString() ,GreenDaoManager.getInstance().getUserDao().getAvatar(),GreenDaoManager.getInstance().getUserDao().getAvatar()))
                .subscribe(new ProgressSubscriber<ResultEntity<GoAuthEntity>>(mContext, new HttpOnNextListener<ResultEntity<GoAuthEntity>>() {
                    @Override
                    public void onNext(ResultEntity<GoAuthEntity> result) {
                        // Success closes the activity, returning to the previous screen.
                        if (result.isSuccess()) {
                            XToast.showToast(getString(R.string.create_success));
                            finish();
                        } else if ("OPERATION_FAILED".equals(result.getCode()) && result.getData() != null) {
                            //未授权
                            if (result.getData().getGoAuth() == 1) {
                                // goAuth equal to 1 asks the user to authorize; any other goAuth
                                // value falls back to the server message.
                                showGoAuthDialog();
                            } else {
                                XToast.showToast(result.getMsg());
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }

                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Opens a one-column picker over roomTypes, or loads the config first when it is still null.
     * The selected index options1 picks both label and value from the same list; for example,
     * choosing the second entry gives options1 = 1, so roomTypes.get(1) sets mRoomTv and roomType.
     * options2 and options3 are only logged, since just one level is supplied.
     */
    private void showRoomTypePicker() {
        if (roomTypes == null) {
            loadRoomConfig(false, true);
        } else {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    XLog.d(this, "options1: " + options1 + ", options2: " + options2 + ", options3: " + options3);
                    mRoomTv.setText(roomTypes.get(options1).getRoomTypeName());
                    roomType = roomTypes.get(options1).getRoomType();
                }
            })
                    .setCancelColor(ResourceUtils.getColor(x.lib.R.color.txt_666)) // 取消按钮文字颜色
                    .setSubmitColor(ResourceUtils.getColor(x.lib.R.color.txt_333)) // 确定按钮文字颜色
                    .setTitleText(ResourceUtils.getString(R.string.room_tag)) // 标题
                    .setTitleSize(16) // 标题文字大小
                    .setTitleColor(ResourceUtils.getColor(x.lib.R.color.txt_333)) // 标题文字颜色
                    .build();
            // The null second and third levels make the picker a single column.
            pvOptions.setPicker(roomTypes, null, null);
            pvOptions.show();
        }
    }

    /**
     * Same flow as the room type picker, but over roomCategories, writing mTag and categoryId.
     */
    private void showCategoryPicker() {
        if (roomCategories == null) {
            loadRoomConfig(true, false);
        } else {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    XLog.d(this, "options1: " + options1 + ", options2: " + options2 + ", options3: " + options3);
                    mTag.setText(roomCategories.get(options1).getCategoryName());
                    categoryId = roomCategories.get(options1).getCategoryId();
                }
            })
                    .setCancelColor(ResourceUtils.getColor(x.lib.R.color.txt_666)) // 取消按钮文字颜色
                    .setSubmitColor(ResourceUtils.getColor(x.lib.R.color.txt_333)) // 确定按钮文字颜色
                    .setTitleText(ResourceUtils.getString(R.string.room_tag)) // 标题
                    .setTitleSize(16) // 标题文字大小
                    .setTitleColor(ResourceUtils.getColor(x.lib.R.color.txt_333)) // 标题文字颜色
                    .build();
            pvOptions.setPicker(roomCategories, null, null);
            pvOptions.show();
        }

    }

    /**
     * Confirm starts PackageAuthActivity, leaving this screen in the back stack; only the cancel
     * action dismisses the dialog explicitly.
     */
    private void showGoAuthDialog() {

        MainDialog mainDialog = MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.hint), getString(R.string.gotoauth_tips), getString(R.string.gotoauth), new MainDialog.OnMitClickListener() {

            @Override
            public void onClick(MainDialog dialog) {
                Intent intent = new Intent(mActivity, PackageAuthActivity.class);
                startActivity(intent);
            }
        }, getString(R.string.cancel), new MainDialog.OnMitClickListener() {
            @Override
            public void onClick(MainDialog dialog) {
                dialog.dismiss();
            }
        });
        // Button backgrounds are set on the built dialog before it is shown.
        mainDialog.setConfirmBtnBg(getDrawable(R.drawable.shape_confirm_bg));
        mainDialog.setCancelBtnBg(getDrawable(R.drawable.shape_cancel_btn_bg));
        mainDialog.show();
    }


    /**
     * Binding runs first because initClicks attaches a watcher to audioNameEdit and the config
     * response started in init writes to mTag and mRoomTv.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_audio);
        ButterKnife.bind(this);
        initViews();
        init();
        initClicks();
    }

    /**
     * Both picker rows open the picker first and then hide the soft keyboard, so the picker is not
     * covered by it.
     */
    @OnClick({R.id.audio_btn_ok, R.id.rl_tag, R.id.rl_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_btn_ok:
                createRoom();
                break;
            case R.id.rl_tag:
                showCategoryPicker();
                XKeyboardUtil.hideKeyboard(mActivity);
                break;
            case R.id.rl_type:
                showRoomTypePicker();
                XKeyboardUtil.hideKeyboard(mActivity);
                break;
            default:
                break;
        }
    }
}
