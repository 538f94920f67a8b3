/*
 * Enters a voice room picked from a headline item. joinRoom asks the server for the room info.
 * While that request runs, it loads the room cover through Glide, puts the cover into an SVGA
 * loading animation and slides two cover views in. If the room needs a password, it shows a dialog
 * and repeats the request with that password; otherwise handleRoomSwitch either closes another
 * running room or opens the activity for the room type. Any failure slides the covers back out.
 * When svgaView is set, loadingContainer and both cover views must be set too, because they are
 * used without null checks.
 */
package com.dornera.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.AuctionRoomActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.audio.LoveRoomActivity;
import com.dornera.app.audio.MarriageRoomActivity;
import com.dornera.app.audio.PersonalRoomActivity;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.global.App;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.wangcheng.olive.R;

import app.util2.BitmapUtils;

import app.http.RoomApi;

import app.config.GlideUtils;

import org.jetbrains.annotations.NotNull;

import room.CurrentRoom;

import app.common.SvgaLoader;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.utils.XAppUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HeadlineLoadingHelper {

    /**
     * Cast to BaseActivity for the loading dialog and lifecycle binding, and to Activity for the
     * scene transition, so it must be one of these.
     */
    public Context context;

    /**
     * Wall-clock millis when the loading animation started. A value of 0 makes enterRoom start the
     * room at once instead of waiting out the animation.
     */
    public long lastJoinTime;

    public View loadingContainer;

    public View coverUpView;
    public View coverDownView;

    /**
     * When null, no animation is used: the loading dialog shows instead, and enterRoom starts the
     * room without a transition or the "loading" extra.
     */
    public SVGAImageView svgaView;

    /**
     * Used as the shared-element transition name for svgaView when entering the room.
     */
    public String roomCover;

    /**
     * True while the cover slide-in plays; joinRoom ignores calls during that time.
     */
    public boolean animating;

    public HeadlineLoadingHelper(Context context) {
        this.context = context;
    }

    /**
     * In the teardown branch the room is not entered here; data is only stored in
     * Constants.mRoomInfo. For the same room, or when the service is not running, it goes straight
     * to enterRoom.
     */
    public final void handleRoomSwitch(RoomInfoEntity data) {
        // Still connected to another room: close its screens and stop the RTC service first
        if (CurrentRoom.roomId != null && !CurrentRoom.roomId.equals(data.getRoom().getRoomId()) && XAppUtils.isServiceRunning(context, RtcRoomService.class.getName())) {
            Constants.mRoomInfo = data;
            XAppManager.getAppManager().finishActivity(LoveRoomActivity.class);
            XAppManager.getAppManager().finishActivity(AudioRoomActivity.class);
            XAppManager.getAppManager().finishActivity(AuctionRoomActivity.class);
            XAppManager.getAppManager().finishActivity(PersonalRoomActivity.class);
            XAppManager.getAppManager().finishActivity(MarriageRoomActivity.class);
            XAppManager.getAppManager().finishActivity(RtcRoomActivity.class);
            App.getInstance().stopService(new Intent(context, RtcRoomService.class));
        } else {
            enterRoom(data);
        }
    }

    /**
     * Any room type other than LOVE, AUCTION, PERSONAL or MARRY opens AudioRoomActivity. The
     * entity always travels as the "roomInfo" extra.
     */
    public void enterRoom(final RoomInfoEntity roomInfo) {
        ((BaseActivity) context).dismissLoadingDialog();
        Intent intent = new Intent();
        if (roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.LOVE) {
            intent.setClass(context, LoveRoomActivity.class);
        } else if (roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.AUCTION) {
            intent.setClass(context, AuctionRoomActivity.class);
        } else if (roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.PERSONAL) {
            intent.setClass(context, PersonalRoomActivity.class);
        } else if (roomInfo.getRoom().getRoomType() == Constants.RtcRoomType.MARRY) {
            intent.setClass(context, MarriageRoomActivity.class);
        } else {
            intent.setClass(context, AudioRoomActivity.class);
        }
        intent.putExtra("roomInfo", roomInfo);
        if (svgaView == null) {
            context.startActivity(intent);
        } else {
            intent.putExtra("loading", true);
            // && binds tighter than ||, so the room starts at once when it is already the current
            // room or when no animation is being timed.
            if (CurrentRoom.roomId != null && CurrentRoom.roomId.equals(roomInfo.getRoom().getRoomId()) || lastJoinTime == 0) {
                context.startActivity(intent);
            } else {
                long now = System.currentTimeMillis();
                // Keep the loading animation on screen for at least two seconds before entering
                long delay = Math.max(0, 2000 - (now - lastJoinTime));
                // For example, a response 700 ms after lastJoinTime gives a delay of 1300 ms, and
                // one after 2500 ms clamps to 0.
                BackgroundTasks.getInstance().postDelayed(() -> {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            (Activity) context, svgaView, roomCover);
                    context.startActivity(intent, options.toBundle());
                    // The animation and its container are hidden only half a second after the room
                    // starts, never before the transition begins.
                    BackgroundTasks.getInstance().postDelayed(() -> {
                        svgaView.setVisibility(View.INVISIBLE);
                        loadingContainer.setVisibility(View.GONE);
                    }, 500);
                }, delay);
            }
        }
    }

    /**
     * The svgaView parameter shadows the field. The asset is parsed asynchronously, and the bitmap
     * fills the animation's "roomCover" slot only once parsing completes.
     */
    public final void showRoomCover(Bitmap bitmap, SVGAImageView svgaView, boolean slideIn) {
        SvgaLoader.instance.loadAsset("anim/headline_loading.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                dynamicItem.setDynamicImage(bitmap, "roomCover");
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
                svgaView.setImageDrawable(drawable);
                svgaView.startAnimation();
                svgaView.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.VISIBLE);
                // Without slideIn the cover views are left as they are.
                if (!slideIn) {
                    return;
                }
                Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.headline_cover_in_up);
                Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.headline_cover_in_down);
                // Only slideUp has a listener; both animations start together, so animating
                // follows slideUp's duration alone.
                slideUp.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animating = true;
                        loadingContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                coverUpView.startAnimation(slideUp);
                coverDownView.startAnimation(slideDown);
            }

            @Override
            public void onError() {
                // Resets the timing so enterRoom does not hold the entry for an animation that
                // never appeared.
                lastJoinTime = 0;
            }
        });
    }

    /**
     * Returns without a request while the slide-in or the SVGA animation plays, so repeated taps
     * do not start parallel joins. The first attempt never sends a password.
     */
    public void joinRoom(String roomId, String roomCover) {
        if (animating || (svgaView != null && svgaView.isAnimating())) {
            return;
        }
        requestJoinRoom(roomId, null, false, roomCover);
    }

    /**
     * Fetches on the io scheduler, delivers on the main thread and is bound to the activity's
     * lifecycle. pwdEntered marks the retry made after the password dialog.
     */
    public void requestJoinRoom(final String roomId, final String password, final boolean pwdEntered, String roomCover) {
        ApiClient.getRetrofit().create(RoomApi.class).getRoomInfo(roomId, password)
                .compose(((BaseActivity) context).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Runs on each subscription, but shows the animation or dialog only on a first
                    // attempt for a room that is not already current. The password retry therefore
                    // reuses what is already on screen.
                    if (!pwdEntered && (CurrentRoom.roomId == null || !CurrentRoom.roomId.equals(roomId))) {
                        // Android 8.0 (VERSION_CODES.O) always falls back to the loading dialog.
                        if (svgaView != null && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                            lastJoinTime = System.currentTimeMillis();
                            this.loadRoomCover(roomCover, svgaView, true);
                        } else {
                            ((BaseActivity) context).showLoadingDialog();
                        }
                    }
                })
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfoEntity> result) {
                        if (result.isSuccess()) {
                            // On the retry, needPass is not checked again; the room switch goes
                            // ahead with the returned data.
                            if (result.getData().isNeedPass()) {
                                if (!pwdEntered) {
                                    InputRoomPwdDialog pwdDialog = new InputRoomPwdDialog(context);
                                    pwdDialog.setCancelClickListener(this::onPasswordCancelled);
                                    pwdDialog.setConfirmClickListener((dialog, password) -> {
                                        onPasswordConfirmed(roomId, roomCover, dialog, password);
                                    });
                                    pwdDialog.show();
                                } else {
                                    handleRoomSwitch(result.getData());
                                }
                            } else {
                                handleRoomSwitch(result.getData());
                            }
                        } else {
                            // A non-success result hides the covers and shows the server's
                            // message. Unlike error, it does not stop the SVGA animation first.
                            if (svgaView != null) {
                                slideOutCovers();
                            }
                            ((BaseActivity) context).dismissLoadingDialog();
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable t) {
                        if (svgaView != null) {
                            svgaView.stopAnimation();
                            slideOutCovers();
                        }
                        ((BaseActivity) context).dismissLoadingDialog();
                    }

                    private void onPasswordCancelled(InputRoomPwdDialog dialog) {
                        if (svgaView != null) {
                            slideOutCovers();
                        }
                        ((BaseActivity) context).dismissLoadingDialog();
                    }

                    // Starts a new request with pwdEntered set, so doOnSubscribe shows nothing
                    // new.
                    private void onPasswordConfirmed(String roomId, String roomCover, InputRoomPwdDialog dialog, String password) {
                        requestJoinRoom(roomId, password, true, roomCover);
                    }
                }, false));
    }

    /**
     * The svgaView parameter shadows the field. The cover is decoded as a 100x100 bitmap with a
     * circle crop before showRoomCover receives it.
     */
    public void loadRoomCover(String roomCover, SVGAImageView svgaView, boolean slideIn) {
        GlideUtils.withContext(context).asBitmap().load(roomCover).apply(RequestOptions.bitmapTransform(new CircleCrop())).override(100, 100).addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Fall back to the app icon when the cover cannot be loaded
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                // The icon is circled by hand because the CircleCrop transform does not apply to
                // this fallback.
                showRoomCover(BitmapUtils.toCircleBitmap(bitmap), svgaView, slideIn);
                // Returning true marks the failure as handled here, so the target's own failure
                // callback is not relied on.
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide deliver the bitmap to the SimpleTarget below, which
                // shows it.
                return false;
            }
        }).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                showRoomCover(resource, svgaView, slideIn);
            }
        });
    }

    /**
     * Hides svgaView and the container only when slideUp ends; it does not stop the SVGA animation
     * itself.
     */
    public void slideOutCovers() {
        Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.headline_cover_out_up);
        Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.headline_cover_out_down);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                svgaView.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        coverUpView.startAnimation(slideUp);
        coverDownView.startAnimation(slideDown);
    }

}
