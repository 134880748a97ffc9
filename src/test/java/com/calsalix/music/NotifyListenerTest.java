/*
 * Feeds NotifyListener a fixed series of calls and checks two things: what it writes to the
 * "VideoReport" log, and which values it passes on to the callback given to its constructor.
 */
package com.calsalix.music;

import static org.junit.Assert.assertEquals;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.video.module.MintegralVideoView;
import com.mintegral.msdk.video.module.a.a.NotifyListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotifyListenerTest {
    /**
     * Collects the first argument of each callback call in order.
     */
    private final List<Integer> next = new ArrayList<>();
    private final NotifyListener listener = new NotifyListener(new CampaignEx(), null, null, "unit", null,
            (action, data) -> next.add(action), 0.8, 1, false);

    private static MintegralVideoView.a progress(int position) {
        MintegralVideoView.a data = new MintegralVideoView.a();
        data.a = position;
        data.b = 30;
        return data;
    }

    @Test
    public void playPauseAndEndReportOnce() {
        for (int i = 0; i < 2; i++) {
            listener.a(7, 1);
            listener.a(7, 2);
            listener.a(2, null);
            listener.a(16, null);
            listener.a(6, null);
        }
        StringBuilder reports = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VideoReport")) reports.append(item.msg).append(' ');
        // The five calls run twice, yet each log message appears once, while all ten calls still
        // reach the callback.
        assertEquals("play pause end ", reports.toString());
        assertEquals(10, next.size());
    }

    @Test
    public void progressPastRatioGoesOnAs17Once() {
        listener.a(15, progress(10));
        listener.a(15, progress(24));
        listener.a(15, progress(25));
        // Position 24 is the first whose share of 30 reaches the constructor's 0.8. It alone is
        // passed on as 17; 25 comes through as 15 again.
        assertEquals("[15, 17, 15]", next.toString());
    }
}
