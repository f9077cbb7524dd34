/*
 * Declares the teacher app's HTTP endpoints for Retrofit; HttpApi.getTeacherApi supplies the
 * implementation against Configuration.getHttpUrl. Every method but getRoomToken returns a
 * Flowable of Response, so callers get the HTTP status alongside the parsed body. getRoomToken
 * emits only the body and signals non-2xx replies as errors. Most calls carry uid and token,
 * either as query parameters or, on @FormUrlEncoded methods, as form fields, and @Path values fill
 * the URL templates. Because every path begins with a slash, Retrofit resolves it against the host
 * root, dropping any path on the base URL.
 */
package com.brilafen.teacher.net.api;

import com.brilafen.teacher.beginclass.entity.BeginClassEntity;
import com.brilafen.teacher.beginclass.entity.ClassPreViewEntity;
import com.brilafen.teacher.beginclass.entity.FixedSelectEntity;
import com.brilafen.teacher.beginclass.entity.RandomTimeEntity;
import com.brilafen.teacher.goclass.bean.CalendarDotBean;
import com.brilafen.teacher.goclass.bean.DelScheduleBean;
import com.brilafen.teacher.goclass.bean.PlanByDayBean;
import com.brilafen.teacher.goclass.bean.QueryPlanBean;
import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.goclass.bean.TeachPlanBean;
import com.brilafen.teacher.home.bean.BannerBean;
import com.brilafen.teacher.home.bean.UndoScheduleBean;
import com.brilafen.teacher.login.bean.RespLoginEntity;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.mian.bean.CustomPhoneBean;
import com.brilafen.teacher.mine.entity.ExperienceClassEntity;
import com.brilafen.teacher.mine.entity.MyincomeEntity;
import com.brilafen.teacher.mine.entity.ScreenBean;
import com.brilafen.teacher.practice.entity.PersonDataEntity;
import com.brilafen.teacher.practice.entity.PracHistoryEntity;
import com.brilafen.teacher.practice.entity.PracticeStudentEntity;
import com.brilafen.teacher.practice.entity.Practiceentity;
import com.brilafen.teacher.practice.entity.StudentDetailEntity;
import com.brilafen.teacher.room.entity.MusicEntity;
import com.brilafen.teacher.room.entity.RoomLiveInfoEntity;
import com.brilafen.teacher.utils.qiniu.QNTokenBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 所有的接口都放在这
 */
public interface TeacherApi {
    //获取短信验证码
    @GET("/v1/session/captcha")
    Flowable<Response<RespMsgEntity>> captcha(@Query("phone") String phone);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/v1/session")
    Flowable<Response<RespLoginEntity>> login(@Field("phone") String phone,
                                              @Field("code") String code,
                                              @Field("os") String os);

    /**
     * 退出登录
     */
    @DELETE("/v1/session")
    Flowable<Response<RespMsgEntity>> exitLoginApp(@Query("uid") int uid,
                                                   @Query("token") String token);

    /**
     * 根据老师id老师信息
     */

    @GET("/v1/teacher")
    Flowable<Response<UserEntity>> getTeacherInfo(@Query("uid") int uid,
                                                   @Query("token") String token);

    /**
     * This overload sends the map as URL query parameters rather than a form body, one parameter
     * per entry using each value's string form. Retrofit rejects a null key or value. Java chooses
     * between the two putTeacherInfo methods by argument types, and this one parses the reply as a
     * String rather than a UserEntity.
     */
    @PATCH("/v1/teacher")
    Flowable<Response<String>> putTeacherInfo(@QueryMap Map<String, Object> params);

    /**
     * 老师修改个人信息
     */
    @FormUrlEncoded
    @PATCH("/v1/teacher")
    Flowable<Response<UserEntity>> putTeacherInfo(@Field("uid") int uid,
                                                  @Field("token") String token,
                                                  @Field("name") String name,
                                                  @Field("avatar") String avatar,
                                                  @Field("sex") int sex,
                                                  @Field("birthday") int birthday,
                                                  @Field("education") int education,
                                                  @Field("university") String university,
                                                  @Field("self_introduction") String self_introduction,
                                                  @Field("work_experience") String work_experience,
                                                  @Field("credentials_info") String credentials_info,
                                                  @Field("awards") String awards,
                                                  @Field("career_start_time") int career_start_time
    );


