/*
 * Runs a questionnaire screen for one baby: it first shows an intro panel with the description,
 * then a non-swipe pager holding one GeneTestItemFragment per question. The caller packs the
 * questionnaire and baby id with startActivity, and initCreat unpacks them before initViews builds
 * the pager. The `index` field is shared by the page listener, the RxBus answer handler and the
 * prev/next buttons, and decides which bottom bar refreshBottomViews shows. Submitting posts every
 * question's checked choice to the server, and the screen finishes with RESULT_OK only on success.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.GeneTestItemFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.GetGeneCheckModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.QuestionModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.NoViewpager;
import com.norritra.greenlightpi.utils.QuestionItemCheckedEvent;
import com.norritra.greenlightpi.utils.RxBus;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.view.HGRoundRectBgFrameLayout;

import rx.Subscription;
import rx.functions.Action1;

public class ExaminationQuestionsActivity extends BaseActivity {


    @BindView(R.id.viewpager_gene)
    NoViewpager viewpagerGene;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.linear_test)
    LinearLayout linearTest;
    @BindView(R.id.rel_test)
    ViewGroup relTest;
    private GetGeneCheckModel mBean;
    //当前显示的问题是第几个,从0计算
    private int index = 0;
    /**
     * Subscription to answer events; it is created only when the questionnaire has questions, so
     * it stays null otherwise and is released in onDestroy.
     */
    private Subscription rxbus;
    /**
     * Baby id read from the "babyId" extra, defaulting to 0; it is sent with the submitted
     * results.
     */
    private int babyid;
    @BindView(R.id.btn_submit)
    HGRoundRectBgFrameLayout btn_submit;
    /**
     * Normal bottom bar; refreshBottomViews makes exactly one of this and the last-item bar
     * visible.
     */
    @BindView(R.id.container_of_bottom)
    View container_of_bottom;
    @BindView(R.id.container_of_bottom_for_last_item)
    View container_of_bottom_for_last_item;

    /**
     * Keys "bean" and "babyId" must match the ones initCreat reads; the caller receives RESULT_OK
     * under requestCode only after a successful submission.
     */
    public static void startActivity(Activity activity, GetBabyInfoModel babyModel, GetGeneCheckModel bean, int requestCode) {
        Intent intent = new Intent(activity, ExaminationQuestionsActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("babyId", babyModel.getBaby_id());
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected String setBarTitle() {
        return getString(R.string.examination);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_examination_questions;
    }

    @Override
    public void initCreat() {
        // Starts on the intro panel with the submit button gray; it turns to the main colour only
        // once every question has an answer.
        linearTest.setVisibility(View.VISIBLE);
        relTest.setVisibility(View.GONE);
        btn_submit.setSolidColorResourceId(R.color.gray_d1d1d1);

        Intent intent = getIntent();
        mBean = (GetGeneCheckModel) ExtraUtil.getSerializableExtra(intent, "bean");
        babyid = ExtraUtil.getIntExtra(intent, "babyId", 0);

        // Keeps `index` in step with the visible page, whether it changed by a button or by
        // setCurrentItem, so the bottom bar always matches.
        viewpagerGene.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ExaminationQuestionsActivity.this.index = position;
                refreshBottomViews();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after mBean is loaded, because initViews reads it immediately.
        initViews();

    }

    public void initViews() {
        tv_bar_title.setText(mBean.getTypeName());
        // With no questions the pager gets no adapter and no answer subscription, and tapping
        // tv_content leaves the intro panel in place.
        if (mBean.getQuestionList() == null || mBean.getQuestionList().size() == 0) {
            tvContent.setText(mBean.getWarmPrompt() == null ? "" : mBean.getWarmPrompt());
            tvContent.setBackgroundResource(R.drawable.selector_common_btn_bg);
            tvDes.setText(Html.fromHtml(mBean.getDescription()));
        } else {
            setListener();
            tvContent.setText(getString(R.string.begin_test));
            tvContent.setBackgroundResource(R.drawable.shape_btn_press_true);
            tvDes.setText(Html.fromHtml(mBean.getDescription()));
            ArrayList<Fragment> list = new ArrayList<>();
            for (int i = 0; i < mBean.getQuestionList().size(); i++) {
                // Each fragment gets its position and the total count along with its question, so
                // it can report its own questionIndex.
                list.add(GeneTestItemFragment.newInstance(i, mBean.getQuestionList().size(), mBean.getQuestionList().get(i)));
            }

            MyPagerAdapter adapter;
            adapter = new MyPagerAdapter(getSupportFragmentManager());
            adapter.setFragments(list);
            viewpagerGene.setAdapter(adapter);
        }
        // Also sets the first bar: with a single question, index 0 equals size-1, so the last-item
        // bar shows at once.
        refreshBottomViews();
    }

    private void refreshBottomViews() {
        // With 5 questions, index 4 shows the last-item bar and indices 0 to 3 show the normal
        // one; a null list always shows the normal bar.
        if (mBean.getQuestionList() != null && index == mBean.getQuestionList().size() - 1) {
            container_of_bottom_for_last_item.setVisibility(View.VISIBLE);
            container_of_bottom.setVisibility(View.GONE);
        } else {
            container_of_bottom_for_last_item.setVisibility(View.GONE);
            container_of_bottom.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        // Each answer picked in a fragment arrives here with that question's index.
        rxbus = RxBus.getInstance().toObserverable(QuestionItemCheckedEvent.class).subscribe(new Action1<QuestionItemCheckedEvent>() {
            @Override
            public void call(QuestionItemCheckedEvent event) {
                // With 5 questions, an answer to question 2 moves to page 3; an answer to question
                // 4, the last, stays put.
                if (event.questionIndex < mBean.getQuestionList().size() - 1) {
                    //如果当前填写的问题不是最后一个问题，则自动跳到下一题
                    index = event.questionIndex + 1;
                    viewpagerGene.setCurrentItem(index);
                }
                //每次自动选择时，都检测一下是否所有的题目都完成了
                if (isAllQuestionDone()) {
                    //全部问题填写完成，则提交按钮的背景色变为主色
                    btn_submit.setSolidColorResourceId(R.color.main_color);
                } else {
                    // Re-checked on every event, so the button can return to gray if the state no
                    // longer has every question answered.
                    btn_submit.setSolidColorResourceId(R.color.gray_d1d1d1);
                }

            }
        });

    }


    @OnClick({R.id.tv_content, R.id.btn_submit, R.id.tv_last, R.id.tv_last2, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_content:
                // Switches to the question panel only when there is something to answer.
                if (mBean.getQuestionList() != null && mBean.getQuestionList().size() > 0) {
                    linearTest.setVisibility(View.GONE);
                    relTest.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_last:
            case R.id.tv_last2:
                // Pre-decrement updates `index` before paging; onPageSelected then sets the same
                // value and refreshes the bottom bar.
                if (index > 0) {
                    viewpagerGene.setCurrentItem(--index);
                }
                break;
            case R.id.tv_next:
                // Stops at the last page; with 5 questions, index 4 does not advance.
                if (index < mBean.getQuestionList().size() - 1) {
                    viewpagerGene.setCurrentItem(++index);
                }
                break;
            case R.id.btn_submit:
                //判断是否所有问题都填写完毕了
                if (isAllQuestionDone()) {
                    // The waiting dialog shown here is dismissed in each of the three request
                    // callbacks.
                    WaitingUtil.getInstance().show(ct);
                    postQuestions(mBean.getQuestionList());
                } else {
                    ToastUtils.showShort(getString(R.string.please_write));
                }

                break;
        }
    }

    /**
     * 检测是否所有的题目都已经填写完毕
     */
    private boolean isAllQuestionDone() {
        // A question counts as done when any of its choices is checked; the result is true only
        // when done count equals question count, so an empty list gives 0 == 0 and true.
        boolean result = false;
        int countOfQuestionChecked = 0;
        for (GetGeneCheckModel.QuestionListBean questionItem : mBean.getQuestionList()) {
            boolean isItemChecked = false;
            for (GetGeneCheckModel.QuestionListBean.ChoiceListBean item : questionItem.getChoiceList()) {
                if (item.isIscheck()) {
                    isItemChecked = true;
                    break;
                }
            }
            if (isItemChecked) {
                //如果这一条检测结果为true的话，则记录为true的总数加1
                countOfQuestionChecked++;
            }
        }
        //检测结果为true的总数
        if (countOfQuestionChecked == mBean.getQuestionList().size()) {
            //如果结果为true的总数，等于总的问题数量，说明所有的问题都已经做了选择
            result = true;
        }
        return result;
    }

    //提交问卷，并生成报告
    public void postQuestions(List<GetGeneCheckModel.QuestionListBean> bean) {
        QuestionModel model = new QuestionModel();
        List<QuestionModel.ResultsBean> list = new ArrayList<>();
        // Builds one result per question, in question order.
        for (int i = 0; i < bean.size(); i++) {
            QuestionModel.ResultsBean ebean = new QuestionModel.ResultsBean();
            ebean.setQuestionType(bean.get(i).getQuestionType());
            ebean.setQuestionsName(bean.get(i).getQuestionsName());
            // The loop does not stop at the first checked choice, so if several are checked the
            // last one's name and score are sent; with none checked they stay unset.
            for (int j = 0; j < bean.get(i).getChoiceList().size(); j++) {
                if (bean.get(i).getChoiceList().get(j).isIscheck()) {
                    ebean.setChoiceContent(bean.get(i).getChoiceList().get(j).getName());
                    ebean.setChoiceScore(bean.get(i).getChoiceList().get(j).getScore());
                }
            }
            list.add(ebean);
        }
        model.setBaby_id(babyid);
        model.setContentType_id(mBean.getContentType_id());
        model.setUser_id(getUserIds());
        model.setResults(list);
        // The model is serialized to a JSON body and posted to the evaluation-report path resolved
        // by BaseUtil.getUrL.
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/DetectionApi/GenerateEvaluationReport"), BaseUtil.getJsonBody(model), new ChildResponseCallback<LzyResponse<String>>() {
            @Override
            public void onSucess(LzyResponse<String> getmSucess) {
                WaitingUtil.getInstance().diss();
                ToastUtils.showShort(getString(R.string.submit_successful));
                // Result must be set before finish so the caller's onActivityResult sees
                // RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel backData) {
                WaitingUtil.getInstance().diss();
                // Dismisses the dialog first, runs the base error handling, then shows the server
                // message.
                super.onError(msgModel, backData);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Null check is needed because the subscription exists only for questionnaires with
        // questions; unsubscribing stops events reaching a destroyed activity.
        if (rxbus != null) {
            rxbus.unsubscribe();
            rxbus = null;
        }
        super.onDestroy();
    }
}
