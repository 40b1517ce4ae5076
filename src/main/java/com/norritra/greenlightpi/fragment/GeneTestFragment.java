/*
 * Runs a paged questionnaire with one GeneTestItemFragment per question, in a pager that cannot be
 * swiped, so the page changes only through index and setCurrentItem. A RefreshLast event on RxBus
 * moves index forward once the current question has a checked choice, and the back button moves it
 * back. Both paths update the disabled seek bar and the "n/total" counter. Tapping the start
 * button swaps the intro for the question area. Submitting checks the answer count, posts the
 * chosen answers as a QuestionModel and opens GeneRepActivity on success.
 */
package com.norritra.greenlightpi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.GeneRepActivity;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetGeneCheckModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.QuestionModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.NoViewpager;
import com.norritra.greenlightpi.utils.RefreshLast;
import com.norritra.greenlightpi.utils.RxBus;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class GeneTestFragment extends BaseFragment {
    @BindView(R.id.viewpager_gene)
    NoViewpager viewpagerGene;
    @BindView(R.id.rel_test)
    RelativeLayout relTest;
    @BindView(R.id.linear_test)
    LinearLayout linearTest;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Zero-based position of the question on screen. It is kept in step with the pager by hand
     * because swiping is blocked.
     */
    private int index = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.see_pro)
    SeekBar seePro;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_createpro)
    TextView tvCreatepro;
    List<GetGeneCheckModel.QuestionListBean> questionListBeans;
    private Subscription rxbus;
    private int babyid;
    private int contenttype_id;
    /**
     * Number of questions, used both as the seek bar maximum and as the counter's denominator.
     */
    private int seebartotal;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    /**
     * Only the entry at position 2 of this list is read: for the intro text and for the content
     * type passed to the report screen.
     */
    private List<GetGeneCheckModel> getGeneCheckModels;

    /**
     * The lists are cast to Serializable for the bundle, so the lists passed in must implement it,
     * such as ArrayList.
     */
    public static GeneTestFragment newInstance(List<GetGeneCheckModel> getGeneCheckModels, int babyid, int contenttype_id, List<GetGeneCheckModel.QuestionListBean> questionListBeans) {


        GeneTestFragment fragment = new GeneTestFragment();
        Bundle args = new Bundle();
        args.putSerializable("all_data", (Serializable) questionListBeans);
        args.putInt("babyid", babyid);
        args.putInt("contenttype_id", contenttype_id);
        args.putSerializable("getGeneCheckModels", (Serializable) getGeneCheckModels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_genetest;
    }

    @Override
    protected void initCreat() {

    }

    @Override
    public void loadData() {
        // Returning true for ACTION_MOVE consumes drags so the pager cannot be swiped, while other
        // touch actions pass through.
        viewpagerGene.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        // The subscription is made before the arguments are read, and its handler reads
        // questionListBeans only when an event arrives.
        setListener();
        if (getArguments() != null) {
            getGeneCheckModels = (List<GetGeneCheckModel>) getArguments().getSerializable("getGeneCheckModels");
            questionListBeans = (List<GetGeneCheckModel.QuestionListBean>) getArguments().getSerializable("all_data");
            babyid = getArguments().getInt("babyid");
            contenttype_id = getArguments().getInt("contenttype_id");
        }

        // When the third model has no warm prompt, its type name and HTML description fill the
        // intro, and the start button gets the begin_test label.
        if (getGeneCheckModels.get(2).getWarmPrompt() == null) {
            tvContent.setText(getString(R.string.begin_test));
            tvContent.setBackgroundResource(R.drawable.shape_btn_press_true);
            tvDes.setText(Html.fromHtml(getGeneCheckModels.get(2).getDescription()));
            tvTitle.setText(getGeneCheckModels.get(2).getTypeName());
        }

        seebartotal = questionListBeans.size();
        // Starts at progress 1 with the counter at "1/total", while the first question is shown.
        seePro.setProgress(1);
        seePro.setMax(seebartotal);

            // The seek bar only displays progress; disabling it stops the user from dragging it.
            seePro.setEnabled(false);
          seePro.setSelected(false);
            seePro.setFocusable(false);

        seePro.setThumb(ct.getResources().getDrawable(R.mipmap.gene_test_ckeck));

        tvCount.setText(1 + "/" + String.valueOf(seebartotal));
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < questionListBeans.size(); i++) {
            fragments.add(GeneTestItemFragment.newInstance(i, questionListBeans.size(), questionListBeans.get(i)));
        }
        LogUtil.E("---------------------------");
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        myPagerAdapter.setFragments(fragments);
        viewpagerGene.setAdapter(myPagerAdapter);
    }

    private void setListener() {
        rxbus = RxBus.getInstance().toObserverable(RefreshLast.class)
                .subscribe(new Action1<RefreshLast>() {
                    @Override
                    public void call(RefreshLast refreshMessage) {
                        boolean ischeck = false;
                        // When index equals the question count there is no current question, so
                        // only the counter is set to "total/total".
                        if (index == questionListBeans.size()) {
                            tvCount.setText(seebartotal + "/" + String.valueOf(seebartotal));
                        } else {
                            // The current question counts as answered if any of its choices is
                            // checked. Otherwise the event changes nothing and the page stays.
                            for (int j = 0; j < questionListBeans.get(index).getChoiceList().size(); j++) {

                                if (questionListBeans.get(index).getChoiceList().get(j).isIscheck()) {
                                    ischeck = true;
                                }
                            }
                            if (ischeck) {
                                index++;
                                viewpagerGene.setCurrentItem(index);

                                seePro.setProgress(index);
                                seePro.setMax(seebartotal);


                                // With five questions, answering at index 3 moves index to 4, so
                                // tempover is 5 and the counter shows "5/5". Answering at index 0
                                // gives index 1, progress 1 and "2/5".
                                int tempcur = index + 1;
                                int tempover = index + 1;
                                if (tempover >= seebartotal) {
                                    tvCount.setText(seebartotal + "/" + String.valueOf(seebartotal));
                                } else {
                                    tvCount.setText(tempcur + "/" + String.valueOf(seebartotal));
                                }
                            }
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Ends the RxBus subscription so later events no longer reach this fragment's views and
        // fields.
        if (rxbus != null && !rxbus.isUnsubscribed()) {
            rxbus.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_first, R.id.tv_createpro, R.id.tv_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_first:
                // On the first question, back only re-selects page 0 and leaves index, progress
                // and counter unchanged.
                if (index == 0) {
                    viewpagerGene.setCurrentItem(0);
                } else {
                    // With five questions, back from index 2 gives index 1, progress 3 and a
                    // counter of "2/5".
                    index--;
                    viewpagerGene.setCurrentItem(index);
                    seePro.setProgress(index + 2);
                    seePro.setMax(seebartotal);
                    if (index < seebartotal) {

                        tvCount.setText((index + 1) + "/" + String.valueOf(seebartotal));
                    } else {

                        tvCount.setText(1 + "/" + String.valueOf(seebartotal));
                    }

                }
                break;
            case R.id.tv_createpro:
                // Counts checked choices across all questions and compares that total with the
                // question count. With five questions and one choice checked in each, temp is 5
                // and the answers are submitted.
                int temp = 0;
                for (int i = 0; i < questionListBeans.size(); i++) {
                    for (int j = 0; j < questionListBeans.get(i).getChoiceList().size(); j++) {

                        if (questionListBeans.get(i).getChoiceList().get(j).isIscheck()) {

                            temp++;
                        }
                    }
                }
                if (temp != questionListBeans.size()) {

                    ToastUtils.showShort(getString(R.string.please_write));
                } else {
                    // The waiting dialog shown here is dismissed in each callback of
                    // postQuestions; ct must be an Activity for this cast.
                    WaitingUtil.getInstance().show((Activity) ct);
                    postQuestions(questionListBeans);
                }

                break;
            case R.id.tv_content:
                linearTest.setVisibility(View.GONE);
                relTest.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Builds one ResultsBean per question, in order. If several choices are checked, the last
     * one's name and score are kept; if none is checked, this loop sets neither.
     */
    public void postQuestions(List<GetGeneCheckModel.QuestionListBean> questionListBeans) {
        QuestionModel questionModel = new QuestionModel();
        List<QuestionModel.ResultsBean> results = new ArrayList<QuestionModel.ResultsBean>();
        for (int i = 0; i < questionListBeans.size(); i++) {
            QuestionModel.ResultsBean resultsBean = new QuestionModel.ResultsBean();
            resultsBean.setQuestionType(questionListBeans.get(i).getQuestionType());
            resultsBean.setQuestionsName(questionListBeans.get(i).getQuestionsName());
            for (int j = 0; j < questionListBeans.get(i).getChoiceList().size(); j++) {
                if (questionListBeans.get(i).getChoiceList().get(j).isIscheck()) {
                    resultsBean.setChoiceContent(questionListBeans.get(i).getChoiceList().get(j).getName());
                    resultsBean.setChoiceScore(questionListBeans.get(i).getChoiceList().get(j).getScore());
                }
            }
            results.add(resultsBean);
        }
        questionModel.setBaby_id(babyid);
        questionModel.setContentType_id(contenttype_id);
        questionModel.setUser_id(getUserIds());
        questionModel.setResults(results);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/DetectionApi/GenerateEvaluationReport"),
                BaseUtil.getJsonBody(questionModel), new ChildResponseCallback<LzyResponse<String>>(ct) {
                    @Override
                    public void onSucess(LzyResponse<String> result) {
                        WaitingUtil.getInstance().diss();
                        ToastUtils.showShort(getString(R.string.submit_successful));
                        // Opens the report screen for this baby, keyed by the content type of the
                        // third model.
                        Intent intent = new Intent();
                        intent.putExtra("babyid", babyid);
                        intent.putExtra("contenttypeid", getGeneCheckModels.get(2).getContentType_id());
                        intent.setClass(GeneTestFragment.this.ct, GeneRepActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(MsgModel ms, BaseDataModel da) {
                        WaitingUtil.getInstance().diss();
                        // super.onError runs before the message carried by ms is shown.
                        super.onError(ms, da);
                        BamToast.show(ms.message);
                    }

                    @Override
                    public void onFilure(String errorMsg) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(errorMsg);
                    }
                });

    }

    /**
     * A FragmentPagerAdapter over a fixed list: getItem returns the stored fragment at that
     * position and getCount is the list size. The fm and flag array are stored and not read by
     * these methods.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        FragmentManager fm;
        boolean[] fragmentsUpdateFlag;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragments, boolean[] fragmentsUpdateFlag) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
            this.fragmentsUpdateFlag = fragmentsUpdateFlag;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


    }
}
