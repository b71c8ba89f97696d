package com.dralelin.sdk;

import android.util.Log;

import java.util.Properties;

/**
 * Plugin factory: creates the class that aimi_plugin.properties names for a plugin type (2 = pay).
 */
public class b {
    private static b instance;

    public static b b() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public Object b(int type) {
        try {
            Properties config = new Properties();
            config.load(b.class.getResourceAsStream("/aimi_plugin.properties"));
            return Class.forName(config.getProperty(String.valueOf(type))).newInstance();
        } catch (Exception e) {
            Log.e("MTZXSDK", "插件加载失败，type=" + type + "：" + e);
            return null;
        }
    }
}
