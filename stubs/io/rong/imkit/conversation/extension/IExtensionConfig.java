// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.IExtensionConfig: which
// plugins the input bar offers in a conversation.
package io.rong.imkit.conversation.extension;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionConfig {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId);
}
