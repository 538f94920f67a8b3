// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which the registry does not serve: handles one
// message from the page and may answer through the callback.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
