/*
 * Process-wide holder of the chosen language, stored as an int under language_select in the
 * private language_setting preferences; getInstance builds the single instance lazily with
 * double-checked locking on the volatile field.
 */
package com.dornera.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * @description: 操作当前的语言选择
 */
public class SPLanguageUtil {
    public final SharedPreferences preferences;
    public static volatile SPLanguageUtil instance;
    public Locale locale;

    /**
     * This class sets locale only here, to Locale.CHINA, whatever selection is stored.
     */
    public SPLanguageUtil(Context context) {
        preferences = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
        locale = Locale.CHINA;
    }

    // 双重检查锁定获取单例实例
    public static SPLanguageUtil getInstance(Context context) {
        // The first caller's context opens the preferences; contexts passed later are ignored.
        if (null == instance) {
            synchronized (SPLanguageUtil.class) {
                if (null == instance) {
                    instance = new SPLanguageUtil(context);
                }
            }
        }
        return instance;
    }

    public int getSelectedLanguage() {
        // Returns 0 when no selection has been saved.
        return preferences.getInt("language_select", 0);
    }

    public void setSelectedLanguage(int selectedLanguage) {
        // apply writes in the background: getSelectedLanguage sees the new value at once, but it
        // may reach disk later.
        preferences.edit().putInt("language_select", selectedLanguage).apply();
    }

    public Locale getLocale() {
        return locale;
    }
}
