package com.viterbi.common.utils;

import android.content.Context;

/**
 * Stand-in for the maker's base library (com.viterbi.common): keeps the privacy consent.
 */
public class SharedPreferencesUtil {
    private static final String FILE = "app_settings";
    private static final String KEY_AGREE_PRIVACY = "agree_privacy";

    public static boolean getArgeePrivacy(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public static void setArgeePrivacy(Context context, boolean agree) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREE_PRIVACY, agree).apply();
    }
}
