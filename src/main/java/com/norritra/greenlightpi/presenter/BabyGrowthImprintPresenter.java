/*
 * Records and lists baby growth entries. The text, image and video methods each build one
 * CreateBabyImprintingNewModel with its content, a time string from DateTimeUtil.formatDate and a
 * content type. Each then wraps the model in a one-element list and sends it through
 * addGrowthImprint as a JSON POST. createImageImprint only builds the model, so callers can
 * collect several entries and post them together. The list method reads the entries back with a
 * paged GET.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.CreateBabyImprintingNewModel;
import com.norritra.greenlightpi.model.FatherStudyBabyImprintingListModel;
import com.norritra.greenlightpi.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宝宝成长印记
 */
public class BabyGrowthImprintPresenter extends BasePresenter {
    /**
     * 添加文本成长记录
     * @param userId
     * @param content
     * @param date
     * @param callback
     */
    public static void addTextGrowthImprint(int userId, String content, Date date, SimpleResponseCallback<LzyResponse<Object>> callback) {
        CreateBabyImprintingNewModel model = new CreateBabyImprintingNewModel();
        model.setContent(content);
        // This text method sends content type 4 with no file path; createImageImprint falls back
        // to the same pair when it gets no images.
        model.setContentType(4);
        String time = DateTimeUtil.formatDate(date);
        model.setCtime(time);
        List<CreateBabyImprintingNewModel> contentList = new ArrayList<>();
        contentList.add(model);
        // A single-entry list is sent, because the endpoint takes a list under contentList.
        addGrowthImprint(userId,contentList,callback);
    }

    /**
     * Builds the model without sending it. With images null or empty, the type stays 4 and the
     * file path is never set. With ["a.jpg", "b.jpg"], the type becomes 1 and that same list is
     * stored as the file path.
     */
    public static CreateBabyImprintingNewModel createImageImprint(String content, List<String> images, Date date) {
        CreateBabyImprintingNewModel model = new CreateBabyImprintingNewModel();
        model.setContent(content);
        String time = DateTimeUtil.formatDate(date);
        model.setCtime(time);
        int contentType = 4;
        if (images != null && images.size()>0) {
            contentType = 1;
            model.setFilePath(images);
        }
        model.setContentType(contentType);
        return model;
    }

    /**
     * 圖片內容
     * @param userId
     * @param content
     * @param images
     * @param date
     * @param callback
     */
    public static void addImageGrowthImprint(int userId, String content, List<String> images, Date date, SimpleResponseCallback<LzyResponse<Object>> callback) {

        List<CreateBabyImprintingNewModel> contentList = new ArrayList<>();

        // The model comes from createImageImprint, so the empty-images fallback to type 4 applies
        // here too.
        CreateBabyImprintingNewModel model = createImageImprint(content,images,date);
        contentList.add(model);

        addGrowthImprint(userId,contentList,callback);
    }


    /**
     * 视频成长钱季
     * @param userId
     * @param content
     * @param image
     * @param video
     * @param date
     * @param callback
     */
    public static void addVideoGrowthImprint(int userId, String content, String image, String video, Date date, SimpleResponseCallback<LzyResponse<Object>> callback) {

        CreateBabyImprintingNewModel model = new CreateBabyImprintingNewModel();
        model.setContent(content);
        String time = DateTimeUtil.formatDate(date);
        model.setCtime(time);
        // Video entries always use type 2, whatever the image argument holds.
        int contentType = 2;
        model.setContentType(contentType);
        // The file path list holds only the video. The image string goes into the separate
        // imagePath field, so swapping the two arguments swaps the fields.
        List<String> files = new ArrayList<>();
        files.add(video);
        model.setFilePath(files);
        model.setImagePath(image);
        List<CreateBabyImprintingNewModel> contentList = new ArrayList<>();
        contentList.add(model);
        addGrowthImprint(userId,contentList,callback);
    }

    public static void addGrowthImprint(int userId, List<CreateBabyImprintingNewModel> contentList, SimpleResponseCallback<LzyResponse<Object>> callback) {
        // The map is typed Object so that user_id stays an int and contentList stays a list of
        // models. Both are handed to BaseUtil.getJsonBody as one JSON body.
        Map<String,Object> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("contentList", contentList);
        // The URL carries no query string; the user id and the entries travel only in the POST
        // body.
        String url = getFullUrl("api/FatherStudyApi/CreateBabyImprintingNew");
        // The Cancelable from postJson is dropped, so once these writes start they always report
        // back to the callback.
        postJson(url,params,callback);
    }

    /**
     * 宝宝成长记录列表
     * @param userId
     * @param pageindex
     * @param pagesize
     * @param callback
     */
    public static void getBabyGrowthImprintList(int userId, int pageindex, int pagesize,
                                                SimpleResponseCallback<LzyResponse<FatherStudyBabyImprintingListModel>> callback) {
        Map<String,String> params = new HashMap<>();
        // The list request names the user userId, while the create request body uses user_id.
        params.put("userId",String.valueOf(userId));
        params.put("pageindex",String.valueOf(pageindex));
        params.put("pagesize",String.valueOf(pagesize));
        String url = getFullUrl("api/FatherStudyApi/GetBabyImprintingListNew",params);
        get(url,callback);
    }
}
