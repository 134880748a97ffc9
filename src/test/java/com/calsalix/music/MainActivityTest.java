/*
 * Drives MainActivity's bottom tabs and checks, through the fragments in its main frame layout,
 * that a tab's fragment is added on its first tap and afterwards only hidden or shown. It also
 * checks that an EventSelectFragmentBean on the default EventBus can bring the music tab back, and
 * that the task tab follows the server's showAss flag.
 */
package com.calsalix.music;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.calsalix.music.eventbean.EventSelectFragmentBean;


import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    /** Which of the tabs created so far are shown: "+" shown, "-" hidden, in creation order. */
    private static String shown(MainActivity main) {
        pass(20);
        StringBuilder b = new StringBuilder();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_framelayout) b.append(f.isHidden() ? '-' : '+'); // not Glide's own
        }
        return b.toString();
    }

    @Test
    public void tabsSwitchByHidingAndShowingAndTheEventBringsMusicBack() {
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class)).setup().get();
        assertEquals("+", shown(main));
        // The first tap on a tab appends one mark for its new fragment, so "+" becomes "-+". Later
        // taps on known tabs only flip marks.
        main.findViewById(R.id.ll_task).performClick();
        assertEquals("-+", shown(main));
        main.findViewById(R.id.ll_mine).performClick();
        assertEquals("--+", shown(main));
        main.findViewById(R.id.ll_music).performClick();
        assertEquals("+--", shown(main));
        main.findViewById(R.id.ll_task).performClick();
        assertEquals("-+-", shown(main));
        // Index 2 leaves the tabs as they are, while index 0 below shows the music tab again.
        EventBus.getDefault().post(new EventSelectFragmentBean(2));
        assertEquals("-+-", shown(main));
        EventBus.getDefault().post(new EventSelectFragmentBean(0));
        assertEquals("+--", shown(main));
    }

    @Test
    public void theTaskTabFollowsShowAss() {
        server.showAss = false;
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class)).setup().get();
        View task = main.findViewById(R.id.ll_task);
        // The flag arrives in a server reply, so the test waits for the tab to go rather than
        // checking at once.
        waitFor(() -> task.getVisibility() == View.GONE);
    }
}
