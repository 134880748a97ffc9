/*
 * Centred prompt popup. Two links open WebActivity with a title and a bundled asset page.
 * tv_return dismisses the popup and exits the app through ActivityUtil. tv_next calls an optional
 * sure() listener and then dismisses. The Activity given to the constructor is the launch source
 * for both links.
 */
package com.calsalix.music.home.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.calsalix.music.R;
import com.calsalix.music.listener.SureListener;
import com.calsalix.music.mine.activity.WebActivity;
import com.calsalix.music.router.Router;
import com.calsalix.music.util.ActivityUtil;

public class PromptPop extends CenterPopupView {

    private SureListener sureListener;

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    /**
     * The Activity is kept separately from the context because Router.newIntent launches from it.
     */
    public PromptPop(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    private TextView tvReturn, tvNext, tvYszc, tvYhxy;
    private Activity activity;

    @Override
    protected void onCreate() {
        super.onCreate();

        tvReturn = findViewById(R.id.tv_return);
        tvNext = findViewById(R.id.tv_next);
        tvYszc = findViewById(R.id.tv_yszc);
        tvYhxy = findViewById(R.id.tv_yhxy);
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

        tvReturn.setOnClickListener(view -> {
            // The popup is dismissed before exitSystem is called, so it is closed first.
            dismiss();
            ActivityUtil.getInstance().exitSystem();
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the popup be used without a listener; the popup still
                // dismisses.
                if (sureListener != null) {
                    sureListener.sure();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_prompt;
    }
}
