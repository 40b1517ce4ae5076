/*
 * Shows a vaccine schedule in a grid with sticky section headers. The caller passes the list as a
 * serialized value under the key "vaccin" inside a Bundle extra named "bundle". initCreat reads
 * that list once and hands it, with the context ct, to AllVaccinAdapter, which backs sg_vaccin.
 */
package com.norritra.greenlightpi.activity;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.AllVaccinAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.model.VaccineListModel;
import com.norritra.greenlightpi.utils.LogUtil;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.List;

/**
 * 查看疫苗信息 -- 疫苗时间表
 */
public class AllVaccinActivity extends BaseActivity {

    @BindView(R.id.sg_vaccin)
    StickyGridHeadersGridView sg_vaccin;
    private AllVaccinAdapter adapter;
    private List<VaccineListModel>  list_all_vaccin ;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_all_vaccin;
    }

    @Override
    protected String setBarTitle() {
        return "疫苗时间表";
    }

    @Override
    public void initCreat() {

           // Precondition: the starting Intent must carry the "bundle" extra with a
           // List<VaccineListModel> under "vaccin". If either is missing, this line or the size()
           // log below throws a NullPointerException. The cast is unchecked, so a value of another
           // type only fails later, inside the adapter.
           list_all_vaccin = (List<VaccineListModel>)getIntent().getBundleExtra("bundle").getSerializable("vaccin");
           LogUtil.E("list_all_vaccin==="+list_all_vaccin);
           LogUtil.E("list_all_vaccin.size==="+list_all_vaccin.size());
           adapter = new AllVaccinAdapter(ct,list_all_vaccin) ;
           sg_vaccin .setAdapter(adapter);
    }


}
