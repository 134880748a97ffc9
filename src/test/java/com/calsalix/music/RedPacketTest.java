/*
 * Tests the red envelope opened from home and from RedActivity. Right answers are first given
 * through the server's API. The envelope popup is then opened, and the user's money is checked by
 * asking the server directly. countDownAndClose and redPop are static so TaskFragmentTest can
 * reuse them for an envelope won from a task.
 */
package com.calsalix.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalix.music.home.RedActivity;
import com.calsalix.music.home.api.HomeApi;
import com.calsalix.music.home.pop.RedPop;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The red envelope from home and from RedActivity (from a task reward: TaskFragmentTest). */
public class RedPacketTest extends AppTest {

    private String money() {
        // Reads the money straight from the server rather than from the screen, so the check does
        // not depend on the UI refreshing.
        return HomeApi.getHomeService().getUserInfo(deviceId, "", 4).blockingFirst().getData().getUserMoney();
    }

    static RedPop redPop(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // The popup is added as a child of the activity's content view, so it is found by
            // scanning those children. null means no popup is open.
            if (content.getChildAt(i) instanceof RedPop) return (RedPop) content.getChildAt(i);
        }
        return null;
    }

    private MainActivity home(int rightAnswers) throws Exception {
        TaskFragmentTest.answerRight(deviceId, rightAnswers);
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class)).setup().get();
        TextView count = main.findViewById(R.id.tv_left);
        // The counter stops at the goal of 5 until the envelope is opened.
        waitFor(() -> count.getText().toString().equals("" + Math.min(rightAnswers, 5)));
        return main;
    }

    /** Shows the envelope's money, lets the countdown end in the close image and closes the popup. */
    static void countDownAndClose(View envelope) {
        waitFor(() -> texts(envelope).contains("+1元现金"));
        assertTrue(envelope.findViewById(R.id.tv_next).isShown());
        // Moves past the countdown so the next-button hides and the close image takes its place.
        pass(4000);
        assertFalse(envelope.findViewById(R.id.tv_next).isShown());
        assertTrue(envelope.findViewById(R.id.img).isShown());
        envelope.findViewById(R.id.img).performClick();
    }

    @Test
    public void homeEnvelopeAtTheGoalPaysAndLookDoublesIt() throws Exception {
        MainActivity main = home(5);
        main.findViewById(R.id.img_red).performClick();
        RedPop pop = redPop(main);
        waitFor(() -> texts(pop).contains("+1元现金"));
        assertEquals("1", money());
        pop.findViewById(R.id.tv_look).performClick();
        // Tapping the look button alone leaves the money at 1. It reaches 2 only after reward and
        // closing.
        settle(500);
        assertEquals("1", money());
        reward(pop);
        countDownAndClose(pop);
        assertNull(redPop(main));
        waitFor(() -> money().equals("2"));
    }

    @Test
    public void homeEnvelopePastTheGoalStillOpens() throws Exception {
        MainActivity main = home(6);
        // Past the goal img_status is shown, and the envelope still opens and pays 1.
        assertTrue(main.findViewById(R.id.img_status).isShown());
        main.findViewById(R.id.img_red).performClick();
        RedPop pop = redPop(main);
        assertNotNull(pop);
        waitFor(() -> texts(pop).contains("+1元现金"));
        assertEquals("1", money());
    }

    @Test
    public void beforeTheGoalTheEnvelopeStaysShut() throws Exception {
        MainActivity main = home(4);
        assertFalse(main.findViewById(R.id.img_status).isShown());
        // With 4 answers the status image is hidden, ll_tixian shows, and tapping the envelope
        // opens no popup.
        assertTrue(main.findViewById(R.id.ll_tixian).isShown());
        main.findViewById(R.id.img_red).performClick();
        assertNull(redPop(main));
    }

    @Test
    public void redActivityFromAnIntentOpensItsEnvelope() throws Exception {
        TaskFragmentTest.answerRight(deviceId, 5);
        // A plain intent with no extras is enough for RedActivity to open its envelope by itself.
        RedActivity red = track(Robolectric.buildActivity(RedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedActivity.class))).setup().get();
        View screen = red.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("+1元现金"));
        red.findViewById(R.id.tv_look).performClick();
        settle(500);
        assertEquals("1", money());
        reward(red);
        countDownAndClose(screen);
        // Closing the envelope here ends the whole activity instead of just removing a popup.
        assertTrue(red.isFinishing());
        waitFor(() -> money().equals("2"));
    }
}
