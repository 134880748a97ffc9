/*
 * Presenter for TaskFragment that loads user info and the task list and claims a task. All three
 * use the same chain of HomeApi service call, XApi transformer and scheduler, and lifecycle
 * binding. On a "200" code, each method calls success() and then a show method. Transport failures
 * and other codes call error() alone.
 */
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

public class TaskPresent extends XPresent<TaskFragment> {

    /**
     * 获取用户信息
     *
     * @param deviceId
     * @param userId
     */
    public void getUserInfo(String deviceId, String userId) {
        // Same request and constant 4 as the other getUserInfo calls; the reply goes to showUser
        // after success().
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
                            getV().success();
                            getV().showUser(result);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 获取任务列表
     *
     * @param deviceId
     * @param userId
     */
    public void getTask(String deviceId, String userId) {
        // A successful reply carries a list of TaskBean, which is handed to showData still inside
        // its wrapper.
        HomeApi.getHomeService().getTask(deviceId, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult<List<TaskBean>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<TaskBean>> result) {
                        if (result.getCode().equals("200")) {
                            getV().success();
                            getV().showData(result);
                        } else {
                            getV().error();
                        }
                    }
                });
    }

    /**
     * 领取任务
     *
     * @param deviceId
     * @param userId
     * @param taskId
     */
    public void determineTaskReceive(String deviceId, String userId, String taskId) {
        // The reply uses the raw BaseHttpResult type with no payload type, so only its code is
        // inspected before showResult receives the wrapper.
        HomeApi.getHomeService().determineTaskReceive(deviceId, userId, taskId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseHttpResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().error();
                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        if (result.getCode().equals("200")) {
                            getV().success();
                            getV().showResult(result);
                        } else {
                            getV().error();
                        }
                    }
                });
    }
}
