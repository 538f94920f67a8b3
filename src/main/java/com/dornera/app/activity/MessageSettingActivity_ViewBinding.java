/*
 * Connects the message settings activity's two switches and its message label to the views with
 * matching ids in a root view, throwing if any is missing or of another type. unbind nulls those
 * three fields and may be called only once, since it clears target and throws when target is
 * already null.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class MessageSettingActivity_ViewBinding implements Unbinder {
	public MessageSettingActivity target;

	@UiThread
	public MessageSettingActivity_ViewBinding(MessageSettingActivity view, View source) {
		this.target = view;

		view.mSwitchDispatch = Utils.findRequiredViewAsType(source, R.id.switch_dispatch_point, "field 'mSwitchDispatch'", Switch.class);
		view.mSwitchMessagePoint = Utils.findRequiredViewAsType(source, R.id.switch_message_point, "field 'mSwitchMessagePoint'", Switch.class);
		view.mTvMessage = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mTvMessage'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MessageSettingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSwitchDispatch = null;
		target.mSwitchMessagePoint = null;
		target.mTvMessage = null;
	}
}
