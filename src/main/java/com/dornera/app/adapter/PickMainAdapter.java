/*
 * Binds demo items into rows that each play the item's video muted and looping, beside name, price
 * per minute and city. On each bind the row stops its previous playback and shows a cover frame
 * taken from the video. Then it hands the same address to the VideoView. PreparedListener starts
 * playback when the video is prepared, and its InfoListener hides the cover once rendering begins.
 * The close button passes the bound item to the subclass through onCloseClick.
 */
package com.dornera.app.adapter;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.DemoItem;
import com.wangcheng.olive.R;

import java.util.HashMap;

public abstract class PickMainAdapter extends BaseQuickAdapter<DemoItem, BaseViewHolder> {
    public abstract void onCloseClick(DemoItem demoItem);

    @Override
    public void convert(BaseViewHolder holder, DemoItem item) {
        // 视频控件
        VideoView videoView = holder.getView(R.id.videoview);
        // 释放之前的播放资源
        videoView.stopPlayback();

        // A new retriever is created for each bind with an empty header map. The frame read
        // happens on the calling thread, so binding waits for it.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(item.getSingleChatVideo(), new HashMap<String, String>());
        // 显示封面图
        holder.setVisible(R.id.iv_first, true);
        // The cover is shown before playback starts and stays over the video until InfoListener
        // hides it at the first rendered frame.
        holder.setImageBitmap(R.id.iv_first, metadataRetriever.getFrameAtTime());
        try {
            metadataRetriever.release();
        } catch (Exception e) {
            // The cover is already set; a failed release does not affect this row.
        }

        holder.setText(R.id.tv_name, item.getUserName());
        // For example, price 20 and type name "coins" give "20coins" followed by the minute_slash
        // string.
        holder.setText(R.id.tv_price, item.getSingleChatPrice() + item.getSingleChatPriceTypeName() + getContext().getString(R.string.minute_slash));
        // A null city shows the no_time string instead. An empty city is shown as it is.
        holder.setText(R.id.tv_add, item.getAreaCity() != null ? item.getAreaCity() : getContext().getString(R.string.no_time));
        // 视频播放地址
        videoView.setVideoPath(item.getSingleChatVideo());
        // 控制条
        MediaController mediaController = new MediaController(getContext());
        // The controller is attached but invisible, so the row has no visible playback controls.
        mediaController.setVisibility(View.INVISIBLE);
        videoView.setMediaController(mediaController);
        // The holder passed here lets the prepared and info callbacks reach this row's cover view.
        videoView.setOnPreparedListener(new PreparedListener(this, holder));
        // 播放完成监听事件
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // The first completion restarts playback and turns looping on. After that, reaching
            // the end loops instead of calling this listener again.
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //设置循环播放
                mediaPlayer.start();
                //设置为true 循环播放
                mediaPlayer.setLooping(true);
            }
        });
        // 错误监听
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning true marks the error as handled. VideoView then shows no error dialog,
                // and the completion listener is not called for this error.
                mediaPlayer.stop();
                return true;
            }
        });

        holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(item);
            }
        });

    }

    protected PickMainAdapter() {
        super(0);
    }
}
