/*
 * Connects an AudioManagerActivity to its inflated layout using Butterknife. The constructor
 * assigns two BLEditText fields on the target. It also looks up ten clickable views under source,
 * keeps each in a field of its own, and gives each a debouncing listener that forwards to
 * target.onViewClicked. That method therefore has to tell the views apart by the View it receives.
 * unbind clears the same set: it nulls the target's fields, detaches every listener and drops
 * every view reference. It may run only once; a second call throws IllegalStateException.
 */
package com.dornera.app.audio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.noober.background.view.BLEditText;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioManagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public AudioManagerActivity target;

  /**
   * Each View field exists only so unbind can remove the click listener the constructor attached
   * to it.
   */
  public View roomCoverView;

  public View bgView;

  public View roomWaterView;

  public View welcomeView;

  public View tagView;

  public View hostView;

  public View managerView;

  public View forbiddenListView;

  public View prohibitionListView;

  public View bigAdventureView;

  @UiThread
  public AudioManagerActivity_ViewBinding(final AudioManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from source or the view is not a
    // BLEditText. The quoted text names the field in that failure message.
    target.mEtRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'mEtRoomName'", BLEditText.class);
    target.mEtTopicWanFa = Utils.findRequiredViewAsType(source, R.id.et_topic_wanfa, "field 'mEtTopicWanFa'", BLEditText.class);
    // One local is reused for every lookup, so each field must be assigned before the next lookup
    // overwrites it.
    view = Utils.findRequiredView(source, R.id.manager_room_water, "method 'onViewClicked'");
    roomWaterView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_bg, "method 'onViewClicked'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_welcome, "method 'onViewClicked'");
    welcomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_tag, "method 'onViewClicked'");
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_host, "method 'onViewClicked'");
    hostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_manager, "method 'onViewClicked'");
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_forbidden_list, "method 'onViewClicked'");
    forbiddenListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_prohibition_list, "method 'onViewClicked'");
    prohibitionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_room_big_adventure, "method 'onViewClicked'");
    bigAdventureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_room_cover, "method 'onViewClicked'");
    roomCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioManagerActivity target = this.target;
    // Copying target to a local first lets a repeated unbind fail before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these leaves the activity holding no views from this layout after unbind.
    target.mEtRoomName = null;
    target.mEtTopicWanFa = null;

    // Each listener is removed before its field is nulled. The anonymous listeners capture target,
    // so left attached they would keep the activity reachable from its views.
    roomWaterView.setOnClickListener(null);
    roomWaterView = null;
    bgView.setOnClickListener(null);
    bgView = null;
    welcomeView.setOnClickListener(null);
    welcomeView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    hostView.setOnClickListener(null);
    hostView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    forbiddenListView.setOnClickListener(null);
    forbiddenListView = null;
    prohibitionListView.setOnClickListener(null);
    prohibitionListView = null;
    bigAdventureView.setOnClickListener(null);
    bigAdventureView = null;
    roomCoverView.setOnClickListener(null);
    roomCoverView = null;
  }
}
