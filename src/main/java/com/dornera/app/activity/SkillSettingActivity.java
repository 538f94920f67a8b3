/*
 * Lets the user view and change one skill's order price, daily order time window and order on/off
 * status, and saves the changes when the screen is left. The skill comes in the intent, and init
 * fetches its current setting, which fills setting, startTime, endTime and the labels. The dialog,
 * switch and time-picker handlers change setting or the time labels and set edited. The toolbar
 * back arrow and the back key call saveSetting only when edited is true and setting has loaded;
 * otherwise the screen just closes.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.SkillEntity;
import com.dornera.app.entity.SkillSettingEntity;
import com.dornera.app.entity.SkillUnit;
import com.dornera.app.widget.dialog.InputDialog;
import com.wangcheng.olive.R;

import com.bigkoo.pickerview.view.TimePickerView;

import app.util2.ResourceUtils;

import java.util.Calendar;
import java.util.Date;

import app.http.FamilyApi;
import app.http.RequestHelper;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XDateUtils;
import x.lib.view.toolbar.XToolBar;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

public class SkillSettingActivity extends BaseActivity {
    @BindView(R.id.setting_skill_name)
    TextView mSkillName;
    @BindView(R.id.setting_skill_price)
    TextView mSkillPrice;
    @BindView(R.id.setting_skill_start_time)
    TextView mSkillStartTime;
    @BindView(R.id.setting_skill_end_time)
    TextView mSkillEndTime;
    @BindView(R.id.setting_skill_switch)
    Switch mSkillSwitch;
    @BindView(R.id.setting_skill_start_time_view)
    View mStartTimeView;
    @BindView(R.id.setting_skill_end_time_view)
    View mEndTimeView;

    private SkillEntity skill;
    /**
     * Null until loadSetting succeeds; the price dialog, the switch handler and the save on exit
     * all check it first, while the time picker touches only the labels and time fields.
     */
    private SkillSettingEntity setting;
    /**
     * Start and end of the order window as HHmm integers, e.g. 09:30 is 930, so later times
     * compare as larger numbers.
     */
    private int startTime;
    private int endTime;

    /**
     * Set by a price edit, a switch tap or a time pick; it decides whether leaving the screen
     * saves or just finishes.
     */
    private boolean edited;

    @Override
    public void init() {
        skill = (SkillEntity) getIntent().getSerializableExtra("SKILL");
        mSkillName.setText(skill.getSkillName());
        // When the audit status is 1 both time rows are hidden, so the window cannot be changed;
        // the price dialog is blocked in that case too.
        mStartTimeView.setVisibility(skill.getAuditStatus() == 1 ? View.GONE : View.VISIBLE);
        mEndTimeView.setVisibility(skill.getAuditStatus() == 1 ? View.GONE : View.VISIBLE);

        loadSetting(skill.getSkillId());
    }

    @Override
    public void initViews() {
        new XToolBar(this, R.id.setting_toolbar) {
            @Override
            public void onClickLeft() {
                if(edited && setting != null) {
                    // The time range is taken from the labels rather than from setting, because
                    // the pickers update only the labels and the time fields.
                    saveSetting(setting.getSkillId(),
                            setting.getOrderPrice(),
                            buildTimeRange(),
                            setting.getOrderStatus());
                } else {
                    finish();
                }
            }
        }.setTitle(R.string.title_skill_setting);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_setting);
        ButterKnife.bind(this);
        initViews();
        init();
    }

    @OnClick({R.id.setting_skill_price_view, R.id.setting_skill_start_time_view, R.id.setting_skill_end_time_view})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.setting_skill_price_view) {
            if (setting == null || skill.getAuditStatus() == 1) {
                return;
            }
            SkillSettingActivity activity = this;
            // The dialog opens prefilled with the current price and passes itself to updatePrice
            // through its click listener.
            InputDialog.getInstance(mContext).setTitle(getString(R.string.skill_setting_2)).setContent(setting.getOrderPrice()).setOnClickListener(dialog -> activity.updatePrice(dialog)).show();
        } else if(view.getId() == R.id.setting_skill_start_time_view) {
            showTimePicker(true);
        } else if(view.getId() == R.id.setting_skill_end_time_view) {
            showTimePicker(false);
        }
    }

    private void updatePrice(InputDialog dialog) {
        dialog.dismiss();
        edited = true;
        // The entered text is stored as is, and the label is rebuilt as price, coin name, '/',
        // then the unit's label; e.g. 50 becomes 50, the coin name, / and the unit text.
        setting.setOrderPrice(dialog.getEditContent());
        mSkillPrice.setText(setting.getOrderPrice() + Constants.COIN_NAME + "/" + SkillUnit.toEnum(setting.getUnit()).getValue());
    }

    @OnCheckedChanged(R.id.setting_skill_switch)
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(setting == null) {
            return;
        }
        // Also fires when loadSetting calls setChecked, which only writes back the loaded status;
        // edited is set by onSwitchClick alone, so loading never counts as an edit.
        setting.setOrderStatus(isChecked ? 1 : 0);
    }

    @OnClick(R.id.setting_skill_switch)
    public void onSwitchClick() {
        edited = true;
    }

    private void loadSetting(String skillId) {
        // A failed result only shows the server message and leaves setting null, so no edit or
        // save can happen.
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getSkill(skillId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<SkillSettingEntity>>() {
                    @Override
                    public void onNext(ResultEntity<SkillSettingEntity> result) {
                        if (result.isSuccess()) {
                            // Assigned before setChecked below so that onCheckedChanged finds
                            // setting loaded.
                            setting = result.getData();
                            try {
                                mSkillPrice.setText(result.getData().getOrderPrice() + Constants.COIN_NAME + "/" + SkillUnit.toEnum(result.getData().getUnit()).getValue());
                                mSkillSwitch.setChecked(result.getData().getOrderStatus() == 1);
                                // orderTime is read as start-end in HH:mm, e.g. 09:30-18:00 gives
                                // startTime 930 and endTime 1800; a malformed value is caught and
                                // logged, leaving the remaining fields and labels unchanged.
                                String[] arr = result.getData().getOrderTime().split("-");
                                startTime = Integer.valueOf(arr[0].replace(":", ""));
                                endTime = Integer.valueOf(arr[1].replace(":", ""));
                                mSkillStartTime.setText(arr[0]);
                                mSkillEndTime.setText(arr[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable t) {

                    }
                }));
    }

    private String buildTimeRange() {
        // Rebuilds the HH:mm-HH:mm form that loadSetting parses, e.g. 09:30-18:00.
        return mSkillStartTime.getText().toString() + "-" + mSkillEndTime.getText().toString();
    }

    private void saveSetting(String skillId, String price, String orderTime, int status) {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).setSkill(skillId, price, orderTime, status))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            // Listeners on the default EventBus receive SKILL_SETTING, then the
                            // screen closes 1000 ms later.
                            EventBus.getDefault().post(new XEvent("SKILL_SETTING", null));
                            XToast.showToastImage(getString(R.string.hint_modify_success), R.drawable.icon_toast_success);
                            BackgroundTasks.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        } else {
                            // On a failed save the screen stays open and edited stays true, so
                            // leaving again retries the save.
                            XToast.showToast(result.getMsg());
                        }
                    }


                    @Override
                    public void error(Throwable t) {

                    }
                }));
    }

    private void showTimePicker(boolean isStart) {
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                edited = true;
                try {
                    if(isStart) {
                        String text = XDateUtils.dateToString(date, "HH:mm");
                        // The picked time becomes an HHmm integer, and a start that is not
                        // strictly earlier than endTime is rejected with a toast; e.g. 18:00
                        // against an end of 1800 gives 1800 >= 1800.
                        int time = Integer.valueOf(text.replace(":", ""));
                        if(time >= endTime) {
                            XToast.showToast(R.string.time_oom);
                            return;
                        }
                        startTime = time;
                        mSkillStartTime.setText(text);
                    } else {
                        String text = XDateUtils.dateToString(date, "HH:mm");
                        int time = Integer.valueOf(text.replace(":", ""));
                        // The same check for the end: it must be strictly later than startTime,
                        // e.g. 09:00 against a start of 930 is rejected.
                        if(startTime >= time) {
                            XToast.showToast(R.string.time_oom);
                            return;
                        }
                        endTime = time;
                        mSkillEndTime.setText(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).setCancelColor(ResourceUtils.getColor(x.lib.R.color.txt_909)).setSubmitColor(ResourceUtils.getColor(R.color.txt_red)).build();

        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with edits triggers a save and is consumed. Other keys, and back with no
        // edits or no loaded setting, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && edited && setting != null) {
            saveSetting(setting.getSkillId(), setting.getOrderPrice(), buildTimeRange(), setting.getOrderStatus());
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
