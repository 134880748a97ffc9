/*
 * Static logging front end that turns a message into text and hands it to XPrinter. The message
 * can be JSON, XML, an exception's stack trace, or a format string with arguments; LogFormat
 * formats it and wraps it in a border. Every path does nothing unless LOG is true. A null or empty
 * tag falls back to TAG_ROOT. The d and e helpers all go through the private msg method, with
 * debug or error priority.
 */
package com.calsalix.music.log;

import android.text.TextUtils;
import android.util.Log;

import com.calsalix.music.XDroidConf;

public class XLog {
    /**
     * Copied from XDroidConf once, when the class loads. It is public and not final, so setting it
     * at runtime turns all output on or off.
     */
    public static boolean LOG = XDroidConf.LOG;
    /**
     * The default tag, used whenever a caller passes a null or empty tag.
     */
    public static String TAG_ROOT = XDroidConf.LOG_TAG;


    // 日志输出JSON
    public static void json(String msg) {
        json(Log.DEBUG, null, msg);
    }

    // 日志输出JSON
    public static void json(int type, String tag, String msg) {
        // The flag is checked before any formatting, so a disabled logger never parses or builds
        // the border text.
        if (LOG) {
            String json = LogFormat.formatJson(msg);
            String formatted = LogFormat.formatBorder(new String[]{json});
            XPrinter.println(type, TextUtils.isEmpty(tag) ? TAG_ROOT : tag, formatted);
        }
    }

    // 日志输出XML
    public static void xml(String msg) {
        xml(Log.DEBUG, null, msg);
    }

    // 日志输出XML
    public static void xml(int type, String tag, String msg) {
        if (LOG) {
            String xml = LogFormat.formatXml(msg);
            String formatted = LogFormat.formatBorder(new String[]{xml});
            XPrinter.println(type, TextUtils.isEmpty(tag) ? TAG_ROOT : tag, formatted);
        }
    }

    // 日志输出异常堆栈信息
    public static void error(Throwable throwable) {
        error(null, throwable);
    }

    // 日志输出异常堆栈信息
    public static void error(String tag, Throwable throwable) {
        if (LOG) {
            String trace = LogFormat.formatThrowable(throwable);
            String formatted = LogFormat.formatBorder(new String[]{trace});
            XPrinter.println(Log.ERROR, TextUtils.isEmpty(tag) ? TAG_ROOT : tag, formatted);
        }
    }

    /**
     * Shared by every d and e overload; the variants differ only in the priority and tag they
     * pass.
     */
    private static void msg(int type, String tag, String format, Object... arguments) {
        if (LOG) {
            String message = LogFormat.formatArgs(format, arguments);
            String formatted = LogFormat.formatBorder(new String[]{message});
            XPrinter.println(type, TextUtils.isEmpty(tag) ? TAG_ROOT : tag, formatted);
        }
    }

    public static void d(String format, Object... arguments) {
        msg(Log.DEBUG, null, format, arguments);
    }

    public static void d(String tag, String format, Object... arguments) {
        msg(Log.DEBUG, tag, format, arguments);
    }

    public static void e(String format, Object... arguments) {
        msg(Log.ERROR, null, format, arguments);
    }

    public static void e(String tag, String format, Object... arguments) {
        msg(Log.ERROR, tag, format, arguments);
    }
}
