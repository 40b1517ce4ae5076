/*
 * Shows a single growth record passed in through the intent: author avatar and nickname, date,
 * text and media. startActivity stores the entry under the key "bean", and initCreat reads it back
 * under that key, closing the screen when it is missing. refreshViews first hides every media view
 * and then shows only what the content type needs. Type 1 shows either a single tappable image or
 * a grid of several. Type 2 shows a cover with a video marker that starts playback when tapped.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.DynamicImgAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.model.BabyImprintingContentListModel;
import com.norritra.greenlightpi.model.CommonImageModel;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.utils.UIUtil;
import org.hg.library.view.HGNetworkImageView;

/**
 *
 * 成长印记详情
 */
public class BabyGrowthimprintDetailActivity extends BaseActivity {

    @BindView(R.id.iv_user_head)
    HGNetworkImageView iv_user_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.container_of_image)
    View container_of_image;
    @BindView(R.id.iv_image)
    HGNetworkImageView iv_image;
    @BindView(R.id.iv_image_type)
    ImageView iv_image_type;
    @BindView(R.id.rv_images)
    RecyclerView rv_images;

    private BabyImprintingContentListModel mBean;

    public static void startActivity(Context context, BabyImprintingContentListModel bean){
        Intent intent = new Intent(context,BabyGrowthimprintDetailActivity.class);
        // The key "bean" must match the one initCreat reads back with getSerializableExtra.
        intent.putExtra("bean",bean);
        context.startActivity(intent);
    }

    @Override
    protected String setBarTitle() {
        return "记录详情";
    }

    @Override
    public void initCreat() {
        mBean = (BabyImprintingContentListModel) ExtraUtil.getSerializableExtra(getIntent(),"bean");
        if(mBean == null){
            // Without an entry there is nothing to show; the return keeps refreshViews from
            // running with a null mBean.
            finish();
            return;
        }


        refreshViews();
    }

    @Override
    protected int getContentViewId() {

        return R.layout.activity_baby_growth_imprint_detail;
    }

    private void refreshViews(){
        //用户信息
        iv_user_head.loadNetworkImage(mBean.getPhotoPath());
        tv_nickname.setText(mBean.getNickName());

        tv_date.setText(DateTimeUtil.formatDate(mBean.getCtime()));

        tv_content.setText(mBean.getContent());
        tv_content.setVisibility(TextUtils.isEmpty(mBean.getContent()) ? View.GONE : View.VISIBLE);

        // All media views start hidden, so each case below turns on only what it uses; a content
        // type other than 1 or 2 shows no media.
        container_of_image.setVisibility(View.GONE);
        rv_images.setVisibility(View.GONE);
        iv_image_type.setVisibility(View.GONE);

        switch (mBean.getContentType()){
            case 1:
                // One file shows as a single image; with no files, all media stays hidden.
                if(mBean.getFileList().size() == 1){
                    container_of_image.setVisibility(View.VISIBLE);
                    iv_image.loadNetworkImage(mBean.getFileList().get(0).getPath());

                    // Tapping opens the gallery with the single path at index 0 and the tapped
                    // view stored under key 0.
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> list = new ArrayList<>();
                            list.add(mBean.getFileList().get(0).getPath());
                            SparseArray<ImageView> views = new SparseArray<>();
                            views.put(0,(ImageView) v);
                            GalleryActivity.startActivity(ct,list,0,views);
                        }
                    });
                }else if(mBean.getFileList().size() >1){
                    rv_images.setVisibility(View.VISIBLE);

                    // Same column rule as the list screen: up to 4 images in 2 columns, 5 or more
                    // in 3.
                    int maxColumn = mBean.getFileList().size() <=4 ? 2 : 3;

                    List<String> list = new ArrayList<>();
                    for(CommonImageModel bean : mBean.getFileList()){
                        list.add(bean.getPath());
                    }
                    rv_images.setLayoutManager(new GridLayoutManager(ct,maxColumn));

                    rv_images.setAdapter(new DynamicImgAdapter(ct,list, UIUtil.dp2px(ct,2.0F),4));
                }
                break;
            case 2:
                container_of_image.setVisibility(View.VISIBLE);
                iv_image.loadNetworkImage(mBean.getPhotoPath());

                iv_image_type.setVisibility(View.VISIBLE);
                // Marks the cover as a video with the icon_shipin overlay.
                iv_image_type.setImageResource(R.mipmap.icon_shipin);

                // Tapping the cover plays the first file's path as a video.
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPlayerActivity.startActivity(ct,mBean.getFileList().get(0).getPath());
                    }
                });
                break;
        }

    }
}
