/*
 * Screen for the activity_withdrawals_record layout. It loads no data, and its only behaviour is
 * closing itself when the return image is tapped.
 */
package com.calsalix.music.mine.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calsalix.music.R;
import com.calsalix.music.mvp.XActivity;

public class WithdrawalsRecordActivity extends XActivity {

    @BindView(R.id.img_return)
    ImageView imgReturn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals_record;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Called through the debouncing listener that the binding class attaches. finish() removes
     * this screen and returns to the previous one.
     */
    @OnClick(R.id.img_return)
    public void onViewClicked() {
        finish();
    }
}
