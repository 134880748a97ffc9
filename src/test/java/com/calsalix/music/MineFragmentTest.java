/*
 * Tests the mine tab: the gold and money it shows, the five exchange options, exchanging gold
 * through a popup, withdrawing as a guest or a logged-in user, and the screens its buttons start.
 * The exchangeMoney call is watched by wrapping HomeApi's service with TaskFragmentTest.record.
 * reset() runs before and after each test so the wrapper never leaks into another test.
 */
package com.calsalix.music;

import static com.calsalix.music.TaskFragmentTest.answerRight;
import static com.calsalix.music.TaskFragmentTest.openTab;
import static com.calsalix.music.TaskFragmentTest.record;
import static com.calsalix.music.TaskFragmentTest.reset;
import static com.calsalix.music.TaskFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.music.base.UserRepository;
import com.calsalix.music.home.HomeFragment;
import com.calsalix.music.mine.MineFragment;
import com.calsalix.music.mine.activity.SettingActivity;
import com.calsalix.music.mine.activity.WebActivity;
import com.calsalix.music.mine.activity.WithdrawalsRecordActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MineFragmentTest extends AppTest {

    @Before
    @After
    public void guest() throws ReflectiveOperationException {
        reset();
    }

    /** The mine tab once the user info has arrived. */
    private MineFragment openMine() {
        MineFragment mine = openTab(this, R.id.ll_mine, MineFragment.class);
        // tv_money1 is filled only once the user info has come back, so an empty text means the
        // tab is not ready yet.
        waitFor(() -> text(mine.getView(), R.id.tv_money1).length() > 0);
        return mine;
    }

    private static void tapInPopup(View anyView, int id) {
        // Popup views are not inside the fragment's view, so the lookup goes through the root view
        // of the window.
        View decor = anyView.getRootView();
        // The click waits until the view exists and is shown, because the popup appears
        // asynchronously after the tap that opens it.
        waitFor(() -> decor.findViewById(id) != null && decor.findViewById(id).isShown());
        click(decor.findViewById(id));
    }

    /** Taps the view; the class, title and url of the screen it starts. */
    private static String opened(MainActivity main, View view) {
        click(view);
        Intent i = shadowOf(main).getNextStartedActivity();
        String url = i.getStringExtra("url");
        // A screen started without a "title" extra yields the text "null" here. The url part is
        // left out entirely when there is no url.
        return i.getComponent().getClassName() + " " + i.getStringExtra("title") + (url == null ? "" : " " + url);
    }

    @Test
    public void showsTheUserSelectsOneOptionAndExchangesWholeTenThousands() throws Exception {
        // The 88 right answers leave 25300 gold and 0 money, which the texts below start from.
        answerRight(deviceId, 88); // 100, 120 ... 300 for the first 11, then 300 each: 25300 gold
        List<Object> sent = record("exchangeMoney", 2);
        View root = openMine().getView();
        assertEquals("  25300   0", text(root, R.id.tv1) + " " + text(root, R.id.tv_money1));

        RecyclerView rv = root.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 5);
        click(rv.getChildAt(2));
        waitFor(() -> !rv.isLayoutRequested());
        // Views inflated from the same drawable resource share one ConstantState. Comparing states
        // by identity therefore tells which row carries the selected background.
        Drawable.ConstantState selected = root.getContext().getDrawable(R.drawable.bg_withdraw_select).getConstantState();
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            marks.append(rv.getChildAt(i).findViewById(R.id.ll_withdraw).getBackground().getConstantState() == selected ? 'x' : '-');
        }
        assertEquals("--x--", marks.toString());

        click(root.findViewById(R.id.tv_convert_money));
        tapInPopup(root, R.id.tv_get_money);
        waitFor(() -> text(root, R.id.tv_money1).equals("  2"));
        // The amount sent is the gold rounded down to whole ten thousands: 25300 gives 20000,
        // leaving 5300 gold, and the money shown rises from 0 to 2.
        assertEquals("[20000]  5300", sent + text(root, R.id.tv1));
    }

    @Test
    public void exchangeBelowTenThousandSendsNoneAndIsRefusedWithTheErrorView() throws Exception {
        answerRight(deviceId, 10); // 1900 gold
        List<Object> sent = record("exchangeMoney", 2);
        View root = openMine().getView();
        click(root.findViewById(R.id.tv_convert_money));
        tapInPopup(root, R.id.tv_get_money);
        // With 1900 gold the exchange call is still made, but with an amount of 0, and the refusal
        // switches the tab to its error view.
        assertEquals("[0]", sent.toString());
        View error = root.findViewById(R.id.tv_error);
        waitFor(error::isShown);
        assertEquals(View.GONE, root.findViewById(R.id.ll).getVisibility());
    }

    @Test
    public void exchangeBeforeAnyUserInfoSendsNone() throws Exception {
        // The server refuses this id, so the tab stays without user info. Tapping exchange then
        // still sends an amount of 0.
        UserRepository.getInstance().saveUserId("nobody"); // refused, so the user info never comes
        List<Object> sent = record("exchangeMoney", 2);
        View root = openTab(this, R.id.ll_mine, MineFragment.class).getView();
        click(root.findViewById(R.id.tv_convert_money));
        tapInPopup(root, R.id.tv_get_money);
        assertEquals("[0]", sent.toString());
    }

    @Test
    public void withdrawAsksAGuestToLogInElseLeadsToTheMusicTab() throws Exception {
        MineFragment mine = openMine();
        View root = mine.getView();
        click(root.findViewById(R.id.tv_withdraw));
        // A guest's tap on withdraw brings up the WeChat login prompt instead of a withdrawal.
        waitFor(() -> texts(root.getRootView()).contains("微信登录"));

        // Logs in through the server with a code made from the device id and cuts the digits of
        // "userId" out of the JSON reply.
        String user = get("/Music/user2/wxLogin?code=c" + deviceId + "&deviceId=" + deviceId).replaceAll(".*\"userId\":\"(\\d+)\".*", "$1");
        UserRepository.getInstance().saveUserId(user);
        click(root.findViewById(R.id.tv_withdraw));
        tapInPopup(root, R.id.tv_get_money);
        waitFor(mine::isHidden);
        // The music tab's HomeFragment is the first fragment the activity added, so it sits at
        // index 0.
        HomeFragment home = (HomeFragment) mine.getParentFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
    }

    @Test
    public void opensSettingsRecordsAndThePlainScreensPages() {
        MineFragment mine = openMine();
        View root = mine.getView();
        MainActivity main = (MainActivity) mine.requireActivity();
        assertEquals(SettingActivity.class.getName() + " null", opened(main, root.findViewById(R.id.img_setting)));
        assertEquals(WithdrawalsRecordActivity.class.getName() + " null", opened(main, root.findViewById(R.id.tv_withdrawals_record)));

        // With showAss off the tab, shown again, turns to the plain screen with the two pages.
        server.showAss = false;
        click(main.findViewById(R.id.ll_task));
        click(main.findViewById(R.id.ll_mine));
        // The server's flag is read again when the tab is shown, so the test switches away and
        // back and then waits for the plain layout rl to replace ns.
        waitFor(() -> root.findViewById(R.id.rl).isShown());
        assertTrue(!root.findViewById(R.id.ns).isShown());
        String web = WebActivity.class.getName() + " ";
        assertEquals(web + "用户协议 file:///android_asset/agree.html", opened(main, root.findViewById(R.id.ll_yhxy)));
        assertEquals(web + "隐私政策 file:///android_asset/pricacy.html", opened(main, root.findViewById(R.id.ll_yszc)));
    }
}
