/*
 * Full-screen popup that fetches a cash red-envelope amount from the server, shows it with a
 * countdown, shows a native ad, and lets the user watch a rewarded video to claim the reward.
 * onCreate binds the views, sets the click handlers, builds and sends the native ad request, then
 * calls openRedEnvelope. A response with code "200" stores envelopeMoney and starts the handler
 * countdown; when the countdown ends, the close image is shown. Tapping the look button attaches a
 * reward listener to the rewarded video ad passed to the constructor and shows it. onReward
 * reports the stored amount through openRedVoide, and the native ad is destroyed when the popup is
 * dismissed.
 */
package com.calsalix.music.home.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.calsalix.music.R;
import com.calsalix.music.base.BaseHttpResult;
import com.calsalix.music.base.UserRepository;
import com.calsalix.music.home.NativeDemoRender;
import com.calsalix.music.home.api.HomeApi;
import com.calsalix.music.home.bean.RedBean;
import com.calsalix.music.listener.SureListener;
import com.calsalix.music.net.ApiSubscriber;
import com.calsalix.music.net.NetError;
import com.calsalix.music.net.XApi;
import com.calsalix.music.util.CarOnlyIdUtils;
import com.calsalix.music.util.SoundPoolUtil;

import java.util.HashMap;
import java.util.Map;

public class RedPop extends FullScreenPopupView {
    FrameLayout adContainer;

    TextView tvLook;

    TextView tvNext;

    TextView tvMoney;

    ImageView img;

    private Activity activity;

    /**
     * The popup never loads this ad. It only replaces its listener and calls show, so any loading
     * is up to the caller.
     */
    private ATRewardVideoAd mRewardVideoAd;

    private SureListener sureListener;

    /**
     * Message code checked by the handler, so only countdown ticks posted by this class change the
     * UI.
     */
    public static final int GET_VERIFICATION = 0x23;

    /**
     * Seconds left on the countdown. Starting at 3, the ticks one second apart show "3s", "2s" and
     * "1s"; the fourth tick sets "0s" and then hides the label straight away.
     */
    private int timeCount = 3;

    NativeAd mNativeAd;

    private ATNativeAdView anyThinkNativeAdView;

    private ImageView mCloseView;

    private static final String TAG = "xxx";

    private ATNative atNative;

    private boolean seeVideo = false; // 是否观看了视频

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    public RedPop(Context context, Activity activity, ATRewardVideoAd mRewardVideoAd) {
        super(context);
        this.activity = activity;
        this.mRewardVideoAd = mRewardVideoAd;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_red;
    }

    /**
     * Each tick posts the next one a second later, so one chain started by openRedEnvelope runs by
     * itself until timeCount reaches zero.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_VERIFICATION) {
                //倒计时变化ui
                tvNext.setText(timeCount + "s");
                // With timeCount at 1, the tick shows "1s" and drops the count to 0. The next tick
                // takes the else branch, so the close image appears about four seconds after the
                // envelope response.
                if (timeCount > 0) {
                    timeCount--;
                    handler.sendEmptyMessageDelayed(GET_VERIFICATION, 1000);
                } else {
                    tvNext.setVisibility(GONE);
                    img.setVisibility(VISIBLE);
                }
            }
        }
    };

    /**
     * Builds the close button only once: 30dp square with 5dp padding, pinned top-right with 2dp
     * margins. It is then handed to the ad renderer as the close view.
     */
    private void initCloseView() {
        if (mCloseView == null) {
            mCloseView = new ImageView(getContext());
            mCloseView.setImageResource(R.drawable.ad_close);
            int padding = dip2px(5);
            mCloseView.setPadding(padding, padding, padding, padding);

            int size = dip2px(30);
            int margin = dip2px(2);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.topMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            mCloseView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvLook = findViewById(R.id.tv_look);
        tvNext = findViewById(R.id.tv_next);
        tvMoney = findViewById(R.id.tv_money);
        img = findViewById(R.id.img);
        adContainer = findViewById(R.id.ad_container);

        tvLook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                seeVideo = true;
                // 看完视频后才上报领取
                mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
                    @Override
                    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                    }

                    @Override
                    public void onRewardedVideoAdFailed(AdError adError) {
                    }

                    @Override
                    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    }

