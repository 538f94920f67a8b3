/*
 * Shows a room's online users in one of two modes chosen by the type argument: 0 lists online
 * noble users with a bottom row for the current user's noble status, and 1 lists all online users
 * with actions to seat a user or remove them from the room. newInstance stores the arguments,
 * initViews reads them and builds the matching adapter, and init loads the list for that mode;
 * pull-to-refresh and a REMOVE_ROOM_SUCCESS event load it again. Both loaders share one
 * subscriber, which flags each user for the remove and seat actions using role and the userSeatNos
 * map. Because the subscriber reads that map, setSeatInfos has to run before results arrive
 * whenever role is at least the host role.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.adapter.NobleUserAdapter;
import com.dornera.app.adapter.OnlineUserAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListOnlineEntity;
import com.dornera.app.entity.LiveFansEntity;
import com.dornera.app.entity.RankEntity;
import com.dornera.app.entity.RankListEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.widget.dialog.OnlineDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import com.dornera.app.widget.include.IncludeRank;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observer;

import org.greenrobot.eventbus.EventBus;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDateUtils;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.viewtext.XTextViewSetSpan;

public class OnlineFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener{
    @BindView(R.id.fragment_rank_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_rank_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.fragment_rank_bottom)
    public View mBottomLayout;
    @BindView(R.id.fragment_rank_vip)
    public View mOpenVip;
    @BindView(R.id.fragment_rank_btn_open_vip)
    public Button mOpenVipBtn;

    /**
     * Mode read from the arguments: 0 loads noble users and shows the bottom row, 1 loads all
     * online users, and init loads nothing for any other value.
     */
    public int type;
    public IncludeRank rankView;
    public BaseQuickAdapter adapter;
    public String roomId;
    public View.OnClickListener clickListener;
    /**
     * The caller's room role; it is compared with Constants.RtcRoomRole.HOST and with each user's
     * role to decide which actions each row offers.
     */
    public int role = 0;
    /**
     * Current seats; setUserToSeat reads them to refuse seating someone who already has a seat.
     */
    public List<SeatInfo> seatInfos;
    /**
     * Maps each seated user id to its seat number; it stays null until setSeatInfos runs.
     */
    public HashMap<String, Integer> userSeatNos;
    /**
     *
     * @param type 0 豪华在线 1 在线
     */
    public static OnlineFragment newInstance(int type, String roomId, int role, int seatNo) {
        OnlineFragment fragment = new OnlineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("roomId", roomId);
        bundle.putInt("role", role);
        bundle.putInt("seatNo", seatNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        // Arguments must be set, as newInstance does; a fragment built without them fails here on
        // the null bundle.
        type = getArguments().getInt("type", 0);
        roomId = getArguments().getString("roomId");
        role = getArguments().getInt("role");
        getArguments().getInt("seatNo");
        rankView = new IncludeRank(mView, R.id.fragment_rank_lv);
        rankView.getView().setBackgroundResource(R.color.background_rank);
        rankView.mTvName.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
        rankView.mTvValue.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_999));
        rankView.mTvNoble.setOnClickListener(this);
        mOpenVipBtn.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mSmartRefreshLayout.setEnableLoadMore(false);
        XBaseInclude includeEmpty = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_focus)
                .setEmptyText(getString(R.string.empty));
        // Only the noble mode reserves the bottom area; the rank row and the open-VIP prompt
        // inside it start hidden at the end of this method until updateBottomUser decides which
        // one to show.
        mBottomLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        if (type == 0) {
            adapter = new NobleUserAdapter(null);
        }else {
            // Rows in online mode call back here: seating passes a null seat number, and removal
            // is only posted on the event bus as REMOVE_ROOM with the user id, for some subscriber
            // to act on.
            adapter = new OnlineUserAdapter(null){
                @Override
                public void onWheat(SeatUserEntity user) {//上麦
                    setUserToSeat(roomId, user.getUserId(), null);
                }

                @Override
                public void remove(int position, SeatUserEntity user) {//踢出房间
                    EventBus.getDefault().post(new XEvent("REMOVE_ROOM", user.getUserId()));
                }
            };
        }
        // Items in either adapter are cast to SeatUserEntity; a tap opens that user's profile and
        // then forwards the tapped view to the optional clickListener.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeatUserEntity user = (SeatUserEntity) adapter.getItem(position);
                UserActivity.launchUserActivity(mContext, user.getUserId());
                if (clickListener != null){
                    clickListener.onClick(view);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The adapter shows this view whenever the list passed to setNewInstance is empty.
        adapter.setEmptyView(includeEmpty.getView());
        rankView.getView().setVisibility(View.GONE);
        mOpenVip.setVisibility(View.GONE);
    }


    @Override
    public void init() {
        if (type == 0) {
            loadNobleUsers(roomId);

            // Noble mode fills the bottom row from the locally stored user rather than from a
            // server response, so rank number and amount stay as the new object holds them.
            User userDao = GreenDaoManager.getInstance().getUserDao();
            RankListEntity.User user = new RankListEntity.User();
            user.setUserId(userDao.getUserId());
            user.setUserName(userDao.getNickName());
            user.setUserAvatar(userDao.getAvatar());
            user.setWealthLevel(userDao.getWealthLevel());
            user.setNobleLevel(userDao.getNobleLevel());
            user.setNobleExpireTime(userDao.getNobleExpireTime());
            updateBottomUser(user);
        }else if (type == 1) {
            getOnlineUser();
        }
    }

    /**
     * Requests the full online list; the shared subscriber handles the results and replaces the
     * adapter data.
     */
    public final void getOnlineUser() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getOnlineUser(roomId))
                .subscribe(createOnlineUserSubscriber(true));
    }

    @Override
    public void initClicks() {
        // A refresh reruns init, so noble mode also rebuilds the bottom row; the subscriber stops
        // the spinner on both success and error.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            init();
        });
    }

    /**
     * A null user hides the whole bottom area; in noble mode a user with noble level 0 sees the
     * open-VIP prompt instead of the row; otherwise the row shows avatar, name and wealth level,
     * plus either the noble expiry date in mode 0 or rank and contribution in mode 1.
     */
    public final void updateBottomUser(RankListEntity.User user) {
        // Hidden first, so the prompt stays visible only in the one branch that turns it back on.
        mOpenVip.setVisibility(View.GONE);
        if (user == null) {
            mBottomLayout.setVisibility(View.GONE);
            rankView.getView().setVisibility(View.GONE);
        }
        else {
            if (type == 0 && user.getNobleLevel() == 0) {
                mOpenVip.setVisibility(View.VISIBLE);
                rankView.getView().setVisibility(View.GONE);
            }else {
                mBottomLayout.setVisibility(View.VISIBLE);
                rankView.getView().setVisibility(View.VISIBLE);

                // The noble badge also acts as a link to the noble page through onClick, and it is
                // shown only for noble users in mode 0.
                rankView.mTvNoble.setVisibility(type == 0 && user.getNobleLevel() > 0 ? View.VISIBLE : View.GONE);
                rankView.mTvNoble.setTextColor(ResourceUtils.getColor(R.color.txt_5d3));
                rankView.mTvNoble.setBackgroundResource(R.drawable.shape_noble);

                if (type == 0) {//贵族等级、时间
                    rankView.mUserTag.setNobleLevel(user.getNobleLevel());
                    // The expiry is a millisecond timestamp, formatted as year.month.day after the
                    // due-time label.
                    rankView.mTvValue.setText(ResourceUtils.getString(R.string.due_time) + XDateUtils.formatMillisToDate(user.getNobleExpireTime(),"yyyy.MM.dd"));
                }else {//贡献值
                    // Example: if coin is four characters and amount is 50, value is coin + " 50 "
                    // + COIN_NAME, and the red span runs from index 4 up to where COIN_NAME
                    // starts, colouring only " 50 ".
                    String coin = ResourceUtils.getString(R.string.contribute);
                    String value = coin + " " + user.getAmount() + " " + Constants.COIN_NAME;
                    new XTextViewSetSpan(rankView.mTvValue, value)
                            .setForegroundColorSpan(coin.length(), value.length() - Constants.COIN_NAME.length(), ResourceUtils.getColor(R.color.txt_red))
                            .show();
                }

                ImageLoader.loadAuto(user.getUserAvatar(), rankView.mIvAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
                rankView.mTvName.setText(user.getUserName());
                // A rank number of 0 means the user is unranked and shows the not-on-rank text;
                // the rank is visible only outside noble mode.
                rankView.mTvRank.setText(user.getRankNo() == 0 ? getString(R.string.not_on_the_rank) : String.valueOf(user.getRankNo()));
                rankView.mTvRank.setVisibility(type != 0 ? View.VISIBLE : View.GONE);
                rankView.mUserTag.setWealthLevel(user.getWealthLevel());
                // The avatar is fixed at 40dp square; noble mode shifts it 20dp right, while mode
                // 1 keeps it flush left.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(XDpUtil.dp2px(40), XDpUtil.dp2px(40));
                if (type == 0) {
                    layoutParams.leftMargin = XDpUtil.dp2px(20);
                } else {
                    layoutParams.leftMargin = 0;
                }
                rankView.mIvAvatar.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Handles both the noble badge and the open-VIP button: it opens the noble info page in a web
     * view, then forwards the click to clickListener if one is set.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", Constants.Html.HTML_NOBLE);
        intent.putExtra("title", "贵族");
        startActivity(intent);

        if (clickListener != null){
            clickListener.onClick(v);
        }
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Reloads the list for the current mode when REMOVE_ROOM_SUCCESS arrives; other event
        // types reach only the base handler.
        if (event.eventType.equals("REMOVE_ROOM_SUCCESS")) {
            if (type == 0) {
                loadNobleUsers(roomId);
            }
            else if (type == 1) {
                getOnlineUser();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online;
    }

    /**
     * Asks the server to seat userId in seatNo; it returns early with a hint when seatInfos
     * already shows that user in a seat, and a null seatInfos skips this check.
     */
    public final void setUserToSeat(String roomId, final String userId, final Integer seatNo) {
        if (seatInfos != null) {
            for (int i = 0; i < seatInfos.size(); i++) {
                if (seatInfos.get(i).getUser() != null && seatInfos.get(i).getUser().getUserId().equals(userId)) {
                    XToast.showToast(R.string.hint_in_mai);
                    return;
                }
            }
        }

        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class)
                .setUserToSeat(roomId, userId, seatNo))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // On success the online list is reloaded and AUDIO_MANAGER_NUMS is posted;
                        // a seat number of 100 skips the success toast, while a failure only shows
                        // the server message.
                        if (resultEntity.isSuccess()) {
                            if (seatNo != null && seatNo == 100) {
                                getOnlineUser();
                            }
                            else {
                                getOnlineUser();
                                XToast.showToastImage(getString(R.string.sit_seat_success), R.drawable.icon_toast_success);
                            }
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                        }
                        else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        String userId;
        if (type == 0 || type == 4) {
            LiveFansEntity liveFansEntity = (LiveFansEntity) adapter.getItem(i);
            userId = liveFansEntity.getUserId();
        }
        else {
            RankEntity rankEntity = (RankEntity) adapter.getItem(i);
            userId = rankEntity.getUserId();
        }

        if (!TextUtils.isEmpty(userId)) {
            //查看个人资料
            UserActivity.launchUserActivity(mContext, userId);
        }
    }

    /**
     * Shared handler for both list requests: it stops the refresh spinner on success and on error,
     * updates the title of an OnlineDialog parent with noble and total counts, marks row actions,
     * then replaces the adapter data.
     */
    public final Observer createOnlineUserSubscriber(boolean progress) {
        return new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListOnlineEntity<SeatUserEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListOnlineEntity<SeatUserEntity>> entity) {
                mSmartRefreshLayout.finishRefresh();
                if (entity.isSuccess()) {
                    if (getParentFragment() instanceof OnlineDialog) {
                        ((OnlineDialog) getParentFragment()).setTitle(entity.getData().getOnlineNobleCount(), entity.getData().getOnlineCount());
                    }
                    List<SeatUserEntity> list = entity.getData().getList();
                    for (SeatUserEntity user : list) {
                        // Action flags are set only for callers at or above the host role: remove
                        // goes to users of lower role other than the caller, and seat goes to
                        // users missing from userSeatNos.
                        if (role >= Constants.RtcRoomRole.HOST) {
                            //踢出房间
                            if (role > user.getUserRole() && !user.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
                                user.setRemove(true);
                            }
                            //上麦
                            user.setAdd(!userSeatNos.containsKey(user.getUserId()));
                        }
                    }
                    adapter.setNewInstance(list);
                }
                else {
                    // On a server-side failure the current list is kept and only the message is
                    // shown.
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    //获取在线贵族
    public final void loadNobleUsers(String roomId) {
        // Uses the same subscriber as getOnlineUser, so the noble list also updates the dialog
        // title and the row flags.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getOnlineUserNoble(roomId))
                .subscribe(createOnlineUserSubscriber(false));
    }

    /**
     * Fluent setter; the listener runs after the fragment's own handling of item taps and noble
     * clicks.
     */
    public OnlineFragment setNobleClickListener(View.OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    /**
     * seatInfos must be non-null; the map takes occupied seats only, and a user id repeated across
     * seats keeps the last seat number, so seats [1: A, 2: empty, 3: B] give {A=1, B=3}.
     */
    public OnlineFragment setSeatInfos(List<SeatInfo> seatInfos) {
        this.seatInfos = seatInfos;

        userSeatNos = new HashMap<>();
        for (SeatInfo seatInfo : seatInfos) {
            if (seatInfo.getUser() != null) {
                userSeatNos.put(seatInfo.getUser().getUserId(), seatInfo.getSeatNo());
            }
        }
        return this;
    }
}
