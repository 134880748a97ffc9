/*
 * Centered popup with a close icon and a get-money button. Get-money calls withdrawGetMoney on
 * popViewClickListener when one is set, and both buttons dismiss the popup.
 */
package com.calsalix.music.home.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.calsalix.music.R;
import com.calsalix.music.listener.PopViewClickListener;

public class WithdrawPop extends CenterPopupView {

    private ImageView ivClose;

    private TextView tvGetMoney;

    private PopViewClickListener popViewClickListener;

    public WithdrawPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_withdraw;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivClose = findViewById(R.id.iv_close);
        tvGetMoney = findViewById(R.id.tv_get_money);

        ivClose.setOnClickListener(view -> {
            dismiss();
        });

        tvGetMoney.setOnClickListener(view -> {
            // The listener is optional: without it, the tap only dismisses the popup.
            if (popViewClickListener != null) {
                popViewClickListener.withdrawGetMoney();
            }
            dismiss();
        });
    }

    public void setPopViewClickListener(PopViewClickListener popViewClickListener) {
        this.popViewClickListener = popViewClickListener;
    }
}
