/*
 * Centered popup that shows the coin amount passed to its constructor and spins a light image
 * without end. It also runs a short countdown on tvNext before giving that button its final label.
 * Both buttons dismiss the popup first: next then calls sureListener.sure and look calls
 * sureListener.look. The rotation is cancelled on dismiss.
 */
package com.calsalix.music.home.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.calsalix.music.R;
import com.calsalix.music.listener.SureListener;

public class SuccessPop extends CenterPopupView {

    public SuccessPop(Context context, String money) {
        super(context);
        this.money = money;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_success_view;
    }

    public ImageView imgLight;

    public TextView tvLook;

    public TextView tvNext;

    public TextView tvPrice;

    public String money;

    public SureListener sureListener;

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        imgLight = findViewById(R.id.img_light);
        tvPrice = findViewById(R.id.tv_price);
        tvLook = findViewById(R.id.tv_look);
        tvNext = findViewById(R.id.tv_next);

        ObjectrotationXAnim();

        // The money string is shown exactly as passed in, between a plus sign and the coin label.
        tvPrice.setText("+" + money + "金币");

        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // sureListener must be set before the popup is shown, because neither click
                // handler checks it.
                sureListener.sure();
            }
        });

        tvLook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                sureListener.look();
            }
        });
        handler.sendEmptyMessageDelayed(GET_VERIFICATION, 1000);
    }

    private void ObjectrotationXAnim() {
        // One full counterclockwise turn every 200ms, repeated until onDismiss cancels the
        // animator.
        animator = ObjectAnimator.ofFloat(imgLight, "rotation", 0, -360);
        animator.setDuration(2 * 100);//设置时间为0.2s
        // 设置无限循环
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    private ObjectAnimator animator;

    @Override
    protected void onDismiss() {
        super.onDismiss();
        animator.cancel();
    }

    /**
     * Starting at 2, the ticks show "2s" and "1s", then set "0s" and replace it with the final
     * label on the third tick, about three seconds in.
     */
    public int timeCount = 2;

    public static final int GET_VERIFICATION = 0x23;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_VERIFICATION) {
                //倒计时变化ui
                tvNext.setText(timeCount + "s");
                if (timeCount > 0) {
                    timeCount--;
                    handler.sendEmptyMessageDelayed(GET_VERIFICATION, 1000);
                } else {
                    // At zero the button is made enabled and clickable and gets its final label.
                    tvNext.setEnabled(true);
                    tvNext.setClickable(true);
                    tvNext.setText("领奖开始下一首");
                }
            }
        }
    };

}
