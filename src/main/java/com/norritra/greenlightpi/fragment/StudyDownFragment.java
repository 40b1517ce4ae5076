/*
 * Shows the no-data panel and hides the list at startup. It collects the paths of all files under
 * the app's download folder on external storage, descending into subfolders. It also subscribes to
 * DelStudyRefresh events from RxBus. setListener drops any earlier subscription before
 * subscribing, and onDestroy releases it.
 */
package com.norritra.greenlightpi.fragment;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.utils.DelStudyRefresh;
import com.norritra.greenlightpi.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class StudyDownFragment extends BaseFragment {

    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rel_nodata)
    RelativeLayout relNodata;
    @BindView(R.id.list_main)
    ListView listMain;
    Unbinder unbinder;
    private List<String> filestotle = new ArrayList<>();
    private Subscription rxbus;
    @Override
    protected void initCreat() {
        relNodata.setVisibility(View.VISIBLE);
        listMain.setVisibility(View.GONE);
       // The panel is set visible before scanning, so the screen shows it whatever the scan finds.
       refreshFileList(Environment.getExternalStorageDirectory().getAbsolutePath() + "/greenlightpi/down");
        setListener();

    }



    /**
     * 刷新文件列表
     */
    public List<String> refreshFileList(String strPath) {
        File dir = new File(strPath);
        File[] files = dir.listFiles();

        // listFiles gives null when the folder is missing or unreadable, and the method then
        // returns null without touching filestotle.
        if (files == null)
            return null;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                System.out.println("---" + files[i].getAbsolutePath());
                // Recursive calls append to the same filestotle field, so a second scan of the
                // same folder adds every path again.
                refreshFileList(files[i].getAbsolutePath());
            } else {
                String strFileName = files[i].getName();
                String suffix = strFileName.substring((strFileName
                        .lastIndexOf(".") + 1));
                String strFileNmae = files[i].getAbsolutePath().toLowerCase();
                filestotle.add(files[i].getAbsolutePath());
            }
        }
        return filestotle;
    }


    private void setListener() {
        // Ends a still-active earlier subscription so repeated calls leave only one listener on
        // the bus.
        if (null != rxbus && !rxbus.isUnsubscribed()) {
            rxbus.unsubscribe();
            rxbus = null;
        }
        rxbus = RxBus.getInstance().toObserverable(DelStudyRefresh.class)
                .subscribe(new Action1<DelStudyRefresh>() {
                    @Override
                    public void call(DelStudyRefresh delstudy) {
                        if (delstudy.index.equals("3")){

                        }

                    }
                });
    }


    @OnClick(R.id.tv_tips)
    public void onViewClicked(View view) {
         // The tips text closes the host activity.
         getActivity().finish();
    }


    @Override
    public void onDestroy() {
        // Unsubscribing here stops the bus from delivering events to the destroyed fragment.
        if (null != rxbus) {
            rxbus.unsubscribe();
            rxbus = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.study_buy_main;
    }


}
