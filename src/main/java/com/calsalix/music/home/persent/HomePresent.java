package com.calsalix.music.home.persent;

import com.calsalix.music.base.BaseHttpResult;
import com.calsalix.music.home.HomeFragment;
import com.calsalix.music.home.api.HomeApi;
import com.calsalix.music.home.bean.DanMakuBean;
import com.calsalix.music.home.bean.MoneyBean;
import com.calsalix.music.home.bean.MusicInfoBean;
import com.calsalix.music.home.bean.UserBean;
import com.calsalix.music.mvp.XPresent;
import com.calsalix.music.net.ApiSubscriber;
import com.calsalix.music.net.NetError;
import com.calsalix.music.net.XApi;

import java.util.List;

/**
 * Presenter for HomeFragment. Every request follows the same shape: success needs the result code
 * to equal the string "200", while a network failure and any other code both end in the view's
 * error(), so the view cannot tell them apart.
 */
public class HomePresent extends XPresent<HomeFragment> {

    /**
     * 获取用户信息
     *
     * @param code
     * @param encryptedData
     */
    public void getUserInfo(String code, String encryptedData) {
        // The third argument is fixed at 4 here, and MinePresent and TaskPresent pass the same
        // value. The lifecycle binding is applied last so the subscription ends with the fragment
        // and no callback reaches a view that is gone.
        HomeApi.getHomeService().getUserInfo(code, encryptedData, 4)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<UserBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult<UserBean> baseBaseResult) {
                        // getCode() must not be null: equals is called on it, so a result without
                        // a code throws here instead of reaching error().
                        if (baseBaseResult.getCode().equals("200")) {
                            getV().showUser(baseBaseResult);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 解析音乐
     *
     * @param userId
     * @param musicURL
     */
    public void getMusicInfo(String userId, String musicURL) {
        HomeApi.getHomeService().getMusicInfo(userId, musicURL)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<MusicInfoBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult<MusicInfoBean> baseBaseResult) {
                        if (baseBaseResult.getCode().equals("200")) {
                            getV().showData(baseBaseResult);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 判断答案
     *
     * @param questionId
     * @param option
     * @param musicId
     * @param userId
     */
    public void determineAnswer(String questionId, String option, String musicId, String userId) {
        HomeApi.getHomeService().determineAnswer(questionId, option, musicId, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<MoneyBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult<MoneyBean> baseBaseResult) {
                        // Unlike the other requests here, the answer result reaches showResurt
                        // whatever its code, so the view has to check the code itself.
                        getV().showResurt(baseBaseResult);
                    }
                });
    }

    /**
     * 判断广告是否合法
     *
     * @param uniqueId
     * @param userId
     * @param isReward
     * @param isStatistics
     */
    public void determineVideos(String uniqueId, String userId, boolean isReward, boolean isStatistics) {
        // isReward and isStatistics are passed through unchanged; only a "200" code reaches
        // showVideoResurt, and every other outcome goes to error().
        HomeApi.getHomeService().determineVideos(uniqueId, userId, isReward, isStatistics)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<MoneyBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult<MoneyBean> baseBaseResult) {
                        if (baseBaseResult.getCode().equals("200")) {
                            getV().showVideoResurt(baseBaseResult);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 微信授权登录
     *
     * @param shareCode
     * @param openId
     * @param nickName
     */
    public void wxLogin(String shareCode, String openId, String nickName) {
        HomeApi.getHomeService().wxLogin(shareCode, openId, nickName)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<UserBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult<UserBean> baseBaseResult) {
                        if (baseBaseResult.getCode().equals("200")) {
                            getV().showLogin(baseBaseResult);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 获取弹幕
     */
    public void getScreens() {
        // No arguments are sent. showScreens receives the whole result, so an empty list with a
        // "200" code still counts as success.
        HomeApi.getHomeService().getScreens()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<List<DanMakuBean>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<DanMakuBean>> baseBaseResult) {
                        if (baseBaseResult.getCode().equals("200")) {
                            getV().showScreens(baseBaseResult);
                        } else {
                            getV().error();
                        }
                    }
                });
    }
}
