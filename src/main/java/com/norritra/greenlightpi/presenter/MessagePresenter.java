/*
 * Marks push and user messages as read on the server. Each markAll method copies one id per
 * message into an int array, keeping list order, and forwards it to updateMessageStatus with a
 * fixed type number, which posts userId, type and the id array as a JSON body.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BusinessMessageListBean;
import com.norritra.greenlightpi.model.SysMessageListBean;
import com.norritra.greenlightpi.model.UserMessageListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */

public class MessagePresenter extends BasePresenter {
    //把所有活动消息都标记为已读
    public static void markAllActiveMsgReaded(int userId, List<BusinessMessageListBean> messages, final ChildResponseCallback<LzyResponse<String>> callback) {
        // The array is sized to the list, so an empty list still sends a request with an empty id
        // array; three messages with ids 5, 8 and 9 become [5, 8, 9].
        int[] ids = new int[messages.size()];
        int index = 0;
        for (BusinessMessageListBean message : messages) {
            ids[index++] = message.getPushMessage_id();
        }
        updateMessageStatus(userId, 2, ids, callback);
    }

    //把所有系统消息都标记为已读
    public static void markAllSystemMsgReaded(int userId, List<SysMessageListBean> messages, final ChildResponseCallback<LzyResponse<String>> callback) {
        int[] ids = new int[messages.size()];
        int index = 0;
        for (SysMessageListBean message : messages) {
            ids[index++] = message.getPushMessage_id();
        }
        updateMessageStatus(userId, 2, ids, callback);
    }

    //把所有用户消息都标记为已读
    public static void markAllUserMsgReaded(int userId, List<UserMessageListBean> messages, final ChildResponseCallback<LzyResponse<String>> callback) {
        int[] ids = new int[messages.size()];
        int index = 0;
        for (UserMessageListBean message : messages) {
            ids[index++] = message.getUserMessage_id();
        }
        // User messages take their ids from getUserMessage_id and use type 1, whereas both
        // push-message lists use type 2.
        updateMessageStatus(userId, 1, ids, callback);
    }

    //更新消息状态
    public static void updateMessageStatus(int userId, int type, int[] messageIds, final ChildResponseCallback<LzyResponse<String>> callback) {
        // An Object map keeps the ints and the int array unconverted for postJson, unlike the
        // string maps used with get elsewhere.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        params.put("messId", messageIds);
        postJson(getFullUrl("api/PersonalCenterApi/UpdateMessageStatus"), params, callback);
    }
}
