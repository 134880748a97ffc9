/*
 * Shows each string of a list as the text of one row and reports taps on that text as child
 * clicks.
 */
package com.calsalix.music.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.music.R;

import java.util.List;

public class SelectMusicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectMusicAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // A tap on tv_name then reaches the adapter's child-click listener, not only the item
        // click.
        helper.addOnClickListener(R.id.tv_name);
    }

}
