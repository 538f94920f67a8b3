/*
 * Loads global startup data from the server and stores each result where other code reads it: the
 * local user record via GreenDaoManager, the GiftCache singleton, static fields on Constants and
 * ImManager, and SharedPreferences via SpUtils. The constructor starts the loads in a fixed order,
 * and the user-specific loads run only when a login is stored. Each loader builds a service,
 * subscribes with a ProgressSubscriber and acts only when the ResultEntity reports success. The
 * error callbacks are empty, so a failed request leaves the earlier stored value in place. The
 * guard and sign-in loaders report to the view instead of storing data.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.api.ApiClient;
import app.common.GiftCache;
import app.common.ImManager;
import app.config.CacheDirs;
import com.dornera.app.entity.ActivityMedalEntity;
import com.dornera.app.entity.AlipayEntity;
import com.dornera.app.entity.AnimFrameConfig;
import com.dornera.app.entity.BubbleEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftTagEntity;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.HeadlineConfigInfo;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MedalEntity;
import com.dornera.app.entity.SignInEntity;
import com.dornera.app.entity.SkillFamilyEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.UserSwitchEntity;
import com.dornera.app.entity.WalletEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import app.http.ConfigApi;
import app.http.FamilyApi;
import app.http.GiftApi;
import app.http.HeadlineApi;
import app.http.RequestHelper;
import app.http.SignInApi;
import app.http.UserApi;
import app.http.WalletApi;
import com.dornera.app.service.DownloadAssetService;
import app.user.UserSettings;
import app.util2.ResourceUtils;
import app.util2.SpUtils;
import com.wangcheng.olive.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import x.lib.base.activity.XPresenter;
import x.lib.base.mvp.BasePresenter;
import x.lib.base.mvp.BaseView;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDateUtils;
import x.lib.utils.XFileUtils;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 主Presenter，负责全局初始化数据加载
 */
public class MainPresenter extends XPresenter<GuardView> implements BasePresenter {

    /**
     * First, while a login is stored, the saved animation settings are copied into Constants and
     * the user-bound loads and IM connection start. The guard list is fetched only when the saved
     * show date differs from today's. The config, gift, headline, bubble and medal loads run
     * whether or not anyone is logged in.
     */
    public MainPresenter(Context context, BaseView view) {
        super(context, view);
        if (GreenDaoManager.getInstance().isLogin()) {
            // Copies the saved gift and mount animation preferences into static flags so other
            // code can read them from Constants.
            Constants.isRtcGiftAnimOpen = UserSettings.getInstance().isGiftAnimEnabled(mContext);
            Constants.isRtcMountAnimOpen = UserSettings.getInstance().isMountAnimEnabled(mContext);
            loadUserInfo();
            loadSkillFamily();
            loadWallet();
            loadAlipayAccount();
            loadUserSwitches();
            connectIm();
            String showTime = (String) SpUtils.get(context, "GUARD_DIALOG_SHOW_TIME=", "default");
            // Loads guards when nothing is stored or the stored string differs from today's date
            // formatted as yyyy-MM-dd. A stored value equal to today's date string skips the
            // request.
            if ("default".equals(showTime) || !showTime.equals(XDateUtils.formatDate(new Date(), "yyyy-MM-dd"))) {
                loadGuards();
            }
        }
        loadCoinMap();
        loadGifts();
        loadGiftTags();
        loadGiftAnimations();
        // Called after the gift requests are issued and before the headline, bubble and medal
        // loads. The base body is empty, so it does something only when a subclass overrides it.
        onInit();
        loadHeadlineConfig();
        loadBubbles();
        loadMedals();
        loadActivityMedals();
    }

    /**
     * Empty hook invoked from this constructor. An override therefore runs before the subclass's
     * own constructor body and field initializers, because Java calls it during super
     * construction.
     */
    public void onInit() {}

