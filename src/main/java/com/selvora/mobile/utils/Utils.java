/*
 * Wraps one shared Gson instance for JSON conversion and gives bounds-checked list access.
 */
package com.selvora.mobile.utils;

import com.google.gson.Gson;

import java.util.List;

public class Utils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** 列表中的第 index 个元素，没有时为 null */
    public static <T> T getElementByList(List<T> list, int index) {
        // A null list or an index out of range gives null; for example, with a list of size 2,
        // index 2 and index -1 both return null.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
