package com.calsalix.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import musicserver.MusicServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * README start example, not a test (asserts nothing): starts the stand-in server, points the app at
 * it and starts the app from its launcher activity as Android would, printing what each screen shows.
 * Run with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws InterruptedException {
        MusicServer server = MusicServer.start(0, true);
        System.setProperty("music.api.url", server.url());
        // The host's part: a device's media player reads a song's length from the sound itself;
        // Robolectric's player has to be told it (30 s, no preparation delay) for every song. A device
        // also ignores start() on a new player that has no song yet (HomeFragment.onResume does that), where
        // Robolectric's would fail for want of media info; so each new player gets some, and stays idle.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("")));
        // A device has an Android ID, which the app sends as its deviceId; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e7f00d1a2b3c4d5");
        try {
            Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            poll(500);
            print(launch);
            Intent next = shadowOf(launch).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                poll(3000);
                print(main);
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the app's network replies reach the paused main looper, for a bounded time only (the home screen animates endlessly). */
    private static void poll(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
