/*
 * Shared mutable static paths for the liveness detection, so every reader sees the latest
 * assignment.
 */
package com.welronia.general.commonbiz.liveness;

/**
 * Files of the face liveness detection, set by the real-name page before each start.
 */
public final class LivenessPaths {

    /** getExternalFilesDir(null)/sensetime/ (ends with "/"). */
    public static String rootPath;

    /** The photo the detection leaves: rootPath + "silent_liveness/silent_liveness_image.jpg". */
    public static String imagePath;

    /** The detection's config file of a debug and of a release build; activeConfig is the one in use. */
    public static String debugConfig = "liveness_debug.config";
    public static String releaseConfig = "liveness_release.config";
    /**
     * Starts as the release config; assign debugConfig to switch, and the change holds for the
     * rest of the process.
     */
    public static String activeConfig = releaseConfig;

    private LivenessPaths() {
    }
}
