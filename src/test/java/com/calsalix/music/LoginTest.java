/*
 * Drives WeChat login from the home screen with the SDK played by a dynamic Proxy put in
 * MainActivity.api. The proxy records sent requests, answers isWXAppInstalled from the installed
 * field, and on handleIntent rebuilds a SendAuth.Resp from the intent's extras and hands it
 * straight to the handler. So respond, which starts WXEntryActivity with a serialized response,
 * runs the same path WeChat would. Success is judged by UserRepository's saved user id.
 */
package com.calsalix.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.music.base.UserRepository;
import com.calsalix.music.home.api.HomeApi;
import com.calsalix.music.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat login from the home screen; the test plays WeChat through MainActivity.api. */
public class LoginTest extends AppTest {
    private final List<BaseReq> sent = new ArrayList<>();
    private boolean installed = true;
    private MainActivity main;

    /** The home screen with WeChat's part played here, and the login popup opened by tapping a title. */
    private View loginPopup() {
        main = track(Robolectric.buildActivity(MainActivity.class)).setup().get();
        // Set after setup, so it is in place before any login tap.
        MainActivity.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            switch (m.getName()) {
                case "isWXAppInstalled":
                    return installed;
                case "sendReq":
                    // List.add returns true, so sendReq reports the request as sent.
                    return sent.add((BaseReq) args[0]);
                case "handleIntent":
                    ((IWXAPIEventHandler) args[1]).onResp(new SendAuth.Resp(((Intent) args[0]).getExtras()));
                    return true;
                default:
                    // Any other boolean method answers false and the rest null.
                    return m.getReturnType() == boolean.class ? false : null;
            }
        });
        RecyclerView rv = main.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition needs the row laid out, hence the wait for its title
        // first.
        waitFor(() -> texts(rv).contains("Autumn Rain") && texts(main.findViewById(R.id.tv_right)).contains("/5"));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).performClick();
        View login = main.findViewById(R.id.tv_login);
        assertTrue(login.isShown());
        return login;
    }

    /** WeChat starting WXEntryActivity with its answer to the login request. */
    private void respond(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        // toBundle writes the fields as extras, the same form the proxy's handleIntent reads back
        // through the Bundle constructor.
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
        // WXEntryActivity finishes after every handled response, so isFinishing holds for success
        // and refusal alike.
        assertTrue(track(Robolectric.buildActivity(WXEntryActivity.class, intent)).setup().get().isFinishing());
    }

    private static String toast() {
        // String.valueOf turns a missing toast into "null", so the comparison fails with a message
        // instead of a NullPointerException.
        return String.valueOf(ShadowToast.getLatestToast() == null ? null : textsOf(ShadowToast.getLatestToast().getView()));
    }

    private static String textsOf(View view) {
        // Unlike texts, visibility is ignored and no line breaks are added, so a toast with one
        // TextView gives its bare message.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder b = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            b.append(textsOf(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void loginNeedsTheAgreementThenSendsTheRequestAndSavesTheUser() {
        View login = loginPopup();
        login.performClick();
        assertEquals("请勾选隐私政策和用户协议", toast());
        // Without the agreement ticked, no request reaches WeChat.
        assertTrue(sent.isEmpty());
        ((CheckBox) main.findViewById(R.id.checkbox)).setChecked(true);
        login.performClick();
        assertFalse(login.isShown());
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);

        respond(BaseResp.ErrCode.ERR_OK, "code-" + deviceId);
        waitFor(() -> !UserRepository.getInstance().getUserId().isEmpty());
        String userId = UserRepository.getInstance().getUserId();
        assertEquals(userId, HomeApi.getHomeService().getUserInfo("", userId, 4).blockingFirst().getData().getUserId());
    }

    @Test
    public void refusedLoginsSaveNothing() {
        installed = false;
        View login = loginPopup();
        ((CheckBox) main.findViewById(R.id.checkbox)).setChecked(true);
        login.performClick();
        assertEquals("请先安装微信", toast());
        // With WeChat not installed the request is never sent.
        assertTrue(sent.isEmpty());

        respond(BaseResp.ErrCode.ERR_AUTH_DENIED, "denied-" + deviceId); // the user said no: nothing is sent
        respond(BaseResp.ErrCode.ERR_OK, ""); // the server refuses an empty code
        View error = main.findViewById(R.id.tv_error);
        // Waiting for the error view makes sure the refused login was handled before checking that
        // no id was saved.
        waitFor(error::isShown);
        assertEquals("", UserRepository.getInstance().getUserId());
    }
}
