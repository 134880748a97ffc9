/*
 * Login consent popup with links that open the user agreement and privacy policy pages from the
 * bundled assets in WebActivity. The login button works only when the checkbox is checked;
 * otherwise a toast asks the user to check it and the popup stays open. When it is checked,
 * sureOneListener.sure runs and then the popup is dismissed.
 */
package com.calsalix.music.home.pop;

import android.app.Activity;
import android.content.Context;
import android.widget.Checkable;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.calsalix.music.R;
import com.calsalix.music.listener.SureOneListener;
import com.calsalix.music.mine.activity.WebActivity;
import com.calsalix.music.router.Router;

public class WxLoginPop extends CenterPopupView {

    private TextView tvYszc;

    private TextView tvYhxy;

    private TextView tvLogin;

    private Activity activity;

    private SureOneListener sureOneListener;

    public void setSureOneListener(SureOneListener sureOneListener) {
        this.sureOneListener = sureOneListener;
    }

    public WxLoginPop(Context context, Activity activity) {
        super(context);
        // This activity is the context for both Router launches.
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wx_login;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvYszc = findViewById(R.id.tv_yszc);
        tvYhxy = findViewById(R.id.tv_yhxy);
        tvLogin = findViewById(R.id.tv_login);
        // Cast to Checkable so any view in the layout that implements it works; its state is read
        // at click time, not here.
        Checkable checkBox = (Checkable) findViewById(R.id.checkbox);

        tvYhxy.setOnClickListener(view -> {
            Router.newIntent(activity)
                    .to(WebActivity.class)
                    .putString("title", "用户协议")
                    .putString("url", "file:///android_asset/agree.html")
                    .launch();
        });

        tvYszc.setOnClickListener(view -> {
            Router.newIntent(activity)
                    .to(WebActivity.class)
                    .putString("title", "隐私政策")
                    .putString("url", "file:///android_asset/pricacy.html")
                    .launch();
        });

        tvLogin.setOnClickListener(view -> {
            if (!checkBox.isChecked()) {
                ToastUtils.showShort("请勾选隐私政策和用户协议");
                return;
            }
            // sureOneListener must be set before the tap and runs before dismiss, while the popup
            // is still showing.
            sureOneListener.sure();
            dismiss();
        });
    }
}
