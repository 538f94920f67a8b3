/*
 * Abstract bottom input dialog that collects a text message and hands it to onClickSendMessage
 * along with an optional font color. Sending can start three ways: a newline appearing in the
 * text, a release of the Enter or Search key, or a tap on the send button. Each path first blocks
 * users whose wealth level is under Constants.roomSpeakLevelLimit while Constants.switchStatus is
 * 1. The color toggle state is held in mIsOpenColor and the selection of mIvSendColor.
 * getFontColor fills these from the server when setInputType chooses text mode. setSwitch updates
 * them, together with the cached switch list that initData loads from user settings.
 */
package com.dornera.app.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.NobleColorEntity;
import com.dornera.app.entity.UserSwitchEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.global.App;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.RequestHelper;
import app.http.NobilityApi;
import app.http.UserApi;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;

import app.user.UserSettings;

public abstract class TextMsgInputDialog extends BaseBottomDialog {

    @BindView(R.id.dialog_input_text_edit)
    public EditText mEditText;

    @BindView(R.id.dialog_input_text_btn_send)
    public TextView mSend;

    @BindView(R.id.iv_send_tv_color)
    public ImageView mIvSendColor;
    public String mTargetId;
    /**
     * True only while a font color is known and the switch is on. When false, every send passes a
     * null color.
     */
    private boolean mIsOpenColor = false;
    /**
     * Font color and its item id from the server. Both stay unset until getFontColor succeeds.
     */
    private String mFontColor;
    private String mColorItemId;
    /**
     * Cached per-user switch states, never null after the constructor. setSwitch edits this list
     * and writes it back to user settings as JSON.
     */
    private List<UserSwitchEntity> mUserSwitchList;

    public String mTargetUserName;

