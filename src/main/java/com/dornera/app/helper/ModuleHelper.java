/*
 * Routes in-app links to screens: openModule reads a numeric link type and then opens a web page,
 * maps a module key to an activity or a server lookup, or asks the current activity to load a room
 * by id. Several module keys first call the server through RequestHelper and a ProgressSubscriber.
 * On success they enter a room or open a page, and on failure they show the server message as a
 * toast. Hot-room entry fetches a room list and hands it to joinRandomRoom, which picks a random
 * room that needs no password. Most module branches cast the context to BaseActivity and open
 * their target only after checkLogin passes.
 */
package com.dornera.app.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.CertificationActivity;
import com.dornera.app.activity.DispatchOrderDetailActivity;
import com.dornera.app.activity.FeedDetailActivity;
import com.dornera.app.activity.LoversHomeActivity;
import com.dornera.app.activity.MineLoveLtActivity;
import com.dornera.app.activity.MineWalletActivity;
import com.dornera.app.activity.OrderCenterActivity;
import com.dornera.app.activity.OrderDetailActivity;
import com.dornera.app.activity.PackageActivity;
import com.dornera.app.activity.SkillUserActivity;
import com.dornera.app.activity.SpeedDatingActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.WebGameViewActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.CoupleHomeEntity;
import com.dornera.app.entity.GameEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomPageEntity;
import com.dornera.app.entity.db.GreenDaoManager;

import java.io.Serializable;
import java.util.List;

import app.http.GameApi;
import app.http.MarryApi;
import app.http.RequestHelper;
import app.http.RoomApi;

import analytics.Analytics;

import room.CurrentRoom;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * Desc: 模块跳转
 */
public class ModuleHelper {

    /**
     * Module keys are compared with equals in openModule, so a key from a link must match one of
     * these strings exactly, including case.
     */
    public @interface ModuleType {
        String WALLET = "wallet";
        String BAG = "bag";
        String PROFILE = "profile";
        String LIVE_ROOM = "liveRoom";
        String ANCHOR = "anchor";
        String ORDER_DETAIL = "orderDetails";
        String ORDER_CENTER = "orderCenter";
        String SKILL_AUTH = "skillAuth";
        String ASMR = "asmr";
        String GAME_HALL = "gameHall";
        String HOT_ROOM = "hotRoom";
        String SPEED_CHAT = "speedChat";
        String AUCTION_ROOM = "auctionRoom";
        String RTC_ROOM = "rtcRoom";
        String RTC_SKILLORDER_DETAILS = "rtcSkillOrderDetails";
        String DATE_MATCH = "datematch";
        String LOVE_BOOK = "loveBook";
        String MARRY_ROOM = "marryRoom";
        String USER_FEED = "userFeed";
        String PLAY_WITH = "playWith";
    }

    /**
     * 随机选一个房间
     */
    public static void pickRandomRoom(Context context, List<RoomPageEntity> pageEntityList) {
        // Delegates entirely to joinRandomRoom, so a null list, an empty list or a list of
        // password rooms leads to no action.
        joinRandomRoom(context, pageEntityList);
    }

    /**
     * Link payload, where id is a user, order or feed id depending on the module, and url and
     * title feed the web view. Serializable lets it be passed as an Intent extra.
     */
    public static class ModuleLinkParams implements Serializable {
        public String id;
        public String title;
        public String url;

        public ModuleLinkParams(String id, String title, String url) {
            this.id = id;
            this.title = title;
            this.url = url;
        }

        /**
         * Leaves id null, so module branches that read the id either check it with
         * TextUtils.isEmpty or pass it on unchanged.
         */
        public ModuleLinkParams(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }
    }


