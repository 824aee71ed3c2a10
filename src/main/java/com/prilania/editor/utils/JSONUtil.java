/*
 * Reads a JSON array from assets as UTF-8 and maps it with Gson into an ArrayList of the given
 * class.
 */
package com.prilania.editor.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JSONUtil {
    /**
     * 读取 assets 中的 JSON 数组，返回可修改的列表
     */
    public static <T> List<T> loadList(Context context, String assetName, Class<T> clazz) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(assetName), StandardCharsets.UTF_8)) {
            // getParameterized builds the ArrayList<clazz> type at runtime, since the generic T
            // cannot be captured by a fixed TypeToken.
            List<T> list = new Gson().fromJson(reader, TypeToken.getParameterized(ArrayList.class, clazz).getType());
            return list;
        } catch (IOException e) {
            // Read failures are rethrown unchecked, with no empty-list fallback.
            throw new RuntimeException(e);
        }
    }
}
