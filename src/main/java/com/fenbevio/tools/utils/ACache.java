/*
 * Provides one shared disk-cache folder named ACache inside the app's cache directory, created
 * with the instance on first request; clear empties it.
 */
package com.fenbevio.tools.utils;

import android.content.Context;

import java.io.File;

/**
 * 磁盘缓存：文件保存在应用缓存目录下的 ACache 文件夹中。
 */
public class ACache {

    private static ACache instance;

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        if (instance == null) {
            // Uses the application context, so the shared instance holds no Activity.
            instance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return instance;
    }

    /**
     * Deletes every cached file.
     */
    public void clear() {
        File[] files = cacheDir.listFiles();
        // listFiles gives null when the folder cannot be listed, leaving nothing to delete.
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
