// Stand-in for RongCloud IMKit's
// io.rong.imkit.conversation.extension.component.plugin.IPluginModule: one entry of the input
// bar's "+" board.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension, int index);
}
