/*
 * A Rong IM input extension that keeps references to the input panel's plus button and an optional
 * gift button. The views are looked up in the two-argument constructor and again after each
 * bindToConversation. Callers then attach the plus-button handler with setPluginToggleClick and a
 * gift-click callback with setInitializationCallback, and may hide the gift button with setUserId.
 */
package com.dornera.app.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dornera.app.entity.Constants;
import com.wangcheng.olive.R;

import app.util2.ValueStore;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imlib.model.Conversation;

import x.lib.utils.XStringUtils;

public class CustomExtension extends RongExtension {
    private ImageView pluginToggleView;
    
    // 礼物
    private ImageView giftToggleView;
    
    public CustomExtension(Context context) {
        super(context);
    }
    
    public CustomExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }
    
    /**
     * Final because a constructor calls it, and an override would run before the subclass is
     * initialised. Either button may be null if the layout does not contain it.
     */
    public final void findViews() {
        View mInputPanel = findViewById(R.id.rc_ext_input_container);
        pluginToggleView = mInputPanel.findViewById(R.id.input_panel_add_btn);
        // 礼物
        giftToggleView = mInputPanel.findViewById(R.id.rc_gift_toggle);
        if (giftToggleView != null) {
            // A tap on the gift button calls initializationCallback, and does nothing if no
            // callback has been set.
            giftToggleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (initializationCallback != null) initializationCallback.onInitialized();
                }
            });
        }
    }
    
    @Override
    public boolean useKeyboardHeightProvider() {
        // Overrides the parent to turn off its keyboard height provider.
        return false;
    }
    
    @Override
    public void bindToConversation(Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        // The parent binds first, then the view references are looked up again.
        super.bindToConversation(fragment, conversationType, targetId);
        findViews();
    }
    
    public void setPluginToggleClick(OnClickListener listener) {
        // If the plus button was never found, a note is saved in ValueStore under "Rong_chat" and
        // no listener is attached.
        if (pluginToggleView == null) {
            ValueStore.save("Rong_chat", "扩展图标view为空");
            return;
        }
        pluginToggleView.setOnClickListener(listener);
    }
    
    private InitializationCallback initializationCallback;
    
    public void setInitializationCallback(InitializationCallback listener) {
        this.initializationCallback = listener;
    }
    
    public interface InitializationCallback {
        void onInitialized();
    }
    
    /**
     * 判断贵族状态
     */
    public void setUserId(String userId) {
        // Hides the gift button only for the user id equal to Constants.nobilityCustomerId;
        // nothing here shows it again.
        if (giftToggleView != null && !XStringUtils.isEmpty(userId) && userId.equals(Constants.nobilityCustomerId)) {
            giftToggleView.setVisibility(View.GONE);
        }
    }
}
