/*
 * A dialog, 80% of the screen width, that lets the user share an invitation through WeChat or QQ.
 * The baby name, user id and phone given to the constructor are built into the share title, text
 * and link query string. Each button passes them to ShareUtils.showShare with the chosen platform
 * name. The layout and listeners are set up in init, which onCreate calls, so the views exist only
 * once the dialog has been created.
 */
package com.norritra.greenlightpi.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.utils.share.ShareUtils;

public class BandDialog extends Dialog {
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private String phone;
    private String userid;
    private String fBabyName;

    public interface ClickListenerInterface {
        void doCancel();
        void doConfirm();
    }

    public BandDialog(Context context, String phone, String userid, String fbabyname) {
        super(context);
        this.phone = phone;
        this.userid = userid;
        this.context = context;
        this.fBabyName = fbabyname;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The clicked view's id picks the platform; any other id matches no case and does
            // nothing.
            switch (v.getId()){
                case R.id.tv_wechat:
                    // Both cases pass the same title, text and link; only the platform name
                    // differs.
                    ShareUtils.showShare(context,Wechat.NAME,"我用一家老小记录"+fBabyName+"的成长，快来加入吧！","加入后就能看到"+fBabyName+"的所有成长记录啦！","default","http://share.example/h5/bind.html?userId="+userid+"&phone="+phone);
                    break;
                case R.id.tv_qq:
                    ShareUtils.showShare(context, QQ.NAME,"我用一家老小记录"+fBabyName+"的成长，快来加入吧！","加入后就能看到"+fBabyName+"的所有成长记录啦！","default","http://share.example/h5/bind.html?userId="+userid+"&phone="+phone);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.share_bander, null);
        // 设置Content布局
        setContentView(view);

        TextView tvWechat = (TextView) view.findViewById(R.id.tv_wechat);
        TextView tvQQ = (TextView) view.findViewById(R.id.tv_qq);
        tvWechat.setOnClickListener(new clickListener());
        tvQQ.setOnClickListener(new clickListener());


        // The width goes on the window's layout params after setContentView; for example, a
        // 1080-pixel-wide screen gives 1080 * 0.8 = 864 pixels.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        double screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        lp.width = (int) (screenWidth * 0.8); // 宽度为屏幕宽度的80%
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
