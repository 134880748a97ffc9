package com.calsalix.music;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import musicserver.MusicServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host around each test: one stand-in server for the whole run (HomeApi keeps the first base
 * URL it is given), a fresh Android ID so that each test is a new user of it, and the media info
 * that a device's player would read from the sound itself.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MusicServer server;
    private static int devices;
    protected String deviceId;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void host() throws ReflectiveOperationException {
        // ButterKnife enables clicks again through a post that the last test may have left unrun.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        if (server == null) {
            server = MusicServer.start(0, true);
            System.setProperty("music.api.url", server.url());
        }
        server.showAss = true;
        deviceId = "device" + ++devices;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        // Frames only as the clock moves: the home screen animates endlessly.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("")));
    }

    /** Destroys what a test started, so that no screen stays registered on EventBus for the next. */
    @After
    public void destroy() {
        for (ActivityController<?> c : controllers) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    protected <C extends ActivityController<?>> C track(C controller) {
        controllers.add(controller);
        return controller;
    }

    /** Lets the paused main looper run 20 ms at a time until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            pass(20);
        }
    }

    /** Lets the paused main looper run the given time a frame (20 ms) at a time, as a device's clock would. */
    protected static void pass(long millis) {
        for (long t = 0; t < millis; t += 20) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the paused main looper run for the given real time, in which the stand-in server answers what was sent. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Plays the ad SDK's part: the rewarded video that the owner's mRewardVideoAd showed was watched to the end. */
    protected static void reward(Object owner) throws ReflectiveOperationException {
        Field ad = owner.getClass().getDeclaredField("mRewardVideoAd");
        ad.setAccessible(true);
        Field listener = ATRewardVideoAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((ATRewardVideoExListener) listener.get(ad.get(owner))).onReward(new ATAdInfo());
    }

    /** The stand-in server's answer to a GET of the path, as text. */
    protected static String get(String path) {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view and lets the main looper run a frame, which lets ButterKnife take the next tap. */
    protected static void click(View view) {
        view.performClick();
        pass(20);
    }

    /** The texts of the shown TextViews under the view, one a line. */
    protected static String texts(View view) {
        StringBuilder b = new StringBuilder();
        if (view.isShown() && view instanceof TextView) b.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }
}
