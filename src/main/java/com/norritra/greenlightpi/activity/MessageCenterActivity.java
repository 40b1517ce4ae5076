/*
 * Fetches all of the user's messages in one request, keeps them as three lists, and shows each
 * list's size on its own row. Tapping a row passes that list with a type key to
 * CommonMessageActivity. A RESULT_OK return triggers the same fetch again so the counts reflect
 * what was read. The lists are replaced whole on each successful response and keep their old
 * contents on failure.
 */
package com.norritra.greenlightpi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.BusinessMessageListBean;
import com.norritra.greenlightpi.model.GetAllMessageModel;
import com.norritra.greenlightpi.model.SysMessageListBean;
import com.norritra.greenlightpi.model.UserMessageListBean;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：取回用户的全部消息，分成 消息 / 系统通知 / 商家活动 三类，点开交给
 * CommonMessageActivity 显示并标记已读；它返回 RESULT_OK 时重新取一次。
 */
public class MessageCenterActivity extends BaseActivity {

    private static final int REQUEST_READ = 1;

    @BindView(R.id.tv_user_msg)
    TextView tv_user_msg;
    @BindView(R.id.tv_sys_msg)
    TextView tv_sys_msg;
    @BindView(R.id.tv_active_msg)
    TextView tv_active_msg;

    /**
     * Start empty, so a tap before the first response opens an empty list.
     */
    private List<UserMessageListBean> userMsgList = new ArrayList<>();
    private List<SysMessageListBean> sysMsgList = new ArrayList<>();
    private List<BusinessMessageListBean> activeMsgList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected String setBarTitle() {
        return "消息中心";
    }

    @Override
    public void initCreat() {
        getAllMessage();
    }

    private void getAllMessage() {
        // The user id goes into the query string; the response arrives later on the callback.
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/PersonalCenterApi/GetAllMessage?userId=" + getUserIds()),
                new SimpleResponseCallback<LzyResponse<GetAllMessageModel>>() {
                    @Override
                    public void onSucess(LzyResponse<GetAllMessageModel> response) {
                        // The response may arrive after the screen has closed, when its views are
                        // no longer updated.
                        if (isDestroyed()) {
                            return;
                        }
                        // 缺省的列表当作空列表
                        userMsgList = orEmpty(response.Data.getUserMessageList());
                        sysMsgList = orEmpty(response.Data.getSysMessageList());
                        activeMsgList = orEmpty(response.Data.getBusinessMessageList());
                        // Each count fills its string resource's format argument, e.g. 3 user
                        // messages put 3 into the user row's placeholder.
                        tv_user_msg.setText(getString(R.string.message_center_user, userMsgList.size()));
                        tv_sys_msg.setText(getString(R.string.message_center_sys, sysMsgList.size()));
                        tv_active_msg.setText(getString(R.string.message_center_active, activeMsgList.size()));
                    }

                    @Override
                    public void onFilure(String error) {
                        // On failure the lists and counts keep their previous values.
                        BamToast.show(error);
                    }
                });
    }

    private static <T> List<T> orEmpty(List<T> list) {
        // Returns a new ArrayList each time, so no two fields ever share one empty list.
        return list == null ? new ArrayList<T>() : list;
    }

    @OnClick({R.id.tv_user_msg, R.id.tv_sys_msg, R.id.tv_active_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_msg:
                // The string key tells CommonMessageActivity which kind of message it is showing;
                // all three rows use the same request code.
                CommonMessageActivity.startActivityForResult(this, "msg", userMsgList, REQUEST_READ);
                break;
            case R.id.tv_sys_msg:
                CommonMessageActivity.startActivityForResult(this, "sys", sysMsgList, REQUEST_READ);
                break;
            case R.id.tv_active_msg:
                CommonMessageActivity.startActivityForResult(this, "active", activeMsgList, REQUEST_READ);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the current lists and counts as they are.
        if (requestCode == REQUEST_READ && resultCode == RESULT_OK) {
            getAllMessage();
        }
    }
}
