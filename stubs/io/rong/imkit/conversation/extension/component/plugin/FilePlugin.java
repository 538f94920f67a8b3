// Stand-in for RongCloud IMKit's
// io.rong.imkit.conversation.extension.component.plugin.FilePlugin: the "send a file" entry of
// the "+" board. The stand-in sends no files, so a click does nothing.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public class FilePlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "File";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
    }
}
