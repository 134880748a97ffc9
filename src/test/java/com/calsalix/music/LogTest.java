/*
 * Checks XLog and XPrinter through ShadowLog, which keeps every Log call by tag; last takes the
 * newest entry for a tag, checks its priority and that the text is framed by box-drawing borders.
 * XLog.LOG is static, so the off test turns it back on in finally for the tests that follow in the
 * same run.
 */
package com.calsalix.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.calsalix.music.log.XLog;
import com.calsalix.music.log.XPrinter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    private static String last(String tag, int type) {
        List<LogItem> logs = ShadowLog.getLogsForTag(tag);
        LogItem item = logs.get(logs.size() - 1);
        assertEquals(type, item.type);
        assertTrue(item.msg, item.msg.startsWith("╔") && item.msg.endsWith("═"));
        return item.msg;
    }

    @Test
    public void writesBorderedJsonXmlTraceAndText() {
        XLog.json(Log.INFO, "t1", "{\"a\":{\"b\":1}}");
        // The nested b sits two levels deep, which shows in the spacing after the border.
        assertTrue(last("t1", Log.INFO).contains("║         \"b\": 1"));
        XLog.xml(Log.DEBUG, "t2", "<a><b>1</b></a>");
        assertTrue(last("t2", Log.DEBUG).contains("║   <b>1</b>"));
        XLog.error("t3", new IllegalStateException("boom"));
        assertTrue(last("t3", Log.ERROR).contains("║ java.lang.IllegalStateException: boom"));
        XLog.d("t4", "%s has %d", "x", 2);
        assertTrue(last("t4", Log.DEBUG).contains("║ x has 2"));
        XLog.e("no tag");
        // XLog.e without a tag logs under XLog.TAG_ROOT.
        assertTrue(last(XLog.TAG_ROOT, Log.ERROR).contains("║ no tag"));
    }

    @Test
    public void writesNothingWhenOff() {
        XLog.LOG = false;
        try {
            XLog.json(Log.INFO, "off", "{}");
            XLog.xml(Log.INFO, "off", "<a/>");
            XLog.error("off", new RuntimeException());
            XLog.d("off", "x");
        } finally {
            XLog.LOG = true;
        }
        assertTrue(ShadowLog.getLogsForTag("off").isEmpty());
    }

    @Test
    public void longMessageGoesInPiecesOf3500() {
        StringBuilder msg = new StringBuilder();
        // 8000 letters, a to z repeated; at 3500 a piece that makes 3500, 3500 and 1000.
        for (int i = 0; i < 8000; i++) msg.append((char) ('a' + i % 26));
        XPrinter.println(Log.WARN, "long", msg.toString());
        List<LogItem> logs = ShadowLog.getLogsForTag("long");
        assertEquals(3, logs.size());
        assertEquals(3500, logs.get(0).msg.length());
        assertEquals(3500, logs.get(1).msg.length());
        // Joining the pieces gives the message back unchanged, so no character is lost, added or
        // reordered at the cuts.
        assertEquals(msg.toString(), logs.get(0).msg + logs.get(1).msg + logs.get(2).msg);
    }
}
