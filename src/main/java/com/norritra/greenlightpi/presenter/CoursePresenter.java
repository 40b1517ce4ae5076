/*
 * Handles course listing, purchasing, play records and the removal of saved or watched courses.
 * Queries build a string map, turn it into a URL with getFullUrl and send it with get. Writes fill
 * a model bean and send it with postJson. The four public list methods all pass fixed filter
 * values to getCourseList, which leaves out the sentinel values. subscribeCourse wraps the
 * caller's callback so that a successful order also publishes a SubscribeCourseSuccessEvent.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.event.subevent.SubscribeCourseSuccessEvent;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.ResponseCallback;
import com.norritra.greenlightpi.listener.Cancelable;
import com.norritra.greenlightpi.model.AddReadModel;
import com.norritra.greenlightpi.model.BuyParamsModel;
import com.norritra.greenlightpi.model.CancleModel;
import com.norritra.greenlightpi.model.ConsumptionDetailsBean;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.PayResultModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoursePresenter extends BasePresenter {

    public static Cancelable getCollegeCourseList(int userId,int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<FInstructorModel>>> callback) {
        // The filters are contentTypeEnum -1 (omitted), is_concentration 0, is_hot 0, classify_id
        // -1 (omitted) and fcModuleType 1. With userId 7, page 1 and size 10, the query holds
        // currentId=7, is_concentration=0, is_hot=0, pageindex=1, pagesize=10 and fcModuleType=1.
        return getCourseList(userId,-1,0,0,-1,1,pageIndex,pageSize,callback);
    }

    public static Cancelable getPublicClassCourseList(int userId,int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<FInstructorModel>>> callback) {
        // This call differs from the college list in sending classify_id=0 instead of omitting it,
        // and in using fcModuleType 2.
        return getCourseList(userId,-1,0,0,0,2,pageIndex,pageSize,callback);
    }

    public static Cancelable getEmotionMagicianCourseList(int userId,int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<FInstructorModel>>> callback) {
        // This call omits classify_id like the college list, but uses fcModuleType 3.
        return getCourseList(userId,-1,0,0,-1,3,pageIndex,pageSize,callback);
    }

    public static Cancelable getListenTheWorldCourseList(int userId,int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<FInstructorModel>>> callback) {
        // This call sends classify_id=0 like the public class list, but uses fcModuleType 4.
        return getCourseList(userId,-1,0,0,0,4,pageIndex,pageSize,callback);
    }

    /**
     * Each filter has its own rule for being left out, shown by the guards below. Reusing the
     * helper with other values needs the same sentinels.
     */
    private static Cancelable getCourseList(int currentId,int contentTypeEnum,int isConcentration,int isHot,int classifyId,int fcModuleType,int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<FInstructorModel>>> callback) {
        Map<String,String> params = new HashMap<>();
        // A user id of 0 or below sends no currentId at all, so the request goes out without a
        // user.
        if (currentId > 0) {
            params.put("currentId", String.valueOf(currentId));
        }
        // -1 means leave this filter out; any other value, 0 included, is sent.
        if (contentTypeEnum != -1) {
            params.put("contentTypeEnum", String.valueOf(contentTypeEnum));
        }
        //是否集中培训：1.是，0否
        params.put("is_concentration",String.valueOf(isConcentration));
        if (classifyId != -1) {
            params.put("classify_id",String.valueOf(classifyId));
        }
        // is_hot, pageindex and pagesize are always sent, even when 0.
        params.put("is_hot",String.valueOf(isHot));
        params.put("pageindex",String.valueOf(pageIndex));
        params.put("pagesize",String.valueOf(pageSize));
        // Only positive module types are sent; 0 or below leaves the parameter out.
        if (fcModuleType > 0) {
            params.put("fcModuleType",String.valueOf(fcModuleType));
        }
        String url = getFullUrl("api/FamilyCoachApi/GetCourses",params);
        return get(url,callback);
    }

    /**
     * 个人中心--作者的课程列表
     * @param authorId 作者id
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public static void getCourseListByAuthorId(int authorId, int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<FInstructorModel>>> callback) {
        // Sends the author's id as userId to the endpoint that lists the courses an author has
        // published.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(authorId));
        map.put("pageindex", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));
        String url = getFullUrl("api/PersonalCenterApi/GetUserCourses", map);
        get(url, callback);
    }

    /**
     * 个人中心--订阅者的课程列表
     * @param userId 订阅者id
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public static void getCourseListBySubscriberId(int userId, int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<FInstructorModel>>> callback) {
        // This builds the same query for the same GetOrderCourses endpoint as
        // getSubscribedCourseList, so the two methods send identical requests.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("pageindex", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));
        String url = getFullUrl("api/PersonalCenterApi/GetOrderCourses", map);
        get(url, callback);
    }

    /**
     * 购买（订阅）课程
     * @param course 课程
     * @param payTypeEnum 1:使用课币,2:使用微信支付,3:使用支付宝支付,5:积分兑换
     * @param consumptionType 类型:1成长智慧 2宝宝方案 3胎教 4营养补充(FPStage) 5训练(FPTeaching) 6视频I card(Lsw)包月类 7视频I card包月分用户类 8视频 I card自定义专属axf  9宝宝启蒙(Lcc)包月类 10宝宝启蒙自定义专属Axf  11智能硬件 12文章,知识(课程) 13听听宇宙  14生动情绪  15宝宝学习 （GrowthWanderful）
     * @param callback
     */
    public static void subscribeCourse(int userId, FInstructorModel course, int consumptionType, int payTypeEnum, ChildResponseCallback<LzyResponse<PayResultModel>> callback) {
        // The order is built entirely from the course bean, so course must not be null; the title,
        // price, integral and content all come from it.
        BuyParamsModel params = new BuyParamsModel();
        params.setBody(course.getContent());
        params.setConsumptionType(consumptionType);
        params.setCourses_id(course.getCourses_id());
        params.setIntegral(course.getIntegral());
        params.setOrder_no("2");
        params.setPayTypeEnum(payTypeEnum);
        // The price is turned into a string by concatenation, because the order model stores it as
        // text.
        params.setPrice(course.getPrice() + "");
        params.setSubject(course.getTitle());
        params.setUser_id(userId);

        String url = getFullUrl("api/FamilyCoachApi/PlaceAnOrder");
        // An inner callback is passed instead of the caller's, so that after the reply is handled
        // a success can also be broadcast. The Cancelable is dropped, so this order cannot be
        // cancelled through this method.
        postJson(url,params,new ResponseCallback(){
            @Override
            public void onResponseSucess(String response) {
                // A null caller callback also means no success event, because the check of
                // mIsSuccess sits inside this block.
                if (callback != null) {
                    callback.onResponseSucess(response);
                    // mIsSuccess is read only after the caller's callback has processed the reply.
                    // The event therefore depends on what that processing recorded, not on the raw
                    // HTTP success.
                    if (callback.mIsSuccess) {
                        // Listeners receive the purchased course itself, so they can update any
                        // list showing it.
                        new SubscribeCourseSuccessEvent(course).publish();
                    }
                }
            }

            @Override
            public void onResponseFailure(String response) {
                if (callback != null) {
                    callback.onResponseFailure(response);
                }
            }
        });
    }

    /**
     * 获取已订阅课程列表
     * @param userId 用户id
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public static void getSubscribedCourseList(int userId, int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<FInstructorModel>>> callback) {
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        params.put("pageindex",String.valueOf(pageIndex));
        params.put("pagesize",String.valueOf(pageSize));
        // The purchased-course list is paged and keyed by userId, like the other personal center
        // lists.
        String url = getFullUrl("api/PersonalCenterApi/GetOrderCourses",params);
        get(url,callback);
    }

    /**
     * 获取课程中心想听课列表
     * @param userId 用户id
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public static void getWantsCourseList(int userId, int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<FInstructorModel>>> callback) {
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        params.put("pageindex",String.valueOf(pageIndex));
        params.put("pagesize",String.valueOf(pageSize));
        // The saved course list and the watch history below take the same three parameters and
        // differ only in endpoint.
        String url = getFullUrl("api/FamilyCoachApi/GetMyCollectList",params);
        get(url,callback);
    }

    /**
     * 获取课程中心学习记录列表
     * @param userId 用户id
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public static void getStudyRecordCourseList(int userId, int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<FInstructorModel>>> callback) {
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        params.put("pageindex",String.valueOf(pageIndex));
        params.put("pagesize",String.valueOf(pageSize));
        String url = getFullUrl("api/FamilyCoachApi/GetWatchRecordList",params);
        get(url,callback);
    }

    /**
     * 更新课程详情播放时间,用于提交播放记录
     * @param userId 用户id
     * @param detailsBean 章节信息
     * @param often 时间（以秒计算）
     * @param callback
     */
    public static void updateCourseDetailPlayTime(int userId, ConsumptionDetailsBean detailsBean, int often, ChildResponseCallback<LzyResponse<String>> callback) {
        // The play record carries the course and chapter ids from the chapter bean, plus the time
        // played in seconds, so detailsBean must not be null.
        AddReadModel params = new AddReadModel();
        params.setUserId(userId);
        params.setCoursesId(detailsBean.getCourses_id());
        params.setCoursesDetailId(detailsBean.getCoursesDetail_id());
        params.setOften(often);

        String url = getFullUrl("api/FamilyCoachApi/AddFcWatchRecord");
        postJson(url,params,callback);
    }

    /**
     * 移除课程中心想听课程列表
     * @param userId 用户id
     * @param mDeletes 课程集合
     * @param callback
     */
    public static void removeWantsCourseList(int userId, List<FInstructorModel> mDeletes, ChildResponseCallback<LzyResponse<String>> callback) {
        // Ids are collected in list order; duplicates are kept. An empty list sends an empty id
        // list rather than skipping the request.
        List<Integer> ids = new ArrayList<>();
        for (FInstructorModel model : mDeletes) {
            ids.add(model.getCourses_id());
        }
        CancleModel params = new CancleModel();
        params.setUserId(userId);
        params.setCoursesIds(ids);

        // Both removal methods post the same CancleModel shape. Only the endpoint decides whether
        // saved courses or watch records are removed.
        String url = getFullUrl("api/FamilyCoachApi/CancelCollectCoursess");
        postJson(url,params,callback);
    }

    /**
     * 移除课程中心学习记录列表
     * @param userId 用户id
     * @param mDeletes 课程集合
     * @param callback
     */
    public static void removeStudyRecordCourseList(int userId, List<FInstructorModel> mDeletes, ChildResponseCallback<LzyResponse<String>> callback) {
        // The same id collection as removeWantsCourseList, with the same handling of empty or
        // repeated entries.
        List<Integer> ids = new ArrayList<>();
        for (FInstructorModel model : mDeletes) {
            ids.add(model.getCourses_id());
        }
        CancleModel params = new CancleModel();
        params.setUserId(userId);
        params.setCoursesIds(ids);

        // This targets the watch record endpoint, so the ids passed must be courses taken from the
        // study record list.
        String url = getFullUrl("api/FamilyCoachApi/DeleteWatchRecord");
        postJson(url,params,callback);
    }
}
