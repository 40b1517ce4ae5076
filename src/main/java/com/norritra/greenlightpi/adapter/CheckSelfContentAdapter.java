/*
 * Renders each column as a bold title, a line break and then the content, all parsed together as
 * HTML, so markup inside the title or content is also interpreted.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.text.Html;

import com.norritra.greenlightpi.model.GetGeneCheckModel;

import java.util.List;

/**
 * 自测页下方的栏目内容：每栏的标题和正文。
 */
public class CheckSelfContentAdapter extends TextCellAdapter<GetGeneCheckModel.ContentListBean> {

    public CheckSelfContentAdapter(Context context, List<GetGeneCheckModel.ContentListBean> list) {
        super(context);
        data = list;
    }

    @Override
    protected CharSequence getText(GetGeneCheckModel.ContentListBean item) {
        return Html.fromHtml("<b>" + item.getTitle() + "</b><br/>" + item.getContent());
    }
}
