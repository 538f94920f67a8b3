package app.util;

import android.content.Context;

import com.dornera.app.global.App;

/**
 * The application context, for code that has no context of its own.
 */
public class ContextProvider {

    public static Context getContext() {
        return App.getInstance();
    }
}
