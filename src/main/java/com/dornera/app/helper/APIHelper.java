package com.dornera.app.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;

import java.util.HashMap;
import java.util.Map;

import app.common.GiftCache;
import app.http.FamilyApi;
import app.http.GiftApi;
import app.http.RequestHelper;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * Small requests many screens make: editing fields of the user's profile (build the fields, then
 * execute), and looking up one gift (getGiftInfo). The callback hears the answer: an accepted
 * edit in onNext, a refused one (after the server's message is shown) in error, as every caller
 * goes on only from onNext.
 */
public class APIHelper {

    public interface ResultCallback<T> {
        void onNext(T result);

        void error(Throwable throwable);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final Map<String, String> fields = new HashMap<>();
        private boolean showLoading = true;
        private ResultCallback callback;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setNickname(String nickname) {
            return put("userName", nickname);
        }

        public Builder updateNickName(String nickname) {
            return setNickname(nickname);
        }

        /**
         * "0" secret, "1" man, "2" woman.
         */
        public Builder setSex(String sex) {
            return put("userSex", sex);
        }

        public Builder setAge(String age) {
            return put("userAge", age);
        }

        public Builder setAvatar(String avatarUrl) {
            return put("userAvatar", avatarUrl);
        }

        public Builder avatar(String avatarUrl) {
            return setAvatar(avatarUrl);
        }

        public Builder setAvatarUrl(String avatarUrl) {
            return setAvatar(avatarUrl);
        }

        public Builder setSignature(String signature) {
            return put("userSign", signature);
        }

        /**
         * The intro is the profile's signature: the user record reads it back from userSign.
         */
        public Builder setIntro(String intro) {
            return put("userSign", intro);
        }

        public Builder setCountryId(String countryId) {
            return put("countryId", countryId);
        }

        public Builder setAreaId(String areaId) {
            return put("areaId", areaId);
        }

        /**
         * Whether the loading dialog shows while the request runs (it does unless told not to).
         */
        public Builder setShowLoading(boolean show) {
            this.showLoading = show;
            return this;
        }

        public Builder showLoading(boolean show) {
            return setShowLoading(show);
        }

        public Builder setShowProgress(boolean show) {
            return setShowLoading(show);
        }

        public Builder showProgress(boolean show) {
            return setShowLoading(show);
        }

        public Builder setCallback(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder callback(ResultCallback callback) {
            return setCallback(callback);
        }

        public APIHelper build() {
            return new APIHelper(this);
        }

        private Builder put(String key, String value) {
            fields.put(key, value == null ? "" : value);
            return this;
        }
    }

    private final Context context;
    private final Map<String, String> fields;
    private final boolean showLoading;
    private final ResultCallback callback;

    private APIHelper(Builder builder) {
        this.context = builder.context;
        this.fields = new HashMap<>(builder.fields);
        this.showLoading = builder.showLoading;
        this.callback = builder.callback;
    }

    /**
     * Sends the profile fields set on the builder; the callback gets the accepted ResultEntity,
     * or the error of a refused one.
     */
    @SuppressWarnings("unchecked")
    public void execute() {
        RequestHelper.request(context, ApiClient.createService(FamilyApi.class).editUser(fields))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (!result.isSuccess()) {
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                XToast.showToast(result.getMsg());
                            }
                            if (callback != null) {
                                callback.error(new IllegalStateException(result.getMsg()));
                            }
                            return;
                        }
                        storeInUser();
                        if (callback != null) {
                            callback.onNext(result);
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        if (callback != null) {
                            callback.error(throwable);
                        }
                    }
                }, showLoading));
    }

    /**
     * Keeps an accepted edit in the logged-in user record, which the profile screens read.
     */
    private void storeInUser() {
        User user = GreenDaoManager.getInstance().getUserDao();
        if (fields.containsKey("userName")) user.setNickName(fields.get("userName"));
        if (fields.containsKey("userAvatar")) user.setAvatar(fields.get("userAvatar"));
        if (fields.containsKey("userSign")) user.setIntro(fields.get("userSign"));
        if (fields.containsKey("userSex")) user.setSex(Integer.parseInt(fields.get("userSex")));
        if (fields.containsKey("userAge")) user.setAge(Integer.parseInt(fields.get("userAge")));
        GreenDaoManager.getInstance().updateUser(user);
    }

    public void request() {
        execute();
    }

    public void start() {
        execute();
    }

    /**
     * Looks a gift up by id (the cached one when there is one); the callback gets the GiftEntity,
     * null when the server has none, or the error.
     */
    @SuppressWarnings("unchecked")
    public void getGiftInfo(String giftId) {
        GiftEntity cached = GiftCache.getInstance().getGift(giftId);
        if (cached != null) {
            if (callback != null) {
                callback.onNext(cached);
            }
            return;
        }
        RequestHelper.request(context, ApiClient.createService(GiftApi.class).getGift(giftId))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<GiftEntity>>() {
                    @Override
                    public void onNext(ResultEntity<GiftEntity> result) {
                        if (callback != null) {
                            callback.onNext(result.isSuccess() ? result.getData() : null);
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        if (callback != null) {
                            callback.error(throwable);
                        }
                    }
                }, showLoading));
    }

    public void loadGift(String giftId) {
        getGiftInfo(giftId);
    }
}
