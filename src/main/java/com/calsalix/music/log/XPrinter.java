/*
 * Writes a log message through android.util.Log. A message longer than 3500 characters is split
 * into pieces, and each piece becomes its own entry with the same priority and tag.
 */
package com.calsalix.music.log;

import android.os.Build;
import android.util.Log;

public class XPrinter {
    static final int MAX_LENGTH_OF_SINGLE_MESSAGE = 3500;
    public static String lineSeparator = lineSeparator();

    public static void println(int priority, String tag, String msg) {
        int length = msg.length();
        if (length <= MAX_LENGTH_OF_SINGLE_MESSAGE) {
            printChunk(priority, tag, msg);
            return;
        }

        // Example: an 8000-character message prints as 0–3500, 3500–7000, then 7000–8000. Capping
        // next at length keeps the last substring in range.
        int start = 0;
        int end = MAX_LENGTH_OF_SINGLE_MESSAGE;
        while (start < length) {
            printChunk(priority, tag, msg.substring(start, end));//segment string into parts and print
            int next = Math.min(end + MAX_LENGTH_OF_SINGLE_MESSAGE, length);
            start = end;
            end = next;
        }
    }

    private static void printChunk(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);

    }

    /**
     * Returns System.lineSeparator on API 19 or newer. Below that, or if the Build class lookup
     * throws, it returns a plain newline.
     */
    private static String lineSeparator() {
        try {
            Class.forName("android.os.Build");
            if (Build.VERSION.SDK_INT >= 19)
                return System.lineSeparator();
        } catch (Exception e) {
        }
        return "\n";
    }

}
