/*
 * Centred popup offering two choices. tv_look calls the listener's look(), and tv_next calls its
 * sure(), each after the popup is dismissed. onCreate also starts a countdown on a Handler, which
 * relabels tv_next once per second and, when the count is used up, makes it enabled and clickable
 * with its final label.
 */
package com.calsalix.music.home.pop;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.calsalix.music.R;
import com.calsalix.music.listener.SureListener;

public class FailurePop extends CenterPopupView {

    private SureListener sureListener;

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    public FailurePop(Context context) {
        super(context);
    }

    private ImageView imgLight;
    private TextView tvPrice, tvLook, tvNext;

    @Override
    protected void onCreate() {
        super.onCreate();

        imgLight = findViewById(R.id.img_light);
        tvPrice = findViewById(R.id.tv_price);
        tvLook = findViewById(R.id.tv_look);
        tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() comes before the listener here, the reverse order of the essay popups;
                // a listener must be set, as it is called without a null check.
                dismiss();
                sureListener.sure();
            }
        });

        tvLook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                sureListener.look();
            }
        });

        // The first tick arrives one second after the popup is created.
        handler.sendEmptyMessageDelayed(GET_VERIFICATION, 1000);
    }

    /**
     * Worked trace from 3: the label reads "3s", "2s" and "1s" at one, two and three seconds. At
     * four seconds, "0s" is set and immediately replaced by the final text.
     */
    public int timeCount = 3;
    /**
     * Only messages with this what value are handled; any other message is ignored by
     * handleMessage.
     */
    public final static int GET_VERIFICATION = 0X023;
    // counts down once per second, then shows the "next song" text
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_VERIFICATION) {
                tvNext.setText(timeCount + "s");
                if (timeCount > 0) {
                    timeCount--;
                    handler.sendEmptyMessageDelayed(GET_VERIFICATION, 1000);
                } else {
                    tvNext.setEnabled(true);
                    tvNext.setClickable(true);
                    tvNext.setText("不想复活，下一首");
                }
            }
        }
    };

    private void ObjectrotationXAnim() {
        // Spins imgLight one full counterclockwise turn every 200 ms and repeats without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgLight, "rotation", 0f, -360f);
        animator.setDuration(200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_failure_view;
    }
}
