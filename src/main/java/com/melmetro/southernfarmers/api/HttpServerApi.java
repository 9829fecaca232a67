/*
 * Declares the Retrofit service contract for the app's backend: a Retrofit instance built
 * elsewhere turns each abstract method into an HTTP call returning an RxJava 1 Observable, which
 * sends its request once subscribed. Most methods POST a form body with one field named
 * requestBody to a path built from the start and end constants, and decode the reply into
 * JsonEntity typed with the declared payload class. Several methods share one path and differ only
 * in that class, so choosing the method chooses the decoding. The exceptions are a streamed GET
 * download, two multipart uploads (the second to a caller-supplied URL with policy and signature
 * parts) and a weather GET with header and query parameters.
 */
package com.melmetro.southernfarmers.api;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.base.JsonEntity;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.ask.QuestionResult;
import com.melmetro.southernfarmers.ui.comment.CommentResult;
import com.melmetro.southernfarmers.ui.common.ad.ADResult;
import com.melmetro.southernfarmers.ui.common.loop.Loop;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;
import com.melmetro.southernfarmers.ui.common.type.TypeResult;
import com.melmetro.southernfarmers.ui.common.upload.Upload;
import com.melmetro.southernfarmers.ui.common.version.VersionInfo;
import com.melmetro.southernfarmers.ui.course.Course;
import com.melmetro.southernfarmers.ui.course.CourseResult;
import com.melmetro.southernfarmers.ui.exchange.Exchange;
import com.melmetro.southernfarmers.ui.exchange.ExchangeResult;
import com.melmetro.southernfarmers.ui.index.IndexResult;
import com.melmetro.southernfarmers.ui.index.chnnel.IconResult;
import com.melmetro.southernfarmers.ui.index.icon.expert.ExpertDetailResult;
import com.melmetro.southernfarmers.ui.index.icon.expert.ExpertResult;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.type.ExpertTypeResult;
import com.melmetro.southernfarmers.ui.index.icon.farm.Farm;
import com.melmetro.southernfarmers.ui.index.icon.farm.FarmResult;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;
import com.melmetro.southernfarmers.ui.index.icon.live.LiveDetailResult;
import com.melmetro.southernfarmers.ui.index.icon.module.ModuleResult;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsDetailResult;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsResult;
import com.melmetro.southernfarmers.ui.index.label.LabelResult;
import com.melmetro.southernfarmers.ui.index.search.FlagResult;
import com.melmetro.southernfarmers.ui.index.search.fragment.ask.AskSearchResult;
import com.melmetro.southernfarmers.ui.index.search.fragment.course.CourseSearchResult;
import com.melmetro.southernfarmers.ui.index.search.fragment.exchange.ExchangeSearchResult;
import com.melmetro.southernfarmers.ui.index.search.fragment.expert.ExpertSearchResult;
import com.melmetro.southernfarmers.ui.index.search.fragment.news.NewsSearchResult;
import com.melmetro.southernfarmers.ui.index.weather.WeatherResult;
import com.melmetro.southernfarmers.ui.me.message.MessageResult;
import com.melmetro.southernfarmers.ui.me.sign.SignResult;
import com.melmetro.southernfarmers.ui.me.tool.log.LogResult;
import com.melmetro.southernfarmers.ui.me.tool.tally.TallyResult;
import com.melmetro.southernfarmers.ui.shortVideo.entity.Topic;
import com.melmetro.southernfarmers.ui.shortVideo.entity.UploadParam;
import com.melmetro.southernfarmers.ui.user.User;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * http服务器接口。 方法声明规则：请求参数：requestBody 字符串，返回：JsonEntity<>
 */
