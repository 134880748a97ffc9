/*
 * Tests three secondary screens. The agreement page is opened from the launch prompt and closed
 * again. The settings screen shows the id and a login label depending on whether a user id is
 * saved. The withdrawals record screen closes on its back image.
 */
package com.calsalix.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalix.music.base.UserRepository;
import com.calsalix.music.mine.activity.SettingActivity;
import com.calsalix.music.mine.activity.WebActivity;
import com.calsalix.music.mine.activity.WithdrawalsRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PagesTest extends AppTest {

    @Test
    public void agreementPageFromThePromptShowsAndCloses() throws Exception {
        LaunchActivity launch = track(Robolectric.buildActivity(LaunchActivity.class)).setup().get();
        launch.findViewById(R.id.tv_yhxy).performClick();
        // The tap only records the intent it starts, so WebActivity is built from that intent to
        // check that the title and url it carries are used.
        Intent intent = shadowOf(launch).getNextStartedActivity();
        WebActivity web = track(Robolectric.buildActivity(WebActivity.class, intent)).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The page is added as the first child of ll rather than declared with its own id.
        WebView page = (WebView) ((LinearLayout) web.findViewById(R.id.ll)).getChildAt(0);
        assertEquals("file:///android_asset/agree.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset fails if agree.html is missing from the app's assets, so the loaded
        // url points at a real file.
        web.getAssets().open("agree.html").close();
        click(web.findViewById(R.id.img_setting));
        assertTrue(web.isFinishing());
    }

    @Test
    public void settingsShowIdAndLoginLabelPerState() {
        SettingActivity out = track(Robolectric.buildActivity(SettingActivity.class)).setup().get();
        assertEquals("立即登陆", ((TextView) out.findViewById(R.id.tv_login)).getText().toString());
        // A fresh activity is built after saving the id to see the logged-in labels.
        UserRepository.getInstance().saveUserId("u42");
        SettingActivity in = track(Robolectric.buildActivity(SettingActivity.class)).setup().get();
        assertEquals("u42", ((TextView) in.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("退出登陆", ((TextView) in.findViewById(R.id.tv_login)).getText().toString());
    }

    @Test
    public void recordsCloseOnBack() {
        WithdrawalsRecordActivity records = track(Robolectric.buildActivity(WithdrawalsRecordActivity.class)).setup().get();
        click(records.findViewById(R.id.img_return));
        assertTrue(records.isFinishing());
    }
}
