/*
 * Declares the home screen's HTTP endpoints as Retrofit GET calls. Each returns a Flowable of
 * BaseHttpResult wrapping that endpoint's bean, and every parameter is sent as a query value. Most
 * calls name the caller by deviceId and userId. No request is made until the Flowable is
 * subscribed.
 */
package com.calsalix.music.home.api;

import com.calsalix.music.base.BaseHttpResult;
import com.calsalix.music.home.bean.DanMakuBean;
import com.calsalix.music.home.bean.MoneyBean;
import com.calsalix.music.home.bean.MusicInfoBean;
import com.calsalix.music.home.bean.RedBean;
import com.calsalix.music.home.bean.TaskBean;
import com.calsalix.music.home.bean.UserBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeService {
    /**
     * Sends a code with the device id and phone number, and gets back the user's UserBean.
     */
    @GET("/Music/user2/wxLogin")
    Flowable<BaseHttpResult<UserBean>> wxLogin(@Query("deviceId") String deviceId, @Query("code") String code, @Query("userTel") String userTel);

    @GET("/Music/user2/getUserInfo")
    Flowable<BaseHttpResult<UserBean>> getUserInfo(@Query("deviceId") String deviceId, @Query("userId") String userID, @Query("openOrDown") int openOrDown);

    /**
     * Sends an answer for the id taken from a MusicInfoBean, and gets back a MoneyBean.
     */
    @GET("/Music/music/determineAnswer")
    Flowable<BaseHttpResult<MoneyBean>> determineAnswer(@Query("id") String id, @Query("answer") String answer, @Query("deviceId") String deviceId, @Query("userId") String userId);

    @GET("/Music/music/getMusicInfo")
    Flowable<BaseHttpResult<MusicInfoBean>> getMusicInfo(@Query("deviceId") String deviceId, @Query("userId") String userId);

    @GET("/Music/user2/getScreens")
    Flowable<BaseHttpResult<List<DanMakuBean>>> getScreens();

    @GET("/Music/user2/openRedEnvelope")
    Flowable<BaseHttpResult<RedBean>> openRedEnvelope(@Query("deviceId") String deviceId, @Query("userId") String userId);

    /**
     * Declared with a raw BaseHttpResult, so no typed payload is read from this response.
     */
    @GET("/Music/user2/openRedVoide")
    Flowable<BaseHttpResult> openRedVoide(@Query("deviceId") String deviceId, @Query("userId") String userId, @Query("moneyA") int moneyA);

    @GET("/Music/music/determineVideos")
    Flowable<BaseHttpResult<MoneyBean>> determineVideos(@Query("deviceId") String deviceId, @Query("userId") String userId, @Query("aAw") boolean aAw, @Query("seeVideo") boolean seeVideo);


    /**
     * The method name differs from the path; the returned list is what TaskAdapter shows.
     */
    @GET("/Music/user2/getActivity")
    Flowable<BaseHttpResult<List<TaskBean>>> getTask(@Query("deviceId") String deviceId, @Query("userId") String userId);

    @GET("/Music/user2/determineTaskReceive")
    Flowable<BaseHttpResult> determineTaskReceive(@Query("deviceId") String deviceId, @Query("userId") String userId, @Query("taskId") String taskId);

    /**
     * The amount is sent as userGold, though the Java parameter is called money.
     */
    @GET("/Music/user2/exchangeMoney")
    Flowable<BaseHttpResult<MoneyBean>> exchangeMoney(@Query("deviceId") String deviceId, @Query("userId") String userId, @Query("userGold") String money);


}
