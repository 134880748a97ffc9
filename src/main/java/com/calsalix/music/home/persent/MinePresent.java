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

/**
 * Presenter for MineFragment. On a "200" code each request calls success() before handing over the
 * result, so the view's success state is set before its data is shown; anything else, including a
 * network failure, calls error().
 */
public class MinePresent extends XPresent<MineFragment> {

    /**
     * 获取用户信息
     *
     * @param code
     * @param encryptedData
     */
    public void getUserInfo(String code, String encryptedData) {
        // Same request as HomePresent.getUserInfo with the same fixed third argument, but the
        // result goes to showUsers rather than showUser.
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
                        if (baseBaseResult.getCode().equals("200")) {
                            getV().success();
                            getV().showUsers(baseBaseResult);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 金币兑换现金
     *
     * @param userId
     * @param openId
     * @param getNumber
     */
    public void exchangeMoney(String userId, String openId, String getNumber) {
        // getNumber is sent as a string unchanged. The reply is a MoneyBean, yet it is delivered
        // through showUser.
        HomeApi.getHomeService().exchangeMoney(userId, openId, getNumber)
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
                            getV().success();
                            getV().showUser(baseBaseResult);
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
        // The login reply is a UserBean; only a "200" code reaches showLogin.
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
                            getV().success();
                            getV().showLogin(baseBaseResult);
                        } else {
                            getV().error();
                        }
                    }
                });
    }
}
