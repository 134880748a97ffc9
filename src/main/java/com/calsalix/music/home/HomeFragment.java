/*
 * Drives a guess-the-song screen: one MediaPlayer plays a song clip, a list shows three answer
 * choices, and a tapped choice goes to the HomePresent presenter returned by getP(). The show*
 * methods take BaseHttpResult responses and update views: showData loads a song, showResurt opens
 * a success or failure popup, showUser fills counters, progress and digit images, and showScreens
 * feeds the scrolling danmaku strip. Flags shared across callbacks (showAss, seeVoid, lookVideo,
 * isTrueVideo) decide whether popups offer a reward video and whether the ad listener's onReward
 * sends a reward request. An EventLoginBean received on the EventBus, registered in initView and
 * unregistered in onDestroyView, carries the code passed to wxLogin.
 */
package com.calsalix.music.home;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.calsalix.music.MainActivity;
import com.calsalix.music.R;
import com.calsalix.music.app.App;
import com.calsalix.music.app.TTAdManagerHolder;
import com.calsalix.music.base.BaseHttpResult;
import com.calsalix.music.base.UserRepository;
import com.calsalix.music.eventbean.EventLoginBean;
import com.calsalix.music.home.adapter.SelectMusicAdapter;
import com.calsalix.music.home.bean.DanMakuBean;
import com.calsalix.music.home.bean.Danmaku;
import com.calsalix.music.home.bean.HomeBean;
import com.calsalix.music.home.bean.MoneyBean;
import com.calsalix.music.home.bean.MusicInfoBean;
import com.calsalix.music.home.bean.UserBean;
import com.calsalix.music.home.danmaku.DanmakuLayout;
import com.calsalix.music.home.persent.HomePresent;
import com.calsalix.music.home.pop.EssayErrorPop;
import com.calsalix.music.home.pop.EssaySuccessPop;
import com.calsalix.music.home.pop.FailurePop;
import com.calsalix.music.home.pop.RedPop;
import com.calsalix.music.home.pop.SuccessPop;
import com.calsalix.music.home.pop.WxLoginPop;
import com.calsalix.music.listener.SureListener;
import com.calsalix.music.listener.SureOneListener;
import com.calsalix.music.mvp.XFragment;
import com.calsalix.music.util.CarOnlyIdUtils;
import com.calsalix.music.util.PhoneInfo;
import com.calsalix.music.util.SoundPoolUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 猜歌界面
 */
public class HomeFragment extends XFragment<HomePresent> {

    /**
     * Log tag of the reward-video callbacks below.
     */
    private static final String TAG = "xms";

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Read by nextFailure through pos; nothing in this class fills it.
     */
    List<HomeBean> list = new ArrayList<>();
    /**
     * Backs SelectMusicAdapter; showData refills it with exactly three entries, the song's keys a,
     * b and c, so a tap at position 0 to 2 is sent as answer 1 to 3.
     */
    List<String> musicList = new ArrayList<>();
    List<HomeBean.MusicBean> lists = new ArrayList<>();

