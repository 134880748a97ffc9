/*
 * Fills each withdrawal-option row. The background follows the item's selected flag, the first two
 * positions get fixed captions about consecutive daily logins, and every row shows the item's
 * money text.
 */
package com.calsalix.music.mine.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.music.R;
import com.calsalix.music.mine.bean.WithDrawBean;

import java.util.List;

public class WithDrawAdapter extends BaseQuickAdapter<WithDrawBean, BaseViewHolder> {

    public WithDrawAdapter(int layoutResId, List<WithDrawBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_withdraw);
        // Both branches set a background, so a recycled row never keeps the previous item's
        // selection look.
        if (item.isSelect()) {
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_withdraw_select));
        } else {
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_withdraw_default));
        }
        // The caption depends on adapter position, not on the item: positions 0 and 1 always carry
        // the 5-day and 10-day captions. In this adapter library, setGone's flag means visible, so
        // true shows the caption and false hides it.
        if (helper.getPosition() == 0) {
            helper.setText(R.id.tv_day, "连续登陆5日打卡专享");
            helper.setGone(R.id.tv_day, true);
        } else if (helper.getPosition() == 1) {
            helper.setText(R.id.tv_day, "连续登陆10日打卡专享");
            helper.setGone(R.id.tv_day, true);
        } else {
            helper.setGone(R.id.tv_day, false);
        }
        helper.setText(R.id.tv_money, item.getMoney());
    }
}
