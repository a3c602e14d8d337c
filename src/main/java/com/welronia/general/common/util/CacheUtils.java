/*
 * Reports and clears the image cache that Glide keeps under its photo cache directory, formatting
 * the byte count as a readable size.
 */
package com.welronia.general.common.util;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;

/**
 * Size and clearing of Glide's image cache.
 */
public class CacheUtils {
    private final Context context;

    public CacheUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getGlideCacheSize() {
        return Formatter.formatFileSize(context, FileUtils.getLength(Glide.getPhotoCacheDir(context)));
    }

    /**
     * Clears the memory cache at once and the disk cache on a worker thread, then shows the new
     * size in sizeLabel.
     */
    public void clearAllCache(final TextView sizeLabel) {
        Glide.get(context).clearMemory();
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // split.
        new Thread(() -> {
            Glide.get(context).clearDiskCache();
            if (sizeLabel != null) {
                // The label changes through post because views may only change on the main thread;
                // the size is measured there too.
                sizeLabel.post(() -> sizeLabel.setText(getGlideCacheSize()));
            }
        }).start();
    }
}
