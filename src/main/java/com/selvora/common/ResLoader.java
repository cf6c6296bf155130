/*
 * Looks up a string resource by its name in the context's own package; an unknown name gives
 * identifier 0, which Context.getString rejects with Resources.NotFoundException.
 */
package com.selvora.common;

import android.content.Context;

/**
 * 按名称查找资源
 */
public class ResLoader {
    private final Context context;

    private ResLoader(Context context) {
        this.context = context;
    }

    public static ResLoader get(Context context) {
        return new ResLoader(context);
    }

    public String getString(String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
