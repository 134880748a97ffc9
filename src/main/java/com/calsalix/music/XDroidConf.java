package com.calsalix.music;

/**
 * Log settings read once by XLog.
 */
public class XDroidConf {
    public static boolean LOG = true;
    public static String LOG_TAG = "music";
}
