/*
 * Settings screen. When data is initialised, it loads the stored avatar through Glide, shows the
 * stored user id and picks the login label by whether that id is empty. Clicks on the three bound
 * views either close the screen or open WebActivity, passing a title and a URL to a page bundled
 * in the app's assets as string extras.
 */
package com.calsalix.music.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calsalix.music.R;
import com.calsalix.music.base.UserRepository;
import com.calsalix.music.mvp.XActivity;
import com.calsalix.music.router.Router;

public class SettingActivity extends XActivity {


    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_yhxy)
    LinearLayout llYhxy;
    @BindView(R.id.ll_yszc)
    LinearLayout llYszc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Glide loads the avatar from the URL that UserRepository returns, asynchronously. Passing
        // the view to with() ties the request to the lifecycle that owns that view.
        Glide.with(imgAvatar).load(UserRepository.getInstance().getUserAvatar()).into(imgAvatar);
        tvId.setText(UserRepository.getInstance().getUserId());
        // TextUtils.isEmpty treats both null and "" as empty, so a missing id shows the log-in
        // prompt and any other id shows the log-out label.
        if (TextUtils.isEmpty(UserRepository.getInstance().getUserId())) {
            tvLogin.setText("立即登陆");
        } else {
            tvLogin.setText("退出登陆");
        }
    }

    @Override
    public Object newP() {
        return null;
    }


    @OnClick({R.id.img_setting, R.id.ll_yhxy, R.id.ll_yszc})
    public void onViewClicked(View view) {
        // Switches on the clicked view's id. Only the three ids listed in @OnClick reach this
        // method, because the binding class attaches a listener to those three alone.
        switch (view.getId()) {
            case R.id.img_setting:
                finish();
                break;
            case R.id.ll_yhxy:
                Router.newIntent(this).to(WebActivity.class)
                        .putString("title", "用户协议")
                        .putString("url", "file:///android_asset/agree.html")
                        .launch();
                break;
            case R.id.ll_yszc:
                Router.newIntent(this).to(WebActivity.class)
                        .putString("title", "隐私政策")
                        .putString("url", "file:///android_asset/pricacy.html")
                        .launch();
                break;
            default:
                break;
        }
    }
}
