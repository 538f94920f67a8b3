/*
 * Connects PublishActivity's view fields and handlers to a root view, and undoes this in unbind.
 * The constructor looks up each id and stores the view in the matching field. It also forwards
 * text changes of the edit box to onTextChanged, and routes clicks on the video layout and the
 * delete button to onViewClick. unbind clears the fields and detaches the watcher and listeners,
 * and it may run only once.
 */
package com.dornera.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PublishActivity target;

  /**
   * Kept together with its watcher so unbind can remove exactly that watcher.
   */
  private View editView;

  private TextWatcher editViewTextWatcher;

  /**
   * Kept so unbind can clear its click listener.
   */
  private View videoLayoutView;

  private View videoDeleteView;

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View view) {
    this.target = target;

    View v;
    // findRequiredView fails with the given description if the layout lacks the id, so every
    // listed field is non-null after construction.
    v = Utils.findRequiredView(view, R.id.publish_edit, "field 'mEditText' and method 'onTextChanged'");
    target.mEditText = Utils.castView(v, R.id.publish_edit, "field 'mEditText'", EditText.class);
    editView = v;
    // Only onTextChanged is forwarded; the other two callbacks do nothing.
    editViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) v).addTextChangedListener(editViewTextWatcher);
    target.mWords = Utils.findRequiredViewAsType(view, R.id.publish_words, "field 'mWords'", TextView.class);
    v = Utils.findRequiredView(view, R.id.publish_video_layout, "field 'mVideoView' and method 'onViewClick'");
    target.mVideoView = v;
    videoLayoutView = v;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap does not open the album twice.
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mVideoCover = Utils.findRequiredViewAsType(view, R.id.publish_video_cover, "field 'mVideoCover'", ImageView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(view, R.id.publish_video_player, "field 'mVideoPlayer'", ImageView.class);
    v = Utils.findRequiredView(view, R.id.publish_video_delete, "field 'mVideoDelete' and method 'onViewClick'");
    target.mVideoDelete = Utils.castView(v, R.id.publish_video_delete, "field 'mVideoDelete'", ImageView.class);
    videoDeleteView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.publish_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mCheck = Utils.findRequiredViewAsType(view, R.id.verify_check, "field 'mCheck'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEditText = null;
    target.mWords = null;
    target.mVideoView = null;
    target.mVideoCover = null;
    target.mVideoPlayer = null;
    target.mVideoDelete = null;
    target.mRecyclerView = null;
    target.mCheck = null;

    ((TextView) editView).removeTextChangedListener(editViewTextWatcher);
    editViewTextWatcher = null;
    editView = null;

    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    videoDeleteView.setOnClickListener(null);
    videoDeleteView = null;
  }
}
