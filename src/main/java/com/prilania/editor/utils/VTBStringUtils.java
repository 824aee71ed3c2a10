/*
 * Holds two Android helpers: one hides the soft keyboard from whichever view has focus, and one
 * builds the permission explanation map used by the recording permission prompt.
 */
package com.prilania.editor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

public class VTBStringUtils {

    public static void closeSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The casts need the context to be an Activity; with no focused view, nothing is hidden.
        if (imm != null )
            if (((Activity) context).getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static Map<String, String> getPersmissionsPrompt(Context context) {
        Map<String, String> rmap = new HashMap<>();
        // Keyed by permission name; the two storage entries share one text, and write storage has
        // no entry of its own.
        rmap.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "存储权限--\n  用于在音频编辑等场景中读取和写入相册和文件内容\n\n\n");
        rmap.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限--\n  用于在音频编辑等场景中读取和写入相册和文件内容\n\n\n");
        rmap.put(Manifest.permission.RECORD_AUDIO, "录音权限--\n  用于获取麦克风数据进行音频编辑\n\n\n");
        return rmap;
    }
}