    public TextMsgInputDialog(Context context) {
        super(context, R.style.transparent_dialog);

        ButterKnife.bind(this, mView);

        // The toggle starts off until the server reports a color with the switch on.
        mIvSendColor.setSelected(false);


        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so any typed or pasted newline triggers a send. getEditText
                // strips the newlines, so "hi\n" sends "hi". Whitespace-only text is ignored.
                if (mEditText.getText().toString().endsWith("\n")) {
                    if (TextUtils.isEmpty(getEditText())) {
                        return;
                    }
                    // Speaking gate: while switchStatus is 1, a user whose wealth level is below
                    // the limit gets a toast naming the limit, and nothing is sent.
                    if (Constants.switchStatus == 1 && GreenDaoManager.getInstance().getUserDao().getWealthLevel() < Constants.roomSpeakLevelLimit) {
                        XToast.showToast(App.getInstance().getString(R.string.room_send_format, Constants.roomSpeakLevelLimit + ""));
                        return;
                    }
                    onClickSendMessage(getEditText(), mIsOpenColor ? mFontColor : null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Sends only on key release. The press falls through to return false and is not
                // consumed here.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (TextUtils.isEmpty(getEditText())) {
                            return true;
                        }
                        if (Constants.switchStatus == 1 && GreenDaoManager.getInstance().getUserDao().getWealthLevel() < Constants.roomSpeakLevelLimit) {
                            XToast.showToast(App.getInstance().getString(R.string.room_send_format, Constants.roomSpeakLevelLimit + ""));
                            return true;
                        }
                        onClickSendMessage(getEditText(), mIsOpenColor ? mFontColor : null);
                        // Consumes the release whether or not a message was sent.
                        return true;
                    }
                }
                return false;
            }
        });


        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Editor actions that carry no key event are left to default handling.
                if (event == null) {
                    return false;
                }
                // Enter and Search key events are marked handled here. This listener itself never
                // sends.
                if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        initData();
    }


    /**
     * Returns "" when the text is empty or whitespace only. Otherwise it returns the full text
     * with every newline removed and other spacing kept, so " a\nb " becomes " ab ".
     */
    private String getEditText() {
        if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            return "";
        }
        return mEditText.getText().toString().replace("\n", "");
    }

    /**
     * Errors are ignored and the previous color state is kept. On success the toggle turns on only
     * when a non-empty color comes back with switch status 1; any other successful reply turns it
     * off.
     */
    private void getFontColor() {
        RequestHelper.request(mContext, ApiClient.createService(NobilityApi.class).getFontColor())
                .subscribe(new ProgressSubscriber<ResultEntity<NobleColorEntity>>(mContext,
                        new HttpOnNextListener<ResultEntity<NobleColorEntity>>() {
                            @Override
                            public void onNext(ResultEntity<NobleColorEntity> entity) {
                                if (entity.isSuccess()) {
                                    mFontColor = entity.getData().getFontColor();
                                    mColorItemId = entity.getData().getItemId();
                                    mIvSendColor.setSelected(!TextUtils.isEmpty(mFontColor) && entity.getData().getSwitchStatus() == 1);
                                    mIsOpenColor = !TextUtils.isEmpty(mFontColor) && entity.getData().getSwitchStatus() == 1;
                                }
                            }

                            @Override
                            public void error(Throwable error) {

                            }
                        }, false));

    }

    private void initData() {
        // Reads cached JSON with an empty default. A blank value or a null parse result falls back
        // to an empty list below.
        String switchData = UserSettings.getInstance().getSwitchState(mContext, "");
        if (!TextUtils.isEmpty(switchData)) {
            mUserSwitchList = XJSONUtils.fromJson(switchData, new TypeToken<List<UserSwitchEntity>>() {
            }.getType());
        }
        if (mUserSwitchList == null) {
            mUserSwitchList = new ArrayList();
        }
    }

    /**
     * Sends the new state for one switch type. The toggle changes only after the server confirms.
     * Then the first cached entry of that type takes the new status and the whole list is saved
     * again; if no entry matches, the list is saved unchanged. A failed reply shows the server's
     * message instead.
     */
    private void setSwitch(int type, int status, String itemId) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).updateSwitch(type, status, itemId)).subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    mIvSendColor.setSelected(status == 1);
                    mIsOpenColor = status == 1;
                    XLog.v("Text", "\u989c\u8272\u5f00\u5173" + mIsOpenColor);
                    for (UserSwitchEntity switchEntity : mUserSwitchList) {
                        if (type == (switchEntity.getType())) {
                            switchEntity.setSwitchStatus(status);

                            break;
                        }


                    }
                    UserSettings.getInstance().setSwitchState(mContext, XJSONUtils.toJson(mUserSwitchList));

                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable error) {
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_text;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    public abstract void onClickSendMessage(String text, String fontColor);

    @OnClick({R.id.dialog_input_text_btn_send, R.id.iv_send_tv_color})
    public void onViewClicked(View view) {
        // Extra debounce on top of the binding's listener; a rejected tap does nothing.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_input_text_btn_send:
                // Applies the same speaking gate as the key paths. Unlike them, this path makes no
                // empty-text check, so onClickSendMessage can receive "".
                if (Constants.switchStatus == 1 && GreenDaoManager.getInstance().getUserDao().getWealthLevel() < Constants.roomSpeakLevelLimit) {
                    XToast.showToast(App.getInstance().getString(R.string.room_send_format, Constants.roomSpeakLevelLimit + ""));
                    return;
                }

                XLog.v("Text", "\u53d1\u9001\u989c\u8272\u5f00\u5173" + mIsOpenColor);
                onClickSendMessage(getEditText(), mIsOpenColor ? mFontColor : null);
                break;
            case R.id.iv_send_tv_color:
                // Toggling needs a color already loaded by getFontColor. The requested status is
                // the opposite of the current selection: 1 turns color on and 0 turns it off.
                if (!TextUtils.isEmpty(mFontColor)) {
                    // 1106: switch type of the colored message font
                    setSwitch(Constants.SwitchType.TEXT_COLOR, mIvSendColor.isSelected() ? 0 : 1, mColorItemId);
                } else {
                    XToast.showToast(ResourceUtils.getString(R.string.font_color_not));
                }
                break;
        }
    }


    /**
     * Null is treated as empty, and the cursor is placed at the end of the new text.
     */
    public void setEditText(String text) {
        if (text == null) {
            text = "";
        }

        mEditText.setText(text);
        mEditText.setSelection(text.length());
    }

    /**
     * Number mode allows digits only, shows an OK label, hides the color toggle and skips the font
     * color request. Text mode fetches the color so the toggle can reflect it.
     */
    public void setInputType(boolean isNumber) {
        if (isNumber) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            mSend.setText(ResourceUtils.getString(R.string.ok));
            mIvSendColor.setVisibility(View.GONE);

        } else {
            getFontColor();
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            mSend.setText(ResourceUtils.getString(R.string.send));
            mIvSendColor.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Either branch replaces every existing filter on the field. Null leaves no filters, so length
     * is unlimited. Otherwise a single length filter caps the input; for example, 20 keeps at most
     * 20 characters.
     */
    public void setMaxLength(Integer maxLength) {
        if (maxLength == null) {
            mEditText.setFilters(new InputFilter[0]);
        } else {
            // The override only delegates, so it behaves the same as the plain LengthFilter.
            InputFilter.LengthFilter lengthfilter = new InputFilter.LengthFilter(maxLength) {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    return super.filter(source, start, end, dest, dstart, dend);
                }
            };
            mEditText.setFilters(new InputFilter[]{lengthfilter});
        }
    }

    public void setTargetUser(String targetId, String userName) {
        this.mTargetId = targetId;
        this.mTargetUserName = userName;
    }


    /**
     * Does nothing unless the dialog was built with an Activity context.
     */
    public void showKeyboard() {
        if (mEditText == null) return;
        if (mContext instanceof Activity) {
            XKeyboardUtil.showKeyboard((Activity) mContext, mEditText);
        }
    }
}