public interface HttpServerApi {
    /**
     * Leading segment of every app endpoint path. As an interface field it is implicitly public
     * static final, and because it is a compile-time constant it can be concatenated inside
     * annotation values, which Java requires to be constants. With no leading slash, the result is
     * a relative path that Retrofit resolves under the base URL's path rather than from the host
     * root.
     */
    String start = "api";
    /**
     * Suffix closing every app endpoint path; for example start + "/user/login" + end yields
     * api/user/login.action. Editing either constant rewrites every path built from them, but not
     * download, the URL-driven multipart upload or getWeather, which do not use them.
     */
    String end = ".action";

    /**
     * 下载
     *
     * @param url url
     * @return observable
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    /**
     * 修改密码
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/modifyPassword" + end)
    Observable<JsonEntity> modifyPassword(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * 问答列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/question/getList" + end)
    Observable<JsonEntity<QuestionResult>> getQuestionList(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * 我的问题
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/my/myQuestion" + end)
    Observable<JsonEntity<QuestionResult>> getMyQuestion(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * 意见反馈
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/feedback" + end)
    Observable<JsonEntity> feedback(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * 上传文件
     *
     * @param file file
     * @return observable
     */
    @Multipart
    @POST(start + "/common/upload" + end)
    Observable<Upload> uploadFile(@Part MultipartBody.Part file);

    /**
     * oss上传文件
     *
     * @return observable
     */
    @Multipart
    @POST
    Observable<Void> uploadFile(@Url String url, @Part("OSSAccessKeyId") RequestBody OSSAccessKeyId, @Part("policy") RequestBody policy,
                                @Part("signature") RequestBody signature, @Part("key") RequestBody key, @Part("success_action_status") RequestBody success, @Part MultipartBody.Part file);