    /**
     * Fetches the user's family and writes its id into the stored user. A null payload or an empty
     * familyId clears the id to "", otherwise the server id is copied. The user is then saved with
     * updateUser in both cases.
     */
    public void loadSkillFamily() {
        RequestHelper.request(mContext,
            ApiClient.createService(FamilyApi.class).getFamily())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<SkillFamilyEntity>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<SkillFamilyEntity> result) {
                    if (result.isSuccess()) {
                        User user = GreenDaoManager.getInstance().getUserDao();
                        if (result.getData() == null || TextUtils.isEmpty(result.getData().getFamilyId())) {
                            user.setFamilyId("");
                        } else {
                            user.setFamilyId(result.getData().getFamilyId());
                        }
                        GreenDaoManager.getInstance().updateUser(user);
                    }
                }
            }, false));
    }

    /**
     * 加载勋章列表
     */
    public void loadMedals() {
        // Replaces GiftCache's medal list with the server list on success. getData() is used
        // without a null check, so a successful response needs a payload here.
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getMedalList())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<MedalEntity>>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<ListEntity<MedalEntity>> result) {
                    if (result.isSuccess()) {
                        GiftCache.getInstance().setMedals(result.getData().getList());
                    }
                }
            }, false));
    }

    /**
     * Queries the sign-in status and calls the view's onGuardsEmpty when haveSignIn equals 0. A
     * null payload or any other value does nothing. The constructor does not call this method.
     */
    public void checkSignIn() {
        RequestHelper.request(mContext, ApiClient.createService(SignInApi.class).getSignInStatus())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<SignInEntity>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<SignInEntity> result) {
                    if (result.isSuccess()) {
                        if (result.getData() == null) return;
                        if (result.getData().getHaveSignIn() == 0) {
                            getIView().onGuardsEmpty();
                        }
                    }
                }
            }, false));
    }

    /**
     * On success the config's group id becomes ImManager.sharedKey, and Constants.HEADLINE_PRICE
     * is built from the price, the wallet type's name, "/" and the R.string.unit_time text. For
     * example, a price of 10 with a wallet type whose name is N gives "10N/" followed by that unit
     * text.
     */
    public void loadHeadlineConfig() {
        RequestHelper.request(mContext, ApiClient.createService(HeadlineApi.class).getHeadlineConfig())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<HeadlineConfigInfo>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<HeadlineConfigInfo> result) {
                    if (result.isSuccess()) {
                        ImManager.sharedKey = result.getData().getGroupId();
                        // WalletTypeEnum.toEnum turns the numeric wallet type into the enum whose
                        // getName() supplies the label between price and "/".
                        Constants.HEADLINE_PRICE = result.getData().getPrice()
                                + WalletTypeEnum.toEnum(result.getData().getWalletType()).getName()
                                + "/" + ResourceUtils.getString(R.string.unit_time);
                    }
                }
            }, false));
    }

    /**
     * Stores the Alipay account on the local user, clearing it to "" when the payload is null. A
     * non-success response shows the server message as a toast instead.
     */
    public void loadAlipayAccount() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getAlipayAccount())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<AlipayEntity>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<AlipayEntity> result) {
                    if (result.isSuccess()) {
                        User user = GreenDaoManager.getInstance().getUserDao();
                        user.setAlipayAccount(result.getData() == null ? "" : result.getData().getAlipayAccount());
                        GreenDaoManager.getInstance().updateUser(user);
                    } else {
                        XToast.showToast(result.getMsg());
                    }
                }
            }, false));
    }

    /**
     * Replaces Constants.mCoinMap with the server's map from integer coin type to its name string.
     * On failure the previous map stays.
     */
    public void loadCoinMap() {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getCoinTypeNameMap())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Map<Integer, String>>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<Map<Integer, String>> result) {
                    if (result.isSuccess()) {
                        Constants.mCoinMap = result.getData();
                    }
                }
            }, false));
    }

    /**
     * Issues three gift requests that differ only in the last argument, 0, 3 and 5. Each list goes
     * to a different GiftCache setter: putGifts, putRegularGifts and putPremiumGifts. Every
     * request has its own subscriber, so one failing does not affect the other two.
     */
    public void loadGifts() {
        RequestHelper.request(mContext, ApiClient.createService(GiftApi.class).getGifts(null, null, null, 0))
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GiftEntity>>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<ListEntity<GiftEntity>> result) {
                    if (result.isSuccess()) {
                        GiftCache.getInstance().putGifts(result.getData().getList());
                    }
                }
            }, false));

        RequestHelper.request(mContext, ApiClient.createService(GiftApi.class).getGifts(null, null, null, 3))
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GiftEntity>>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<ListEntity<GiftEntity>> result) {
                    if (result.isSuccess()) {
                        GiftCache.getInstance().putRegularGifts(result.getData().getList());
                    }
                }
            }, false));

        RequestHelper.request(mContext, ApiClient.createService(GiftApi.class).getGifts(null, null, null, 5))
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GiftEntity>>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<ListEntity<GiftEntity>> result) {
                    if (result.isSuccess()) {
                        GiftCache.getInstance().putPremiumGifts(result.getData().getList());
                    }
                }
            }, false));
    }

    /**
     * Splits the gift animations: format-3 entries whose file ends in .zip are checked against
     * local files and queued for download, and every other entry goes straight into GiftCache.
     * Unlike the other loaders, this one builds the call from ApiClient.getRetrofit(). It runs the
     * request on the io scheduler and the handler on the Android main thread.
     */
    public void loadGiftAnimations() {
        ApiClient.getRetrofit().create(ConfigApi.class)
            .getAnimations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GiftAnimationEntity>>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<ListEntity<GiftAnimationEntity>> result) {
                    if (result.isSuccess()) {
                        Map<String, String> map = null;
                        // GIFT_ANIM holds a JSON map from animation id to the MD5 last recorded
                        // for it. An empty value, or a parse that yields null, starts from an
                        // empty LinkedHashMap.
                        String oldv = (String) SpUtils.get(mContext, "GIFT_ANIM", "");
                        if (!TextUtils.isEmpty(oldv)) {
                            map = XJSONUtils.fromJson(oldv, new TypeToken<Map<String, String>>() {
                            }.getType());
                        }
                        if (null == map) {
                            map = new LinkedHashMap<>();
                        }
                        List<GiftAnimationEntity> list = new ArrayList<>();
                        for (GiftAnimationEntity entity : result.getData().getList()) {
                            if (3 == entity.getAnimationFormat() && entity.getAnimationFile().endsWith(".zip")) {
                                String s = "";
                                if (map.containsKey(entity.getAnimationId())) {
                                    s = map.get(entity.getAnimationId());
                                }
                                // A recorded MD5 equal to the server's means this archive was
                                // queued before, so the local files are verified. The entity is
                                // skipped only when the asset directory exists, config.txt parses,
                                // it lists at least one frame and every frame file exists. Any
                                // other outcome falls through and queues the entity again.
                                if (s.equals(entity.getAnimationFileMd5())) {
                                    XLog.i("有记录: " + entity.getAnimationId());
                                    boolean isAllExists = true;
                                    String dir = CacheDirs.getGiftAssetDir(entity.getAnimationId());
                                    File file = new File(dir);
                                    if (file.exists()) {
                                        String info = XFileUtils.readSdcardFile(dir + "config.txt");
                                        if (!TextUtils.isEmpty(info)) {
                                            AnimFrameConfig config = XJSONUtils.fromJson(info, AnimFrameConfig.class);
                                            if (null != config) {
                                                AnimFrameConfig.AnimFrame[] frames = config.getFrames();
                                                if (null != frames && frames.length > 0) {
                                                    for (AnimFrameConfig.AnimFrame frame : frames) {
                                                        File dotFile = new File(dir + frame.getFrame());
                                                        // The loop keeps checking after a miss, but one
                                                        // missing frame file is enough to mark the whole set
                                                        // incomplete.
                                                        if (!dotFile.exists()) {
                                                            isAllExists = false;
                                                        }
                                                    }
                                                    if (isAllExists) {
                                                        XLog.i("文件完整");
                                                        // A complete asset is left out of the download list
                                                        // and out of GiftCache.
                                                        continue;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    XLog.i("文件不完整");
                                    list.add(entity);
                                } else {
                                    // A new id or a changed MD5 queues the entity and records the
                                    // new MD5 at once, before any download has run. On a later
                                    // launch, the frame check above is what detects an unfinished
                                    // download.
                                    XLog.i("无记录: " + entity.getAnimationId());
                                    list.add(entity);
                                    map.put(entity.getAnimationId(), entity.getAnimationFileMd5());
                                }
                            } else {
                                // Entries that are not format-3 zips are put into GiftCache
                                // directly, with no download.
                                GiftCache.getInstance().putGiftAnimation(entity);
                            }
                        }
                        // The updated map is saved before the service starts. The service starts
                        // on every successful response, even when no entity was queued.
                        SpUtils.put(mContext, "GIFT_ANIM", XJSONUtils.toJson(map));
                        Intent intent = new Intent(mContext, DownloadAssetService.class);
                        // The queued entities reach DownloadAssetService as JSON in the "asset"
                        // extra.
                        intent.putExtra("asset", XJSONUtils.toJson(list));
                        mContext.startService(intent);
                    }
                }
            }, false));
    }

    public void loadGiftTags() {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getGiftTags())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GiftTagEntity>>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<ListEntity<GiftTagEntity>> result) {
                    if (result.isSuccess()) {
                        // Keeps the tag list only as JSON under GIFT_TAGS in SharedPreferences,
                        // not in memory.
                        SpUtils.put(mContext, "GIFT_TAGS", XJSONUtils.toJson(result.getData().getList()));
                    }
                }
            }, false));
    }

    public void connectIm() {
        // Checks login itself because the method is public and can be called outside the
        // constructor's logged-in branch.
        if (!GreenDaoManager.getInstance().isLogin()) return;
        ImManager.getInstance().requestTokenAndConnect();
    }

    /**
     * Requests the profile with a null user id and saves the returned entity over the local user.
     */
    public void loadUserInfo() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getUserInfo(null))
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<UserEntity> result) {
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            GreenDaoManager.getInstance().updateUser(result.getData());
                            // The USER_INFO event is posted only after the save, so subscribers
                            // that read the local user see the new data. A successful response
                            // with null data saves and posts nothing.
                            EventBus.getDefault().post(new XEvent("USER_INFO", null));
                        }
                    } else {
                        XToast.showToast(result.getMsg());
                    }
                }
            }, false));
    }

    /**
     * Loads the current user's switches. On failure it shows the server message.
     */
    public void loadUserSwitches() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getMySwitches())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<UserSwitchEntity>>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<ListEntity<UserSwitchEntity>> result) {
                    if (result.isSuccess()) {
                        for (UserSwitchEntity entity : result.getData().getList()) {
                            // Stops at the first switch of type 901 and sets
                            // Constants.dispatchMsgIsOpen to whether its status equals 1. If no
                            // switch has that type, the flag keeps its old value.
                            if (entity.getType() == 901) {
                                Constants.dispatchMsgIsOpen = entity.getSwitchStatus() == 1;
                                break;
                            }
                        }
                        // The whole switch list is saved as JSON through UserSettings, whether or
                        // not a type-901 entry was found.
                        UserSettings.getInstance().setSwitchState(mContext, XJSONUtils.toJson(result.getData().getList()));
                    } else {
                        XToast.showToast(result.getMsg());
                    }
                }
            }, false));
    }

    /**
     * Copies wallet balances into the local user: STAR_DIAMOND to coin, STAR_COIN to starCoin,
     * STAR_YUAN to starYuan, PINK_DIAMOND_FREEZE to starChen and GOLD_COINS_FREEZE to goldBalance.
     */
    public void loadWallet() {
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getUserWallet())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<WalletEntity>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<WalletEntity> result) {
                    if (!result.isSuccess()) return;
                    // Items of any other wallet type are ignored. The user is read and saved once
                    // per matched item, so a response with three matching items causes three
                    // writes.
                    for (WalletEntity.Item item : result.getData().getWalletItems()) {
                        if (item.getWalletType() == WalletTypeEnum.STAR_DIAMOND.getValue()) {
                            User user = GreenDaoManager.getInstance().getUserDao();
                            user.setCoin(item.getBalance());
                            GreenDaoManager.getInstance().updateUser(user);
                        } else if (item.getWalletType() == WalletTypeEnum.STAR_COIN.getValue()) {
                            User user = GreenDaoManager.getInstance().getUserDao();
                            user.setStarCoin(item.getBalance());
                            GreenDaoManager.getInstance().updateUser(user);
                        } else if (item.getWalletType() == WalletTypeEnum.STAR_YUAN.getValue()) {
                            User user = GreenDaoManager.getInstance().getUserDao();
                            user.setStarYuan(item.getBalance());
                            GreenDaoManager.getInstance().updateUser(user);
                        } else if (item.getWalletType() == WalletTypeEnum.PINK_DIAMOND_FREEZE.getValue()) {
                            User user = GreenDaoManager.getInstance().getUserDao();
                            user.setStarChen(item.getBalance());
                            GreenDaoManager.getInstance().updateUser(user);
                        } else if (item.getWalletType() == WalletTypeEnum.GOLD_COINS_FREEZE.getValue()) {
                            User user = GreenDaoManager.getInstance().getUserDao();
                            user.setGoldBalance(item.getBalance());
                            GreenDaoManager.getInstance().updateUser(user);
                        }
                    }
                }
            }, false));
    }

    /**
     * Replaces GiftCache's activity medal list with the server list on success.
     */
    public void loadActivityMedals() {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getActivitiesMedalList())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<ActivityMedalEntity>>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<ListEntity<ActivityMedalEntity>> result) {
                    if (result.isSuccess()) {
                        GiftCache.getInstance().setActivityMedals(result.getData().getList());
                    }
                }
            }, false));
    }

    /**
     * Replaces GiftCache's bubble list with the server list on success.
     */
    public void loadBubbles() {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getBubbleList())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BubbleEntity>>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<ListEntity<BubbleEntity>> result) {
                    if (result.isSuccess()) {
                        GiftCache.getInstance().setBubbles(result.getData().getList());
                    }
                }
            }, false));
    }

    public void loadGuards() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getGuardDialogList())
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<GuardEntity>>>() {
                @Override
                public void error(Throwable e) {
                }

                @Override
                public void onNext(ResultEntity<List<GuardEntity>> result) {
                    // The view is asked to show guards only for a successful, non-null and
                    // non-empty list. Anything else shows nothing.
                    if (result.isSuccess() && result.getData() != null && !result.getData().isEmpty()) {
                        getIView().showGuards(result.getData());
                    }
                }
            }, false));
    }
}
