/*
 * Wraps a MediaPlayer that starts itself as soon as it reports being prepared and, when looping is
 * set, starts again on completion; nothing here sets a data source or calls prepare.
 */
package com.dornera.app.helper;

import android.content.Context;
import android.media.MediaPlayer;

import x.lib.utils.XLog;

public class MediaHelper {

    public MediaPlayer player;
    // Restart playback when it completes
    public boolean looping;

    public MediaHelper(Context context) {
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaHelper::onPrepared);
        player.setOnCompletionListener(this::onCompletion);
        player.setOnErrorListener(MediaHelper::onError);
    }

    public static void onPrepared(MediaPlayer mp) {
        XLog.i("onPrepared");
        mp.start();
    }

    private void onCompletion(MediaPlayer mp) {
        XLog.i("onCompletion");
        if (looping) {
            mp.start();
        }
    }

    /**
     * After reset and release the player cannot be used again. Returning true tells MediaPlayer
     * the error is handled, so the completion listener is not called.
     */
    public static boolean onError(MediaPlayer mp, int what, int extra) {
        XLog.i("onError.what: " + what + ", extra: " + extra);
        mp.reset();
        mp.release();
        return true;
    }

}
