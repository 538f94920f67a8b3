/*
 * Runs moderation actions on a user or their content from one Context. Each confirm method shows
 * an OK/Cancel prompt through MainDialogUtils; on confirm, the matching private method dismisses
 * that prompt, calls the official API and toasts the result. The ban flow keeps state:
 * showBanDialog clears the chosen way and duration and opens a BannedDialog. Its clicks load
 * option lists, from the MMKV cache or the server, into bottom pickers that store the choice in
 * fields. The submit click checks those fields before requestBan sends them. Only the two delete
 * actions take a callback.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.KeyValueEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.dialog.BannedDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import java.util.List;

import app.http.OfficialApi;
import app.http.RequestHelper;
import app.user.DataCallback;
import app.util2.ResourceUtils;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

public class BannedController {

    /**
     * Used for every request, progress subscriber, dialog and picker this controller creates, so
     * it has to be a Context that can show dialogs.
     */
    public final Context context;
    /**
     * Assigned by showBanDialog. The picker submit listeners call into it without a null check, so
     * showDurationDialog and showWayDialog rely on showBanDialog having run first.
     */
    public BannedDialog bannedDialog;
    /**
     * Entries picked in the pickers. The dialog displays their values, while onBanned sends their
     * keys; showBanDialog resets both to null.
     */
    public KeyValueEntity selectedDuration;
    public KeyValueEntity selectedWay;

    public BannedController(Context context){
        this.context = context;
    }

    public static BannedController create(Context context) {
        return new BannedController(context);
    }

    /**
     * Dismisses the confirm prompt before sending, so it closes whatever the outcome. On success
     * it toasts the formatted action name and calls back with null. On a failed result it toasts
     * the server message. On a transport error this listener shows nothing and the callback never
     * runs.
     */
    private void deleteFeed(String feedId, DataCallback callback, MainDialog dialog){
        dialog.dismiss();
        RequestHelper.request(context, ApiClient.createService(OfficialApi.class)
                .deleteFeed(feedId, "Android删除")
        ).subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity>() {

            @Override
            public void error(Throwable ex) {

            }

            @Override
            public void onNext(ResultEntity result) {
                if (result.isSuccess()){
                    XToast.showToastImage(ResourceUtils.formatString(R.string.do_something_success, ResourceUtils.getString(R.string.del_feed)), R.drawable.icon_toast_success);
                    callback.data(null);
                } else {
                    XToast.showToast(result.getMsg());
                }
            }
        }));
    }

    /**
     * Same flow as deleteFeed for one photo-wall image. Both userId and imageId go to the server,
     * and the callback fires only on success.
     */
    private void deletePhoto(String userId, String imageId, DataCallback callback, MainDialog dialog){
        dialog.dismiss();
        RequestHelper.request(context, ApiClient.createService(OfficialApi.class)
                .deletePhotoWall(userId, imageId)
        ).subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity>() {

            @Override
            public void error(Throwable ex) {

            }

            @Override
            public void onNext(ResultEntity result) {
                if (result.isSuccess()){
                    XToast.showToastImage(ResourceUtils.formatString(R.string.do_something_success, ResourceUtils.getString(R.string.del_photo)), R.drawable.icon_toast_success);
                    callback.data(null);
                } else {
                    XToast.showToast(result.getMsg());
                }
            }
        }));
    }

    /**
     * Unlike the two delete actions, the reset methods take no callback, so the caller is not told
     * the outcome; success only shows a toast.
     */
    private void resetAvatar(String userId, MainDialog dialog){
        dialog.dismiss();
        RequestHelper.request(context, ApiClient.createService(OfficialApi.class)
                .resetUserAvatar(userId)
        ).subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity>() {

            @Override
            public void error(Throwable ex) {

            }

            @Override
            public void onNext(ResultEntity result) {
                if (result.isSuccess()){
                    XToast.showToastImage(ResourceUtils.formatString(R.string.do_something_success, ResourceUtils.getString(R.string.reset_avatar)), R.drawable.icon_toast_success);
                } else {
                    XToast.showToast(result.getMsg());
                }
            }
        }));
    }

    /**
     * Resets the user's name on the server, using the same dismiss-then-request pattern with a
     * toast-only result.
     */
    private void resetUser(String userId, MainDialog dialog) {
        dialog.dismiss();
        RequestHelper.request(context, ApiClient.createService(OfficialApi.class)
                .resetUserName(userId)
        ).subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void error(Throwable ex) {

            }

            @Override
            public void onNext(ResultEntity result) {
                if (result.isSuccess()){
                    XToast.showToastImage(ResourceUtils.formatString(R.string.do_something_success, ResourceUtils.getString(R.string.reset_user)), R.drawable.icon_toast_success);
                } else {
                    XToast.showToast(result.getMsg());
                }
            }
        }));
    }

    /**
     * Resets the user's sign on the server, with the same toast-only handling as the other resets.
     */
    private void resetSign(String userId, MainDialog dialog){
        dialog.dismiss();
        RequestHelper.request(context, ApiClient.createService(OfficialApi.class)
                .resetUserSign(userId)
        ).subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity>() {

            @Override
            public void error(Throwable ex) {

            }

            @Override
            public void onNext(ResultEntity result) {
                if (result.isSuccess()){
                    XToast.showToastImage(ResourceUtils.formatString(R.string.do_something_success, ResourceUtils.getString(R.string.reset_sign)), R.drawable.icon_toast_success);
                } else {
                    XToast.showToast(result.getMsg());
                }
            }
        }));
    }

    /**
     * The confirm methods only show the prompt. The server call starts from the prompt's confirm
     * listener, which receives the dialog so the private method can close it.
     */
    public void confirmDeleteFeed(String feedId, DataCallback callback){
        MainDialogUtils.showMessageDialog(context, ResourceUtils.getString(R.string.del_feed_hint), dialog -> deleteFeed(feedId, callback, dialog));
    }

    /**
     * photoUrl only fills the prompt text; imageId is the value that selects what gets deleted.
     */
    public void confirmDeletePhoto(String userId, String photoUrl, String imageId, DataCallback callback){
        MainDialogUtils.showMessageDialog(context, ResourceUtils.formatString(R.string.del_photo_hint, photoUrl), dialog -> deletePhoto(userId, imageId, callback, dialog));
    }

    /**
     * nickname only fills the prompt; userId is the only value that reaches the server.
     */
    public void confirmResetAvatar(String userId, String nickname){
        MainDialogUtils.showMessageDialog(context, ResourceUtils.formatString(R.string.reset_avatar_hint, nickname), dialog -> resetAvatar(userId, dialog));
    }

    public void confirmResetUser(String userId, String nickname) {
        MainDialogUtils.showMessageDialog(context, ResourceUtils.formatString(R.string.reset_user_hint, nickname), dialog -> resetUser(userId, dialog));
    }

    public void confirmResetSign(String userId, String nickname) {
        MainDialogUtils.showMessageDialog(context, ResourceUtils.formatString(R.string.reset_sign_hint, nickname), dialog -> resetSign(userId, dialog));
    }

    /**
     * Sends the chosen way key, duration key and reason. On success it toasts, then after 2000 ms
     * closes the ban dialog only if it exists and is still showing, so a dialog the user already
     * closed is left alone. On failure the dialog stays open and the server message is toasted.
     */
    public final void requestBan(String userId, String way, String duration, String reason){
        RequestHelper.request(context, ApiClient.createService(OfficialApi.class)
                .forbidUser(userId, way, duration, reason)
        ).subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void error(Throwable ex) {

            }

            @Override
            public void onNext(ResultEntity result) {
                if (result.isSuccess()){
                    XToast.showToastImage(ResourceUtils.getString(R.string.banned_success), R.drawable.icon_toast_success);
                    BackgroundTasks.getInstance().postDelayed(()->{
                        if (bannedDialog != null && bannedDialog.isShowing()){
                            bannedDialog.dismiss();
                        }
                    }, 2000);
                } else {
                    XToast.showToast(result.getMsg());
                }
            }
        }));
    }

    /**
     * Checks MMKV first and parses the cached JSON into the list. The server is asked only when
     * nothing is cached. Once cached, the list is not refetched here, and a failed or unsuccessful
     * fetch shows no picker.
     */
    public final void loadDurationTypes(){
        String string = MmkvStore.getString("forbidden_duration_types", "");
        if (!TextUtils.isEmpty(string)){
            showDurationDialog(XJSONUtils.fromJson(string, new TypeToken<List<KeyValueEntity>>(){}.getType()));
        } else {
            RequestHelper.request(context, ApiClient.createService(OfficialApi.class)
                            .getForbiddenDurationTypes()
                    ).subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ListEntity<KeyValueEntity>>>() {
                        @Override
                        public void error(Throwable ex) {

                        }

                        @Override
                        public void onNext(ResultEntity<ListEntity<KeyValueEntity>> result) {
                            if (result.isSuccess()){
                                // Caching before showing makes the next tap take the cache branch
                                // without a request.
                                MmkvStore.putString("forbidden_duration_types", XJSONUtils.toJson(result.getData().getList()));
                                showDurationDialog(result.getData().getList());
                            }
                        }
                    })
            );
        }
    }

    /**
     * Same cache-or-fetch flow as loadDurationTypes, under its own MMKV key, feeding the way
     * picker.
     */
    public final void loadWayTypes(){
        String string = MmkvStore.getString("forbidden_way_types", "");
        if (!TextUtils.isEmpty(string)){
            showWayDialog(XJSONUtils.fromJson(string, new TypeToken<List<KeyValueEntity>>(){}.getType()));
        } else {
            RequestHelper.request(context, ApiClient.createService(OfficialApi.class)
                            .getForbiddenWayTypes()
                    ).subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ListEntity<KeyValueEntity>>>() {
                        @Override
                        public void error(Throwable ex) {

                        }

                        @Override
                        public void onNext(ResultEntity<ListEntity<KeyValueEntity>> result) {
                            if (result.isSuccess()){
                                MmkvStore.putString("forbidden_way_types", XJSONUtils.toJson(result.getData().getList()));
                                showWayDialog(result.getData().getList());
                            }
                        }
                    })
            );
        }
    }

    /**
     * Builds a one-column picker over the list. On submit, options1 is the chosen index: index 2
     * of a five-entry list stores the third entry in selectedDuration and puts its value in the
     * ban dialog. requestBan later sends that entry's key.
     */
    public final void showDurationDialog(List<KeyValueEntity> list){
        OptionsPickerView picker = new OptionsPickerBuilder(context, (options1, options2, options3, v) ->{
            selectedDuration = list.get(options1);
            bannedDialog.setBannedDuration(selectedDuration.getValue());
        }).setTitleText(ResourceUtils.getString(R.string.banned_duration_choose))
                .setCancelColor(ResourceUtils.getColor(R.color.txt_1d1))
                .setSubmitColor(ResourceUtils.getColor(R.color.txt_5d2))
                .isDialog(true)
                .build();
        picker.setPicker(list, null, null);
        // Makes the picker container span the full width and wrap its height.
        picker.getDialogContainerLayout().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = picker.getDialog().getWindow();
        if (window != null) {
            // Anchors the picker's window to the bottom with the bottom-sheet animation. Its width
            // is set to the display width; the 1.0 factor leaves that width unchanged. All of this
            // is skipped when the dialog has no window.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            Display display = window.getWindowManager().getDefaultDisplay();
            lp.width = (int) (display.getWidth() * 1.0);
            window.setAttributes(lp);
        }
        picker.show();
    }

    /**
     * Mirror of showDurationDialog for the ban way: the chosen entry goes to selectedWay and its
     * value is shown in the ban dialog.
     */
    public final void showWayDialog(List<KeyValueEntity> list){
        OptionsPickerView picker = new OptionsPickerBuilder(context, (options1, options2, options3, v) ->{
            selectedWay = list.get(options1);
            bannedDialog.setBannedWay(selectedWay.getValue());
        }).setTitleText(ResourceUtils.getString(R.string.banned_way_choose))
                .setCancelColor(ResourceUtils.getColor(R.color.txt_1d1))
                .setSubmitColor(ResourceUtils.getColor(R.color.txt_5d2))
                .isDialog(true)
                .build();
        picker.setPicker(list, null, null);
        picker.getDialogContainerLayout().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = picker.getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            Display display = window.getWindowManager().getDefaultDisplay();
            lp.width = (int) (display.getWidth() * 1.0);
            window.setAttributes(lp);
        }
        picker.show();
    }


    /**
     * Clearing both selections first stops choices from an earlier ban dialog, or an earlier user,
     * from carrying over. A new BannedDialog replaces the field on each call.
     */
    public void showBanDialog(String userId, String avatar, String nickname){

        selectedWay = null;
        selectedDuration = null;
        bannedDialog = new BannedDialog(context)
                .setUserInfo(nickname, avatar)
                .setOnViewClickListener(new BannedDialog.OnClickListener() {
                    @Override
                    public void onBannedWay() {
                        loadWayTypes();
                    }

                    @Override
                    public void onBannedDuration() {
                        loadDurationTypes();
                    }

                    // Checks way, then duration, then reason, and stops at the first gap with a
                    // toast. With a way chosen but no duration, only the duration prompt appears,
                    // even if the reason is empty. An empty or null reason is rejected.
                    @Override
                    public void onBanned(String reason) {
                        if (selectedWay == null){
                            XToast.showToast(R.string.banned_way_choose);
                            return;
                        }
                        if (selectedDuration == null){
                            XToast.showToast(R.string.banned_duration_choose);
                            return;
                        }
                        if (TextUtils.isEmpty(reason)){
                            XToast.showToast(R.string.banned_reason_input);
                            return;
                        }
                        // Keys, not the displayed values, are what the server receives.
                        requestBan(userId, selectedWay.getKey(), selectedDuration.getKey(), reason);
                    }
                });
        bannedDialog.show();
    }

}
