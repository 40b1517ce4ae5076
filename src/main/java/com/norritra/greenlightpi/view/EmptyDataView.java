/*
 * A placeholder view for load results: onStartLoad hides it, while the failure and empty-search
 * methods show it with a matching image, message and reload-button state. Taps on the reload
 * button are passed on to the registered listener.
 */
package com.norritra.greenlightpi.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;

public class EmptyDataView extends FrameLayout {

    @BindView(R.id.iv_empty_data)
    ImageView iv_empty_data;
    @BindView(R.id.tv_empty_data)
    TextView tv_empty_data;
    @BindView(R.id.btn_reload)
    View btn_reload;

    private Listener mListener;

    public EmptyDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.children_of_empty_data_view, this, true);
        ButterKnife.bind(this);
    }

    @OnClick({2131296503, 2131296399})
    public void onClick(View v){
        // Only the reload button has an action; any other id is ignored, and with no listener set
        // the tap does nothing.
        switch (v.getId()){
            case R.id.btn_reload:
                if(mListener != null){
                    mListener.onClickReload(this);
                }
                break;
            default:
                break;
        }
    }

    public void onStartLoad() {
        setVisibility(GONE);
    }

    public void onLoadFailed() {
        setVisibility(VISIBLE);
        iv_empty_data.setImageResource(R.mipmap.ic_empty_data_load_failed);
        tv_empty_data.setText("数据加载失败");
        // Reload is offered only after a failure; the empty-search state hides it.
        btn_reload.setVisibility(VISIBLE);
    }

    public void onEmptytSearchResult() {
        setVisibility(VISIBLE);
        iv_empty_data.setImageResource(R.mipmap.ic_empty_data_empty_search_result);
        tv_empty_data.setText("无搜索结果，换个词试试吧~");
        btn_reload.setVisibility(GONE);
    }

    /**
     * Passing null removes the listener, and reload taps are then ignored.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Receives the view whose reload button was tapped.
     */
    public interface Listener {
        void onClickReload(EmptyDataView emptyDataView);
    }
}
