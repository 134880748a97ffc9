/*
 * Full-screen popup with the same behaviour as the error popup but a different layout: tv_next
 * calls the listener's sure() and then dismisses. A listener must be set before the tap, since it
 * is called without a null check.
 */
package com.calsalix.music.home.pop;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.calsalix.music.R;
import com.calsalix.music.listener.SureListener;

public class EssaySuccessPop extends FullScreenPopupView {

    private SureListener sureListener;

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    public EssaySuccessPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.tv_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss() starts closing the popup.
                sureListener.sure();
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_essay_success_view;
    }
}
