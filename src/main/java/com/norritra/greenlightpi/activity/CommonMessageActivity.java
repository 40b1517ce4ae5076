/*
 * Shows one category of messages passed in by the caller and marks them all read on the server.
 * The static starter puts a type key and the message list into the intent. initCreat switches on
 * that key to choose the title, the list type, the adapter and the matching MessagePresenter
 * mark-read call. All three branches share one callback, which sets RESULT_OK once marking
 * succeeds so the caller learns that the read state changed.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.ActiveMessageAdapter;
import com.norritra.greenlightpi.adapter.AllMessageTypeAdapter;
import com.norritra.greenlightpi.adapter.SysMessageAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BusinessMessageListBean;
import com.norritra.greenlightpi.model.SysMessageListBean;
import com.norritra.greenlightpi.model.UserMessageListBean;
import com.norritra.greenlightpi.presenter.MessagePresenter;
import com.norritra.greenlightpi.utils.ExtraUtil;

import java.io.Serializable;
import java.util.List;

public class CommonMessageActivity extends BaseActivity {
    private AllMessageTypeAdapter    allMessageTypeAdapter;
    private SysMessageAdapter     sysMessageAdapter;
    private ActiveMessageAdapter     activeMessageAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView                  recyclerView;
    private List<UserMessageListBean> userMsgList;
    private List<SysMessageListBean>  sysMsgList;
    private List<BusinessMessageListBean>    activeMsgList;






    @Override
    protected int getContentViewId() {
        return R.layout.activtiy_common_message;
    }

    @Override
    protected String setBarTitle() {
        // Empty here because initCreat sets the real title for each message type.
        return "";
    }

    /**
     * list must be a Serializable List at runtime because it is cast before being stored; type
     * must be "msg", "sys" or "active" for anything to show.
     */
    public static void startActivityForResult(Activity activity, String type, List list, int requestCode) {
        Intent intent = new Intent(activity, CommonMessageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("list", (Serializable) list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initCreat() {
        // Failures are ignored: the result stays unset and the list is still shown.
        ChildResponseCallback callback = new ChildResponseCallback<LzyResponse<String>>() {

            @Override
            public void onSucess(LzyResponse<String> response) {
                setResult(RESULT_OK);
            }

            @Override
            public void onFilure(String s) {

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        // A missing or unknown type matches no case, leaving the list with no adapter and sending
        // no mark-read request.
        switch (ExtraUtil.getStringExtra(getIntent(), "type", "")) {
            case "msg":
                setBarTitle("消息");
                userMsgList = (List<UserMessageListBean>) ExtraUtil.getSerializableExtra(getIntent(), "list");
                allMessageTypeAdapter = new AllMessageTypeAdapter(userMsgList);
                recyclerView.setAdapter(allMessageTypeAdapter);
                // The mark-read request is skipped for an empty list, so an empty screen never
                // sets RESULT_OK.
                if (userMsgList.size() > 0) {
                    MessagePresenter.markAllUserMsgReaded(getUserIds(), userMsgList, callback);
                }
                break;
            case "sys":
                setBarTitle("系统通知");
                sysMsgList = (List<SysMessageListBean>) ExtraUtil.getSerializableExtra(getIntent(), "list");
                sysMessageAdapter = new SysMessageAdapter(sysMsgList);
                recyclerView.setAdapter(sysMessageAdapter);
                if (sysMsgList.size() > 0) {
                    MessagePresenter.markAllSystemMsgReaded(getUserIds(), sysMsgList, callback);
                }
                break;
            case "active":
                setBarTitle("商家活动");
                activeMsgList = (List<BusinessMessageListBean>) ExtraUtil.getSerializableExtra(getIntent(), "list");
                activeMessageAdapter = new ActiveMessageAdapter(activeMsgList);
                recyclerView.setAdapter(activeMessageAdapter);
                if (activeMsgList.size() > 0) {
                    MessagePresenter.markAllActiveMsgReaded(getUserIds(), activeMsgList, callback);
                }
                break;
        }
    }
}
