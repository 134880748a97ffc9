/*
 * Centred coin-conversion popup with two controls. The close icon only dismisses the popup.
 * tv_get_money calls goldConvertMoney() when a listener is set and then dismisses either way.
 */
package com.calsalix.music.home.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.calsalix.music.R;
import com.calsalix.music.listener.PopViewClickListener;

/**
 * 金币转换
 */
public class GoldConvertPop extends CenterPopupView {
    private ImageView ivClose;
    private TextView tvGetMoney;
    private PopViewClickListener popViewClickListener;

    public GoldConvertPop(Context context) {
        super(context);
    }

    public void setPopViewClickListener(PopViewClickListener popViewClickListener) {
        this.popViewClickListener = popViewClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_gold_convert;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivClose = findViewById(R.id.iv_close);
        tvGetMoney = findViewById(R.id.tv_get_money);

        ivClose.setOnClickListener(view -> dismiss());

        // The listener is optional, so without one this button simply closes the popup.
        tvGetMoney.setOnClickListener(view -> {
            if (popViewClickListener != null){
                popViewClickListener.goldConvertMoney();
            }
            dismiss();
        });

    }
}
