/*
 * Presenter for MineFragment covering user info, coin-to-cash exchange and WeChat login. It uses
 * the same request chain as the home presenter: HomeApi's service, XApi's API transformer and
 * scheduler, then the fragment's lifecycle binding. On a "200" reply, each method calls success()
 * first and then its own show method. Transport failures and any other code call only error(), so
 * success() and error() are never both called for one reply.
 */
package com.calsalix.music.home.persent;

import com.calsalix.music.base.BaseHttpResult;
import com.calsalix.music.home.api.HomeApi;
import com.calsalix.music.home.bean.MoneyBean;
import com.calsalix.music.home.bean.UserBean;
import com.calsalix.music.mine.MineFragment;
import com.calsalix.music.mvp.XPresent;
import com.calsalix.music.net.ApiSubscriber;
import com.calsalix.music.net.NetError;
import com.calsalix.music.net.XApi;

public class MinePresent extends XPresent<MineFragment> {

    /**
     * 获取用户信息
     *
     * @param deviceId
     * @param userId
     */
    public void getUserInfo(String deviceId, String userId) {
        // The third argument is the same constant 4 used by the other presenters' getUserInfo.
        HomeApi.getHomeService().getUserInfo(deviceId, userId, 4)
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
                            // success() runs before the data is shown. Here the reply goes to
                            // showUsers, while exchangeMoney uses showUser.
                            getV().success();
                            getV().showUsers(result);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 金币兑换现金
     *
     * @param deviceId
     * @param userId
     * @param userGold
     */
    public void exchangeMoney(String deviceId, String userId, String userGold) {
        // userGold is sent as a string unchanged. The reply is a MoneyBean, yet it is delivered
        // through showUser.
        HomeApi.getHomeService().exchangeMoney(deviceId, userId, userGold)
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
                        // A "200" code is required here as well; anything else, or a failed
                        // request, calls error() without success().
                        if (result.getCode().equals("200")) {
                            getV().success();
                            getV().showUser(result);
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
        // Same request as HomePresent.wxLogin, but a successful reply also calls success() before
        // showLogin.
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
                            getV().success();
                            getV().showLogin(result);
                        } else {
                            getV().error();
                        }
                    }
                });
    }
}
