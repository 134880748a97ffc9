package com.calsalix.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.music.base.BaseHttpResult;
import com.calsalix.music.base.UserRepository;
import com.calsalix.music.eventbean.EventLoginBean;
import com.calsalix.music.home.HomeFragment;
import com.calsalix.music.home.bean.UserBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The guessing screen against the stand-in server; its first song's right title is "Autumn Rain", the second's "Blue River". */
public class HomeFragmentTest extends AppTest {
    private MainActivity main;

    private void start() {
        // Tracked so AppTest tears it down after the test; setup takes the activity through
        // create, start and resume.
        main = track(Robolectric.buildActivity(MainActivity.class)).setup().get();
    }

    /** Signs in as WeChat would answer, so that answering does not ask for a login. */
    private void login() {
        // Posting the event straight to EventBus skips WXEntryActivity; the code carries the
        // device id, so each test gets its own.
        EventBus.getDefault().post(new EventLoginBean("code" + deviceId));
        waitFor(() -> !UserRepository.getInstance().getUserId().isEmpty());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString().trim();
    }

    /** All, right, gold, right again, still needed for the red packet. */
    private String counts() {
        // A fresh user reads "0 0 0 0 5"; after one right answer worth 100 gold it reads "1 1 100
        // 1 4".
        return text(R.id.tv2) + " " + text(R.id.tv5) + " " + text(R.id.tv_gold) + " " + text(R.id.tv_left) + " " + text(R.id.tv_difference);
    }

    private String screen() {
        return texts(main.getWindow().getDecorView());
    }

