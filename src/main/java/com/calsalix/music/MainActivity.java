/*
 * Hosts a three-tab screen whose music, task and mine fragments share one FrameLayout and are
 * switched by hiding all of them and then adding or showing the chosen one. initView gets the
 * fragment manager, the sound pool and a WeChat API registration that a broadcast receiver renews;
 * initData uses that manager, so it must run afterwards. initData clears fragments the manager
 * already holds, selects the music tab and asks the server for user info, whose answer shows or
 * hides the task tab. Tapping a tab plays a sound and a scale animation before switching, and an
 * EventBus event with index 0 switches back to music.
 */
package com.calsalix.music;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.calsalix.music.base.BaseHttpResult;
import com.calsalix.music.base.UserRepository;
import com.calsalix.music.eventbean.EventSelectFragmentBean;
import com.calsalix.music.home.HomeFragment;
import com.calsalix.music.home.TaskFragment;
import com.calsalix.music.home.api.HomeApi;
import com.calsalix.music.home.bean.UserBean;
import com.calsalix.music.mine.MineFragment;
import com.calsalix.music.mvp.XActivity;
import com.calsalix.music.net.ApiSubscriber;
import com.calsalix.music.net.NetError;
import com.calsalix.music.net.XApi;
import com.calsalix.music.util.CarOnlyIdUtils;
import com.calsalix.music.util.SoundPoolUtil;
import com.calsalix.music.view.StrokeTextView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends XActivity {
    /**
     * Each fragment field stays null until its tab is first selected; null tells selectFragment to
     * add rather than show.
     */
    private HomeFragment homeFragment;
    private TaskFragment taskFragment;
    private MineFragment mineFragment;
    private FragmentManager manager;

    @BindView(R.id.main_framelayout)
    FrameLayout mainFramelayout;
    @BindView(R.id.tv_home_music)
    StrokeTextView tvHomeMusic;
    @BindView(R.id.tv_home_mine)
    StrokeTextView tvHomeMine;
    @BindView(R.id.img_home_music)
    ImageView imgHomeMusic;
    @BindView(R.id.img_home_task)
    ImageView imgHomeTask;
    @BindView(R.id.img_home_mine)
    ImageView imgHomeMine;
    @BindView(R.id.ll_music)
    LinearLayout llMusic;
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    private SoundPoolUtil soundPool;

    @Override
    public void initView() {
        // Needed by initData and selectFragment, which both use manager without a null check.
        manager = getSupportFragmentManager();
        soundPool = SoundPoolUtil.getInstance(this);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(getApplicationContext(), APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
    /**
     * Static, so each instance of this activity overwrites the same shared object in initView.
     */
    public static IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Held so onDestroy can unregister the same receiver that initView registered.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The request is asynchronous; its only effect in this class is the visibility of llTask.
        getUserInfo(CarOnlyIdUtils.getANDROID_ID(this),UserRepository.getInstance().getUserId());
        // Fragments restored by the manager are not in the fields of a new instance, so they are
        // removed first; otherwise selectFragment would add a second home fragment over the old
        // ones.
        if(manager.getFragments().size()>0){
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fragment : manager.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }
        // Music is the default tab.
        selectFragment(R.id.ll_music);
    }

    /**
     * 获取用户信息
     * @param deviceId
     * @param userId
     */
    public void getUserInfo(String deviceId,String userId){
        // bindToLifecycle ties the subscription to this activity's lifecycle, so it ends along
        // with the activity.
        HomeApi.getHomeService().getUserInfo(deviceId,userId,4)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<UserBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<UserBean> result) {
                        // The code is compared as the string "200"; any other value leaves llTask
                        // unchanged.
                        if(result.getCode().equals("200")){
                            UserBean userBean = result.getData();
                            if(userBean.isShowAss()){
                                llTask.setVisibility(View.VISIBLE);
                            }else {
                                llTask.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.ll_music, R.id.ll_task, R.id.ll_mine})
    public void onViewClicked(View view) {
        // All three branches play sound 1, run the press animation on their tab layout and then
        // switch to that tab.
        switch (view.getId()) {
            case R.id.ll_music:
                soundPool.play(1);
                ObjectscaleAnim(llMusic);
                selectFragment(view.getId());
                break;
            case R.id.ll_task:
                soundPool.play(1);
                ObjectscaleAnim(llTask);
                selectFragment(view.getId());
                break;
            case R.id.ll_mine:
                soundPool.play(1);
                ObjectscaleAnim(llMine);
                selectFragment(view.getId());
                break;
        }
    }

    /**
     * Example: tapping task first hides home and creates and adds taskFragment; tapping music next
     * hides home and task and then shows the existing homeFragment.
     */
    private void selectFragment(int id) {
        FragmentTransaction transaction = manager.beginTransaction();
        // goneFragment commits its own transaction before this one; committed transactions run in
        // order, so the hides take effect before the add or show below.
        goneFragment();
        switch (id) {
            case R.id.ll_music:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.main_framelayout, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                // Only music and mine have text views; the selected one gets colorFCC0C0 and the
                // other colorFFFFFF, while the task tab changes only its icon.
                tvHomeMusic.setTextColor(getResources().getColor(R.color.colorFCC0C0));
                tvHomeMine.setTextColor(getResources().getColor(R.color.colorFFFFFF));
                imgHomeMusic.setImageDrawable(getResources().getDrawable(R.drawable.img_music_selsect));
                imgHomeTask.setImageDrawable(getResources().getDrawable(R.drawable.img_task_default));
                imgHomeMine.setImageDrawable(getResources().getDrawable(R.drawable.img_mine_default));
                break;
            case R.id.ll_task:
                if (taskFragment == null) {
                    taskFragment = new TaskFragment();
                    transaction.add(R.id.main_framelayout, taskFragment);
                } else {
                    transaction.show(taskFragment);
                }
                tvHomeMine.setTextColor(getResources().getColor(R.color.colorFFFFFF));
                tvHomeMusic.setTextColor(getResources().getColor(R.color.colorFFFFFF));
                imgHomeMusic.setImageDrawable(getResources().getDrawable(R.drawable.img_music_default));
                imgHomeTask.setImageDrawable(getResources().getDrawable(R.drawable.img_task_select));
                imgHomeMine.setImageDrawable(getResources().getDrawable(R.drawable.img_mine_default));
                break;
            case R.id.ll_mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.main_framelayout, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                tvHomeMine.setTextColor(getResources().getColor(R.color.colorFCC0C0));
                tvHomeMusic.setTextColor(getResources().getColor(R.color.colorFFFFFF));
                imgHomeMusic.setImageDrawable(getResources().getDrawable(R.drawable.img_music_default));
                imgHomeTask.setImageDrawable(getResources().getDrawable(R.drawable.img_task_default));
                imgHomeMine.setImageDrawable(getResources().getDrawable(R.drawable.img_mine_select));
                break;
            // An unknown id adds or shows nothing, so after goneFragment every fragment stays
            // hidden.
            default:
                break;
        }
        transaction.commit();
    }

    private void goneFragment() {
        FragmentTransaction transaction = manager.beginTransaction();
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (taskFragment != null) {
            transaction.hide(taskFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        transaction.commit();
    }

    /**
     * Scales the view to 0.8 and back on both axes over 500 ms; the two animators are started one
     * after the other and run side by side.
     */
    private void ObjectscaleAnim(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "ScaleX", 1f, 0.8f, 1f);
        scaleX.setDuration(500);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f);
        scaleY.setDuration(500);
        scaleX.start();
        scaleY.start();
    }

    /**
     * Only index 0 is handled, switching to the music tab; other indexes are ignored.
     * ThreadMode.MAIN delivers the event on the main thread, where the fragment transactions are
     * made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventSelectFragmentBean index){
        if(index.getIndex()==0){
            selectFragment(R.id.ll_music);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public Object newP() {
        // No presenter is created for this activity.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

}
