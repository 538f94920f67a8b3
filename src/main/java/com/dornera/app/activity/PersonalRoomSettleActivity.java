/*
 * Shows the settlement summary for a personal live room once a broadcast has ended. onCreate binds
 * the views, makes the status bar transparent and builds the toolbar. It then reads the room id
 * from the launching intent and requests that room's income figures. A successful response fills
 * two duration lines and four count lines, and in each count line the leading number is drawn bold
 * and larger. A failed response shows the server's message as a toast instead.
 */
package com.dornera.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.LiveSettleEntity;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDateUtils;
import x.lib.view.toolbar.XToolBar;
import x.lib.viewtext.XTextViewSetSpan;

/**
 * 个人直播间/结算
 */
public class PersonalRoomSettleActivity extends BaseActivity {
    @BindView(R.id.room_settle_duration)
    public TextView mDuration;
    @BindView(R.id.room_settle_duration_total)
    public TextView mDurationTotal;
    @BindView(R.id.room_settle_coin)
    public TextView mSettleCoin;
    @BindView(R.id.room_settle_gift)
    public TextView mSettleGift;
    @BindView(R.id.room_settle_collect)
    public TextView mSettleCollect;
    @BindView(R.id.room_settle_chat)
    public TextView mSettleChat;

    /**
     * Set in init from the "ROOM_ID" intent extra and passed unchanged to loadSettle. It is null
     * when the launcher did not supply that extra.
     */
    public String roomId;


    @OnClick(R.id.room_settle_back)
    public void onBack() {
        finish();
    }

    public final void loadSettle(String liveId) {
        // Sends the income request for liveId through RequestHelper, with a ProgressSubscriber as
        // the callback. The view fields are written only inside onNext, so they must already be
        // bound before this method is called.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getIncome(liveId))
                .subscribe(new ProgressSubscriber<ResultEntity<LiveSettleEntity>>(mContext, new HttpOnNextListener<ResultEntity<LiveSettleEntity>>() {
                    @Override
                    public void onNext(ResultEntity<LiveSettleEntity> entity) {
                        if (entity.isSuccess()) {
                            // The raw live duration goes through XDateUtils.formatSecondZ first,
                            // and the formatted text fills the single placeholder of the duration
                            // template.
                            mDuration.setText(getString(R.string.room_settle_duration, XDateUtils.formatSecondZ(entity.getData().getLiveDuration())));
                            // This template takes two arguments in order: today's round count,
                            // then today's total time formatted the same way as the line above.
                            mDurationTotal.setText(getString(R.string.room_settle_duration_total, entity.getData().getTodayRoundNum(), XDateUtils.formatSecondZ(entity.getData().getTodayTotalTimeMillis())));

                            // The styled range is 0 to the length of the number string, so the
                            // template must start with that number. For example, a flow of "120"
                            // makes characters 0 to 3 bold and size 20. If the template begins
                            // with other text, the wrong characters get styled.
                            new XTextViewSetSpan(mSettleCoin, getString(R.string.room_settle_coin, entity.getData().getPinkDiamondFlow()))
                                    .setStyleSpanBold(0, entity.getData().getPinkDiamondFlow().length())
                                    .setSizeSpan(0, entity.getData().getPinkDiamondFlow().length(), 20)
                                    .show();
                            // Same pattern as the coin line, applied to the count of people who
                            // sent gifts.
                            new XTextViewSetSpan(mSettleGift, getString(R.string.room_settle_gift, entity.getData().getSendGiftPeople()))
                                    .setStyleSpanBold(0, entity.getData().getSendGiftPeople().length())
                                    .setSizeSpan(0, entity.getData().getSendGiftPeople().length(), 20)
                                    .show();
                            // Same pattern, applied to the count of people who favorited the room.
                            new XTextViewSetSpan(mSettleCollect, getString(R.string.room_settle_collect, entity.getData().getFavoritePeople()))
                                    .setStyleSpanBold(0, entity.getData().getFavoritePeople().length())
                                    .setSizeSpan(0, entity.getData().getFavoritePeople().length(), 20)
                                    .show();
                            // Same pattern, applied to the count of people who spoke in chat.
                            new XTextViewSetSpan(mSettleChat, getString(R.string.room_settle_chat, entity.getData().getSpeakPeople()))
                                    .setStyleSpanBold(0, entity.getData().getSpeakPeople().length())
                                    .setSizeSpan(0, entity.getData().getSpeakPeople().length(), 20)
                                    .show();
                        } else {
                            // The response arrived but was not successful, so no field is updated
                            // and only the server message is shown.
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    @Override
    public void init() {
        // The key must match the one the launching screen uses when it puts the extra.
        roomId = getIntent().getStringExtra("ROOM_ID");

        loadSettle(roomId);
    }

    @Override
    public void initViews() {
        // White title and white back icon, so they read on the translucent toolbar background set
        // below.
        XToolBar xToolBar = new XToolBar(this, R.id.room_settle_toolbar).setTitle(getString(R.string.title_room_settle), Color.WHITE);
        xToolBar.space.setImageResource(R.drawable.icon_back_white);
        xToolBar.getView().setBackgroundResource(R.color.translucent);
        // The status bar is made transparent in onCreate, so content draws underneath it. The
        // toolbar is pushed down by the status bar height to sit below it. The cast assumes the
        // toolbar's parent is a ConstraintLayout; any other parent causes a ClassCastException
        // here.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) xToolBar.getView().getLayoutParams();
        params.topMargin = XAppUtils.getStatusBarHeight(this);
        xToolBar.getView().setLayoutParams(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_room_settle);
        // Must run after setContentView and before initViews and init, because both of those use
        // the bound fields.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
        // The toolbar is configured before init starts the network request.
        initViews();
        init();
    }
}
