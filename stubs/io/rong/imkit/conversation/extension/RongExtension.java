// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.RongExtension: the input bar
// under a conversation. It holds the input container (id rc_ext_input_container) and, once bound
// to a conversation, the input panel: the app's "rc_extension_input_panel" layout when it has one,
// else a plain text field, "+" button and send button (ids edit_btn, input_panel_add_btn,
// input_panel_send_btn). Send posts a text message through IMCenter.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private final FrameLayout inputContainer;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private EditText editText;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inputContainer = new FrameLayout(context);
        inputContainer.setId(idOf(context, "rc_ext_input_container"));
        addView(inputContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    static int idOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    /** Whether the bar follows the soft keyboard's height; the app may turn it off. */
    public boolean useKeyboardHeightProvider() {
        return true;
    }

    public void bindToConversation(Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        inputContainer.removeAllViews();
        Context context = getContext();
        int layout = context.getResources().getIdentifier("rc_extension_input_panel", "layout", context.getPackageName());
        View send;
        // Without an rc_extension_input_panel layout in the app, this stub builds a minimal bar in
        // code with no voice or emoji toggles, which IMKit's own panel layout provides.
        if (layout != 0) {
            View panel = LayoutInflater.from(context).inflate(layout, inputContainer, false);
            inputContainer.addView(panel);
            editText = findByName(panel, "edit_btn");
            send = findByName(panel, "input_panel_send_btn");
        } else {
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(HORIZONTAL);
            editText = new EditText(context);
            editText.setId(idOf(context, "edit_btn"));
            panel.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // The "+" button gets no click handler in this stub, so the plugins from
            // RongExtensionManager's config are never shown; in IMKit it opens the plugin board
            // listing them.
            ImageView add = new ImageView(context);
            add.setId(idOf(context, "input_panel_add_btn"));
            add.setImageResource(android.R.drawable.ic_input_add);
            panel.addView(add, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Button button = new Button(context);
            button.setId(idOf(context, "input_panel_send_btn"));
            button.setText(android.R.string.ok);
            panel.addView(button, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            inputContainer.addView(panel);
            send = button;
        }
        if (send != null) {
            send.setOnClickListener(v -> sendText());
        }
    }

    private static <T extends View> T findByName(View root, String name) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private void sendText() {
        if (editText == null || targetId == null) {
            return;
        }
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
        editText.setText("");
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public EditText getInputEditText() {
        return editText;
    }
}
