/*
 * Shows the choices of one question as checkboxes and enforces a single selection held in the
 * choice models themselves. setDate swaps in a question and redraws, and getCount reads its choice
 * list, treating a null list as zero rows. A tap marks only the tapped choice as checked and
 * redraws the list. Then, 300 ms later, the handler posts a RefreshLast event on RxBus.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.GetGeneCheckModel;
import com.norritra.greenlightpi.utils.RefreshLast;
import com.norritra.greenlightpi.utils.RxBus;

public class GeneTestAdapter extends BaseAdapter {


    private Context context;

    public GeneTestAdapter(Context context) {
        this.context = context;
    }

    /**
     * Defaults to a fresh question so getCount has an object to query before setDate is called.
     */
    private GetGeneCheckModel.QuestionListBean choiceListBeans = new GetGeneCheckModel.QuestionListBean();

    public void setDate(GetGeneCheckModel.QuestionListBean choiceListBeans) {
        this.choiceListBeans = choiceListBeans;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (choiceListBeans.getChoiceList() != null) {
            return choiceListBeans.getChoiceList().size();
        } else {
            return 0;
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gene_test_item, null);
            viewHolder.check_item = (CheckBox) convertView.findViewById(R.id.check_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The checkbox state is rebuilt from the model on every bind, since a recycled row keeps
        // whatever state its previous choice left.
        if (choiceListBeans.getChoiceList().get(position).isIscheck()) {
            viewHolder.check_item.setChecked(true);
        } else {
            viewHolder.check_item.setChecked(false);

        }


        viewHolder.check_item.setText(choiceListBeans.getChoiceList().get(position).getName().trim());
        viewHolder.check_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears every other choice so exactly the tapped one is checked; with four
                // choices and position 2 tapped, only index 2 ends up true.
                for (int i = 0; i < choiceListBeans.getChoiceList().size(); i++) {
                    if (i == position) {
                        choiceListBeans.getChoiceList().get(i).setIscheck(true);
                    } else {
                        choiceListBeans.getChoiceList().get(i).setIscheck(false);
                    }
                }
                notifyDataSetChanged();
                // The event is queued through the handler with a 300 ms delay instead of being
                // posted directly; every tap queues its own message.
                Message message = new Message();
                message.what = 1;
                handler.sendMessageDelayed(message, 300);
            }

        });

        return convertView;
    }

    boolean temp = false;

    /**
     * A no-argument Handler binds to the Looper of the thread that creates the adapter, so the
     * RxBus post runs on that thread; only what == 1 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    RxBus.getInstance().post(new RefreshLast());
                    break;
            }
        }
    };

    class ViewHolder {
        CheckBox check_item;
    }

}
