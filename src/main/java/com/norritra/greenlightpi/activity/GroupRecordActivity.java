/*
 * Shows the current baby's name and opens AddGroupRecordActivity for that baby's id; when that
 * screen returns with RESULT_OK, a saved toast is shown.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.Sp;

/**
 * 成长记录：为当前宝宝记一笔身高体重（AddGroupRecordActivity）。
 */
public class GroupRecordActivity extends BaseActivity {

    /**
     * Request code matched against the add screen's result in onActivityResult.
     */
    private static final int REQUEST_ADD_RECORD = 1;

    @BindView(R.id.tv_baby_name)
    TextView tv_baby_name;

    /**
     * Stays 0 when there is no current baby, and 0 is then what the add screen receives.
     */
    private int babyId;

    public static void startActivity(Context ct) {
        ct.startActivity(new Intent(ct, GroupRecordActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_record;
    }

    @Override
    protected String setBarTitle() {
        return "成长记录";
    }

    @Override
    public void initCreat() {
        GetBabyInfoModel baby = Sp.getCurrentBaby();
        if (baby != null) {
            babyId = baby.getBaby_id();
            tv_baby_name.setText(baby.getNikename());
        }
    }

    @OnClick(R.id.tv_add_record)
    public void onClick(View view) {
        AddGroupRecordActivity.startActivityForResult(this, babyId, REQUEST_ADD_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled result show nothing.
        if (requestCode == REQUEST_ADD_RECORD && resultCode == RESULT_OK) {
            BamToast.show(getString(R.string.group_record_saved));
        }
    }
}
