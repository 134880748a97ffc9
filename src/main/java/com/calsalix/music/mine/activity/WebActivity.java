/*
 * Shows one page in a WebView built in code. initData writes the "title" extra into the bar and
 * then loads the "url" extra. The setting icon works as back and closes the screen.
 */
package com.calsalix.music.mine.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calsalix.music.R;
import com.calsalix.music.mvp.XActivity;

/**
 * Shows a bundled page: the "title" extra in the bar and the "url" extra in a WebView added to ll.
 */
public class WebActivity extends XActivity {

    /**
     * img_setting is the screen's close button; onViewClicked finishes the activity.
     */
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll)
    LinearLayout ll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // The WebView is created here and added to ll at full size instead of being declared in
        // the layout.
        WebView webView = new WebView(this);
        ll.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public Object newP() {
        // No presenter; getP on this screen returns null.
        return null;
    }

    @OnClick(R.id.img_setting)
    public void onViewClicked() {
        finish();
    }
}
