/*
 * Fragment that inflates fragment_msg and has no presenter, because newP returns null. Its setup
 * hooks are empty, and its click switch has no cases, so clicks do nothing.
 */
package com.calsalix.music.message;

import android.os.Bundle;
import android.view.View;

import com.calsalix.music.R;
import com.calsalix.music.mvp.XFragment;

public class MsgFragment extends XFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
