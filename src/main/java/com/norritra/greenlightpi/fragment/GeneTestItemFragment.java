/*
 * Shows one question of a multi-question test as a single-choice list, along with its 1-based
 * number and the total count. The question and its choices come from a QuestionListBean passed
 * through the fragment arguments. Tapping a choice clears every other choice's check flag, redraws
 * the list and then posts a QuestionItemCheckedEvent carrying this page's index on RxBus.
 */
package com.norritra.greenlightpi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.model.GetGeneCheckModel;
import com.norritra.greenlightpi.utils.QuestionItemCheckedEvent;
import com.norritra.greenlightpi.utils.RxBus;

public class GeneTestItemFragment extends BaseFragment {
    /**
     * Zero-based position of this question among mCount questions.
     */
    private int mIndex = 0;
    private int mCount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_test)
    ListView lvTest;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_current_num)
    TextView tv_current_num;
    private GetGeneCheckModel.QuestionListBean mBean;

    /**
     * Sets the fields directly and also stores them in the bundle; initCreat restores them from
     * the bundle after recreation.
     */
    public static GeneTestItemFragment newInstance(int index, int count, GetGeneCheckModel.QuestionListBean bean) {
        GeneTestItemFragment fragment = new GeneTestItemFragment();
        fragment.mIndex = index;
        fragment.mCount = count;
        fragment.mBean = bean;
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("count", count);
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.genetest_item;
    }

    @Override
    protected void initCreat() {
        if (getArguments() != null) {
            // The current field values act as defaults when a key is absent.
            mIndex = getArguments().getInt("index", mIndex);
            mCount = getArguments().getInt("count", mCount);
            mBean = (GetGeneCheckModel.QuestionListBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    public void loadData() {
        // Shown 1-based: index 0 of 10 displays "1" and "10".
        tv_current_num.setText(String.valueOf(mIndex + 1));
        tv_count.setText(String.valueOf(mCount));
        GeneTestAdapter adapter = new GeneTestAdapter(ct);
        lvTest.setAdapter(adapter);
        String[] arrName = mBean.getQuestionsName().split("、");
        // Drop the leading segment before the first separator
        if (arrName.length > 1) {
            String strName = "";
            for (int i = 0; i < arrName.length; i++) {
                if (i > 0)
                    strName += "、" + arrName[i];
            }
            // strName starts with a separator, because every kept segment is prefixed with one;
            // substring(1) drops it. For "1、Which、two" the split gives ["1","Which","two"],
            // strName becomes "、Which、two" and the title is "Which、two". With a single segment the
            // title is left unchanged.
            tvTitle.setText(strName.substring(1, strName.length()));
        }
        if (mBean != null) {
            adapter.setDate(mBean);
        }
    }

    public class GeneTestAdapter extends BaseAdapter {

        /**
         * An empty bean as the starting value lets getCount return 0 before setDate is called.
         */
        private GetGeneCheckModel.QuestionListBean choiceListBeans = new GetGeneCheckModel.QuestionListBean();
        private Context context;

        public GeneTestAdapter(Context context) {
            this.context = context;
        }

        /**
         * The adapter keeps the caller's bean, so the check flags set on click are written into
         * that same object.
         */
        public void setDate(GetGeneCheckModel.QuestionListBean choiceListBeans) {
            this.choiceListBeans = choiceListBeans;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (choiceListBeans.getChoiceList() != null)
                return choiceListBeans.getChoiceList().size();
            return 0;
        }

        @Override
        public GetGeneCheckModel.QuestionListBean.ChoiceListBean getItem(int position) {
            return choiceListBeans.getChoiceList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows carry their holder in the tag set by the ViewHolder constructor.
            if (convertView == null) {
                holder = new ViewHolder(parent);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.onBind(position, getItem(position));
            return holder.itemView;
        }

        /**
         * One listener serves every row. It reads the tapped position from the holder on
         * container_item's tag and makes that choice the only one checked.
         */
        private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ViewHolder holder = (ViewHolder) v.getTag();
                for (int i = 0; i < choiceListBeans.getChoiceList().size(); i++) {
                    if (i == holder.position) {
                        choiceListBeans.getChoiceList().get(i).setIscheck(true);
                    } else {
                        choiceListBeans.getChoiceList().get(i).setIscheck(false);
                    }
                }

                notifyDataSetChanged();
                // Posting defers the event until after this click handler returns.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getInstance().post(new QuestionItemCheckedEvent(mIndex));
                    }
                });
            }
        };

        private class ViewHolder {
            View itemView;
            View container_item;
            RadioButton radio_button;
            /**
             * Updated on each bind because a recycled row can show a different choice.
             */
            int position;

            public ViewHolder(ViewGroup parent) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gene_test_item, parent, false);
                itemView.setTag(this);
                container_item = itemView.findViewById(R.id.container_item);
                radio_button = (RadioButton) itemView.findViewById(R.id.radio_button);

                container_item.setOnClickListener(mOnItemClickListener);
                // Tagged a second time so that the click listener, which receives container_item,
                // can reach the holder.
                container_item.setTag(this);
            }

            public void onBind(int position, GetGeneCheckModel.QuestionListBean.ChoiceListBean bean) {
                this.position = position;
                radio_button.setChecked(bean.isIscheck());
                radio_button.setText(bean.getName().trim());
                // Checked choices use main_color and unchecked ones use tv_333.
                radio_button.setTextColor(ContextCompat.getColor(context, bean.isIscheck() ? R.color.main_color : R.color.tv_333));
            }
        }
    }
}