    /**
     * Dispatches on linkType: 101 opens WebViewActivity, 201 looks up moduleKey, and 301 treats
     * moduleKey as a room id. Any other type, or an unmatched moduleKey under 201, does nothing.
     * For example, linkType 201 with moduleKey "wallet" runs checkLogin and then
     * MineWalletActivity.start.
     */
    public static void openModule(Context context, int linkType, String moduleKey, ModuleLinkParams linkParams) {
        if (linkType == 101) {
            Intent intent = new Intent(context, WebViewActivity.class);
            if (linkParams != null) {
                // With null linkParams the web view still starts, only without url or title
                // extras. A title is added only when it is non-empty.
                intent.putExtra("url", linkParams.getUrl());
                if (!TextUtils.isEmpty(linkParams.getTitle())) {
                    intent.putExtra("title", linkParams.getTitle());
                }
            }
            context.startActivity(intent);
        } else if (linkType == 201) {
            //模块跳转
            if (moduleKey == null) return;
            // moduleKey is known to be non-null here, so equals is called on it rather than on the
            // constants.
            if (moduleKey.equals(ModuleType.PROFILE)) {
                //个人主页
                String userId = linkParams != null ? linkParams.getId() : null;
                // An empty id is turned into null, so launchUserActivity never receives an empty
                // string.
                UserActivity.launchUserActivity(context, TextUtils.isEmpty(userId) ? null : linkParams.getId());
            } else if (moduleKey.equals(ModuleType.ORDER_DETAIL)) {
                //订单详情
                BaseActivity activity = (BaseActivity) context;
                if (activity.checkLogin()) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    if (linkParams != null && !TextUtils.isEmpty(linkParams.getId())) {
                        // The extra key here is "ORDER_ID", while the RTC order detail branch
                        // below uses "orderId". The two screens use differently spelled keys.
                        intent.putExtra("ORDER_ID", linkParams.getId());
                    }
                    context.startActivity(intent);
                }
            } else if (moduleKey.equals(ModuleType.ORDER_CENTER)) {
                //订单中心
                BaseActivity activity = (BaseActivity) context;
                if (activity.checkLogin()) {
                    Intent intent = new Intent(context, OrderCenterActivity.class);
                    context.startActivity(intent);
                }
            } else if (moduleKey.equals(ModuleType.SKILL_AUTH)) {
                //技能认证
                BaseActivity activity = (BaseActivity) context;
                if (activity.checkLogin()) {
                    Intent intent = new Intent(context, CertificationActivity.class);
                    context.startActivity(intent);
                }
            } else if (moduleKey.equals(ModuleType.BAG)) {
                //背包
                BaseActivity activity = (BaseActivity) context;
                if (activity.checkLogin()) {
                    context.startActivity(new Intent(context, PackageActivity.class));
                }
            } else if (moduleKey.equals(ModuleType.WALLET)) {
                //钱包
                BaseActivity activity = (BaseActivity) context;
                if (activity.checkLogin()) {
                    MineWalletActivity.start(context);
                }
            } else if (moduleKey.equals(ModuleType.GAME_HALL)) {
                //游戏大厅
                BaseActivity activity = (BaseActivity) context;
                if (activity.checkLogin()) {
                    // Passing null args opens the hall URL without appended query text.
                    openGameHall(context, null);
                }
            } else if (moduleKey.equals(ModuleType.HOT_ROOM)) {
                //热门房间
                BaseActivity activity = (BaseActivity) context;
                if (activity.checkLogin()) {
                    openHotRoom(context);
                }
            } else if (moduleKey.equals(ModuleType.SPEED_CHAT)) {
                //极速约玩
                BaseActivity activity = (BaseActivity) context;
                if (activity.checkLogin()) {
                    context.startActivity(new Intent(context, SpeedDatingActivity.class));
                }
            } else if (moduleKey.equals(ModuleType.AUCTION_ROOM)) {
                //拍卖房
                BaseActivity activity = (BaseActivity) context;
                if (activity.checkLogin()) {
                    openAuctionRoom(context);
                }
            } else if (moduleKey.equals(ModuleType.RTC_ROOM)) {
                //RTC房
            } else if (moduleKey.equals(ModuleType.RTC_SKILLORDER_DETAILS)) {
                //技能RTC订单详情
                BaseActivity activity = (BaseActivity) context;
                if (activity.checkLogin()) {
                    Intent intent = new Intent(context, DispatchOrderDetailActivity.class);
                    if (linkParams != null && !TextUtils.isEmpty(linkParams.getId())) {
                        intent.putExtra("orderId", linkParams.getId());
                    }
                    context.startActivity(intent);
                }
            } else if (moduleKey.equals(ModuleType.DATE_MATCH)) {
                //搭子匹配
                BaseActivity activity = (BaseActivity) context;
                if (activity.checkLogin()) {
                    openDateMatch(context);
                }
            } else if (moduleKey.equals(ModuleType.USER_FEED)) {
                //动态详情
                if (linkParams != null) {
                    // Unlike the other id-based branches, the id is passed on without an emptiness
                    // check.
                    FeedDetailActivity.start(context, linkParams.getId());
                }
            } else if (moduleKey.equals(ModuleType.PLAY_WITH)) {
                //专业达人
                context.startActivity(new Intent(context, SkillUserActivity.class));
                // The analytics event is sent right after the screen starts, and this branch has
                // no login check.
                Analytics.onEvent("home_recommend_quickentry_playWith_click");
            } else if (moduleKey.equals(ModuleType.ASMR)) {
                //ASMR
                EventBus.getDefault().post(new XEvent("SWITCH_AUDIO_TAB", null));
            } else if (moduleKey.equals(ModuleType.LOVE_BOOK)) {
                //我的情书
                context.startActivity(new Intent(context, MineLoveLtActivity.class));
            } else if (moduleKey.equals(ModuleType.MARRY_ROOM)) {
                //我的爱巢
                openLoversHome(context);
            }
        } else if (linkType == 301 && !TextUtils.isEmpty(moduleKey)) {
            //房间跳转
            if (context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                // moduleKey is passed as the room id. A context that is not a BaseActivity makes
                // the link do nothing, while the module branches cast without checking.
                activity.getRoomInfo(moduleKey, null, false);
            }
        }
    }


    /**
     * 拍卖房间
     */
    public static void openAuctionRoom(Context context) {
        // Asks the server for a random auction room and enters it through CurrentRoom, using its
        // id and type. If the server does not report success, its message is shown as a toast.
        RequestHelper.request(context,
                ApiClient.createService(RoomApi.class)
                        .getRandomAuctionRoom())
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<RoomPageEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomPageEntity> entity) {
                        if (entity.isSuccess()) {
                            CurrentRoom.enterRoom(context, entity.getData().getRoomId(), entity.getData().getRoomType());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * 搭子匹配
     */
    public static void openDateMatch(Context context) {
        // Same flow as openAuctionRoom, but it uses the random love-room endpoint.
        RequestHelper.request(context,
                ApiClient.createService(RoomApi.class)
                        .getRandomLoveRoom())
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<RoomPageEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomPageEntity> entity) {
                        if (entity.isSuccess()) {
                            CurrentRoom.enterRoom(context, entity.getData().getRoomId(), entity.getData().getRoomType());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * 我的爱巢
     */
    public static void openLoversHome(Context context) {
        // The current user's id is read from the local user record. The response body is not used:
        // success alone opens LoversHomeActivity with no extras.
        RequestHelper.request(context,
                ApiClient.createService(MarryApi.class)
                        .getCoupleHomeInfo(GreenDaoManager.getInstance().getUserDao().getUserId()))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<CoupleHomeEntity>>() {
                    @Override
                    public void onNext(ResultEntity<CoupleHomeEntity> entity) {
                        if (entity.isSuccess()) {
                            context.startActivity(new Intent(context, LoversHomeActivity.class));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * 热门房间
     */
    public static void openHotRoom(Context context) {
        // Fetches the default hot-room list and hands its list to pickRandomRoom. openGameHall
        // passes the same extra false argument to ProgressSubscriber.
        RequestHelper.request(context,
                ApiClient.createService(RoomApi.class)
                        .getHotRoomListDefault())
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<RoomPageEntity>> entity) {
                        if (entity.isSuccess()) {
                            pickRandomRoom(context, entity.getData().getList());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    /**
     * 打开游戏大厅
     */
    public static void openGameHall(Context context, String args) {
        // args is appended after "&", so the hall URL is expected to already carry a query string.
        // For example, "h?a=1" with args "b=2" becomes "h?a=1&b=2". A successful reply with an
        // empty URL opens nothing and shows no toast.
        RequestHelper.request(context,
                ApiClient.createService(GameApi.class)
                        .getHallUrl())
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<GameEntity>>() {
                    @Override
                    public void onNext(ResultEntity<GameEntity> entity) {
                        if (entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getData().getUrl())) {
                                Intent intent = new Intent(context, WebGameViewActivity.class);
                                intent.putExtra("url", TextUtils.isEmpty(args) ?
                                        entity.getData().getUrl() : entity.getData().getUrl() + "&" + args);
                                context.startActivity(intent);
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    /**
     * 快速加入一个无密码的随机房间
     */
    public static void joinRandomRoom(Context context, List<RoomPageEntity> pageEntityList) {
        //列表为空或全部需要密码时不进入
        boolean hasOpenRoom = false;
        // This scan only proves that at least one open room exists. The room to join is chosen at
        // random below.
        if (pageEntityList != null) {
            for (RoomPageEntity room : pageEntityList) {
                if (room.getNeedPass() != 1) {
                    hasOpenRoom = true;
                    break;
                }
            }
        }
        // Returning here also covers a null list, so the get below always has a non-empty list.
        if (!hasOpenRoom) return;
        // Math.random() lies in [0,1), so the index falls in 0..size-1. With size 4 and a draw of
        // 0.6, the index is (int) 2.4 = 2.
        RoomPageEntity entity = pageEntityList.get((int) (Math.random() * pageEntityList.size()));
        if (entity.getNeedPass() != 1) {
            HeadlineLoadingHelper loadingHelper =
                    new HeadlineLoadingHelper(context);
            // Joins by room id alone, with a new HeadlineLoadingHelper for each join.
            loadingHelper.joinRoom(entity.getRoomId(), null);
        } else {
            // A locked pick retries with a fresh draw over the whole list. Because the scan found
            // an open room, each draw has at least a 1/size chance of stopping. For example, with
            // one open room among four, each draw stops with chance 1/4.
            joinRandomRoom(context, pageEntityList);
        }
    }
}