                    @Override
                    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                    }

                    @Override
                    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    }

                    @Override
                    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    }

                    @Override
                    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    }

                    @Override
                    public void onReward(ATAdInfo atAdInfo) {
                        // Parses the amount string stored by openRedEnvelope; before that response
                        // arrives, the field still holds "0".
                        openRedVoide(CarOnlyIdUtils.getANDROID_ID(activity), UserRepository.getInstance().getUserId(), Integer.valueOf(envelopeMoney));
                    }
                });
                mRewardVideoAd.show(activity);
            }
        });

        // This image becomes visible only when the countdown ends. It dismisses the popup before
        // notifying the listener.
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (sureListener != null) sureListener.sure();
            }
        });
        initCloseView();
        NativeDemoRender anyThinkRender = new NativeDemoRender(getContext());
        anyThinkRender.setCloseView(mCloseView);

        // The requested ad size is the screen width minus 10dp on each side, by 320dp. For
        // example, at density 3 on a 1080px screen: px is 30, height is 1020, so the ad is 1020 by
        // 960 pixels.
        int px = dip2px(10);
        int height = dip2px(340);
        int nativeAdWidth = getResources().getDisplayMetrics().widthPixels - 2 * px;
        int nativeAdHeight = height - 2 * px;

        atNative = new ATNative(getContext(), "b608948d7a688b", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {

                // Takes the ad the request just loaded; when it is null, a toast is shown instead
                // of rendering.
                NativeAd nativeAd = atNative.getNativeAd();
                if (nativeAd != null) {
                    // Re-attaches the ad view if a dislike close removed it from the container
                    // earlier.
                    if (anyThinkNativeAdView != null) {
                        anyThinkNativeAdView.removeAllViews();
                        if (anyThinkNativeAdView.getParent() == null) {
                            FrameLayout container = findViewById(R.id.ad_container);
                            container.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, height));
                        }
                    }
                    // The previous ad is destroyed before it is replaced, so the popup holds at
                    // most one native ad at a time.
                    if (mNativeAd != null) {
                        mNativeAd.destory();
                    }
                    mNativeAd = nativeAd;
                    mNativeAd.setNativeEventListener(new ATNativeEventExListener() {

                        @Override
                        public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {
                            Log.i(TAG, "onDeeplinkCallback:" + atAdInfo.toString() + "--status:" + b);
                        }

                        @Override
                        public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                            Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                        }

                        @Override
                        public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                            Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
                        }

                        @Override
                        public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                            Log.i(TAG, "native ad onAdVideoStart");
                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                            Log.i(TAG, "native ad onAdVideoEnd");
                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                            Log.i(TAG, "native ad onAdVideoProgress:" + i);
                        }
                    });
                    // Closing the ad detaches and empties its view; a later load puts the view
                    // back through the re-attach step above.
                    mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                        @Override
                        public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                            Log.i(TAG, "native ad onAdCloseButtonClick");
                            if (atNativeAdView.getParent() != null) {
                                ViewGroup parent = (ViewGroup) atNativeAdView.getParent();
                                parent.removeView(atNativeAdView);
                                atNativeAdView.removeAllViews();
                            }
                        }
                    });
                    // If rendering throws, the method returns before the view is made visible and
                    // before prepare registers clicks.
                    try {
                        mNativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
                    } catch (Exception e) {
                        return;
                    }
                    anyThinkNativeAdView.setVisibility(VISIBLE);
                    // Registers the renderer's click view for ad clicks; the null argument passes
                    // no extra layout parameters.
                    mNativeAd.prepare(anyThinkNativeAdView, anyThinkRender.getClickView(), null);
                } else {
                    Toast.makeText(getContext(), "this placement no cache!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
            }
        });
        // The view is created before makeAdRequest, so the load callback has a view to render
        // into.
        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(getContext());
        }
        // The view is attached at full screen width by 340dp, which is larger than the ad size
        // requested below.
        if (anyThinkNativeAdView != null) {
            anyThinkNativeAdView.removeAllViews();
            if (anyThinkNativeAdView.getParent() == null) {
                FrameLayout container = findViewById(R.id.ad_container);
                container.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, height));
            }
        }
        // Size hints sent with the request, in pixels, taken from the width and height computed
        // above.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", nativeAdWidth);
        localMap.put("key_height", nativeAdHeight);
        atNative.setLocalExtra(localMap);
        atNative.makeAdRequest();

        //显示广告
        if (anyThinkNativeAdView != null) {
            anyThinkNativeAdView.removeAllViews();
            if (anyThinkNativeAdView.getParent() == null) {
                FrameLayout container = findViewById(R.id.ad_container);
                container.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, height));
            }
        }

        // 获取红包
        openRedEnvelope(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());
    }

    /**
     * The native ad is destroyed here; the rewarded video ad belongs to the caller and is left
     * alone.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
    }

    // 获取红包
    public void openRedEnvelope(String deviceId, String userId) {
        // The service call goes through the API transformer and then the scheduler. onNext acts
        // only on code "200" and ignores any other code, while onFail shows a network error toast.
        HomeApi.getHomeService().openRedEnvelope(deviceId, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseHttpResult<RedBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort("网络连接错误，请检查网络。");
                    }

                    @Override
                    public void onNext(BaseHttpResult<RedBean> httpResult) {
                        // 请求成功
                        if (httpResult.getCode().equals("200")) {
                            SoundPoolUtil.getInstance(getContext()).play(2);

                            // 更新红包金额
                            RedBean data = httpResult.getData();
                            // The amount is kept as the raw string so the reward report can send
                            // the same value later.
                            envelopeMoney = data.getEnvelopeMoney();
                            tvMoney.setText("+" + data.getEnvelopeMoney() + "元现金");
                            //倒计时变化ui
                            handler.sendEmptyMessageDelayed(GET_VERIFICATION, 1000);
                        }
                    }
                });
    }

    /**
     * Stays "0" until a successful envelope response replaces it.
     */
    private String envelopeMoney = "0";

    // 上报观看视频领取红包
    public void openRedVoide(String deviceId, String userId, int envelopeMoney) {
        // The response body is ignored; a toast is shown only when the request fails.
        HomeApi.getHomeService().openRedVoide(deviceId, userId, envelopeMoney)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseHttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort("网络连接错误，请检查网络。");
                    }

                    @Override
                    public void onNext(BaseHttpResult httpResult) {
                    }
                });
    }

    /**
     * dp 转 px
     */
    public int dip2px(float dpValue) {
        // Rounds to the nearest pixel: 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, which
        // becomes 14.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
