/*
 * Declares the course HTTP endpoints for Retrofit. RetrofitClient builds the implementation
 * against the server base url, and callers enqueue the returned Calls, usually with an
 * HttpCallback. GET methods send their arguments as query parameters, while the @FormUrlEncoded
 * POST methods send them as form fields.
 */
package com.valrira.primaryscience.net;

import com.valrira.primaryscience.baseclass.BaseResponse;
import com.valrira.primaryscience.bean.PackageHostBean;
import com.valrira.primaryscience.bean.SubmitOrderBean;
import com.valrira.primaryscience.bean.VideoCommentBeanNew;
import com.valrira.primaryscience.bean.VideoDetailBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 课程服务接口
 */
public interface APIService {

    @GET("course/detail")
    Call<BaseResponse<VideoDetailBean>> getVideoDeatailData(@Query("cid") String cid, @Query("vid") String vid);

    /**
     * vid, type, page and size go into the query string exactly as passed.
     */
    @GET("video/comments")
    Call<BaseResponse<VideoCommentBeanNew>> getVideoCommentData(@Query("vid") int vid, @Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * A raw BaseResponse body carries only the code and message that HttpCallback checks.
     */
    @FormUrlEncoded
    @POST("video/comment")
    Call<BaseResponse> submitVideoComment(@Field("vid") int vid, @Field("content") String content);

    @FormUrlEncoded
    @POST("comment/like")
    Call<BaseResponse> commitCommentLike(@Field("comment_id") int commentId, @Field("type") int type);

    @FormUrlEncoded
    @POST("course/evaluate")
    Call<BaseResponse> commitCourseEvaluation(@Field("cid") int cid, @Field("score") int score);

    @FormUrlEncoded
    @POST("order/submit")
    Call<BaseResponse<SubmitOrderBean>> postSubmitOrder(@Field("cid") String cid, @Field("coupon_id") String couponId, @Field("remark") String remark);

    /**
     * video_time and start_time are sent as strings, and study_time as an int.
     */
    @FormUrlEncoded
    @POST("video/play_end")
    Call<BaseResponse> postPlayEnd(@Field("vid") String vid, @Field("video_time") String videoTime, @Field("start_time") String startTime, @Field("study_time") int studyTime);

    @FormUrlEncoded
    @POST("video/like")
    Call<BaseResponse> postVideoLike(@Field("vid") String vid);

    @GET("package/courses")
    Call<BaseResponse<PackageHostBean>> getPackageHostData(@Query("id") int id);
}