    /**
     * Index into list; nothing in this class changes it from 0.
     */
    private int pos = 0;
    /**
     * True until the first buffering update starts playback; nothing sets it back, so only the
     * first song is started by the buffering listener.
     */
    private boolean isFirst = true;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.lottie_view)
    LottieAnimationView lottieView;
    @BindView(R.id.tv_difference)
    TextView tvDifference;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_why)
    TextView tvWhy;
    @BindView(R.id.img_red)
    ImageView img_red;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    //零钱提现按钮
    @BindView(R.id.ll_tixian)
    LinearLayout ll_tixian;

    @BindView(R.id.tv_tixian)
    TextView tv_tixian;

    //横向滚动弹幕
    @BindView(R.id.danmaku_layout)
    DanmakuLayout danmaku_layout;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;

    private SelectMusicAdapter selectMusicAdapter;
    private MediaPlayer mediaPlayer;
    private String musicUrl;
    /**
     * Id of the song now loaded, set by showData and sent with each answer in determineAnswer.
     */
    private String musicId;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private boolean mIsExpress = false;
    private boolean mIsLoaded = false;
    /**
     * Set by showResurt: true after a correct answer, false after a wrong one; onReward passes it
     * as the first flag of determineVideos.
     */
    private boolean isTrueVideo = false;
    /**
     * Set when look() shows the reward video; onReward then claims that answer's reward.
     */
    private boolean lookVideo = false;
    /**
     * Copied from each answer result; when true, the popup's main button shows the reward video
     * instead of just continuing.
     */
    private boolean seeVoid = false;
    /**
     * Taken from the UserBean in showUser; false hides the counters, red packet and danmaku views,
     * picks the plain Essay popups and skips the login prompt on taps.
     */
    private boolean showAss = false; //控制是否展示广告，组件
    /**
     * Danmaku on/off state flipped by imgSwitch; starts on.
     */
    private boolean isSwitch = true;

    //激励视频广告
    private ATRewardVideoAd mRewardVideoAd;

    //是否可见
    public static boolean isVisible = false;

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Builds the TTAdNative from the shared TTAdManager after asking for the permissions it
        // needs; the EventBus registration above is undone in onDestroyView.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
        //创建TTAdNative对象
        mTTAdNative = ttAdManager.createAdNative(App.getInstance());

    }

    @Override
    public void setListener() {
        img_red.setOnClickListener(v -> {
            // The red packet opens only while imgStatus is visible, which showUser sets once the
            // correct count reaches mCount; RedPop gets the ad object onResume last built, and the
            // popup ignores outside taps and back.
            if (imgStatus.getVisibility() != View.VISIBLE){
                return;
            }
            RedPop redPop = new RedPop(context,getActivity(),mRewardVideoAd);
            new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(redPop)
                    .show();
        });
        tvWhy.setOnClickListener(v -> {
            ToastUtils.showLong("聪明的你肯定已经猜到了，继续猜歌吧");
        });

        //设置弹幕是否开启
        imgSwitch.setOnClickListener(v -> {
            isSwitch = !isSwitch;
            imgSwitch.setBackground(isSwitch? getResources().getDrawable(R.drawable.img_open) : getResources().getDrawable(R.drawable.img_danmu_close));
            // INVISIBLE rather than GONE keeps the strip's space in the layout while it is
            // switched off.
            danmaku_layout.setVisibility(isSwitch? View.VISIBLE : View.INVISIBLE);
        });
    }

    /**
     * Hides the game area and shows only tvError; success() undoes exactly this set of seven
     * views.
     */
    public void error(){
        tvError.setVisibility(View.VISIBLE);
        llTop.setVisibility(View.GONE);
        tvWhy.setVisibility(View.GONE);
        rlOne.setVisibility(View.GONE);
        rlCard.setVisibility(View.GONE);
        tvPrompt.setVisibility(View.GONE);
        rv.setVisibility(View.GONE);
    }

    /**
     * Mirror of error(): shows the same six game views and hides tvError.
     */
    public void success(){
        tvError.setVisibility(View.GONE);
        llTop.setVisibility(View.VISIBLE);
        tvWhy.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        rlCard.setVisibility(View.VISIBLE);
        tvPrompt.setVisibility(View.VISIBLE);
        rv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept in a static field so onResume can skip restarting audio and the list while the
        // fragment is hidden.
        HomeFragment.hidden = hidden;
        // The first call, whatever its value, falls to the else branch, which sets isVisible and
        // pauses. Example: hide (isVisible becomes true, audio pauses), then show (audio starts,
        // user data is fetched again).
        if (!hidden && isVisible) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());
        } else {
            isVisible = true;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Static, so its value outlives this instance and is shared by every HomeFragment.
     */
    public static boolean hidden = false;

    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null && !hidden) {
            mediaPlayer.start();
        }
        if (selectMusicAdapter != null && !hidden) {
            selectMusicAdapter.notifyDataSetChanged();
        }
        // The red-packet status icon stays hidden until showUser sets it again from fresh counts.
        imgStatus.setVisibility(View.GONE);

        // init must come before load: it replaces mRewardVideoAd with a new ATRewardVideoAd on
        // each resume, and on the first resume the field is still null until init runs.
        init();
        mRewardVideoAd.load();
        getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());
    }

    /**
     * 初始化激励视频
     */
    private void init() {
        // Each call builds a new ad object and listener; the previous instance is simply replaced.
        mRewardVideoAd  = new ATRewardVideoAd(getActivity(), "YOUR_PLACEMENT_ID");

        // Optional user id and custom data passed back in the server callback (S2S mode)
        Map<String, Object> extra = new HashMap<>();
        extra.put("user_id", "test_userid_001");
        extra.put("user_custom_data", "test_userdata_001");
        mRewardVideoAd.setLocalExtra(extra);

        // Most callbacks only log; closing plays sound 2 from SoundPoolUtil, and onReward is the
        // only callback that calls the presenter.
        mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
                Log.i(TAG, "onDeeplinkCallback:" + atAdInfo.toString() + "--status:" + b);
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.i(TAG, "onRewardedVideoAdFailed error:" + errorCode.getFullErrorInfo());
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
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayFailed error:" + errorCode.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdClosed:\n" + entity.toString());
                SoundPoolUtil.getInstance(getContext()).play(2);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayClicked:\n" + entity.toString());
            }
            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG, "onReward:\n" + entity.toString());
                // Rewards are claimed only for videos opened by a look button; videos shown from a
                // sure button leave lookVideo false and claim nothing here. Clearing the flag
                // first stops a repeated callback from claiming twice.
                if (lookVideo) {
                    lookVideo = false;
                    // The second flag is true for a watched video; after a wrong answer
                    // isTrueVideo is already false when look is tapped, since showResurt sets it
                    // right after nextFailure returns.
                    getP().determineVideos(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId(), isTrueVideo, true);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Both requests go out before the player and adapter below are created; showData relies on
        // mediaPlayer and selectMusicAdapter being set.
        getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());
        getP().getMusicInfo(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());

        mediaPlayer = new MediaPlayer();
        initLottie();

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds musicList itself, so showData only refills that list and calls
        // notifyDataSetChanged.
        selectMusicAdapter = new SelectMusicAdapter(R.layout.item_home_select_music_view,musicList);
        rv.setAdapter(selectMusicAdapter);
        selectMusicAdapter.openLoadAnimation(2);
        selectMusicAdapter.isFirstOnly(false);

        selectMusicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on an option's name count as answers.
                if (view.getId() == R.id.tv_name){

                    //判断未登录，控制显示
                    if (TextUtils.isEmpty(UserRepository.getInstance().getUserId()) && showAss){
                        // A user with no saved id, while ads are shown, gets the WeChat login
                        // popup instead of an answer being sent; its confirm button calls
                        // loginWeChat.
                        WxLoginPop wxLoginPop = new WxLoginPop(getActivity(),getActivity());
                        wxLoginPop.setSureOneListener(new SureOneListener() {
                            @Override
                            public void sure() {
                                loginWeChat();
                            }
                        });
                        new XPopup.Builder(context)
                                .asCustom(wxLoginPop)
                                .show();
                    }else{
                        // Answers are 1-based strings: tapping the second option, position 1,
                        // sends "2" with the current musicId.
                        getP().determineAnswer(musicId,position + 1 + "",CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());
                    }

                }
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Playback starts on the first buffering report rather than when preparing
                // completes; later songs rely on the start() calls in the popups and lifecycle
                // methods.
                if (isFirst) {
                    mediaPlayer.start();
                    isFirst = false;
                }
            }
        });

        danmaku_layout.setSureListener(new SureListener() {
            @Override
            public void sure() {
                // Each time the danmaku layout calls sure, another batch of messages is requested.
                getP().getScreens();
            }

            @Override
            public void look() {

            }
        });
        // First batch of messages for the strip.
        getP().getScreens();
    }

    /**
     * Maps each server message to a Danmaku with its icon path as avatar and its message as
     * content, in order; an empty input gives an empty list.
     */
    public ArrayList<Danmaku> createData(List<DanMakuBean> datas) {
        ArrayList<Danmaku> danmakus = new ArrayList<>();
        for (DanMakuBean b : datas) {
            Danmaku danmaku = new Danmaku();
            danmaku.avatar = b.getIconPath();
            danmaku.content = b.getMessage();
            danmakus.add(danmaku);
        }
        return danmakus;
    }

    // 登录微信
    public void loginWeChat() {
        // Without the WeChat app installed nothing is sent and the user is asked to install it.
        if (!MainActivity.api.isWXAppInstalled()) {
            ToastUtils.showLong("请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The request asks for the snsapi_userinfo scope; the state string goes with the request
        // and comes back in WeChat's response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MainActivity.api.sendReq(req);
    }

    /**
     * Runs on the main thread for each EventLoginBean posted while registered; its code, the
     * device id and the phone number read by PhoneInfo go to wxLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void onEventMainThread(EventLoginBean event) {

        String phone = new PhoneInfo(getActivity()).getNativePhoneNumber();

        getP().wxLogin(CarOnlyIdUtils.getANDROID_ID(getContext()), event.getCode(), phone);

    }

    /**
     * Loops cp_run.json from the start forever, with its images read from images_run/ in assets;
     * called once from initData.
     */
    public void initLottie(){
        // 设置本地文件夹
        lottieView.setImageAssetsFolder("images_run/");
        // 设置动画文件
        lottieView.setAnimation("cp_run.json");
        // 设置重复模式
        lottieView.setRepeatMode(LottieDrawable.RESTART);
        // 设置永久循环
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        // 开始播放
        lottieView.playAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomePresent newP() {
        return new HomePresent();
    }

    /**
     * Replaces the options with keys a, b and c of the new song and, when a URL is present, hands
     * it to the player. An empty URL leaves the player as it is, and an IOException from
     * setDataSource skips preparing.
     */
    public void showData(BaseHttpResult<MusicInfoBean> data) {

        MusicInfoBean bean = data.getData();
        musicUrl = bean.getMusicUrl();
        musicId = bean.getId();
        musicList.clear();
        musicList.add(bean.getMusicKeya());
        musicList.add(bean.getMusicKeyb());
        musicList.add(bean.getMusicKeyc());
        selectMusicAdapter.notifyDataSetChanged();
        try {
            if (TextUtils.isEmpty(musicUrl)){
                return;
            }
            mediaPlayer.setDataSource(musicUrl);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // prepareAsync returns at once; playback is begun by the buffering listener or later
        // start() calls, not here.
        mediaPlayer.prepareAsync();
        mediaPlayer.setLooping(true);

    }

    /**
     * Handles an answer result: the next song is requested first, then nextSuccess or nextFailure
     * resets the player and opens a popup.
     */
    public void showResurt(BaseHttpResult<MoneyBean> data) {
        //后台方法回调后，更新歌曲信息
        getP().getMusicInfo(CarOnlyIdUtils.getANDROID_ID(getContext()),UserRepository.getInstance().getUserId());

        // seeVoid is read before the code check, so both outcomes set it; lookVideo is cleared so
        // no earlier look tap claims a reward for this answer.
        seeVoid = data.getData().isSeeVoid();
        lookVideo = false;

        // Code "200" marks a correct answer, and the popup shows the gold from the result.
        if (data.getCode().equals("200")){
            isTrueVideo = true;
            nextSuccess(data.getData().getMusicGold());
        }else{
            nextFailure();
            isTrueVideo = false;
        }
    }

    /**
     * Resets the player, then shows SuccessPop with ad choices when showAss is true, or the plain
     * EssaySuccessPop otherwise. Neither popup closes on outside touch or back, so the user must
     * press one of its buttons.
     */
    public void nextSuccess(String thisGold) {

        mediaPlayer.pause();
        mediaPlayer.reset();
        // Looping is set again because reset returns the player to its idle state.
        mediaPlayer.setLooping(true);

        if (showAss){
            SoundPoolUtil.getInstance(getContext()).play(3);
            SuccessPop successPop = new SuccessPop(context, thisGold);
            successPop.setSureListener(new SureListener() {
                @Override
                public void sure() {

                    // With seeVoid the main button shows the video without setting lookVideo, so
                    // onReward claims nothing; otherwise it plays sound 2, redraws the list,
                    // resumes audio and refreshes the counters.
                    if (seeVoid && showAss){
                        //播放视频
                        mRewardVideoAd.show(getActivity());
                        mediaPlayer.start();
                    }else{
                        SoundPoolUtil.getInstance(getContext()).play(2);
                        selectMusicAdapter.notifyDataSetChanged();
                        mediaPlayer.start();
                        getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());
                    }

                }

                @Override
                public void look() {
                    //播放视频
                    mRewardVideoAd.show(getActivity());
                    mediaPlayer.start();
                    // The reward is claimed in onReward, once the video was watched, with
                    // isTrueVideo (true here) as the first flag.
                    lookVideo = true;
                }
            });
            new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(successPop)
                    .show();
        }else{
            EssaySuccessPop essaySuccessPop = new EssaySuccessPop(context);
            essaySuccessPop.setSureListener(new SureListener() {
                @Override
                public void sure() {
                    // The plain path only redraws, resumes audio and refreshes counters; no video
                    // request is made.
                    selectMusicAdapter.notifyDataSetChanged();
                    mediaPlayer.start();
                    getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());
                }

                @Override
                public void look() {

                }
            });
            new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(essaySuccessPop)
                    .show();
        }

    }

    /**
     * Same reset as nextSuccess, then tries to load list.get(pos) as the next clip. Any exception
     * there, including one from list.get when list holds no entry at pos, is caught and ignored,
     * so the popup is still shown.
     */
    public void nextFailure() {
        mediaPlayer.pause();
        mediaPlayer.reset();
        mediaPlayer.setLooping(true);
        try {
            mediaPlayer.setDataSource(list.get(pos).getMusicUrl());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {

        }

        // With ads shown, FailurePop plays sound 4 and offers a video; the return skips the plain
        // EssayErrorPop below.
        if (showAss){
            SoundPoolUtil.getInstance(getContext()).play(4);
            FailurePop failurePop = new FailurePop(context);
            failurePop.setSureListener(new SureListener() {
                @Override
                public void sure() {

                    // With seeVoid the video is shown without a claim; otherwise determineVideos
                    // is sent with both flags false before the counters are refreshed.
                    if (seeVoid){

                        mRewardVideoAd.show(getActivity());
                        mediaPlayer.start();

                    }else{
                        selectMusicAdapter.notifyDataSetChanged();
                        mediaPlayer.start();
                        getP().determineVideos(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId(),false,false);
                        getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());
                    }

                }

                @Override
                public void look() {

                    mRewardVideoAd.show(getActivity());
                    mediaPlayer.start();
                    // onReward will then call determineVideos with isTrueVideo, false after a
                    // wrong answer, and true as the watched flag.
                    lookVideo = true;

                }
            });
            new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(failurePop)
                    .show();
            return;
        }

        //无全屏广告
        EssayErrorPop essayErrorPop = new EssayErrorPop(context);
        // Without ads, continuing sends the same determineVideos with both flags false and
        // refreshes the counters.
        essayErrorPop.setSureListener(new SureListener() {
            @Override
            public void sure() {
                selectMusicAdapter.notifyDataSetChanged();
                mediaPlayer.start();
                getP().determineVideos(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId(),false,false);
                getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()), UserRepository.getInstance().getUserId());
            }

            @Override
            public void look() {

            }
        });
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(essayErrorPop)
                .show();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses audio whenever the fragment stops; onResume restarts it unless the fragment is
        // hidden.
        mediaPlayer.pause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null){
            // After release the player cannot be used again. No other method recreates it,
            // so nothing may touch mediaPlayer after this.
            mediaPlayer.stop();
            mediaPlayer.release();
        }

    }

    @BindView(R.id.ll_liandui)
    LinearLayout llLiandui;

    /**
     * Updates views only for code "200" with non-null data; any other response changes nothing.
     */
    public void showUser(BaseHttpResult<UserBean> data) {

        if (data.getCode().equals("200")) {

            UserBean userBean = data.getData();
            if (userBean == null)return;

            // The new showAss value governs the next answer's popup and the login check on taps.
            showAss = userBean.isShowAss();

            int addMoney = userBean.getTrueAdd();

            //判断是否对上答案个数，并对提现界面和红包操作。
            if (userBean.getmCount() == Integer.parseInt(userBean.getUserTrueCount())) {
                imgStatus.setVisibility(View.VISIBLE);
                ll_tixian.setVisibility(View.GONE);
                tv_tixian.setVisibility(View.VISIBLE);
            } else {
                imgStatus.setVisibility(View.GONE);
                ll_tixian.setVisibility(View.VISIBLE);
                tv_tixian.setVisibility(View.GONE);
            }
            if (userBean.isShowAss()){
                // imgStatus, tv_tixian and ll_tixian keep what the count above set.
                llTop.setVisibility(View.VISIBLE);
                imgSwitch.setVisibility(View.VISIBLE);
                img_red.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                danmaku_layout.setVisibility(View.VISIBLE);
                progress.setVisibility(View.VISIBLE);
                llLiandui.setVisibility(View.VISIBLE);
            }else{
                // With ads off every reward view is hidden, overriding what the count check above
                // set for imgStatus, ll_tixian and tv_tixian.
                llTop.setVisibility(View.INVISIBLE);
                imgSwitch.setVisibility(View.GONE);
                ll_tixian.setVisibility(View.GONE);
                img_red.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                danmaku_layout.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                llLiandui.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                tv_tixian.setVisibility(View.GONE);
            }
            tvLeft.setText(userBean.getUserTrueCount());
            tvRight.setText("/" + userBean.getmCount());
            // Example: mCount 10 and a correct count of 7 show "7", "/10", a difference of "3",
            // and a bar at 7 of 10.
            tvDifference.setText(userBean.getmCount() - Integer.parseInt(userBean.getUserTrueCount()) + "");
            progress.setMax(userBean.getmCount());
            progress.setProgress(Integer.parseInt(userBean.getUserTrueCount()));
            tv2.setText(data.getData().getUserAllCount());
            tv5.setText(data.getData().getUserTrueCount());
            tvGold.setText("  " + data.getData().getUserGold());
            tvMoney.setText("  " + data.getData().getUserMoney() + "元");
            // Digit images img0 to img9, indexed by digit value.
            int[] images = {
                    R.drawable.img0,
                    R.drawable.img1,
                    R.drawable.img2,
                    R.drawable.img3,
                    R.drawable.img4,
                    R.drawable.img5,
                    R.drawable.img6,
                    R.drawable.img7,
                    R.drawable.img8,
                    R.drawable.img9,
            };

            // Splits addMoney into decimal digits, highest first, one per image: 345 gives 3, 4
            // and 5 on img1, img2 and img3. Only as many views as there are digits are set, so the
            // rest keep earlier images; values of 100000 or more set none.
            if (addMoney < 10) {
                img1.setBackgroundResource(images[addMoney]);
            } else if (addMoney < 100) {
                int num1 = addMoney / 10;
                int num2 = addMoney % 10;
                img1.setBackgroundResource(images[num1]);
                img2.setBackgroundResource(images[num2]);
            } else if (addMoney < 1000) {
                int num1 = addMoney / 100;
                int num2 = (addMoney % 100) / 10;
                int num3 = addMoney % 10;
                img1.setBackgroundResource(images[num1]);
                img2.setBackgroundResource(images[num2]);
                img3.setBackgroundResource(images[num3]);
            } else if (addMoney < 10000) {
                int num1 = addMoney / 1000;
                int num2 = (addMoney % 1000) / 100;
                int num3 = (addMoney % 100) / 10;
                int num4 = addMoney % 10;
                img1.setBackgroundResource(images[num1]);
                img2.setBackgroundResource(images[num2]);
                img3.setBackgroundResource(images[num3]);
                img4.setBackgroundResource(images[num4]);
            } else if (addMoney < 100000) {
                int num1 = addMoney / 10000;
                int num2 = (addMoney % 10000) / 1000;
                int num3 = (addMoney % 1000) / 100;
                int num4 = (addMoney % 100) / 10;
                int num5 = addMoney % 10;
                img1.setBackgroundResource(images[num1]);
                img2.setBackgroundResource(images[num2]);
                img3.setBackgroundResource(images[num3]);
                img4.setBackgroundResource(images[num4]);
                img5.setBackgroundResource(images[num5]);

            }

        }

    }

    /**
     * Shows the server message only when the video request does not return "200"; a success
     * changes no view.
     */
    public void showVideoResurt(BaseHttpResult<MoneyBean> data) {

        if (!data.getCode().equals("200")) {
            ToastUtils.showShort(data.getMsg());
        }

    }

    /**
     * On success saves the returned user id and avatar; with a saved id, later taps send answers
     * without the login popup.
     */
    public void showLogin(BaseHttpResult<UserBean> data) {

        if (data.getCode().equals("200")) {
            ToastUtils.showShort("登陆成功");
            UserBean mBean = data.getData();
            UserRepository.getInstance().saveUserId(mBean.getUserId());
            UserRepository.getInstance().saveUserAvatar(mBean.getUserPhoto());

        } else {

            ToastUtils.showShort(data.getMsg());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView; after this the login event handler no longer runs.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds the new messages and queues startAnimator on the layout's message queue, so it runs
     * after the current work; a non-200 result adds nothing.
     */
    public void showScreens(BaseHttpResult<List<DanMakuBean>> data) {
        if (data.getCode().equals("200")) {
            danmaku_layout.addData(createData(data.getData()));
            danmaku_layout.post(new Runnable() {
                @Override
                public void run() {
                    danmaku_layout.startAnimator();
                }
            });
        }

    }
}
