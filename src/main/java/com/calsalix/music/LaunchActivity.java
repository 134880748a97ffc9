/*
 * Shows a splash ad at startup and then opens MainActivity. On a launch where the first-run flag
 * is unset, a prompt popup must be confirmed first; its sure() callback saves the flag, then sizes
 * the container and starts the ad. Later launches run the same sizing and ad steps directly in
 * onCreate. The activity is the listener for its own ad: a loaded ad is shown in the container,
 * while a no-fill error or a dismissed ad leads to goToMainActivity.
 */
package com.calsalix.music;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lxj.xpopup.XPopup;
import com.calsalix.music.base.SPConstant;
import com.calsalix.music.home.pop.PromptPop;
import com.calsalix.music.listener.SureListener;
import com.calsalix.music.router.Router;
import com.calsalix.music.util.ActivityUtil;
import com.calsalix.music.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class LaunchActivity extends Activity implements ATSplashAdListener{
    private static final String TAG = "SplashActivity";
    private static final int AD_TIME_OUT = 3000;
    private String mCodeId = "YOUR_CODE_ID";
    private boolean mIsExpress = false;
    private boolean mForceGoMain;
    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;
    private ATSplashAd splashAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place when the layout is inflated.
        setTheme(R.style.NoTitleActionBar);
        super.onCreate(savedInstanceState);
        // Registered here and removed again in onDestroy.
        ActivityUtil.getInstance().addActivity(this);
        setContentView(R.layout.activity_launch);

        mSplashContainer = findViewById(R.id.fl);

        // This params object is changed in place below, and its width and height are then handed
        // to the ad as key_width and key_height.
        ViewGroup.LayoutParams layoutParams = mSplashContainer.getLayoutParams();
        //屏幕方向
        int ori = getResources().getConfiguration().orientation;

        // A missing flag reads as false, so the prompt shows on every launch until sure() has
        // stored true.
        if(!SPUtils.getInstance().getBoolean(SPConstant.IS_FIRST_INTO,false)){
            PromptPop promptPop = new PromptPop(this,this);
            promptPop.setSureListener(new SureListener() {
                @Override
                public void sure() {
                    SPUtils.getInstance().putBoolean(SPConstant.IS_FIRST_INTO,true);
                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                        //横屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        // Landscape keeps 90 percent of the width and the full height; on a 2400
                        // by 1080 pixel display that gives 2160 by 1080, with the cast dropping
                        // any fraction.
                        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                        layoutParams.height = getResources().getDisplayMetrics().heightPixels;

                    }else if(ori == Configuration.ORIENTATION_PORTRAIT){
                        //竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                        // Portrait keeps the full width and 85 percent of the height; 1080 by 2400
                        // pixels gives 1080 by 2040.
                        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels *0.85);
                    }else {
                        //竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        // Any orientation other than landscape or portrait, such as undefined, is
                        // sized the same as portrait.
                        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels *0.85);
                    }

                    // Passing this activity as the listener routes onAdLoaded, onNoAdError and
                    // onAdDismiss back to the methods below.
                    splashAd = new ATSplashAd(LaunchActivity.this, "YOUR_PLACEMENT_ID", null, LaunchActivity.this, 5000);
                    // Setting up parameters.
                    Map<String, Object> localMap = new HashMap<String, Object>();
                    localMap.put("key_width", layoutParams.width);
                    localMap.put("key_height", layoutParams.height);
                    localMap.put("ad_click_confirm_status", true);// If you set TRUE, when a user clicks the ad, a confirmation dialog will appear
                    splashAd.setLocalExtra(localMap);

                    // A ready ad is shown at once; otherwise loadAd starts a request and
                    // onAdLoaded shows the result in the same container.
                    if (splashAd.isAdReady()) {
                        Log.i(TAG, "SplashAd is ready to show.");
                        splashAd.show(LaunchActivity.this, mSplashContainer);
                    } else {
                        Log.i(TAG, "SplashAd isn't ready to show, start to request.");
                        splashAd.loadAd();
                    }
                    //Use this method to improve the speed of opening screen progress
                    ATSplashAd.checkSplashDefaultConfigList(LaunchActivity.this, "YOUR_PLACEMENT_ID", null);
                }

                // Does nothing, so this choice leaves the first-run flag unset and requests no ad.
                @Override
                public void look() {

                }
            });
            // Neither a touch outside nor the back key dismisses the popup.
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(promptPop)
                    .show();
        }else {
            // This branch repeats the body of sure(); a change to sizing or ad setup has to be
            // made in both places.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                layoutParams.height = getResources().getDisplayMetrics().heightPixels;

            }else if(ori == Configuration.ORIENTATION_PORTRAIT){
                //竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels *0.85);
            }else {
                //竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels *0.85);
            }

            splashAd = new ATSplashAd(LaunchActivity.this, "YOUR_PLACEMENT_ID", null, LaunchActivity.this, 5000);
            // Setting up parameters.
            Map<String, Object> localMap = new HashMap<String, Object>();
            localMap.put("key_width", layoutParams.width);
            localMap.put("key_height", layoutParams.height);
            localMap.put("ad_click_confirm_status", true);// If you set TRUE, when a user clicks the ad, a confirmation dialog will appear
            splashAd.setLocalExtra(localMap);

            if (splashAd.isAdReady()) {
                Log.i(TAG, "SplashAd is ready to show.");
                splashAd.show(LaunchActivity.this, mSplashContainer);
            } else {
                Log.i(TAG, "SplashAd isn't ready to show, start to request.");
                splashAd.loadAd();
            }
            //Use this method to improve the speed of opening screen progress
            ATSplashAd.checkSplashDefaultConfigList(LaunchActivity.this, "YOUR_PLACEMENT_ID", null);
        }

    }

    /**
     * Converts dp to pixels rounded to the nearest whole value: 16 dp at density 2.75 is 44.0,
     * plus 0.5 gives 44.5, truncated to 44.
     */
    public int dip2px( float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Reached from both onNoAdError and onAdDismiss.
     */
    public void goToMainActivity(){
        Router.newIntent(this)
                .to(MainActivity.class)
                .launch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
    }

    @Override
    public void onAdLoaded() {
        Log.i(TAG, "onAdLoaded---------");
        // Runs after loadAd on the not-ready path and shows the fetched ad in the splash
        // container.
        splashAd.show(LaunchActivity.this, mSplashContainer);
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.i(TAG, "onNoAdError---------:"+adError.getFullErrorInfo());
        // With no ad to show, the app moves straight on to the main screen.
        goToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        Log.i(TAG, "onAdShow:\n"+atAdInfo.toString());
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        Log.i(TAG, "onAdClick:\n"+atAdInfo.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        Log.i(TAG, "onAdDismiss:\n"+atAdInfo.toString());
        goToMainActivity();
    }
}
