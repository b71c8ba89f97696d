/*
 * Loads aimi_plugin.properties from the classpath root on every call and builds the class named
 * under the type number through its no-argument constructor. Any failure, such as a missing file,
 * an unknown type or a class that cannot be built, is logged and gives null, so callers must check
 * the result.
 */
package com.dralelin.sdk;

import android.util.Log;

import java.util.Properties;

/**
 * Creates the class that aimi_plugin.properties names for a plugin type (2 = pay).
 */
public class AimiPluginFactory {
    private static AimiPluginFactory instance;

    public static AimiPluginFactory getInstance() {
        if (instance == null) {
            instance = new AimiPluginFactory();
        }
        return instance;
    }

    public Object create(int type) {
        try {
            Properties config = new Properties();
            config.load(AimiPluginFactory.class.getResourceAsStream("/aimi_plugin.properties"));
            return Class.forName(config.getProperty(String.valueOf(type))).newInstance();
        } catch (Exception e) {
            Log.e("MTZXSDK", "插件加载失败，type=" + type + "：" + e);
            return null;
        }
    }
}
