/*
 * Shows an article passed in through extras: the title text, an optional cover image loaded from
 * path, and a body rendered from HTML. Missing extras default to empty strings.
 */
package com.norritra.greenlightpi.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

/**
 * 基因检测里的文章：标题、配图和正文都由列表页通过 extra "title"、"path"、"content" 带来。
 */
public class GeneArticleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_cover)
    ImageView img_cover;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gene_article;
    }

    @Override
    protected String setBarTitle() {
        return "文章详情";
    }

    @Override
    public void initCreat() {
        tv_title.setText(ExtraUtil.getStringExtra(getIntent(), "title", ""));
        String path = ExtraUtil.getStringExtra(getIntent(), "path", "");
        // With no image path the cover view is hidden entirely rather than leaving an empty slot.
        if (TextUtils.isEmpty(path)) {
            img_cover.setVisibility(View.GONE);
        } else {
            XUtilsImageUtils.display(img_cover, path);
        }
        // The content is parsed as HTML, so tags in it become styled text instead of appearing
        // literally.
        tv_content.setText(Html.fromHtml(ExtraUtil.getStringExtra(getIntent(), "content", "")));
    }
}
