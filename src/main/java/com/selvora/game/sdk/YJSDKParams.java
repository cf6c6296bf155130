/*
 * Loads key-value settings from a properties asset once, at construction, and reads them as
 * strings, ints or flags; a missing asset makes the constructor throw IOException.
 */
package com.selvora.game.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * SDK 配置，读取 assets/yj_sdk_config.properties
 */
public class YJSDKParams {
    public static final String CONFIG_FILE = "yj_sdk_config.properties";
    private final Properties properties = new Properties();

    public YJSDKParams(Context context) throws IOException {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(in);
        }
    }

    public boolean contains(String key) {
        return properties.containsKey(key);
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }

    public int getInt(String key) {
        // A missing key gives 0; a present value is trimmed, so " 42 " gives 42, while a
        // non-numeric value throws NumberFormatException.
        return contains(key) ? Integer.parseInt(getString(key).trim()) : 0;
    }

    public boolean getBoolean(String key) {
        String value = getString(key);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
