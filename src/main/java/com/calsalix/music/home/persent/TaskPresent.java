package com.calsalix.music.home.persent;

import com.calsalix.music.base.BaseHttpResult;
import com.calsalix.music.home.TaskFragment;
import com.calsalix.music.home.api.HomeApi;
import com.calsalix.music.home.bean.TaskBean;
import com.calsalix.music.home.bean.UserBean;
import com.calsalix.music.mvp.XPresent;
import com.calsalix.music.net.ApiSubscriber;
import com.calsalix.music.net.NetError;
import com.calsalix.music.net.XApi;

import java.util.List;

/**
 * Presenter for TaskFragment, following the same pattern as MinePresent: success() and then the
 * matching show method on a "200" code, error() for any other code or a network failure.
 */
public class TaskPresent extends XPresent<TaskFragment> {

    /**
     * 获取用户信息
     *
     * @param code
     * @param encryptedData
     */
    public void getUserInfo(String code, String encryptedData) {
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
                            getV().showUser(baseBaseResult);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 获取任务列表
     *
     * @param userId
     * @param openId
     */
    public void getTask(String userId, String openId) {
        // The task list arrives as one result; an empty list with a "200" code still goes to
        // showData.
        HomeApi.getHomeService().getTask(userId, openId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<List<TaskBean>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<TaskBean>> baseBaseResult) {
                        if (baseBaseResult.getCode().equals("200")) {
                            getV().success();
                            getV().showData(baseBaseResult);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 领取任务
     *
     * @param taskId
     * @param userId
     * @param openId
     */
    public void determineTaskReceive(String taskId, String userId, String openId) {
        // The reply is read as a raw BaseHttpResult, so only its code is checked here and no typed
        // data is extracted before showResult.
        HomeApi.getHomeService().determineTaskReceive(taskId, userId, openId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult baseBaseResult) {
                        // The code must be non-null, as equals is called on it directly.
                        if (baseBaseResult.getCode().equals("200")) {
                            getV().success();
                            getV().showResult(baseBaseResult);
                        } else {
                            getV().error();
                        }
                    }
                });
    }
}
