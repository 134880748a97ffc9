package com.calsalix.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.music.home.TaskFragment;
import com.calsalix.music.home.api.HomeApi;
import com.calsalix.music.home.api.HomeService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TaskFragmentTest extends AppTest {

    @Before
    @After
    public void guest() throws ReflectiveOperationException {
        reset();
    }

    /** Statics outlive a test: start and end with HomeApi's own service. */
    static void reset() throws ReflectiveOperationException {
        if (real != null) service().set(null, real);
        real = null;
    }

    private static HomeService real;

    private static Field service() throws NoSuchFieldException {
        Field f = HomeApi.class.getDeclaredField("homeService");
        f.setAccessible(true);
        return f;
    }

    /** Wraps HomeApi's service (until reset() after the test) to list argument arg of each call to method. */
    static List<Object> record(String method, int arg) throws ReflectiveOperationException {
        real = HomeApi.getHomeService();
        List<Object> sent = new ArrayList<>();
        service().set(null, Proxy.newProxyInstance(HomeService.class.getClassLoader(), new Class<?>[]{HomeService.class}, (p, m, a) -> {
            if (m.getName().equals(method)) sent.add(a[arg]);
            return m.invoke(real, a);
        }));
        return sent;
    }

    /** Answers the device's first n songs right through the server's API (song i's right title is answer i % 3 + 1). */
    static void answerRight(String deviceId, int n) {
        for (int song = 0; song < n; song++) {
            get("/Music/music/determineAnswer?deviceId=" + deviceId + "&id=" + (song % 6 + 1) + "&answer=" + (song % 6 % 3 + 1));
        }
    }

    /** Starts MainActivity, taps the tab and returns its fragment once shown. */
    static <F extends Fragment> F openTab(AppTest test, int tab, Class<F> type) {
        MainActivity main = test.track(Robolectric.buildActivity(MainActivity.class)).setup().get();
        click(main.findViewById(tab));
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        F f = type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
        waitFor(() -> f.getView() != null && f.getView().isShown());
        return f;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedTaskIsClaimedIntoARedPacketOnce() throws Exception {
        answerRight(deviceId, 10); // 100 + 120 + ... + 280 gold; the 10-song task is done
        List<Object> claims = record("determineTaskReceive", 2);
        TaskFragment task = openTab(this, R.id.ll_task, TaskFragment.class);
        View root = task.getView();
        RecyclerView rv = root.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 4);
        assertEquals("  1900", text(root, R.id.tv_gold));
        assertEquals("  0元", text(root, R.id.tv_money));

        View first = rv.getChildAt(0), second = rv.getChildAt(1);
        assertEquals("猜歌瓜分100万现金 10 /100 未完成", text(first, R.id.tv_title) + " " + text(first, R.id.tv_true_count)
                + " " + text(first, R.id.tv_level) + " " + text(first, R.id.tv_status));
        ProgressBar progress = first.findViewById(R.id.progress);
        assertEquals(10 + "/" + 100, progress.getProgress() + "/" + progress.getMax());
        assertEquals("累计猜对10首歌 领取奖励", text(second, R.id.tv_title) + " " + text(second, R.id.tv_status));

        // An unfinished task's button asks nothing of the server.
        click(first.findViewById(R.id.tv_status));
        click(second.findViewById(R.id.tv_status));
        View decor = task.requireActivity().getWindow().getDecorView();
        waitFor(() -> texts(decor).contains("+1元现金"));
        assertEquals("[2]", claims.toString());
        View error = root.findViewById(R.id.tv_error);

        // Claimed: the server refuses it a second time and the tab shows its error view.
        click(second.findViewById(R.id.tv_status));
        waitFor(error::isShown);
        assertTrue(!rv.isShown());

        // The red envelope from a task reward: the countdown ends in the close image; closing refreshes the tab.
        RedPacketTest.countDownAndClose(RedPacketTest.redPop(task.requireActivity()));
        waitFor(() -> text(root, R.id.tv_money).equals("  1元"));
    }
}
