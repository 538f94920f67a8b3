/*
 * Plays PAG animations from assets, a local path or a download. A download starts a service with
 * the URL and this view's tag, registers the view on EventBus, and waits for a PagDownloadEvent
 * with the same tag. On success the view loads the file, fills text and image slots from any
 * stored RoomNoticeInfo, and plays. pagFile is the state shared by the load, replace and play
 * methods, so a file must be loaded before the others do anything. onDestory hides and stops the
 * view and unregisters it.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dornera.app.entity.RoomNoticeInfo;
import com.dornera.app.service.DownloadFileAnimService;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import app.config.GlideUtils;

import events.PagDownloadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGFile;
import org.libpag.PAGImage;
import org.libpag.PAGLayer;
import org.libpag.PAGText;
import org.libpag.PAGView;

import x.lib.utils.XLog;

public class PagView extends PAGView {

    /**
     * Reused by every download; its extras are overwritten on each call.
     */
    private Intent mIntent;
    private String mTag = null;   //用于区分同一个页面多个动画
    private PAGView.PAGViewListener mPAGViewListener;
    /**
     * Set only by the three-argument download and read when the file arrives; while it is null,
     * the file plays without text or image changes.
     */
    private RoomNoticeInfo mRoomNoticeInfo;
    /**
     * Current composition; null until a load call, and each load replaces it.
     */
    private PAGFile pagFile;

    public PagView(Context context) {
        super(context);
    }

    public PagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagView(Context context, EGLContext sharedContext) {
        super(context, sharedContext);
    }

    public static PagView obtain(Context context) {
        return new PagView(context);
    }

    public void load(String file) {
        pagFile = PAGFile.Load(getContext().getAssets(), file);
    }

    public void loadNetFile(String file) {
        pagFile = PAGFile.Load(file);
    }

    /**
     * Unregistering here keeps later download events from reaching a view that is gone; the
     * listener, when set, is told the animation ended.
     */
    public void onDestory() {
        mTag = null;
        setVisibility(View.GONE);
        clearAnimation();
        stop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPAGViewListener != null) {
            mPAGViewListener.onAnimationEnd(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDowloadPagEvent(PagDownloadEvent pagDownloadEvent) {
        // Every registered PagView receives every download event, so the tag limits each view to
        // its own result.
        if (!TextUtils.equals(mTag, pagDownloadEvent.getTag())) {
            return;
        }
        // A null file marks a failed download; the view hides and stops listening.
        if (pagDownloadEvent.getFile() == null) {
            XLog.v("Pag", "PAG动画下载失败");
            setVisibility(View.GONE);
            EventBus.getDefault().unregister(this);
        } else {
            XLog.v("Pag", "PAG动画下载成功" + mTag);
            setVisibility(View.VISIBLE);
            loadNetFile(pagDownloadEvent.getFile().getAbsolutePath());

            if (mRoomNoticeInfo != null) {
                if ("live:nobility:notice".equals(mRoomNoticeInfo.getType())) {
                    if(mRoomNoticeInfo.getAnimateType()==1){
                        String userName=mRoomNoticeInfo.getUserName();
                        if(TextUtils.isEmpty(userName)){
                            userName="";
                        }
                        // Names longer than six characters become their first five plus an
                        // ellipsis: "abcdefgh" shows as "abcde...", while "abcdef" stays whole.
                        replaceText(0,userName.length()>6?userName.substring(0,5)+"...":userName);
                    }else{
                        replaceText(0, mRoomNoticeInfo.getMessage());
                    }
                    replaceImage(0, mRoomNoticeInfo.getUserAvatar());
                } else {
                    // For gift Rose with quantity 3 this builds "Rose x3", which goes with the
                    // sender and receiver names into the formatted notice for the layer named
                    // txt1.
                    StringBuilder giftTextSB = new StringBuilder();
                    giftTextSB.append(mRoomNoticeInfo.getGiftName());
                    giftTextSB.append(" ");
                    giftTextSB.append("x");
                    giftTextSB.append(mRoomNoticeInfo.getGiftQuantity());
                    replaceText("txt1", String.format(ResourceUtils.getString(com.wangcheng.olive.R.string.room_notice_gift), mRoomNoticeInfo.getSenderUserName(), giftTextSB.toString(), mRoomNoticeInfo.getReceiveUserName()));
                    if (!TextUtils.isEmpty(mRoomNoticeInfo.getUserAvatar())) {
                        replaceImage("avatar1", mRoomNoticeInfo.getUserAvatar());
                    }
                    if (!TextUtils.isEmpty(mRoomNoticeInfo.getReceiveUserAvatar())) {
                        replaceImage("avatar2", mRoomNoticeInfo.getReceiveUserAvatar());
                    }
                }
            }


            // Images arrive later from Glide, so avatars may be swapped in after playback has
            // begun.
            play();
        }
    }

    @Override
    public void play() {
        // Setting the composition on every play makes the view show whatever pagFile holds at that
        // moment.
        setComposition(pagFile);
        setVisibility(View.VISIBLE);
        super.play();
    }

    /**
     * Runs only when the file has image slots; the bitmap is centre-cropped and circle-cropped,
     * and pagFile is checked again when it arrives because the load is asynchronous.
     */
    public void replaceImage(int index, String url) {
        if (pagFile != null && pagFile.numImages() > 0) {
            GlideUtils.withContext(getContext()).asBitmap().apply(ImageLoader.centerCropOptions()).apply(RequestOptions.bitmapTransform(new CircleCrop())).load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (pagFile != null) {
                        pagFile.replaceImage(index, PAGImage.FromBitmap(resource));
                    }
                }
            });
        }
    }

    public void replaceText(int index, String text) {
        if (pagFile != null && pagFile.numTexts() > 0) {
            // Reads the slot's current text data, changes only its text and writes it back, so the
            // slot's other text settings are kept.
            PAGText pagText = pagFile.getTextData(index);
            pagText.text = text;
            pagFile.replaceText(index, pagText);
        }
    }

    public void replaceText(String txtindex, String text) {
        if (pagFile != null && pagFile.numTexts() > 0) {
            // Uses the first layer with this name and maps it to its editable text slot; when no
            // layer has the name, nothing changes.
            PAGLayer[] pagLayers = pagFile.getLayersByName(txtindex);
            if (pagLayers.length > 0) {
                PAGText pagText = pagFile.getTextData(pagLayers[0].editableIndex());
                pagText.text = text;
                pagFile.replaceText(pagLayers[0].editableIndex(), pagText);
            }
        }
    }

    public void replaceImage(String layerName, String url) {
        if (pagFile != null && pagFile.numImages() > 0) {
            GlideUtils.withContext(getContext()).asBitmap().apply(ImageLoader.centerCropOptions()).apply(RequestOptions.bitmapTransform(new CircleCrop())).load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (pagFile != null) {
                        PAGLayer[] pagLayers = pagFile.getLayersByName(layerName);
                        if(pagLayers.length>0){
                            pagFile.replaceImage(pagLayers[0].editableIndex(), PAGImage.FromBitmap(resource));
                        }

                    }
                }
            });
        }
    }

    /**
     * Empty URLs are ignored. The tag defaults to this view's hash code, and the view registers
     * before the service starts so the matching event can reach it. This version keeps any notice
     * info stored earlier.
     */
    public void startDowloadInternetAnimatoin(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(mTag)) {
            mTag = String.valueOf(this.hashCode());
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mIntent == null) {
            mIntent = new Intent(context, DownloadFileAnimService.class);
        }
        mIntent.putExtra("url", url);
        mIntent.putExtra("tag", mTag);
        mIntent.putExtra("type", 5);
        context.startService(mIntent);
    }

    public void startDowloadInternetAnimatoin(Context context,RoomNoticeInfo  roomNoticeInfo,String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(mTag)) {
            mTag = String.valueOf(this.hashCode());
        }
        XLog.v("Pag", "pag动画下载地址"+url);
        // Stored before the service starts, so the event handler sees it once the file arrives.
        this.mRoomNoticeInfo=roomNoticeInfo;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mIntent == null) {
            mIntent = new Intent(context, DownloadFileAnimService.class);
        }
        mIntent.putExtra("url", url);
        mIntent.putExtra("tag", mTag);
        mIntent.putExtra("type", 5);
        context.startService(mIntent);
    }

}
