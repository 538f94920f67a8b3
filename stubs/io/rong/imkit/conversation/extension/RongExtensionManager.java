// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.RongExtensionManager: holds
// the input bar's extension config.
package io.rong.imkit.conversation.extension;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private IExtensionConfig extensionConfig = new DefaultExtensionConfig();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void setExtensionConfig(IExtensionConfig config) {
        if (config != null) {
            this.extensionConfig = config;
        }
    }

    public IExtensionConfig getExtensionConfig() {
        return extensionConfig;
    }
}