    /**
     * 发布
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/common/public" + end)
    Observable<JsonEntity<ScoreResult>> publish(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 手机号登录
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/login" + end)
    Observable<JsonEntity<User>> login(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 绑定手机号
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/bindPhone" + end)
    Observable<JsonEntity<User>> bindPhone(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 忘记密码
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/forgotPassword" + end)
    Observable<JsonEntity<User>> forgetPassword(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 注册
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/register" + end)
    Observable<JsonEntity> register(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取验证码
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/getVCode" + end)
    Observable<JsonEntity> getVCode(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 完善个人信息
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/perfectInfo" + end)
    Observable<JsonEntity<User>> perfectInfo(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 第三方注册
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/thirdRegister" + end)
    Observable<JsonEntity> thirdRegister(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 第三方登录
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/thirdLogin" + end)
    Observable<JsonEntity<User>> thirdLogin(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 最新版本
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/common/checkVersion" + end)
    Observable<JsonEntity<VersionInfo>> checkVersion(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取个人信息
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/userInfo" + end)
    Observable<JsonEntity<User>> getUserInfo(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 修改个人信息
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/updateInfo" + end)
    Observable<JsonEntity<User>> updateInfo(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 签到
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/user/sign" + end)
    Observable<JsonEntity<SignResult>> sign(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 消息列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/notice/getList" + end)
    Observable<JsonEntity<MessageResult>> getMessageList(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * 积分规则
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/common/getIntegralRule" + end)
    Observable<JsonEntity> score(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 删除消息
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/notice/deleteNotice" + end)
    Observable<JsonEntity> deleteMessage(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 删除问题
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/question/deleteQuestion" + end)
    Observable<JsonEntity> deleteQuestion(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 轮询
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/common/loop" + end)
    Observable<JsonEntity<Loop>> loop(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取问题详情
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/question/getQuestionDetail" + end)
    Observable<JsonEntity<Question>> getQuestionDetail(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取评论列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/comment/getCommentList" + end)
    Observable<JsonEntity<CommentResult>> queryComments(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取上传参数
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/common/getUploadArguments" + end)
    Observable<JsonEntity<UploadParam>> getUploadParam(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取我的收藏问答列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/my/myCollection" + end)
    Observable<JsonEntity<QuestionResult>> getMyCollectionAsk(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取课程列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/course/getList" + end)
    Observable<JsonEntity<CourseResult>> getCourseList(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取课程详情
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/course/getCourseDetail" + end)
    Observable<JsonEntity<Course>> getCourseDetail(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 收藏
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/common/collection" + end)
    Observable<JsonEntity> collection(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * 发表评论
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/comment/comment" + end)
    Observable<JsonEntity<ScoreResult>> publishComment(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取课程视频详情
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/course/getVideoDetail" + end)
    Observable<JsonEntity<ScoreResult>> getVideoDetail(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取分类
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/common/getTypes" + end)
    Observable<JsonEntity<TypeResult>> getTypes(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 赞
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/common/praise" + end)
    Observable<JsonEntity> support(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取声明
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/common/getDeclaration" + end)
    Observable<JsonEntity<String>> getDeclaration(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取商城列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/exchange/getList" + end)
    Observable<JsonEntity<ExchangeResult>> getExchangeList(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取商城详情
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/exchange/getExchangeDetail" + end)
    Observable<JsonEntity<Exchange>> getExchangeDetail(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取交易大厅列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/trade/getList" + end)
    Observable<JsonEntity<FarmResult>> getFarmList(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取交易大厅详情
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/trade/getTradeDetail" + end)
    Observable<JsonEntity<Farm>> getFarmDetail(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取我的商城列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/my/myExchange" + end)
    Observable<JsonEntity<ExchangeResult>> getMyExchange(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取我的收藏交易大厅列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/my/myCollection" + end)
    Observable<JsonEntity<FarmResult>> getMyCollectionFarm(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取我的收藏商城列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/my/myCollection" + end)
    Observable<JsonEntity<ExchangeResult>> getMyCollectionExchange(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取我的收藏资讯列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/my/myCollection" + end)
    Observable<JsonEntity<NewsResult>> getMyCollectionNews(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * 获取我的收藏课程列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/my/myCollection" + end)
    Observable<JsonEntity<CourseResult>> getMyCollectionCourse(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * 获取我的关注
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/my/myAttention" + end)
    Observable<JsonEntity<ExpertResult>> getMyConcern(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * 获取专家列表
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/expert/getList" + end)
    Observable<JsonEntity<ExpertResult>> getExpertList(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * 关注
     *
     * @param requestBody requestBody
     * @return observable
     */
    @FormUrlEncoded
    @POST(start + "/expert/attention" + end)
    Observable<JsonEntity> attentionExpert(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Fetches the label list as LabelResult. Like every form method here it sends a single field
     * named requestBody, and encoded = false lets Retrofit URL-encode the string itself, so
     * callers pass it unencoded.
     */
    @FormUrlEncoded
    @POST(start + "/label/getAllLabel" + end)
    Observable<JsonEntity<LabelResult>> getAllLabel(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Saves the user's label selection; the raw JsonEntity return declares no payload class, so
     * nothing typed reaches the caller beyond the JsonEntity itself.
     */
    @FormUrlEncoded
    @POST(start + "/label/setMyLabel" + end)
    Observable<JsonEntity> setMyLabel(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * The method name and the path differ (solveProblem posts to /expert/answer), so trace server
     * behaviour by the path, not the name. No payload class is declared.
     */
    @FormUrlEncoded
    @POST(start + "/expert/answer" + end)
    Observable<JsonEntity> solveProblem(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Expert detail decoded into ExpertDetailResult. The expert's news and questions come from the
     * two separate paths below, so a screen needing all three issues three independent requests.
     */
    @FormUrlEncoded
    @POST(start + "/expert/expertDetail" + end)
    Observable<JsonEntity<ExpertDetailResult>> getExpertDetail(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Decodes into NewsResult, the same class used by getNewsList and getMyCollectionNews, so a
     * change to NewsResult alters all three decodings at once.
     */
    @FormUrlEncoded
    @POST(start + "/expert/getExpertNews" + end)
    Observable<JsonEntity<NewsResult>> getExpertNews(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Posts to the expert-specific question path but decodes into QuestionResult, shared with
     * getQuestionList, getMyQuestion and getMyCollectionAsk.
     */
    @FormUrlEncoded
    @POST(start + "/expert/getQuestionList" + end)
    Observable<JsonEntity<QuestionResult>> getExpertQuestionList(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Home index data as IndexResult. The /index path family also serves getModule, getHotFlag,
     * getIcon and the five search methods at the end.
     */
    @FormUrlEncoded
    @POST(start + "/index/getInfo" + end)
    Observable<JsonEntity<IndexResult>> getInfo(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Deletes a comment; declares no payload class, so only the JsonEntity itself comes back.
     */
    @FormUrlEncoded
    @POST(start + "/comment/deleteComment" + end)
    Observable<JsonEntity> deleteComment(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Returns the same Question class as getQuestionDetail but from the expert path, so the two
     * can fill that class from different server handlers.
     */
    @FormUrlEncoded
    @POST(start + "/expert/getQuestionDetail" + end)
    Observable<JsonEntity<Question>> getExpertQuestionDetail(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Deletes an exchange entry; no payload class is declared.
     */
    @FormUrlEncoded
    @POST(start + "/exchange/deleteExchange" + end)
    Observable<JsonEntity> deleteExchange(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Posts to the same /common/getTypes path as getTypes but decodes the reply as
     * ExpertTypeResult instead of TypeResult. Which class is used depends only on which of the two
     * methods is called, so the request string must ask for data whose JSON fits the chosen class.
     */
    @FormUrlEncoded
    @POST(start + "/common/getTypes" + end)
    Observable<JsonEntity<ExpertTypeResult>> getExpertTypes(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Fetches home modules as ModuleResult.
     */
    @FormUrlEncoded
    @POST(start + "/index/getModule" + end)
    Observable<JsonEntity<ModuleResult>> getModule(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Fetches hot search flags, decoded into FlagResult from the search package.
     */
    @FormUrlEncoded
    @POST(start + "/index/getHotFlag" + end)
    Observable<JsonEntity<FlagResult>> getHotFlag(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Fetches home icons as IconResult.
     */
    @FormUrlEncoded
    @POST(start + "/index/getIcon" + end)
    Observable<JsonEntity<IconResult>> getIcon(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Records a tally entry under the utils path; nothing typed is returned, and getMyTally reads
     * entries back.
     */
    @FormUrlEncoded
    @POST(start + "/utils/tally" + end)
    Observable<JsonEntity> tally(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Reads the user's tally entries as TallyResult.
     */
    @FormUrlEncoded
    @POST(start + "/utils/myTally" + end)
    Observable<JsonEntity<TallyResult>> getMyTally(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Reads the user's log entries as LogResult.
     */
    @FormUrlEncoded
    @POST(start + "/utils/myLog" + end)
    Observable<JsonEntity<LogResult>> getMyLog(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Posts to /utils/report, a different path from report(), which posts to /common/report; the
     * two are not interchangeable.
     */
    @FormUrlEncoded
    @POST(start + "/utils/report" + end)
    Observable<JsonEntity> reportLog(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Fetches advertisement data as ADResult.
     */
    @FormUrlEncoded
    @POST(start + "/common/getAdvertisement" + end)
    Observable<JsonEntity<ADResult>> getAdvertisement(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * The one method returning a bare WeatherResult instead of JsonEntity, so its JSON is decoded
     * straight into that class without the envelope. The leading slash makes Retrofit resolve
     * /area-to-weather from the root of the base URL's host, dropping any base path, and token is
     * sent as the Authorization header as given. Retrofit omits a query parameter whose value is
     * null, so passing null skips that option.
     */
    @GET("/area-to-weather")
    Observable<WeatherResult> getWeather(@Header("Authorization") String token, @Query("area") String area, @Query("areaid") String areaid,
                                         @Query("need3HourForcast") String need3HourForcast, @Query("needAlarm") String needAlarm, @Query("needHourData") String needHourData,
                                         @Query("needIndex") String needIndex, @Query("needMoreDay") String needMoreDay);

    /**
     * Upvotes a short video, with the payload declared as Integer. Short-video paths use snake
     * case (upvote, cancel_upvote) while live paths use camel case (cancelUpvote), so each path
     * must be kept exactly as written.
     */
    @FormUrlEncoded
    @POST(start + "/short_video/upvote" + end)
    Observable<JsonEntity<Integer>> setLike(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Reverses setLike on the short_video/cancel_upvote path; also returns an Integer payload.
     */
    @FormUrlEncoded
    @POST(start + "/short_video/cancel_upvote" + end)
    Observable<JsonEntity<Integer>> cancelLike(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * Upvotes a live stream; same Integer payload as the short-video pair but under the live path.
     */
    @FormUrlEncoded
    @POST(start + "/live/upvote" + end)
    Observable<JsonEntity<Integer>> upvoteLive(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Reverses upvoteLive on live/cancelUpvote.
     */
    @FormUrlEncoded
    @POST(start + "/live/cancelUpvote" + end)
    Observable<JsonEntity<Integer>> cancelUpvoteLive(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Decodes the payload as a JSON array whose elements become the nested VideoListBean class
     * from ElroNixListBean. getCollectShortVideoList and getReleaseData share this list type, and
     * getShortVideoDetail decodes a single element of it.
     */
    @FormUrlEncoded
    @POST(start + "/short_video/recommend" + end)
    Observable<JsonEntity<List<ElroNixListBean.VideoDataBean.VideoListBean>>> getShortVideoList(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * Publishes a short video; no payload class is declared.
     */
    @FormUrlEncoded
    @POST(start + "/short_video/release" + end)
    Observable<JsonEntity> releaseVideo(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * Collects a short video on its own short_video path, separate from the shared
     * /common/collection used by collection().
     */
    @FormUrlEncoded
    @POST(start + "/short_video/collect" + end)
    Observable<JsonEntity> collectVideo(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * Undoes collectVideo on short_video/cancel_collect.
     */
    @FormUrlEncoded
    @POST(start + "/short_video/cancel_collect" + end)
    Observable<JsonEntity> cancelCollectVideo(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Fetches short-video topics as a list of Topic.
     */
    @FormUrlEncoded
    @POST(start + "/short_video/topics" + end)
    Observable<JsonEntity<List<Topic>>> getTopicList(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * Collected short videos, decoded into the same list type as getShortVideoList.
     */
    @FormUrlEncoded
    @POST(start + "/short_video/collectList" + end)
    Observable<JsonEntity<List<ElroNixListBean.VideoDataBean.VideoListBean>>> getCollectShortVideoList(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * Posts to short_video/myShortVideo and returns the user's released videos in the same list
     * type as getShortVideoList.
     */
    @FormUrlEncoded
    @POST(start + "/short_video/myShortVideo" + end)
    Observable<JsonEntity<List<ElroNixListBean.VideoDataBean.VideoListBean>>> getReleaseData(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Single short-video detail; the payload is one VideoListBean object, not a list, so the
     * server must return an object here.
     */
    @FormUrlEncoded
    @POST(start + "/short_video/getDetails" + end)
    Observable<JsonEntity<ElroNixListBean.VideoDataBean.VideoListBean>> getShortVideoDetail(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Generic report under /common/report, distinct from reportLog's /utils/report.
     */
    @FormUrlEncoded
    @POST(start + "/common/report" + end)
    Observable<JsonEntity> report(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Reports a completed share and returns ScoreResult, the same class returned by publish,
     * publishComment, getVideoDetail and replyComment.
     */
    @FormUrlEncoded
    @POST(start + "/share/shareSuccess" + end)
    Observable<JsonEntity<ScoreResult>> shareSuccess(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * News list decoded into NewsResult.
     */
    @FormUrlEncoded
    @POST(start + "/news/getList" + end)
    Observable<JsonEntity<NewsResult>> getNewsList(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Posts to news/newsDetail, not a getNewsDetail path, and decodes into NewsDetailResult.
     */
    @FormUrlEncoded
    @POST(start + "/news/newsDetail" + end)
    Observable<JsonEntity<NewsDetailResult>> getNewsDetail(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * Replies to a comment and returns ScoreResult, like publishComment.
     */
    @FormUrlEncoded
    @POST(start + "/comment/replyComment" + end)
    Observable<JsonEntity<ScoreResult>> replyComment(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Marks a comment as best via comment/bestComment; no payload class is declared.
     */
    @FormUrlEncoded
    @POST(start + "/comment/bestComment" + end)
    Observable<JsonEntity> setBestComment(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * Live list decoded directly as a list of Live rather than a wrapper result class.
     */
    @FormUrlEncoded
    @POST(start + "/live/getList" + end)
    Observable<JsonEntity<List<Live>>> getLives(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Fetches the user's lives from live/myLive.
     */
    @FormUrlEncoded
    @POST(start + "/live/myLive" + end)
    Observable<JsonEntity<List<Live>>> getMyLives(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Uses the same live/myLive path and the same list type as getMyLives, so the two calls differ
     * only in the request string the caller builds.
     */
    @FormUrlEncoded
    @POST(start + "/live/myLive" + end)
    Observable<JsonEntity<List<Live>>> getAnchorLives(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * Starts a live session; no payload class is declared.
     */
    @FormUrlEncoded
    @POST(start + "/live/start" + end)
    Observable<JsonEntity> startLive(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Ends a live session. startLive and endLive are independent calls, so pairing an end with the
     * session it closes is left to the caller.
     */
    @FormUrlEncoded
    @POST(start + "/live/end" + end)
    Observable<JsonEntity> endLive(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * Collects a live stream on live/collect.
     */
    @FormUrlEncoded
    @POST(start + "/live/collect" + end)
    Observable<JsonEntity> collectLive(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Undoes collectLive on live/cancelCollect.
     */
    @FormUrlEncoded
    @POST(start + "/live/cancelCollect" + end)
    Observable<JsonEntity> cancelCollectLive(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Live detail decoded into LiveDetailResult, a wrapper class, unlike the plain Live lists
     * above.
     */
    @FormUrlEncoded
    @POST(start + "/live/getDetails" + end)
    Observable<JsonEntity<LiveDetailResult>> getLiveDetail(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Lives the user has collected, from live/collectList, as a list of Live.
     */
    @FormUrlEncoded
    @POST(start + "/live/collectList" + end)
    Observable<JsonEntity<List<Live>>> getUserCollectLives(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * First of five methods posting to the same /index/search path; each decodes the reply into a
     * different result class (news, expert, course, ask, exchange), so the request string must
     * select results matching the chosen method.
     */
    @FormUrlEncoded
    @POST(start + "/index/search" + end)
    Observable<JsonEntity<NewsSearchResult>> searchNews(@Field(value = "requestBody", encoded = false) String requestBody);


    /**
     * Same search path, decoded as ExpertSearchResult.
     */
    @FormUrlEncoded
    @POST(start + "/index/search" + end)
    Observable<JsonEntity<ExpertSearchResult>> searchExpert(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Same search path, decoded as CourseSearchResult.
     */
    @FormUrlEncoded
    @POST(start + "/index/search" + end)
    Observable<JsonEntity<CourseSearchResult>> searchCourse(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Same search path, decoded as AskSearchResult.
     */
    @FormUrlEncoded
    @POST(start + "/index/search" + end)
    Observable<JsonEntity<AskSearchResult>> searchAsk(@Field(value = "requestBody", encoded = false) String requestBody);

    /**
     * Same search path, decoded as ExchangeSearchResult.
     */
    @FormUrlEncoded
    @POST(start + "/index/search" + end)
    Observable<JsonEntity<ExchangeSearchResult>> searchExchange(@Field(value = "requestBody", encoded = false) String requestBody);


}