    /**
     * 老师保存可预约时间段
     */
    @FormUrlEncoded
    @POST("/v1/tch_plan")
    Flowable<Response<RespMsgEntity>> insertPlan(@Field("uid") int uid,
                                                 @Field("token") String token,
                                                 @Field("time_section") String time_section);


    /**
     * 老师的舞蹈能力接口，固定
     */

    @GET("/v1/course/base_ability")
    Flowable<Response<List<FixedSelectEntity>>> getfixedset(@Query("uid") int uid,
                                                            @Query("token") String token);

    /**
     * 固定时间中的--老师的课程计划列表
     */

    @GET("/v1/tch_course_plans")
    Flowable<Response<List<BeginClassEntity>>> getfixedlist(@Query("uid") int uid,
                                                            @Query("token") String token);

    /**
     * 老师的可上课程时间段固定接口
     */
    @FormUrlEncoded
    @PUT("/v1/teacher/ability/available")
    Flowable<Response<RespMsgEntity>> updateAbility(@Field("uid") int uid,
                                                    @Field("token") String token,
                                                    @Field("available") String available);
    /**
     * 获取学生课程课前预览课程内容
     */
    @GET("/v1/tch_course_plan/{id}")
    Flowable<Response<ClassPreViewEntity>> checkClassInfo(@Path("id") int plan_id,@Query("uid") int uid, @Query("token") String token);


    /**
     * 根据计划id,删除
     */

    @DELETE("/v1/tch_course_plan/{id}")
    Flowable<Response<RespMsgEntity>> deleteClass(@Path("id") int id,
                                                  @Query("uid") int uid,
                                                  @Query("token") String token);

    /**
     * 审核通过之后，老师创建固定计划
     * type : 1 课程计划 2 舞房体验课
     */

    @FormUrlEncoded
    @POST("/v1/tch_course_plan")
    Flowable<Response<RespMsgEntity>> addFixedClassInfo(@Field("uid") int uid,
                                                        @Field("token") String token,
                                                        @Field("time_section") String time_section,//日期，周一是否起床8.20  日期-时间戳
                                                        @Field("category_id") int category_id,//舞种
                                                        @Field("start_time") int start_time,//具体某一节课的时间
                                                        @Field("type") int type);

    /**
     * 老师预览固定课程,固定计划
     * type : 1 课程计划 2 舞房体验课
     */
    @FormUrlEncoded
    @POST("/v1/tch_course_plan/preview")
    Flowable<Response<ClassPreViewEntity>> getPreviewInfo(@Field("uid") int uid,
                                                          @Field("token") String token,
                                                          @Field("time_section") String time_section,//日期，周一到周日时间戳
                                                          @Field("category_id") int category_id,//舞种
                                                          @Field("start_time") int start_time,//具体某一节课的时间
                                                          @Field("type") int type);

    /**
     * 老师预览随心课程
     */
    @GET("/v1/schedule/tch_schedule_id/{tch_schedule_id}")
    Flowable<Response<ClassPreViewEntity>> selectSomeSchedule(@Path("tch_schedule_id") int tch_schedule_id,
                                                              @Query("uid") int uid,
                                                              @Query("token") String token);
    /**
     * 删除课程接口-老师--删除日程表退课
     */

    @DELETE("/v1/schedule/tch_schedule_id/{tch_schedule_id}")
    Flowable<Response<RespMsgEntity>> deleteScheduleById(@Path("tch_schedule_id") int tch_schedule_id,
                                                         @Query("uid") int uid,
                                                         @Query("token") String token);


