package com.calsalix.music;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchActivityTest extends AppTest {

    @Test
    public void firstStartShowsThePrivacyPrompt() {
        LaunchActivity launch = track(Robolectric.buildActivity(LaunchActivity.class)).setup().get();
        String screen = texts(launch.getWindow().getDecorView());
        assertTrue(screen, screen.contains("用户协议和隐私政策") && screen.contains("不同意并退出"));
    }
}
