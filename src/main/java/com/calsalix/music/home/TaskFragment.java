/*
 * Shows the task screen: the user's gold and cash, a list of tasks, and a reward popup after a
 * task reward is claimed. User info and tasks are fetched through TaskPresent whenever the
 * fragment resumes or is shown again. Results come back through showUser, showData and showResult,
 * and each of these acts only when the code equals "200". A reward video ad is created and loaded
 * in initData and later handed to the popup.
 */
package com.calsalix.music.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.calsalix.music.R;
import com.calsalix.music.base.BaseHttpResult;
import com.calsalix.music.base.UserRepository;
import com.calsalix.music.home.adapter.TaskAdapter;
import com.calsalix.music.home.bean.TaskBean;
import com.calsalix.music.home.bean.UserBean;
import com.calsalix.music.home.persent.TaskPresent;
import com.calsalix.music.home.pop.RedPop;
import com.calsalix.music.listener.SureListener;
import com.calsalix.music.mvp.XFragment;
import com.calsalix.music.util.CarOnlyIdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskFragment extends XFragment<TaskPresent> {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_why)
    TextView tvWhy;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_error)
    TextView tvError;

    private TaskAdapter taskAdapter;
    /**
     * Backing list passed to taskAdapter in initData; showData refills this same list in place.
     */
    List<TaskBean> list = new ArrayList<>();
    private String envelopeMoney = "0";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initView() {

    }

    /**
     * tvWhy only shows a fixed hint toast.
     */
    @Override
    public void setListener() {
        tvWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("聪明的你肯定已经猜到了，继续猜歌吧");
            }
        });
    }

    /**
     * Refreshes user info and tasks every time the fragment resumes. onHiddenChanged repeats this
     * when a hidden fragment is shown again, because show and hide switches do not trigger
     * onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()),
                UserRepository.getInstance().getUserId());
        getP().getTask(CarOnlyIdUtils.getANDROID_ID(getContext()),
                UserRepository.getInstance().getUserId());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()),
                    UserRepository.getInstance().getUserId());
            getP().getTask(CarOnlyIdUtils.getANDROID_ID(getContext()),
                    UserRepository.getInstance().getUserId());
        }
    }

    private static final String TAG = "xxx";

    /**
     * init runs first so mRewardVideoAd exists before any showResult popup needs it; the adapter
     * is then built around list.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        init();
        taskAdapter = new TaskAdapter(R.layout.rv_task_view, list);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(taskAdapter);

        // Only the status button is handled, and only when its text equals the claim-reward label,
        // so a button showing any other status sends nothing. The request carries the
        // activityCount of the task at that position along with the device and user ids.
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_status:
                        if ("领取奖励".equals(((TextView) view).getText().toString())) {
                            getP().determineTaskReceive(CarOnlyIdUtils.getANDROID_ID(getContext()),
                                    UserRepository.getInstance().getUserId(),
                                    list.get(position).getActivityCount()
                            );
                        }
                        break;
                }
            }
        });
    }

    /**
     * Swaps the content for the error text, and success does the reverse; both methods only change
     * visibility.
     */
    public void error() {
        tvError.setVisibility(View.VISIBLE);
        llTop.setVisibility(View.GONE);
        tvWhy.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
        rv.setVisibility(View.GONE);
    }

    public void success() {
        tvError.setVisibility(View.GONE);
        llTop.setVisibility(View.VISIBLE);
        tvWhy.setVisibility(View.VISIBLE);
        tv1.setVisibility(View.VISIBLE);
        rv.setVisibility(View.VISIBLE);
    }

    private ATRewardVideoAd mRewardVideoAd;

    /**
     * Unlike RedActivity, this loads the reward video immediately. Here onReward only logs.
     */
    private void init() {
        mRewardVideoAd = new ATRewardVideoAd(context, "b607537da64b41");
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
            }

        });
        mRewardVideoAd.load();
    }

    @Override
    public TaskPresent newP() {
        return new TaskPresent();
    }

    /**
     * Fills gold and cash from a 200 result. For example, gold 12 shows as "  12" and cash 3.5 as
     * "  3.5元"; any other code leaves both labels unchanged.
     */
    public void showUser(BaseHttpResult<UserBean> data) {
        if (data.getCode().equals("200")) {
            tvGold.setText("  " + data.getData().getUserGold() + "");
            tvMoney.setText("  " + data.getData().getUserMoney()+ "元");
        }
    }

    /**
     * Replaces the list contents only on a 200 result and then notifies the adapter; on any other
     * code the previous tasks stay shown.
     */
    public void showData(BaseHttpResult<List<TaskBean>> data) {
        if (data.getCode().equals("200")) {
            list.clear();
            list.addAll(data.getData());
            taskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After a successful claim, opens RedPop over the activity and passes it the reward video.
     * Outside touches and the back button do not dismiss the popup. Its sure callback reloads user
     * info and tasks, and look does nothing here.
     */
    public void showResult(BaseHttpResult bean) {
        if (bean.getCode().equals("200")) {
            RedPop redPop = new RedPop(context, getActivity(), mRewardVideoAd);
            redPop.setSureListener(new SureListener() {
                @Override
                public void sure() {
                    getP().getUserInfo(CarOnlyIdUtils.getANDROID_ID(getContext()),
                            UserRepository.getInstance().getUserId());
                    getP().getTask(CarOnlyIdUtils.getANDROID_ID(getContext()),
                            UserRepository.getInstance().getUserId());
                }

                @Override
                public void look() {

                }
            });
            new XPopup.Builder(context).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false).asCustom(redPop).show();
        }
    }


}