    /**
     * 开始上课接口   获取token,进入房间
     **/
    @GET("/v1/class/live-params")
    Flowable<Response<RoomLiveInfoEntity>> getLiveParams(@Query("temp_class_id") int temp_class_id,
                                                         @Query("uid") int uid,
                                                         @Query("token") String token);
    /**
     * 获取教室的音乐列表
     */
    @GET("/v1/class/music/dance")
    Flowable<Response<List<MusicEntity>>> getMusic(@Query("class_id") int class_id,
                                                   @Query("uid") int uid,
                                                   @Query("token") String token);
    /**
     * 获取体验课教室的音乐列表
     */
    @GET("/v1/xp-class/music/dance")
    Flowable<Response<List<MusicEntity>>> getExperienceMusic(@Query("uid") int uid,
                                                             @Query("token") String token);

    /**
     * 获取房间token
     */
    @GET("/v1/rtc/token/admin/app/{appId}/room/{roomName}/user/{userId}/")
    Flowable<String> getRoomToken(@Path("appId") String appId,
                                  @Path("roomName") String roomName,
                                  @Path("userId") String userId,
                                  @Query("bundleId") String bundleId);

    /**
     * 结束上课接口（退出房间）
     */
    @FormUrlEncoded
    @POST("/v1/class/live/finish")
    Flowable<Response<RespMsgEntity>>finishLive(@Field("uid") int uid,
                                                @Field("token") String token,
                                                @Field("class_id") int class_id);

    /**
     * 获取体验课参数
     */
    @GET("/v1/xp-class/live-params")
    Flowable<Response<ExperienceClassEntity>> getExperienceClass(@Query("uid") int uid,
                                                                 @Query("token") String token,
                                                                 @Query("class_id") int class_id);


    /**
     * 老师随心课--可预约的时间段 获取固定时间
     */
    @GET("/v1/tch_plan")
    Flowable<Response<RandomTimeEntity>> getrandomlist(@Query("uid") int uid,
                                                       @Query("token") String token);

    /**
     * 老师随心课可预约时间段修改接口
     */
    @FormUrlEncoded
    @PUT("/v1/tch_plan")
    Flowable<Response<RespMsgEntity>> updatePlan(@Field("uid") int uid,
                                                 @Field("token") String token,
                                                 @Field("time_section") String time_section);

    /**
     * 老师忙时间查询接口
     */
    @GET("/v1/schedule/day")
    Flowable<Response<CalendarDotBean>> selectCalendarByDay(@Query("uid") int uid,
                                                            @Query("token") String token,
                                                            @Query("day") int day);
    /**
     * 请假创建探查询接口
     */
    @GET("/v1/tch_day_plan/change_day/{change_day}")
    Flowable<Response<PlanByDayBean>> selectPlanByDay(@Path("change_day") int change_day,
                                                      @Query("uid") int uid,
                                                      @Query("token") String token);

    /**
     * 请假接口
     */
    @FormUrlEncoded
    @PUT("/v1/tch_day_plan/change_day/{change_day}")
    Flowable<Response<RespMsgEntity>> updatePlanByDay(@Path("change_day") int change_day,
                                                      @Field("time_section") String time_section,
                                                      @Field("uid") int uid,
                                                      @Field("token") String token);

    /**
     * 今日课程查询接口
     */
    @GET("/v1/schedule/today")
    Flowable<Response<List<SchedulesBean>>> selectTodaySchedule(@Query("uid") int uid,
                                                                @Query("token") String token);
    /**
     * 查询今日日程
     */
    @GET("/v1/schedule/today")
    Flowable<Response<ResponseBody>> selectSchedule(@Query("uid") int uid,
                                                    @Query("token") String token);


    /**
     * 老师查询随心课日程
     */
    @GET("/v1/schedule/plans")
    Flowable<Response<List<TeachPlanBean>>> selectTeachPlansByCoursePlanId(@Query("uid") int uid,
                                                                           @Query("token") String token,
                                                                           @Query("course_plan_id") int course_plan_id);

    /**
     * 查询日程是否可取消
     */
    @GET("/v1/schedule/cancel_right/{tch_schedule_id}")
    Flowable<Response<DelScheduleBean>> selectCancelOrNot(@Path("tch_schedule_id") int tch_schedule_id,
                                                          @Query("uid") int uid,
                                                          @Query("token") String token);

