/*
 * Shows a red-envelope reward screen. On start it requests the envelope from the home service,
 * shows the amount, and runs a countdown; when the countdown ends, a close image appears. At the
 * same time it loads a native ad into the ad container and preloads a rewarded video. Tapping the
 * look button plays the video, and the reward callback posts the stored amount back to the server.
 * The amount is shared through envelopeMoney, which openRedEnvelope writes and onReward reads, and
 * seeVideo makes the screen finish when it resumes after the video.
 */
package com.calsalix.music.home;

import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.OnClick;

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
import com.calsalix.music.R;
import com.calsalix.music.base.BaseHttpResult;
import com.calsalix.music.base.UserRepository;
import com.calsalix.music.home.api.HomeApi;
import com.calsalix.music.home.bean.RedBean;
import com.calsalix.music.mvp.XActivity;
import com.calsalix.music.net.ApiSubscriber;
import com.calsalix.music.net.NetError;
import com.calsalix.music.net.XApi;
import com.calsalix.music.util.CarOnlyIdUtils;
import com.calsalix.music.util.SoundPoolUtil;

import java.util.HashMap;
import java.util.Map;

public class RedActivity extends XActivity {

    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;

    /**
     * Created once in initData and reused for every loaded native ad. The close button can detach
     * it from its container, so each attach is guarded by a parent check.
     */
    private ATNativeAdView anyThinkNativeAdView;
    private                ATNative              atNative;
    /**
     * Drives the countdown. Each GET_VERIFICATION message shows the current count, then either
     * decrements and schedules the next message one second later or, at zero, hides tvNext and
     * shows the close image. With timeCount starting at 3, the text runs 3s, 2s, 1s, 0s, so the
     * image appears about four seconds after openRedEnvelope posts the first message.
     */
    Handler               handler   = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_VERIFICATION) {
                tvNext.setText(timeCount + "s");
                if (timeCount > 0) {
                    timeCount--;
                    handler.sendEmptyMessageDelayed(GET_VERIFICATION, 1000);
                } else {
                    tvNext.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Seconds left in the countdown; only the handler changes it.
     */
    private                int                   timeCount = 3;
    /**
     * Set when the reward video is started from tv_look, so the next onResume closes the screen.
     */
    private                boolean               seeVideo  = false;
    private static final   String                TAG       = "xxx";
    private ATRewardVideoAd mRewardVideoAd;
    /**
     * Envelope amount as text from the server. It stays "0" until openRedEnvelope succeeds, and
     * onReward parses it as an integer.
     */
    private String          envelopeMoney = "0";
    /**
     * Message code shared by the handler and openRedEnvelope to mark countdown ticks.
     */
    public static final    int     GET_VERIFICATION = 35;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, when seeVideo is still false, so only a resume
        // after the video was launched finishes the activity.
        if (seeVideo) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so the handler stops touching views once the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        // mNativeAd is only set after a native ad has loaded, so it may still be null here.
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red;
    }

    private ImageView mCloseView;

    /**
     * Builds the ad close button on the first call and reuses it afterwards. It is a 30dp square
     * with 5dp padding, anchored top-right with 2dp margins.
     */
    private void initCloseView(){
        if (mCloseView == null) {
            mCloseView = new ImageView(this);
            mCloseView.setImageResource(R.drawable.ad_close);
            int padding = dip2px(5f);
            mCloseView.setPadding(padding, padding, padding, padding);

            int width = dip2px(30f);
            int margin = dip2px(2f);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
            layoutParams.topMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.gravity = Gravity.RIGHT|Gravity.TOP;
            mCloseView.setLayoutParams(layoutParams);

        }
    }

    /**
     * The native ad currently shown. It is destroyed when a newer ad replaces it and again in
     * onDestroy.
     */
    NativeAd         mNativeAd;

    /**
     * Order matters here. The close view must exist before the renderer receives it, and the ad
     * view is created before makeAdRequest because the load callback renders into it. init must
     * also run before mRewardVideoAd.load, since init is what creates that object.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initCloseView();
        final NativeDemoRender anyThinkRender = new NativeDemoRender(this);
        anyThinkRender.setCloseView(mCloseView);

        // Pixel sizes, worked through for density 3 and a 1080px-wide screen: containerHeight is
        // dip2px(340) = 1020, padding is 30, viewWidth is 1020 and viewHeight is 960. Width and
        // height go to the ad request as local extras.
        int containerHeight = dip2px(350 - 10);
        int padding = dip2px(10);
        int viewWidth  = getResources().getDisplayMetrics().widthPixels - padding * 2;
        int viewHeight = containerHeight - padding * 2;

        //1.init ad
        atNative = new ATNative(this, "b608948d7a688b", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // A null result falls through to the toast in the else branch.
                final NativeAd ad = atNative.getNativeAd();
                if (ad != null) {

                    // Clears the previous ad's content and re-attaches the view if the close
                    // button detached it, at full screen width and containerHeight.
                    if (anyThinkNativeAdView != null) {
                        anyThinkNativeAdView.removeAllViews();
                        if (anyThinkNativeAdView.getParent() == null) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, containerHeight);
                            FrameLayout adContainer = findViewById(R.id.ad_container);
                            adContainer.addView(anyThinkNativeAdView, params);
                        }
                    }

                    // The earlier ad is destroyed before its reference is overwritten; afterwards
                    // neither this code nor onDestroy could reach it.
                    if (mNativeAd != null) {
                        mNativeAd.destory();
                    }
                    mNativeAd = ad; //record ad
                    mNativeAd.setNativeEventListener(new ATNativeEventExListener() {
                        @Override
                        public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {
                            Log.i(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
                        }

                        @Override
                        public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                            Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                        }

                        @Override
                        public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                            Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                        }

                        @Override
                        public void onAdVideoStart(ATNativeAdView view) {
                            Log.i(TAG, "native ad onAdVideoStart");
                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView view) {
                            Log.i(TAG, "native ad onAdVideoEnd");
                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView view, int progress) {
                            Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                        }
                    });
                    mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                        @Override
                        public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                            Log.i(TAG, "native ad onAdCloseButtonClick");
                            // Detaches the ad view from its container and empties it. A later load
                            // re-attaches it through the parent check in onNativeAdLoaded.
                            if (view.getParent() != null) {
                                ((ViewGroup) view.getParent()).removeView(view);
                                view.removeAllViews();
                            }
                        }
                    });

                    // If rendering throws, the callback returns before the view is made visible
                    // and before prepare binds clicks.
                    try {
                        mNativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
                    } catch (Exception e) {
                        return;
                    }
                    anyThinkNativeAdView.setVisibility(View.VISIBLE);
                    ad.prepare(anyThinkNativeAdView, anyThinkRender.getClickView(), null); //Call this method after native ad view content update

                } else {
                    Toast.makeText(RedActivity.this, "this placement no cache!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {

            }
        });

        // Creates the ad view only if none exists yet, then attaches it to ad_container at full
        // screen width and containerHeight.
        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(this);
        }
        if (anyThinkNativeAdView != null) {
            anyThinkNativeAdView.removeAllViews();
            if (anyThinkNativeAdView.getParent() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, containerHeight);
                FrameLayout adContainer = findViewById(R.id.ad_container);
                adContainer.addView(anyThinkNativeAdView, params);
            }
        }
        //2.(optional)set local parameters
        Map<String, Object> local = new HashMap<>();
        local.put("key_width", viewWidth);
        local.put("key_height", viewHeight);
        atNative.setLocalExtra(local);

        //3.load ad
        atNative.makeAdRequest();

        // Once the view is already attached, this block only clears its children.
        if (anyThinkNativeAdView != null) {
            anyThinkNativeAdView.removeAllViews();
            if (anyThinkNativeAdView.getParent() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, containerHeight);
                FrameLayout adContainer = findViewById(R.id.ad_container);
                adContainer.addView(anyThinkNativeAdView, params);
            }
        }
        init();
        // Preloads the reward video so it can be shown when tv_look is tapped.
        mRewardVideoAd.load();
        // Requests the envelope for this device and user; a successful result fills tvMoney and
        // envelopeMoney and starts the countdown.
        openRedEnvelope(CarOnlyIdUtils.getANDROID_ID(this),
                UserRepository.getInstance().getUserId());
    }

    /**
     * Converts dp to pixels, rounding to the nearest integer by adding 0.5 before the cast. For
     * example, at density 2.75, 5dp becomes 13.75 + 0.5 = 14.25, which is cast to 14.
     */
    public int dip2px(float dpValue) {
        float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * Creates the reward video ad and attaches its listener without loading it; initData calls
     * load afterwards. Only onReward acts; every other callback just logs.
     */
    private void init() {
        mRewardVideoAd = new ATRewardVideoAd(this, "b607537da64b41");
        Map<String, Object> extra = new HashMap<>();
        extra.put("user_id", "test_userid_001");
        extra.put("user_custom_data", "test_userdata_001");
        mRewardVideoAd.setLocalExtra(extra);
        mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {


            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean status) {
                Log.i(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + status);
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.i(TAG, "onRewardedVideoAdFailed error:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayStart:\n" + entity.toString());
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayEnd:\n" + entity.toString());

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayFailed error:" + adError.getFullErrorInfo());

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdClosed:\n" + entity.toString());

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayClicked:\n" + entity.toString());

            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG, "onReward:\n" + entity.toString());
                // Posts the envelope amount for this device and user. Integer.valueOf expects
                // envelopeMoney to hold a whole number, either from openRedEnvelope or the "0"
                // default.
                openRedVoide(CarOnlyIdUtils.getANDROID_ID(RedActivity.this),
                        UserRepository.getInstance().getUserId(), Integer.valueOf(envelopeMoney));

            }

        });


    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    /**
     * No presenter is used; this screen calls HomeApi directly.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Fetches the envelope through HomeApi, applying the shared API transformer and scheduler and
     * binding the subscription to the activity lifecycle. Only a result code equal to the string
     * "200" plays the sound, stores and shows the amount, and starts the countdown. Any other code
     * is ignored, and a network failure shows a short toast.
     */
    public void openRedEnvelope(String deviceId, String userId) {
        HomeApi.getHomeService()
                .openRedEnvelope(deviceId, userId)
                .compose(XApi.<BaseHttpResult<RedBean>>getApiTransformer())
                .compose(XApi.<BaseHttpResult<RedBean>>getScheduler())
                .compose(this.<BaseHttpResult<RedBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<RedBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort("网络连接错误，请检查网络。");
                    }


                    @Override
                    public void onNext(BaseHttpResult<RedBean> httpResult) {
                        if (httpResult.getCode().equals("200")) {
                            SoundPoolUtil.getInstance(RedActivity.this)
                                    .play(2);
                            RedBean bean = httpResult.getData();
                            envelopeMoney = bean.getEnvelopeMoney();
                            // For an amount of "5", tvMoney reads "+5元现金".
                            tvMoney.setText("+" + bean.getEnvelopeMoney() + "元现金");
                            // Starts the countdown one second from now; after that, the handler
                            // reschedules itself.
                            handler.sendEmptyMessageDelayed(GET_VERIFICATION, 1000);
                        }
                    }
                });

    }

    /**
     * Reports the rewarded amount to HomeApi with the same transformer, scheduler and lifecycle
     * binding as openRedEnvelope. A successful response is not used, and a failure shows the same
     * network toast.
     */
    public void openRedVoide(String deviceId, String userId,
                             int envelopeMoney) {
        HomeApi.getHomeService()
                .openRedVoide(deviceId, userId, envelopeMoney)
                .compose(XApi.<BaseHttpResult>getApiTransformer())
                .compose(XApi.<BaseHttpResult>getScheduler())
                .compose(this.<BaseHttpResult>bindToLifecycle())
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
     * Butter Knife routes clicks on all three views here; tv_next matches no case and falls
     * through the switch.
     */
    @OnClick({R.id.tv_look, R.id.tv_next, R.id.img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look:
                seeVideo = true;
                // The video's reward is claimed in onReward, once it was watched.
                mRewardVideoAd.show(this);
                break;
            // The close image only becomes visible when the countdown ends, so this is how the
            // screen closes without watching the video.
            case R.id.img:
                finish();
                break;
        }
    }
}
