/*
 * Looks up the refresh layout, entry container and list of a ChatHallAudioFragment by id and
 * required type, assigns them to its fields, and clears them again in unbind. Each lookup throws
 * if its view is absent from source. Unbind nulls the target reference before the fields, so a
 * repeat call throws IllegalStateException instead of clearing the fields twice.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class ChatHallAudioFragment_ViewBinding implements Unbinder
{
  public ChatHallAudioFragment target;

  @UiThread
  public ChatHallAudioFragment_ViewBinding(ChatHallAudioFragment target, View source)
  {
    this.target = target;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mClAudioEntry = Utils.findRequiredViewAsType(source, R.id.cl_audio_entry, "field 'mClAudioEntry'", ConstraintLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ChatHallAudioFragment target = this.target;
    if(target != null)
    {
      this.target = null;
      target.mRefreshLayout = null;
      target.mClAudioEntry = null;
      target.mRvList = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
