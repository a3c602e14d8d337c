/*
 * Small file helpers for images and assets: shrink a large image to a JPEG copy, encode a file as
 * Base64, and copy an asset to disk, each failing quietly instead of throwing.
 */
package com.welronia.general.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.welronia.general.common.util.log.TLog;

import java.io.File;
import java.io.InputStream;

public class FileUtil {
    /**
     * 500 * 1024 = 512,000 bytes; a file of exactly that size counts as small.
     */
    private static final long MAX_IMAGE_BYTES = 500 * 1024;

    /**
     * Returns the path itself when the image is small enough, else the path of a JPEG copy
     * compressed below MAX_IMAGE_BYTES.
     */
    public static String checkImgSize(String path) {
        File file = new File(path);
        // A missing file, like a small one, is returned unchanged rather than reported.
        if (!file.exists() || file.length() <= MAX_IMAGE_BYTES) {
            return path;
        }
        Bitmap bitmap = ImageUtils.getBitmap(file);
        if (bitmap == null) {
            return path;
        }
        // The copy sits next to the original and is overwritten on each call, so /a/b.png gives
        // /a/b.png_compressed.jpg.
        String compressed = path + "_compressed.jpg";
        return FileIOUtils.writeFileFromBytesByStream(compressed, ImageUtils.compressByQuality(bitmap, MAX_IMAGE_BYTES, true))
                ? compressed : path;
    }

    /**
     * Base64 (no line breaks) of the file's bytes, or null when it cannot be read.
     */
    public static String imageToBase64(String path) {
        byte[] bytes = FileIOUtils.readFile2BytesByStream(path);
        // An empty file gives null, the same as an unreadable one.
        return bytes == null || bytes.length == 0 ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static void copyAssetsToFile(Context context, String assetName, String destPath) {
        try (InputStream in = context.getAssets().open(assetName)) {
            FileIOUtils.writeFileFromIS(destPath, in);
        } catch (Exception e) {
            TLog.e("copy asset " + assetName + " failed: " + e);
        }
    }
}