    /** Taps an answer once the list is laid out (a row not yet laid out has no position, and the tap is lost). */
    private void tap(String title) {
        RecyclerView rv = main.findViewById(R.id.rv);
        waitFor(() -> texts(rv).contains(title) && !rv.hasPendingAdapterUpdates());
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
            // Every row with that title is clicked; the loop does not stop at the first match.
            if (name.getText().toString().equals(title)) name.performClick();
        }
    }

    private void click(int id, int afterSeconds) {
        waitFor(() -> main.findViewById(id) != null);
        View button = main.findViewById(id);
        // The app clock moves afterSeconds first, so the enabled check tells whether the button is
        // usable after that wait, e.g. 3 seconds after a right answer.
        pass(afterSeconds * 1000);
        assertTrue(button.isEnabled());
        button.performClick();
    }

    private int background(int id) {
        // getCreatedFromResId is the drawable resource the background was loaded from, which can
        // be compared with digit.
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private int digit(int d) {
        // Looks up img plus the digit by name, so digit(7) is the id of drawable img7, or 0 if
        // there is none.
        return main.getResources().getIdentifier("img" + d, "drawable", main.getPackageName());
    }

    private String serverUser() {
        return get("/Music/user2/getUserInfo?userId=" + UserRepository.getInstance().getUserId());
    }

    @Test
    public void rightAnswerPaysAndWrongOneEndsTheRun() {
        start();
        login();
        View rv = main.findViewById(R.id.rv);
        waitFor(() -> counts().equals("0 0 0 0 5") && texts(rv).equals("Autumn Rain\nPaper Moon\nHarbor Lights\n"));
        tap("Autumn Rain");
        waitFor(() -> screen().contains("+100金币"));
        click(R.id.tv_next, 3);
        waitFor(() -> counts().equals("1 1 100 1 4"));
        assertEquals(digit(1), background(R.id.img1));

        tap("Old Window");
        waitFor(() -> screen().contains("看视频复活，继续连对"));
        click(R.id.tv_next, 4);
        waitFor(() -> counts().equals("2 1 100 1 4"));
        // The right count and gold stay, but the streak image falls back to 0.
        assertEquals(digit(0), background(R.id.img1));
    }

    @Test
    public void withoutAdsThePlainPopupsShow() {
        // host turns showAss back on before every test, so only this test runs without ads.
        server.showAss = false;
        start();
        waitFor(() -> text(R.id.tv_right).equals("/5"));
        assertFalse(main.findViewById(R.id.img_red).isShown());
        tap("Autumn Rain");
        waitFor(() -> screen().contains("恭喜你，答对了！"));
        click(R.id.tv_next, 0);
        tap("Old Window");
        waitFor(() -> screen().contains("很遗憾，答错了"));
    }

    @Test
    public void lookClaimsTheVideoOnceItWasWatched() throws Exception {
        start();
        login();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_framelayout);
        tap("Autumn Rain");
        // settle lets the server answer whatever was sent, showing the gold stays 100 until the
        // video is rewarded; the reward then brings it to 200.
        click(R.id.tv_look, 0);
        settle(500);
        assertTrue(serverUser().contains("\"userGold\":\"100\""));
        reward(home);
        waitFor(() -> serverUser().contains("\"userGold\":\"200\""));
        tap("Old Window");
        waitFor(() -> screen().contains("看视频复活，继续连对"));
        click(R.id.tv_look, 0);
        settle(500);
        // After a wrong answer the streak stays 0 until the revive video is rewarded.
        assertTrue(serverUser().contains("\"trueAdd\":0,"));
        reward(home);
        waitFor(() -> serverUser().contains("\"trueAdd\":1,"));
    }

    @Test
    public void aSongThatCannotBeOpenedShowsItsTitlesAndIsNotPrepared() {
        // Only the first song's address fails to open; the listener keeps each player's shadow in
        // creation order, so players.get(0) is the first player created.
        ShadowMediaPlayer.addException(DataSource.toDataSource(server.url() + "/music/1.wav"), new IOException("unreadable"));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.doSetDataSource(DataSource.toDataSource(""));
            players.add(shadow);
        });
        start();
        View rv = main.findViewById(R.id.rv);
        waitFor(() -> texts(rv).equals("Autumn Rain\nPaper Moon\nHarbor Lights\n"));
        // A second of app time in which a prepare, had one been started, would have begun.
        pass(1000);
        // A device's prepareAsync throws on a player without a source; Robolectric's would prepare it.
        assertFalse(EnumSet.of(ShadowMediaPlayer.State.PREPARING, ShadowMediaPlayer.State.PREPARED).contains(players.get(0).getState()));
    }

    @Test
    public void theStreakDrawsOneToFiveDigits() {
        start();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_framelayout);
        int[] slots = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5};
        // One to five digits; each digit goes to the slot at its index, so 305 gives img3, img0
        // and img5 in the first three slots.
        for (int n : new int[]{7, 42, 305, 6081, 95173}) {
            // Gson's lenient reading accepts the single quotes and bare names; the TypeToken keeps
            // the UserBean type inside BaseHttpResult.
            BaseHttpResult<UserBean> user = new Gson().fromJson("{code:'200',data:{showAss:true,trueAdd:" + n
                    + ",mCount:5,userTrueCount:'0'}}", new TypeToken<BaseHttpResult<UserBean>>() {}.getType());
            home.showUser(user);
            String digits = "" + n;
            for (int i = 0; i < digits.length(); i++) {
                assertEquals(n + " at " + i, digit(digits.charAt(i) - '0'), background(slots[i]));
            }
        }
    }

    @Test
    public void refusedRequestsShowTheErrorView() {
        // An id the server does not know, so its requests are refused.
        UserRepository.getInstance().saveUserId("nobody");
        start();
        waitFor(() -> main.findViewById(R.id.tv_error).isShown());
        assertFalse(main.findViewById(R.id.rv).isShown() || main.findViewById(R.id.ll_top).isShown());
    }

    @Test
    public void danmakuFillsTheStripAsksAgainAndToggles() {
        get("/Music/music/determineAnswer?id=1&answer=1&deviceId=" + deviceId);
        start();
        // Items are recorded as they come; the strip holds the latest right answers of every test, a few seconds each.
        ViewGroup strip = main.findViewById(R.id.danmaku_layout);
        List<String> sent = new ArrayList<>();
        strip.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                sent.add(((TextView) child.findViewById(R.id.tv_content)).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        waitFor(() -> sent.contains("A guest guessed Autumn Rain (+100 gold)"));
        // A right answer made after the strip was filled comes only if it asks again.
        String id = get("/Music/user2/wxLogin?code=strip" + deviceId + "&deviceId=" + deviceId).replaceAll(".*\"userId\":\"(\\d+)\".*", "$1");
        get("/Music/music/determineAnswer?id=2&answer=2&userId=" + id);
        String mine = "Player " + id + " guessed Blue River (+120 gold)";
        // Each check runs a second of app time, giving the strip room to ask the server again.
        waitFor(() -> {
            pass(1000);
            return sent.contains(mine);
        });

        main.findViewById(R.id.img_switch).performClick();
        // INVISIBLE keeps the strip's space, and the switch shows the closed icon until it is
        // tapped again.
        assertEquals(View.INVISIBLE, strip.getVisibility());
        assertEquals(R.drawable.img_danmu_close, background(R.id.img_switch));
        main.findViewById(R.id.img_switch).performClick();
        assertTrue(strip.isShown());
    }
}
