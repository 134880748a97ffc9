package com.calsalix.music.home.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsalix.music.R;
import com.calsalix.music.home.bean.Danmaku;
import com.calsalix.music.listener.SureListener;

import java.util.ArrayList;

/**
 * Strip of danmaku sent across from right to left one after another. When none are left it asks
 * the listener for more through sure().
 */
public class DanmakuLayout extends FrameLayout {

    /**
     * Speed in dp per second, and the gap in dp kept before the next item starts.
     */
    private static final int SPEED = 80;
    private static final int GAP = 40;

    private final ArrayList<Danmaku> danmakus = new ArrayList<>();

    private SureListener sureListener;

    private boolean running = false;

    public DanmakuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    /**
     * Queued behind the items not yet sent.
     */
    public void addData(ArrayList<Danmaku> data) {
        danmakus.addAll(data);
    }

    /**
     * Does nothing while a run is going or when nothing is queued, so an empty answer to sure()
     * ends the asking instead of asking again at once.
     */
    public void startAnimator() {
        if (running || danmakus.isEmpty()) {
            return;
        }
        running = true;
        next();
    }

    private void next() {
        if (danmakus.isEmpty()) {
            running = false;
            if (sureListener != null) {
                sureListener.sure();
            }
            return;
        }
        Danmaku danmaku = danmakus.remove(0);
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_danmaku, this, false);
        ImageView imgAvatar = item.findViewById(R.id.img_avatar);
        TextView tvContent = item.findViewById(R.id.tv_content);
        tvContent.setText(danmaku.content);
        addView(item);
        Glide.with(imgAvatar).load(danmaku.avatar).into(imgAvatar);

        item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int itemWidth = item.getMeasuredWidth();
        float pxPerMs = SPEED * getResources().getDisplayMetrics().density / 1000f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, getWidth(), -itemWidth);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((long) ((getWidth() + itemWidth) / pxPerMs));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(item);
            }
        });
        animator.start();
        // The next item starts once this one has fully come in and left a gap behind it.
        float gap = GAP * getResources().getDisplayMetrics().density;
        postDelayed(this::next, (long) ((itemWidth + gap) / pxPerMs));
    }
}
