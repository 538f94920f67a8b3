/*
 * Wires the views of a MusicDialogFragment layout into the fragment's fields and routes taps on
 * seven of them to the fragment's single onViewClicked(View) method, which receives the tapped
 * view. The constructor does every lookup against the supplied source view, and unbind later
 * reverses them. Each view that gets a listener is also kept in a field of this object, because
 * unbind needs it to detach the listener after the fragment's own fields have been cleared.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

public class MusicDialogFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private MusicDialogFragment target;

    /**
     * Clickable views kept here only so unbind can remove their listeners. Five of them (add,
     * wheat dialog, video, previous, next) have no matching field on the fragment.
     */
    private View musicModelView;
    private View playMusicView;
    private View musicAddView;
    private View wheatDialogView;
    private View musicPreviousView;
    private View musicVideoView;
    private View musicNextView;

    @UiThread
    public MusicDialogFragment_ViewBinding(final MusicDialogFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same reference can be cast into a field, stored
        // for unbind and given a listener.
        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_music_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.dialog_music_refresh, "field 'mRefreshView'", RefreshLayout.class);
        target.mMusicNums = Utils.findRequiredViewAsType(source, R.id.dialog_music_nums, "field 'mMusicNums'", TextView.class);
        target.dialogMusicControl = Utils.findRequiredViewAsType(source, R.id.dialog_music_control, "field 'dialogMusicControl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.dialog_music_model, "field 'mMusicModel' and method 'onViewClicked'");
        target.mMusicModel = Utils.castView(view, R.id.dialog_music_model, "field 'mMusicModel'", ImageView.class);
        musicModelView = view;
        // DebouncingOnClickListener drops clicks on any debounced view that arrive before its
        // shared reset runs on the next main-thread pass, so a quick double tap reaches
        // onViewClicked once. Every listener here forwards the tapped view, so onViewClicked must
        // tell the controls apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_play_music, "field 'mMusicPlay' and method 'onViewClicked'");
        target.mMusicPlay = Utils.castView(view, R.id.icon_play_music, "field 'mMusicPlay'", ImageView.class);
        playMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The effect label and the seek bar get fields but no listener here.
        target.mEffectTv = Utils.findRequiredViewAsType(source, R.id.dialog_music_video_tv, "field 'mEffectTv'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.dialog_music_sound_seek, "field 'mSeekBar'", SeekBar.class);
        // Bound for its click only; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.dialog_music_add, "method 'onViewClicked'");
        musicAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.wheat_dialog_rl, "method 'onViewClicked'");
        wheatDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_music_video, "method 'onViewClicked'");
        musicVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_music_previous, "method 'onViewClicked'");
        musicPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_music_next, "method 'onViewClicked'");
        musicNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicDialogFragment target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields releases the views from it; any later use of these fields
        // sees null.
        target.mRecyclerView = null;
        target.mRefreshView = null;
        target.mMusicNums = null;
        target.dialogMusicControl = null;
        target.mMusicModel = null;
        target.mMusicPlay = null;
        target.mEffectTv = null;
        target.mSeekBar = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners, each of which keeps the fragment reachable.
        musicModelView.setOnClickListener(null);
        musicModelView = null;
        playMusicView.setOnClickListener(null);
        playMusicView = null;
        musicAddView.setOnClickListener(null);
        musicAddView = null;
        wheatDialogView.setOnClickListener(null);
        wheatDialogView = null;
        musicVideoView.setOnClickListener(null);
        musicVideoView = null;
        musicPreviousView.setOnClickListener(null);
        musicPreviousView = null;
        musicNextView.setOnClickListener(null);
        musicNextView = null;
    }
}
