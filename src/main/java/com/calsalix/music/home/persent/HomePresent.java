/*
 * Presenter for HomeFragment that sends the home screen's network requests through HomeApi's
 * service and hands each reply to the fragment. Every method builds the same chain. The request
 * goes through XApi's API transformer, then XApi's scheduler, then the fragment's lifecycle
 * binding, and is then subscribed with an ApiSubscriber. Failures reported to onFail call error().
 * A reply with code "200" goes to a method-specific show call, and any other code also calls
 * error(), except in determineAnswer, which forwards every reply. getV() is used both when the
 * chain is built and inside the callbacks, so it must return the fragment at both times.
 */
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

public class HomePresent extends XPresent<HomeFragment> {

    /**
     * 获取用户信息
     *
     * @param deviceId
     * @param userId
     */
    public void getUserInfo(String deviceId, String userId) {
        // The third argument is always the constant 4 in the shown getUserInfo calls.
        // bindToLifecycle is composed last, so the subscription, including the already scheduled
        // stream, ends with the fragment's lifecycle.
        HomeApi.getHomeService().getUserInfo(deviceId, userId, 4)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<UserBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Transport or conversion failures reach the fragment through the same
                        // error() call as a non-200 code, so the fragment cannot tell the two
                        // apart.
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult<UserBean> result) {
                        // The code is compared as a string, so only exactly "200" counts as
                        // success; for example "201" or "0" both go to error().
                        if (result.getCode().equals("200")) {
                            getV().showUser(result);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 解析音乐
     *
     * @param deviceId
     * @param userId
     */
    public void getMusicInfo(String deviceId, String userId) {
        // Uses the same chain as getUserInfo but with a MusicInfoBean payload.
        HomeApi.getHomeService().getMusicInfo(deviceId, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<MusicInfoBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult<MusicInfoBean> result) {
                        if (result.getCode().equals("200")) {
                            // The whole BaseHttpResult wrapper is passed, not just the
                            // MusicInfoBean, so the fragment unwraps the data itself.
                            getV().showData(result);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 判断答案
     *
     * @param id
     * @param answer
     * @param deviceId
     * @param userId
     */
    public void determineAnswer(String id, String answer, String deviceId, String userId) {
        HomeApi.getHomeService().determineAnswer(id, answer, deviceId, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<MoneyBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    // There is no code check here: any reply that arrives, including one with a
                    // non-"200" code, reaches showResurt, so the fragment must inspect the code
                    // itself.
                    @Override
                    public void onNext(BaseHttpResult<MoneyBean> result) {
                        getV().showResurt(result);
                    }
                });
    }

    /**
     * 判断广告是否合法
     *
     * @param deviceId
     * @param userId
     * @param isReward
     * @param seeVideo
     */
    public void determineVideos(String deviceId, String userId, boolean isReward, boolean seeVideo) {
        // isReward and seeVideo are passed through unchanged; only a "200" code reaches
        // showVideoResurt, and every other outcome goes to error().
        HomeApi.getHomeService().determineVideos(deviceId, userId, isReward, seeVideo)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<MoneyBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult<MoneyBean> result) {
                        if (result.getCode().equals("200")) {
                            getV().showVideoResurt(result);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 微信授权登录
     *
     * @param deviceId
     * @param code
     * @param userTel
     */
    public void wxLogin(String deviceId, String code, String userTel) {
        // code and userTel are forwarded to the service unchanged; a successful reply carries a
        // UserBean, the same payload type as getUserInfo.
        HomeApi.getHomeService().wxLogin(deviceId, code, userTel)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<UserBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult<UserBean> result) {
                        if (result.getCode().equals("200")) {
                            getV().showLogin(result);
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
        // This is the only request here without a device or user id.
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
                    public void onNext(BaseHttpResult<List<DanMakuBean>> result) {
                        if (result.getCode().equals("200")) {
                            // The list is passed inside the wrapper without any check for null or
                            // empty.
                            getV().showScreens(result);
                        } else {
                            getV().error();
                        }
                    }
                });
    }
}
