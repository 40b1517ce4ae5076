/*
 * Shows the user's current home channels next to the remaining ones and saves the user's list to
 * the server on back press. The list arrives through the intent; getAllChannel fetches every
 * channel, prunes from otherList any category the user already has, and only then builds the grid
 * in init. The adapter gets both lists by reference. changeMyChannel posts the user's list under
 * channelType, which getAllChannel sets, so the update depends on the fetch having succeeded
 * first.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.ChannelAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.CategoryListBean;
import com.norritra.greenlightpi.model.ChannelListBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SendUpdateChannelModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.ItemDragHelperCallback;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditChannelActivity extends BaseActivity {

    //我的频道
    private List<CategoryListBean> mTitleDataList;
    //默认的频道
    private List<CategoryListBean> otherList;
    //适配器
    private ChannelAdapter adapter;

    /**
     * Set from the first channel group returned by getAllChannel and sent back with the user's
     * list in changeMyChannel; it stays null if the fetch never succeeds.
     */
    private String channelType;

    @BindView(R.id.recy)RecyclerView mRecy;


    /**
     * The cast means the list's class must implement Serializable (ArrayList does); otherwise this
     * throws ClassCastException before the activity starts.
     */
    public static void startActivity(Context context,List<CategoryListBean> beanList) {
        context.startActivity(new Intent(context, EditChannelActivity.class)
                .putExtra("beanList", (Serializable) beanList));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_channel;
    }

    @Override
    public void initCreat() {
        // This same list object is later given to the adapter and sent to the server on back
        // press.
        mTitleDataList = (List<CategoryListBean>) ExtraUtil.getSerializableExtra(getIntent(), "beanList");
        otherList = new ArrayList<>();
        // The grid is only set up once this request succeeds, so adapter stays null until then.
        getAllChannel();
    }

    @Override
    protected String setBarTitle() {
        return "编辑频道";
    }

    @Override
    public void onBackPressed() {
        // adapter is still null if back is pressed before the fetch completed or when the fetch
        // returned no categories.
        if (adapter != null) {
            adapter.changeHomeChannel();
        }
        // The update is sent even without an adapter, using the list exactly as it arrived in the
        // intent.
        changeMyChannel(mTitleDataList);
        finish();
        super.onBackPressed();
    }

    private void init(){
        // Four spans per row; the span lookup below decides how many of them each item takes.
        GridLayoutManager mManager = new GridLayoutManager(this, 4);

        mRecy.setLayoutManager(mManager);
        // 为ItemTouchHelper提供Callback实例
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);

        helper.attachToRecyclerView(mRecy);


        // By this point otherList has been filled and pruned, so the adapter starts with two
        // disjoint lists.
        adapter = new ChannelAdapter(this,helper, mTitleDataList, otherList);

        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // view types 1 and 3 are channel items taking one cell; the rest fill the whole row
                return (viewType == 1 || viewType == 3) ? 1 : 4;
            }
        });
        mRecy.setAdapter(adapter);

        adapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
    }

    /**
     * 获取所有频道
     */
    public void getAllChannel(){
        // Every callback first checks isDestroyed, so no dialog, toast or view is touched after
        // the activity has gone.
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/CategoryApi/GetHomeAllChannel"),
                new ChildResponseCallback<LzyResponse<List<ChannelListBean>>>() {
                    @Override
                    public void onSucess(LzyResponse<List<ChannelListBean>> response) {
                        if (isDestroyed()) {
                            return;
                        }
                        WaitingUtil.getInstance().diss();
                        // Only the first channel group in Data is used; any further groups are
                        // ignored.
                        if (response.Data.size()> 0) {
                            channelType = response.Data.get(0).getType();
                            if (response.Data.get(0).getCategoryList().size()> 0) {
                                // Example: fetched ids 1,2,3,4 and a user list with 2 and 4 leaves
                                // otherList holding 1 and 3. The loop iterates the response list
                                // while removing from otherList, a separate list, so the removal
                                // does not disturb the iteration.
                                otherList.addAll(response.Data.get(0).getCategoryList());
                                //这里是为了剔除两个列表相同的种类
                                for (CategoryListBean bean : response.Data.get(0).getCategoryList()){
                                    for (int i = 0; i < mTitleDataList.size(); i++) {
                                        if (bean.getArticletype_id() ==
                                                mTitleDataList.get(i).getArticletype_id()) {
                                            otherList.remove(bean);
                                            // One match is enough to drop the category, so the
                                            // inner search stops there.
                                            break;
                                        }
                                    }
                                }
                                // Reached only when the first group has at least one category;
                                // otherwise the grid is never built.
                                init();
                            }
                        }
                    }


                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel respone) {
                        if (isDestroyed()) {
                            return;
                        }
                        super.onError(msgModel, respone);
                        BamToast.show(msgModel.message);
                    }

                    @Override
                    public void onFilure(String message) {
                        if (isDestroyed()) {
                            return;
                        }
                        BamToast.show(message);
                    }
                }
        );
    }

    /**
     * 修改我的频道
     */
    public void changeMyChannel(List<CategoryListBean> bean){
        // The waiting dialog is dismissed in onSucess.
        WaitingUtil.getInstance().show(ct);
        SendUpdateChannelModel sendModel = new SendUpdateChannelModel();
        sendModel.setUser_id(getUserIds());
        List<ChannelListBean> channelList = new ArrayList<>();
        // Copies the list so the request model holds its own snapshot of the user's channels.
        List<CategoryListBean> categoryList = new ArrayList<>(bean);
        ChannelListBean channelListBean = new ChannelListBean();
        channelListBean.setCategoryList(categoryList);
        channelListBean.setType(channelType);
        channelList.add(channelListBean);

        sendModel.setChannelList(channelList);

        // The model is serialized with Gson and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sendModel));
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/CategoryApi/UpdateHomeMyChannel"),
                body,
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        // onBackPressed calls finish right after starting this request, so by the
                        // time a response arrives the activity may already be destroyed and the
                        // handlers return early.
                        if (isDestroyed()) {
                            return;
                        }
                        WaitingUtil.getInstance().diss();
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel respone) {
                        if (isDestroyed()) {
                            return;
                        }
                        super.onError(msgModel, respone);
                        BamToast.show(msgModel.message);
                    }

                    @Override
                    public void onFilure(String message) {
                        if (isDestroyed()) {
                            return;
                        }
                        BamToast.show(message);
                    }
                });
    }
}
