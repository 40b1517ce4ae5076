/*
 * Shows a family's current members and the preset relation slots still free, and lets the user
 * invite someone for a relation or leave the family. initCreat reads the FamilyMemberModel passed
 * as the "item" extra and fills two grids from it. Taps on a free slot and the typed-relation
 * dialog both go through inviteFamilyMember, which posts an invite with a random guidCode and, on
 * success, shares a link carrying that code and the relation. quitFamily sets the "familyRefersh"
 * preference flag on success and finishes; onRestart finishes this screen whenever that flag is
 * set, so a removal made in ManagerFamilyActivity closes it as well.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.InvitationEmptyAdapter;
import com.norritra.greenlightpi.adapter.InvitationSuccessAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FamilyMemberModel;
import com.norritra.greenlightpi.model.FamilyMembersBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.share.ShareUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvitationFamilyActivity extends BaseActivity {
    /**
     * One shared generator supplies the invite codes for every invitation made from any instance
     * of this screen.
     */
    private static final SecureRandom GUID_RANDOM = new SecureRandom();
    @BindView(R.id.rv_family)
    RecyclerView rv_family;
    @BindView(R.id.rv_empty)
    RecyclerView rv_empty;
    @BindView(R.id.tv_out)
    TextView tv_out;
    private InvitationSuccessAdapter adapterISuccess;
    private InvitationEmptyAdapter adaterEmpty;
    private List<String> listEmpty;
    /**
     * Family snapshot taken from the launching intent; it is also forwarded as is to
     * ManagerFamilyActivity.
     */
    private FamilyMemberModel item;
    /**
     * The current user's display name inside this family, found by matching user ids; it stays
     * null if the user is not listed among the members.
     */
    private String sharName;

    @Override
    protected String setBarTitle() {
        return "邀请家人";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invitation_family;
    }

    @Override
    public void initCreat() {
        item = (FamilyMemberModel) getIntent().getSerializableExtra("item");
        // When item.isMe is set, the leave button is hidden and a management entry is placed in
        // the title bar instead.
        tv_out.setVisibility(item.isMe ? View.GONE : View.VISIBLE);
        if (item.isMe) {
            setBarTitleRight("管理");
        }
        // Stops at the first member whose id equals the current user's id.
        for (FamilyMembersBean bean : item.getFamilyMembers()) {
            if (bean.getUserId() == getUserIds()) {
                sharName = bean.getName();
                break;
            }
        }
        adapterISuccess = new InvitationSuccessAdapter(item.getFamilyMembers());
        rv_family.setLayoutManager(new GridLayoutManager(ct, 4));
        rv_family.setAdapter(adapterISuccess);

        listEmpty = new ArrayList<>();
        listEmpty.add("爸爸");
        listEmpty.add("妈妈");
        listEmpty.add("爷爷");
        listEmpty.add("奶奶");
        listEmpty.add("外公");
        listEmpty.add("外婆");
        // Drop relations that are already taken by a family member
        for (int i = 0; i < listEmpty.size(); i++) {
            for (FamilyMembersBean bean : item.getFamilyMembers()) {
                if (listEmpty.get(i).equals(bean.getRelationRemark())) {
                    // After remove(i) the next label shifts into index i, so i-- makes the loop
                    // check that slot again; without it, a label right after a removed one would
                    // be skipped. For example, with father and mother both taken, removing index 0
                    // moves mother to index 0 and i goes back to 0.
                    listEmpty.remove(i);
                    i--;
                    break;
                }
            }
        }
        adaterEmpty = new InvitationEmptyAdapter(listEmpty);
        rv_empty.setLayoutManager(new GridLayoutManager(ct, 4));
        rv_empty.setAdapter(adaterEmpty);
        adaterEmpty.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes listEmpty directly, so the adapter must keep showing this
                // same list in the same order.
                inviteFamilyMember(listEmpty.get(position));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This screen reads the flag but does not reset it, so once it is true, every restart of
        // this activity closes it.
        if (SPUtils.getInstance().getBoolean("familyRefersh")) {
            finish();
        }
    }

    @OnClick({R.id.tv_out, R.id.tv_invatation, R.id.tv_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bar_right:
                startActivity(new Intent(ct, ManagerFamilyActivity.class).putExtra("item", item));
                break;
            case R.id.tv_invatation:
                showNameShare();
                break;
            case R.id.tv_out:
                quitFamily();
                break;
        }
    }

    /**
     * The share text uses the current user's name, and the link's query carries the same guidCode
     * sent to the server plus the relation as name.
     */
    private void shareToWx(String name, String guidCode) {
        ShareUtils.showShare(ct,
                Wechat.NAME, "来自一家老小的邀请", Sp.getUserName() + "邀请您一起加入他的大家庭", "default", "http://invite.example/h5/invitation/index.html?guidCode=" + guidCode + "&name=" + name);
    }

    /**
     * Prompts for a free-form relation. Blank or whitespace-only input shows a toast and sends
     * nothing; any other text takes the same invite path as a preset slot, so a custom label such
     * as an aunt ends up with relationCode "other".
     */
    public void showNameShare() {
        View view = LayoutInflater.from(this).inflate(R.layout.edibox_lay, null);
        final EditText edit = (EditText) view.findViewById(R.id.edit_nickName);
        edit.setHint("与宝宝的关系");
        edit.setLines(1);
        new AlertDialog.Builder(this)
                .setTitle("请输入与宝宝的关系")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String relation = edit.getText().toString().trim();
                        if (relation.equals("")) {
                            BamToast.show("请输入被邀请人与宝宝的关系!");
                        } else {
                            inviteFamilyMember(relation);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }


    private void quitFamily() {
        WaitingUtil.getInstance().show(ct);
        // The quit list holds only the current user, so this call removes only yourself;
        // ManagerFamilyActivity uses the same endpoint with other members' ids.
        List<Integer> list = new ArrayList<>();
        list.add(getUserIds());
        HashMap map = new HashMap();
        map.put("userId", getUserIds());
        map.put("quitUserIds", list);
        map.put("familyId", item.getFamilyId());
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/FamilyApi/QuitFamily"), BaseUtil.getJsonBody(map),
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        // Setting the flag makes any screen that checks it on restart close too.
                        SPUtils.getInstance().put("familyRefersh", true);
                        finish();
                    }

                    @Override
                    public void onError(MsgModel model, BaseDataModel dataModel) {
                        super.onError(model, dataModel);
                        BamToast.show(model.message);
                    }

                    @Override
                    public void onFilure(String msg) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msg);
                    }
                });
    }

    private void inviteFamilyMember(final String relation) {
        // Masking off the sign bit keeps the value non-negative, so the code is a decimal string
        // from 0 to 9223372036854775807 with no leading minus.
        final String randomNum = (GUID_RANDOM.nextLong() & Long.MAX_VALUE) + "";
        WaitingUtil.getInstance().show(ct);
        HashMap map = new HashMap();
        map.put("userId", getUserIds());
        map.put("familyId", item.getFamilyId());
        map.put("relationCode", getRCode(relation));
        map.put("relationRemark", relation);
        map.put("guidCode", randomNum);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/FamilyApi/InviteFamilyMember"), BaseUtil.getJsonBody(map),
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        // Sharing starts only after the server has accepted the invite, so a
                        // shared link always refers to a code that was sent successfully.
                        shareToWx(relation, randomNum);
                    }

                    @Override
                    public void onError(MsgModel model, BaseDataModel dataModel) {
                        super.onError(model, dataModel);
                        BamToast.show(model.message);
                    }

                    @Override
                    public void onFilure(String msg) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msg);
                    }
                });
    }

    private String getRCode(String relation) {
        // Maps the six preset labels to fixed codes; any other text, including a relation typed in
        // the dialog, becomes "other".
        return relation.equals("妈妈") ? "mother" : relation.equals("爸爸") ? "father"
                : relation.equals("爷爷") ? "grandpa" : relation.equals("奶奶") ? "grandma"
                : relation.equals("外公") ? "grandFather" : relation.equals("外婆") ? "grandMother" : "other";
    }
}
