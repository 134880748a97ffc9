/*
 * Covers the privacy prompt LaunchActivity shows before MainActivity: the prompt appears while the
 * IS_FIRST_INTO flag is not set, agreeing sets it and starts MainActivity, declining finishes
 * without either, and a set flag skips the prompt. Starts are read from Robolectric's record of
 * started intents, so MainActivity itself never runs here.
 */
package com.calsalix.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calsalix.music.base.SPConstant;
import com.calsalix.music.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchActivityTest extends AppTest {

    @Test
    public void firstStartShowsThePrivacyPrompt() {
        LaunchActivity launch = track(Robolectric.buildActivity(LaunchActivity.class)).setup().get();
        String screen = texts(launch.getWindow().getDecorView());
        // Passing the screen text as the message shows what was on screen when the check fails.
        assertTrue(screen, screen.contains("用户协议和隐私政策") && screen.contains("不同意并退出"));
    }

    @Test
    public void agreeingSavesTheFlagAndOpensMain() {
        LaunchActivity launch = track(Robolectric.buildActivity(LaunchActivity.class)).setup().get();
        assertTrue(launch.findViewById(R.id.tv_next).performClick());
        assertTrue(SPUtils.getInstance().getBoolean(SPConstant.IS_FIRST_INTO, false));
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertFalse(texts(launch.getWindow().getDecorView()).contains("不同意并退出"));
    }

    @Test
    public void decliningClosesTheLaunchScreen() {
        LaunchActivity launch = track(Robolectric.buildActivity(LaunchActivity.class)).setup().get();
        assertTrue(launch.findViewById(R.id.tv_return).performClick());
        assertTrue(launch.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean(SPConstant.IS_FIRST_INTO, false));
        // getNextStartedActivity gives null when no intent was recorded, so nothing was started.
        assertEquals(null, shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void laterStartOpensMainWithoutPrompt() {
        // Set before the activity is built, since the flag is read during setup.
        SPUtils.getInstance().putBoolean(SPConstant.IS_FIRST_INTO, true);
        LaunchActivity launch = track(Robolectric.buildActivity(LaunchActivity.class)).setup().get();
        assertFalse(texts(launch.getWindow().getDecorView()).contains("不同意并退出"));
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }
}
