/*
 * Empty builder: the constructor takes a Context and keeps no state.
 */
package com.dornera.app.socket;

import android.content.Context;

public final class SocketManager$Builder {

    public SocketManager$Builder(Context context) {
    }
}