    /**
     * 老师查询课程计划
     */
    @GET("/v1/tch_plan")
    Flowable<Response<QueryPlanBean>> selectPlan(@Query("uid") int uid,
                                                 @Query("token") String token);

    /**
     * 老师修改课程安排
     */
    @FormUrlEncoded
    @PUT("/v1/schedule/plan")
    Flowable<Response<RespMsgEntity>> updateTeachPlanByCoursePlanId(@Field("uid") int uid,
                                                                    @Field("token") String token,
                                                                    @Field("tch_schedule_id") int tch_schedule_id,
                                                                    @Field("schedule_plan") String schedule_plan);

    /**
     * 获取七牛token
     */
    @GET("/v1/upload/image/token")
    Flowable<Response<QNTokenBean>> getQNImageToken(@Query("uid") int uid,
                                                   @Query("token") String token);


    /**
     * 获取banner 图
     */
    @GET("/v1/op/banners")
    Flowable<Response<List<BannerBean>>> getBanner();


    /**
     * 获取记录列表
     */
    @GET("/v1/reports")
    Flowable<Response<List<Practiceentity>>> getPractice(@Query("uid") int uid,
                                                         @Query("token") String token,
                                                         @Query("page") int page,
                                                         @Query("page_size") int page_size);

    /**
     * 通过课表id获取学生信息
     */
    @GET("/v1/class/reports")
    Flowable<Response<List<PracticeStudentEntity>>> getPracStudentInfo(@Query("uid") int uid,
                                                                       @Query("class_id") int class_id,
                                                                       @Query("token") String token);

    /**
     * 通过report_id获取学生课后报告
     */
    @GET("/v1/report")
    Flowable<Response<StudentDetailEntity>> getStudentDetail(@Query("uid") int uid,
                                                             @Query("token") String token,
                                                             @Query("report_id") int report_id);
    /**
     * 通过学生uid老师给学生课后报告
     */
    @FormUrlEncoded
    @POST("/v1/report")
    Flowable<Response<RespMsgEntity>> putStudentInfo(@Field("uid") int uid,
                                                     @Field("token") String token,
                                                     @Field("report_id") int report_id,
                                                     @Field("stu_score") float stu_score,
                                                     @Field("ending_comment") String ending_comment,
                                                     @Field("pictures_comment") String pictures_comment,
                                                     @Field("criteria_access") String criteria_access);

    /**
     * 通过stu_uid老师查看学生课后报告记录
     */
    @GET("/v1/reports/student")
    Flowable<Response<List<PracHistoryEntity>>> getStudentHistory(@Query("uid") int uid,
                                                                  @Query("token") String token,
                                                                  @Query("stu_uid") int stu_uid,
                                                                  @Query("page") int page,
                                                                  @Query("page_size") int page_size);
    /**
     * 通过stu_id查看学生个人资料
     */
    @GET("/v1/student")
    Flowable<Response<PersonDataEntity>> getStudentPersonInfo(@Query("uid") int uid,
                                                              @Query("token") String token,
                                                              @Query("stu_id") int stu_id);

    /**
     * 获取老师收入流水列表
     */
    @GET("/v1/teacher/class/account-flow")
    Flowable<Response<List<MyincomeEntity>>> getMyIncomeList(@Query("uid") int uid,
                                                            @Query("token") String token,
                                                            @Query("page") int page,
                                                            @Query("page_size") int page_size);
    /**
     * 通过opt获取客服手机号
     */
    @GET("/v1/op/customer-phone")
    Flowable<Response<CustomPhoneBean>> getCustomerPhone();

    /**
     * 获取H5 安装投屏引导链接
     */
    @GET("/v1/op/install-guideline")
    Flowable<Response<ScreenBean>> getGuide();


    /**
     * 未课后报告    ------显示报告     课后报告
     */

    @GET("/v1/reports/undo")
    Flowable<Response<List<UndoScheduleBean>>> selectUndoSchedule(@Query("uid") int uid,
                                                                  @Query("token") String token,
                                                                  @Query("page") int page,
                                                                  @Query("page_size") int page_size);



}
